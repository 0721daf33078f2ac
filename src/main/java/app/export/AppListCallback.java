/*
 * Runs one of the app list fragment's callbacks on a single argument, chosen by the kind fixed at
 * construction. Kinds 0 to 8 cover these actions: opening an app's detail screen, opening export
 * settings, scrolling back to the top, and syncing the empty and error views with the list state.
 * They also cover reposting a copy of an app to the view model's messages, launching an app,
 * opening its system settings, forwarding an item click and starting an uninstall. Those branches
 * return Unit; any other kind maps an AppField to its label string instead.
 */
package app.export;

import android.view.View;
import androidx.preference.PreferenceManager;

import androidx.navigation.fragment.NavHostFragment;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.ui.SnackbarUtils;
import ui.binding.ListFragmentBinding;
import app.export2.AppField;
import app.imageview.AppUtils;
import app.list.AppListViewModel;
import app.list.ListState;
import app.util2.NotificationUtils;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.domain.AppInfo;
import com.teldavo.appinspector.ui.MainActivity;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;

public final class AppListCallback implements kotlin.jvm.functions.Function1 {
    // Selects which of the app list callbacks this instance runs.
    public final int kind;
    /**
     * Host fragment shared by every branch; branches that call requireContext or requireActivity
     * throw IllegalStateException if it is no longer attached when invoked.
     */
    public final AppListFragment fragment;

