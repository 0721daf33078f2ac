/*
 * One-argument callbacks for SmartAnalysisFragment, chosen by kind. Each kind casts its argument
 * to the type it expects and always returns Unit. They carry view model and view events into the
 * fragment: toggling collapsed sections, requesting or opening notification settings, driving the
 * loading animation, submitting list contents, showing an interstitial once per trigger,
 * navigating to section detail and opening the exclude-app dialog. The loading branch shares the
 * fragment's animatorSet and job fields, replacing whatever an earlier call stored there. Some
 * branches use the fragment's binding without a null check, so they must run while the view
 * exists.
 */
package app.analysis.ui;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import app.analysis.AnalysisViewModel;
import app.analysis.model.AnalysisFinding;
import databinding.AnalysisViewBinding;
import app.imageview.RefreshTrigger;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.teldavo.appinspector.ui.MainActivity;
import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment;
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;

import java.util.List;
import java.util.Set;

public final class SmartAnalysisCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final SmartAnalysisFragment fragment;

    public SmartAnalysisCallback(SmartAnalysisFragment smartAnalysisFragment, int i) {
        this.kind = i;
        this.fragment = smartAnalysisFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SmartAnalysisFragment smartAnalysisFragment = this.fragment;
        switch (this.kind) {
            case 0:
                AnalysisSectionType analysisSectionType = (AnalysisSectionType) obj;
                AnalysisViewModel viewModel = smartAnalysisFragment.getViewModel();
                // collapsedSections holds the collapsed sections, so adding a section collapses it
                // and removing it expands it.
                Set set = viewModel.collapsedSections;
                // Toggle the expanded state of the section
                if (set.contains(analysisSectionType)) {
                    set.remove(analysisSectionType);
                } else {
                    set.add(analysisSectionType);
                }
                // The items are rebuilt after the set changes so the list shows the new collapsed
                // state.
                viewModel.buildItems();
                break;
            case 1:
                // Below API 33 notifications need no runtime permission; 0 is PERMISSION_GRANTED.
                // In either of those cases the settings page opens instead of a permission
                // request.
                if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(smartAnalysisFragment.requireContext(), "android.permission.POST_NOTIFICATIONS") == 0) {
                    Context context = smartAnalysisFragment.requireContext();
                    Intent intent;
                    int i2 = Build.VERSION.SDK_INT;
                    // API 26 and later have a per-app notification settings page keyed by the
                    // package extra; older versions fall back to the app-details page.
                    if (i2 >= 26) {
                        intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    } else {
                        intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                    }
                    try {
                        smartAnalysisFragment.startActivity(intent);
                    } catch (Exception unused) {
                        smartAnalysisFragment.startActivity(new Intent("android.settings.SETTINGS"));
                    }
                } else {
                    // Without the permission on API 33 and later, the permission is requested
                    // through the fragment's launcher instead.
                    smartAnalysisFragment.activityLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
                break;
            case 2:
                boolean loading = ((Boolean) obj).booleanValue();
                AnalysisViewBinding analysisViewBinding = smartAnalysisFragment.binding;
                ((LinearLayout) analysisViewBinding.loadingContainer).setVisibility(loading ? View.VISIBLE : View.GONE);
                if (loading) {
                    AnalysisViewBinding analysisViewBinding2 = smartAnalysisFragment.binding;
                    if (analysisViewBinding2 != null) {
                        ImageView imageView = (ImageView) analysisViewBinding2.loadingIcon;
                        Animator animatorSet = smartAnalysisFragment.animatorSet;
                        // The previous pulse is cancelled first, so repeated true values do not
                        // stack animations on the icon.
                        if (animatorSet != null) {
                            animatorSet.cancel();
                        }
                        // The icon scales from 1.0 to 1.18 over 900 ms and rises 24 px over 1200
                        // ms; the different durations keep the two motions out of step.
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1.0f, 1.18f).setDuration(900L);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1.0f, 1.18f).setDuration(900L);
                        ObjectAnimator translateY = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, 0.0f, -24.0f).setDuration(1200L);
                        List<ObjectAnimator> animators = (List<ObjectAnimator>) CollectionsKt.listOf(new ObjectAnimator[]{scaleX, scaleY, translateY});
                        int size = animators.size();
                        for (int i3 = 0; i3 < size; i3++) {
                            ObjectAnimator objectAnimator = animators.get(i3);
                            // -1 is ValueAnimator.INFINITE and 2 is REVERSE, so each animator
                            // swings back and forth until it is cancelled.
                            objectAnimator.setRepeatCount(-1);
                            objectAnimator.setRepeatMode(2);
                            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        }
                        AnimatorSet animatorSet2 = new AnimatorSet();
                        animatorSet2.playTogether(scaleX, scaleY, translateY);
                        animatorSet2.start();
                        // The set is kept on the fragment so the next call can cancel it.
                        smartAnalysisFragment.animatorSet = animatorSet2;
                        Job job = smartAnalysisFragment.job;
                        // Any running status-fade job is cancelled before a new one starts, so
                        // only one loop writes the status text.
                        if (job != null) {
                            job.cancel(null);
                        }
                        AnalysisViewBinding analysisViewBinding3 = smartAnalysisFragment.binding;
                        if (analysisViewBinding3 != null) {
                            TextView textView = (TextView) analysisViewBinding3.loadingStatus;
                            textView.setAlpha(1.0f);
                            // The status text is reset to the first message at full opacity before
                            // the fade loop takes over.
                            textView.setText(SmartAnalysisFragment.statusStringIds[0]);
                        }
                        // The job runs in the view lifecycle's scope, so it is cancelled when the
                        // fragment's view is destroyed.
                        smartAnalysisFragment.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(smartAnalysisFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, FadeLoopJobKt.fadeLoop(smartAnalysisFragment));
                    }
                } else {
                    smartAnalysisFragment.cancelPendingAnimations();
                }
                break;
            case 3:
                List list = (List) obj;
                ui.analysis.adapter.SmartAnalysisAdapter listAdapter = smartAnalysisFragment.adapter;
                listAdapter.submitList(list);
                AnalysisViewBinding analysisViewBinding4 = smartAnalysisFragment.binding;
                TextView textView2 = (TextView) analysisViewBinding4.emptyView;
                // The empty view shows only for an empty list while not loading; a null loading
                // value counts as not loading. Example: an empty list with loading true keeps it
                // hidden.
                textView2.setVisibility((list.isEmpty() && !Intrinsics.areEqual(smartAnalysisFragment.getViewModel().loading.getValue(), Boolean.TRUE)) ? View.VISIBLE : View.GONE);
                break;
            case 4:
                RefreshTrigger oneShotFlag = (RefreshTrigger) obj;
                // Consume the flag once; later deliveries are ignored
                kotlin.Unit unit;
                // An already consumed trigger gives a null unit, so the interstitial is skipped
                // for repeated deliveries.
                if (oneShotFlag.consumed) {
                    unit = null;
                } else {
                    oneShotFlag.consumed = true;
                    unit = Unit.INSTANCE;
                }
                if (unit != null) {
                    androidx.fragment.app.FragmentActivity activity = smartAnalysisFragment.getActivity();
                    // Any host other than MainActivity becomes null, and then nothing is shown.
                    if (!(activity instanceof MainActivity)) {
                        activity = null;
                    }
                    MainActivity mainActivity = (MainActivity) activity;
                    if (mainActivity != null) {
                        mainActivity.showInterstitialIfReady();
                    }
                }
                break;
            case 5:
                AnalysisSectionType analysisSectionType2 = (AnalysisSectionType) obj;
                // The section's title resource is resolved here and passed with the section to the
                // detail destination.
                String title = smartAnalysisFragment.getString(analysisSectionType2.getTitleRes());
                SectionDetailDirections directions = new SectionDetailDirections(analysisSectionType2, title);
                androidx.navigation.fragment.NavHostFragment.findNavController(smartAnalysisFragment).navigate(directions);
                break;
            default:
                AnalysisFinding analysisFinding = (AnalysisFinding) obj;
                // The FragmentActionFunction built with kind 1 and this finding is handed to the
                // dialog as its action.
                ExcludeAppDialog.show(smartAnalysisFragment, analysisFinding, new FragmentActionFunction(smartAnalysisFragment, 1, analysisFinding));
                break;
        }
        return Unit.INSTANCE;
    }
}
