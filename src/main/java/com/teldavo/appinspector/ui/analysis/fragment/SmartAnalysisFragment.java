/*
 * Runs the smart analysis screen: it builds the view by hand from the inflated layout, attaches a
 * list adapter, observes three LiveData streams of the view model, and keeps a reminder card in
 * step with preferences and notification permission. The binding field is non-null only between
 * onCreateView and onDestroyView, so helpers that can run outside that window check it first.
 * animationEnded and pendingAction link onCreateAnimator, onViewCreated and runPendingAction, so
 * that one startup action runs only after the enter animation, or at once when there is none.
 * onResume restarts the analysis when usage access has since been granted or the stored settings
 * differ from the ones used.
 */
package com.teldavo.appinspector.ui.analysis.fragment;

import com.teldavo.appinspector.R;
import bridge.DelayedRunnable;
import app.bridge.NotificationPermissionCallback;

import app.analysis.AnalysisViewModel;

import app.analysis.model.AnalysisReport;
import app.analysis.model.ReportConfig;

import app.analysis.ui.AnalysisDependencyProvider;
import app.analysis.ui.AnimatorCallbackAdapter;
import app.analysis.ui.FunctionObserver;
import app.analysis.ui.SmartAnalysisAction;
import app.analysis.ui.SmartAnalysisCallback;

import app.events.EventLogger;
import app.events.Screen;
import app.events.ScreenProvider;

import app.imageview.AppUtils;

import kotlinx.coroutines.Job;

import androidx.viewbinding.ViewBindings;

import databinding.AnalysisViewBinding;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import androidx.core.app.NotificationManagerCompat;

import hpoa.client.FabVisibilityHelper;

import regex.FindingActionListener;

import ui.analysis.adapter.SmartAnalysisAdapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.teldavo.appinspector.common.notifications.AnalysisReminderWorker;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;
import app.usage.UsageStatsHelper;


import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import kotlin.ResultKt;



public final class SmartAnalysisFragment extends Fragment implements ScreenProvider {

    public static final int[] statusStringIds = {
        R.string.analysis_status_1,
        R.string.analysis_status_2,
        R.string.analysis_status_3,
        R.string.analysis_status_4
    };

    public final Screen screen = Screen.SMART_ANALYSIS;
    /**
     * Both lazies are built in the constructor in SYNCHRONIZED mode, so each value is created once
     * on first getValue. The fields are typed Object and cast to Lazy at every use.
     */
    public final Object analyticsLazy;
    public final Object viewModelLazy;
    public final ActivityResultLauncher activityLauncher;
    /**
     * Assigned in onCreateView and set back to null in onDestroyView; callers outside that span
     * must check for null or use checkNotNull.
     */
    public AnalysisViewBinding binding;
    public SmartAnalysisAdapter adapter;
    /**
     * Holds at most one deferred action; runPendingAction runs it and clears it, and onDestroyView
     * drops it.
     */
    public SmartAnalysisAction pendingAction;
    /**
     * Turned true once by runPendingAction; nothing shown here resets it.
     */
    public boolean animationEnded;
    /**
     * Cancelled and cleared, together with job, by cancelPendingAnimations.
     */
    public AnimatorSet animatorSet;
    public Job job;