    public AppListCallback(AppListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                // A null app makes this branch a no-op; the cast lets null through.
                AppInfo it = (AppInfo) p0;
                if (it != null) {
                    try {
                        String str = it.appName;
                        // A missing app name becomes an empty string so the directions constructor
                        // gets a non-null string, while the full AppInfo travels separately under
                        // selectedApp.
                        AppDetailActionArgs directions = new AppDetailActionArgs(str == null ? "" : str);
                        directions.arguments.put("selectedApp", it);
                        // NavController throws IllegalArgumentException when the action is not
                        // valid from the current destination, as on a second tap after navigating;
                        // the catch drops that tap and also skips clearing messages.
                        NavHostFragment.findNavController(this.fragment).navigate(directions);
                        this.fragment.getViewModel().messages.setValue(null);
                    } catch (IllegalArgumentException unused) {
                    }
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Ignores the argument and navigates with no arguments or options.
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_exportedFilesFragment_to_exportSettingsFragment, null, null);
                return kotlin.Unit.INSTANCE;
            case 2:
                AppListFragment listFragment2 = this.fragment;
                ListFragmentBinding listFragmentBinding = listFragment2.binding;
                listFragmentBinding.recyclerView.scrollToPosition(0);
                ListFragmentBinding listFragmentBinding2 = listFragment2.binding;
                listFragmentBinding2.fab.hide();
                return kotlin.Unit.INSTANCE;
            case 3:
                ListState it3 = (ListState) p0;
                AppListFragment listFragment3 = this.fragment;
                ListFragmentBinding listFragmentBinding3 = listFragment3.binding;
                // While RecyclerView is computing a layout the state change is dropped, not
                // queued, so the views keep their old visibility until a later state arrives.
                if (!listFragmentBinding3.recyclerView.isComputingLayout()) {
                    // The table turns ListState ordinals into branches: ordinal 0 goes to case 1,
                    // ordinal 2 to case 2, ordinal 1 to case 3, and a null state gives -1, which
                    // matches no case.
                    switch (it3 == null ? -1 : EnumOrdinalMap.listStateCases[it3.ordinal()]) {
                        case 1:
                            ListFragmentBinding listFragmentBinding4 = listFragment3.binding;
                            listFragmentBinding4.emptyContainer.setVisibility(View.VISIBLE);
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(listFragment3.getContext());
                            // With local_cache off, or unset since the default is false, the error
                            // text is shown and the empty text copies its visibility, so both
                            // become visible; with it on, only the container changes.
                            if (!AppUtils.getBooleanPreference(preferences, "local_cache", false)) {
                                ListFragmentBinding listFragmentBinding5 = listFragment3.binding;
                                listFragmentBinding5.errorText.setVisibility(View.VISIBLE);
                                ListFragmentBinding listFragmentBinding6 = listFragment3.binding;
                                ListFragmentBinding listFragmentBinding7 = listFragment3.binding;
                                int visibility = listFragmentBinding7.errorText.getVisibility();
                                listFragmentBinding6.emptyText.setVisibility(visibility);
                                break;
                            } else {
                                break;
                            }
                        case 2:
                            ListFragmentBinding listFragmentBinding8 = listFragment3.binding;
                            // Cases 2 and 3 do the same thing: hide the container and the error
                            // text, after which the empty text copies the error text's GONE
                            // visibility.
                            listFragmentBinding8.emptyContainer.setVisibility(View.GONE);
                            ListFragmentBinding listFragmentBinding9 = listFragment3.binding;
                            listFragmentBinding9.errorText.setVisibility(View.GONE);
                            ListFragmentBinding listFragmentBinding10 = listFragment3.binding;
                            ListFragmentBinding listFragmentBinding11 = listFragment3.binding;
                            int visibility2 = listFragmentBinding11.errorText.getVisibility();
                            listFragmentBinding10.emptyText.setVisibility(visibility2);
                            break;
                        case 3:
                            ListFragmentBinding listFragmentBinding12 = listFragment3.binding;
                            listFragmentBinding12.emptyContainer.setVisibility(View.GONE);
                            ListFragmentBinding listFragmentBinding13 = listFragment3.binding;
                            listFragmentBinding13.errorText.setVisibility(View.GONE);
                            ListFragmentBinding listFragmentBinding14 = listFragment3.binding;
                            ListFragmentBinding listFragmentBinding15 = listFragment3.binding;
                            int visibility3 = listFragmentBinding15.errorText.getVisibility();
                            listFragmentBinding14.emptyText.setVisibility(visibility3);
                            break;
                    }
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                AppInfo it4 = (AppInfo) p0;
                // The cast throws ClassCastException unless the host activity is MainActivity.
                MainActivity mainActivity = (MainActivity) this.fragment.requireActivity();
                mainActivity.showInterstitialIfReady();
                AppListViewModel viewModel = this.fragment.getViewModel();
                MutableLiveData messages = viewModel.messages;
                String appName = it4.appName;
                Integer minSdkVersion = it4.minSdkVersion;
                String dataDir = it4.dataDir;
                String packName = it4.packName;
                String versionName = it4.versionName;
                Long versionCode = it4.versionCode;
                Integer targetSdk = it4.targetSdk;
                Long firstInstallTime = it4.firstInstallTime;
                String sourceDir = it4.sourceDir;
                String type = it4.type;
                // A new AppInfo is built from the same ten fields; the constructor order (name,
                // package, version name, version code, target SDK, install time, min SDK, data
                // dir, source dir, type) differs from the read order above.
                messages.setValue(new AppInfo(appName, packName, versionName, versionCode, targetSdk, firstInstallTime, minSdkVersion, dataDir, sourceDir, type));
                // setValue delivers synchronously on the main thread, so observers active now
                // receive the copy and then null, while an observer that becomes active later sees
                // only null.
                this.fragment.getViewModel().messages.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 5:
                AppInfo it5 = (AppInfo) p0;
                // launchApp reports success as a boolean; on false a snackbar asks for usage-stats
                // permission, placed at the fragment's anchor id.
                if (!NotificationUtils.launchApp(this.fragment.requireContext(), it5.packName)) {
                    SnackbarUtils.showSnackbar(this.fragment, this.fragment.getResources().getString(R.string.permission_required_usage_stats), this.fragment.getAnchorId());
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                AppInfo it6 = (AppInfo) p0;
                NotificationUtils.openAppSettings(this.fragment.requireContext(), it6.packName);
                return kotlin.Unit.INSTANCE;
            case 7:
                AppInfo it7 = (AppInfo) p0;
                this.fragment.onAppItemClick(it7);
                return kotlin.Unit.INSTANCE;
            case 8:
                AppInfo it8 = (AppInfo) p0;
                // The pending uninstall is recorded on the view model before the uninstall request
                // is made.
                this.fragment.getViewModel().setPendingUninstall(it8);
                NotificationUtils.uninstallApp(this.fragment.requireContext(), it8.packName);
                return kotlin.Unit.INSTANCE;
            default:
                // Any kind outside 0 to 8 lands here, so the argument must be an AppField; this is
                // the only branch that returns a String rather than Unit.
                AppField it10 = (AppField) p0;
                String string = this.fragment.getString(it10.labelRes);
                return string;
        }
    }
}