    public SmartAnalysisFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.analyticsLazy = LazyKt.lazy(mode, new AnalysisDependencyProvider(this, 0));
        this.viewModelLazy = LazyKt.lazy(mode, new AnalysisDependencyProvider(this, 1));
        // Registered in the constructor because an activity result launcher has to be registered
        // before the fragment is created; the grant result goes to NotificationPermissionCallback.
        ActivityResultLauncher activityLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new NotificationPermissionCallback(1, this));
        this.activityLauncher = activityLauncher;
    }

    /**
     * On enter with a non-zero third argument, it loads that animator resource; a load failure is
     * caught and turned into a Result failure, which gives null. A loaded animator gets an
     * AnimatorCallbackAdapter listener and is returned. Otherwise an entering fragment runs its
     * pending action at once, so onViewCreated's action is not left waiting. Example: enter=true,
     * transit=0 means runPendingAction runs now and null is returned. On exit nothing runs.
     */
    @Override
    public final Animator onCreateAnimator(int transition, boolean enter, int transit) {
        if (enter && transit != 0) {
            Object result;
            try {
                result = AnimatorInflater.loadAnimator(this.requireContext(), transit);
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }

            Animator animator = (Animator)(result instanceof kotlin.Result.Failure ? null : result);
            if (animator != null) {
                animator.addListener(new AnimatorCallbackAdapter(0, this));
                return animator;
            }
        }

        if (enter) {
            this.runPendingAction();
        }

        return null;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The IDs 9002 and 9003 must match the cases in onOptionsItemSelected. setShowAsAction(1)
        // is SHOW_AS_ACTION_IF_ROOM, so the filter icon appears in the bar when there is space;
        // item 9003 stays in the overflow.
        MenuItem item = menu.add(0, 9002, 0, R.string.analysis_filters);
        item.setIcon(R.drawable.ic_analysis_filter);
        item.setShowAsAction(1);
        menu.add(0, 9003, 0, R.string.remove_ads);
    }

    /**
     * Each lookup first sets id to the view it is about to find, so when a lookup returns null, id
     * names the first missing view. Example: without notifications_button, the exception reads
     * "Missing required view with ID: " plus that resource name. loading_title is only checked for
     * presence and is not kept in the binding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_smart_analysis, container, false);
        int id = R.id.analysis_list;
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.analysis_list);
        if (recyclerView != null) {
            id = R.id.analysis_empty;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.analysis_empty);
            if (textView != null) {
                id = R.id.notifications_button;
                MaterialButton button = (MaterialButton)ViewBindings.findChildViewById(view, R.id.notifications_button);
                if (button != null) {
                    id = R.id.loading_container;
                    LinearLayout layout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.loading_container);
                    if (layout != null) {
                        id = R.id.loading_icon;
                        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.loading_icon);
                        if (imageView != null) {
                            id = R.id.loading_title;
                            if ((TextView)ViewBindings.findChildViewById(view, R.id.loading_title) != null) {
                                id = R.id.loading_status;
                                TextView headerText = (TextView)ViewBindings.findChildViewById(view, R.id.loading_status);
                                if (headerText != null) {
                                    id = R.id.reminder_card;
                                    MaterialCardView card = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.reminder_card);
                                    if (card != null) {
                                        AnalysisViewBinding newBinding = new AnalysisViewBinding((LinearLayout)view, recyclerView, textView, button, layout, imageView, headerText, card);
                                        this.binding = newBinding;
                                        // Runs as soon as binding is set, so the reminder card has
                                        // the right visibility before the first draw.
                                        this.updateReminderCard();
                                        AnalysisViewBinding currentBinding = this.binding;
                                        Intrinsics.checkNotNull(currentBinding);
                                        LinearLayout root = (LinearLayout)currentBinding.root;
                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Runs while binding is still non-null so that the loading icon and status text can be put
        // back to their rest state.
        this.cancelPendingAnimations();
        this.pendingAction = null;
        AnalysisViewBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        ((RecyclerView)currentBinding.recyclerView).setAdapter(null);
        this.binding = null;
        super.onDestroyView();
    }

    /**
     * Returns true for IDs 9001 to 9003 and false otherwise, so unknown items pass on to other
     * handlers. 9001 queues a one-off reminder worker on the application context's WorkManager.
     * 9002 and 9003 each log an interaction with empty params under this screen, then navigate to
     * filters or open a store listing.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            case 9001:
                Context applicationContext = this.requireContext().getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                WorkManager.getInstance(applicationContext).enqueue(new OneTimeWorkRequest.Builder(AnalysisReminderWorker.class).build());
                break;
            case 9002:
                EventLogger filtersLogger = (EventLogger)((Lazy)this.analyticsLazy).getValue();
                java.util.Map filtersParams = MapsKt.emptyMap();
                filtersLogger.logInteraction("filters", filtersParams, this.getScreen());
                NavHostFragment.findNavController(this).navigate(R.id.action_analysis_to_analysisFiltersFragment, null, null);
                break;
            case 9003:
                EventLogger removeAdsLogger = (EventLogger)((Lazy)this.analyticsLazy).getValue();
                java.util.Map removeAdsParams = MapsKt.emptyMap();
                removeAdsLogger.logInteraction("remove_ads", removeAdsParams, this.getScreen());
                AppUtils.openInPlayStore(this.requireContext(), "com.teldavo.appinspectorpro");
                break;
            default:
                return false;
        }

        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restart an incomplete analysis once usage access is available
        AnalysisViewModel viewModel = this.getViewModel();
        boolean hasUsageAccess = UsageStatsHelper.hasUsageAccess(this.requireContext());
        AnalysisReport report = viewModel.report;
        // Example: a report built with isUsageAccessGranted false, and the user comes back after
        // granting access. hasUsageAccess is then true and, unless an analysis is running, the
        // report is cleared and analysis starts again.
        if (report != null && !report.isUsageAccessGranted && hasUsageAccess && !viewModel.analyzing && !viewModel.analyzing) {
            viewModel.report = null;
            viewModel.startAnalysis();
        }

        // Restart when the stored config no longer matches the one used
        AnalysisViewModel currentViewModel = this.getViewModel();
        ReportConfig config = currentViewModel.config;
        // A null config means no run has recorded settings, so nothing restarts. Otherwise the
        // freshly loaded settings are compared to the used config with equals.
        if (config != null && !currentViewModel.configStore.loadSettings().equals(config) && !currentViewModel.analyzing && !currentViewModel.analyzing) {
            currentViewModel.report = null;
            currentViewModel.startAnalysis();
        }

        // Notification permission or the reminder preference may have changed while the screen was
        // in the background.
        this.updateReminderCard();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Without this the filters menu (item 9002) never shows.
        setHasOptionsMenu(true);
        EventLogger analytics = (EventLogger)((Lazy)this.analyticsLazy).getValue();
        // The adapter gets callbacks bound to this fragment plus the lifecycle scope of the view,
        // so its coroutines end with the view rather than with the fragment.
        this.adapter = new SmartAnalysisAdapter(new SmartAnalysisCallback(this, 0), new FindingActionListener(2, this), new SmartAnalysisAction(this, 2), new SmartAnalysisAction(this, 3), new SmartAnalysisAction(this, 4), new SmartAnalysisCallback(this, 5), new SmartAnalysisCallback(this, 6), (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), analytics);
        AnalysisViewBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        ((RecyclerView)currentBinding.recyclerView).setLayoutManager(layoutManager);
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        SmartAnalysisAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            ((RecyclerView)currentBinding.recyclerView).setAdapter(currentAdapter);
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            EventLogger buttonLogger = (EventLogger)((Lazy)this.analyticsLazy).getValue();
            MaterialButton notificationsButton = (MaterialButton)currentBinding.notificationsButton;
            SmartAnalysisCallback buttonCallback = new SmartAnalysisCallback(this, 1);
            java.util.Map buttonParams = MapsKt.emptyMap();
            // The click listener logs "enable_notifications" with empty params under this screen
            // before it runs buttonCallback.
            FabVisibilityHelper.setTrackedClickListener(notificationsButton, buttonLogger, this.getScreen(), "enable_notifications", buttonParams, buttonCallback);
            LiveData progressData = this.getViewModel().loading;
            LifecycleOwner progressOwner = this.getViewLifecycleOwner();
            SmartAnalysisCallback progressCallback = new SmartAnalysisCallback(this, 2);
            // Each observer is tied to the view lifecycle owner, so it stops at onDestroyView and
            // a recreated view does not stack extra observers.
            progressData.observe(progressOwner, new FunctionObserver(2, progressCallback));
            LiveData sectionsData = this.getViewModel().sections;
            LifecycleOwner sectionsOwner = this.getViewLifecycleOwner();
            SmartAnalysisCallback sectionsCallback = new SmartAnalysisCallback(this, 3);
            sectionsData.observe(sectionsOwner, new FunctionObserver(2, sectionsCallback));
            LiveData scoreData = this.getViewModel().refreshTrigger;
            LifecycleOwner scoreOwner = this.getViewLifecycleOwner();
            SmartAnalysisCallback scoreCallback = new SmartAnalysisCallback(this, 4);
            scoreData.observe(scoreOwner, new FunctionObserver(2, scoreCallback));
            // Run now if the enter animation is over, otherwise when it ends
            SmartAnalysisAction action = new SmartAnalysisAction(this, 1);
            if (this.animationEnded) {
                action.invoke();
            } else {
                this.pendingAction = action;
            }

            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            // Posted through the root view and runs 450 ms later.
            DelayedRunnable delayedRunnable = new DelayedRunnable(3, this);
            ((LinearLayout)currentBinding.root).postDelayed(delayedRunnable, 450L);
        }
    }

    @Override
    public final Screen getScreen() {
        return this.screen;
    }

    /**
     * The first call builds the view model through the lazy; later calls return the same instance.
     */
    public final AnalysisViewModel getViewModel() {
        return (AnalysisViewModel)((Lazy)this.viewModelLazy).getValue();
    }

    /**
     * Acts only on its first call. If the animation ends before onViewCreated, pendingAction is
     * still null here and onViewCreated later invokes its action directly because animationEnded
     * is true.
     */
    public final void runPendingAction() {
        if (!this.animationEnded) {
            this.animationEnded = true;
            SmartAnalysisAction action = this.pendingAction;
            if (action != null) {
                action.invoke();
            }

            this.pendingAction = null;
        }
    }

    /**
     * Cancels the animator set and the job, then sets the icon back to scale 1 with no vertical
     * offset and the status text to full alpha, so a view is not left frozen mid-animation. Both
     * binding checks let this run after onDestroyView.
     */
    public final void cancelPendingAnimations() {
        Animator animator = this.animatorSet;
        if (animator != null) {
            animator.cancel();
        }

        this.animatorSet = null;
        Job currentJob = this.job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }

        this.job = null;
        AnalysisViewBinding currentBinding = this.binding;
        if (currentBinding != null) {
            ImageView icon = (ImageView)currentBinding.loadingIcon;
            icon.setScaleX(1.0F);
            icon.setScaleY(1.0F);
            icon.setTranslationY(0.0F);
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            TextView text = (TextView)currentBinding.loadingStatus;
            text.animate().cancel();
            text.setAlpha(1.0F);
        }

    }

    public final void updateReminderCard() {
        AnalysisViewBinding currentBinding = this.binding;
        if (currentBinding != null) {
            Context context = this.requireContext();
            // Reads the app's default preferences file, named package name plus "_preferences", in
            // mode 0 (MODE_PRIVATE).
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
            Intrinsics.checkNotNull(preferences);
            // A missing key counts as true. Example: key unset and notifications blocked for the
            // app means the card is VISIBLE; with notifications allowed it is GONE.
            boolean remindersEnabled = AppUtils.getBooleanPreference(preferences, "analysis_reminders", true);
            Context notificationContext = this.requireContext();
            boolean notificationsEnabled = NotificationManagerCompat.from(notificationContext).areNotificationsEnabled();
            // Shown only while reminders are on but notifications are off
            ((MaterialCardView)currentBinding.reminderCard).setVisibility(remindersEnabled && !notificationsEnabled ? View.VISIBLE : View.GONE);
        }

    }
}
