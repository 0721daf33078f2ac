/*
 * Shows the list of excluded apps. onCreateView looks up three required child views and wraps
 * them, together with the root, in an AppHelper holder. onViewCreated creates the adapter,
 * attaches it, wires the add button, observes the view model's app list and starts loading the
 * apps. onDestroyView detaches the adapter and clears the holder, so the binding is valid only
 * between onCreateView and onDestroyView. The event logger and the view model are both created
 * lazily on first use.
 */
package com.teldavo.appinspector.ui.analysis.fragment;

import com.teldavo.appinspector.R;

import androidx.viewbinding.ViewBindings;

import app.analysis.ui.ExcludedAppsCallback;
import app.analysis.ui.DelegateObserver;
import app.analysis.ui.ExcludedAppsViewModelProvider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import hpoa.client.FabVisibilityHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;

import app.events.EventLogger;
import app.events.Screen;
import app.events.ScreenProvider;

import kotlin.jvm.internal.Intrinsics;


import kotlin.LazyKt;

import app.inspector.AppHelper;

import ui.analysis.adapter.ExcludedAppsAdapter;

import app.analysis.AppLabelLoader;
import app.analysis.ExcludedAppsViewModel;


public final class ExcludedAppsFragment extends Fragment implements ScreenProvider {

    /**
     * Holds the view references. As the casts show, source is the add button and extra is the
     * RecyclerView. It is null outside the view's lifetime.
     */
    public AppHelper binding;

    /**
     * Rebuilt in each onViewCreated and tied to the lifecycle scope of that view.
     */
    public ExcludedAppsAdapter adapter;

    public final Screen screen = Screen.EXCLUDED_APPS;

    public final Object lazyEventLogger;

    public final Object lazyViewModel;

    public ExcludedAppsFragment() {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Both lazies use the same provider class and are told apart by the second argument.
        // SYNCHRONIZED makes each one be created only once.
        this.lazyEventLogger = LazyKt.lazy(lazyThreadSafetyMode, new ExcludedAppsViewModelProvider(this, 0));
        this.lazyViewModel = LazyKt.lazy(lazyThreadSafetyMode, new ExcludedAppsViewModelProvider(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(R.layout.fragment_excluded_apps, container, false);
        // id always names the view about to be looked up, so the exception names the first one
        // missing. If noAppFound is absent, id is R.id.noAppFound when the code throws.
        int id = R.id.addExcludedAppBtn;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(viewInflate, R.id.addExcludedAppBtn);
        if (floatingActionButton != null) {
            id = R.id.noAppFound;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.noAppFound);
            if (textView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.recyclerView);
                if (recyclerView != null) {
                    // Constructor order is root, add button, empty-state text, then list.
                    this.binding = new AppHelper((FrameLayout) viewInflate, floatingActionButton, textView, recyclerView);
                    Intrinsics.checkNotNullExpressionValue((FrameLayout) viewInflate, "getRoot(...)");
                    return (FrameLayout) viewInflate;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        AppHelper appHelper = this.binding;
        Intrinsics.checkNotNull(appHelper);
        ((RecyclerView) appHelper.extra).setAdapter(null);
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Uses the view's lifecycle scope, so the adapter's coroutines are cancelled when this
        // view is destroyed, not when the fragment is.
        this.adapter = new ExcludedAppsAdapter(
                (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                (EventLogger) ((Lazy) this.lazyEventLogger).getValue(),
                new ExcludedAppsCallback(this, 0));
        AppHelper appHelper = this.binding;
        Intrinsics.checkNotNull(appHelper);
        ((RecyclerView) appHelper.extra).setLayoutManager(new LinearLayoutManager(requireContext()));
        AppHelper appHelper2 = this.binding;
        Intrinsics.checkNotNull(appHelper2);
        ExcludedAppsAdapter excludedAppsAdapter = this.adapter;
        if (excludedAppsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ((RecyclerView) appHelper2.extra).setAdapter(excludedAppsAdapter);
        AppHelper appHelper3 = this.binding;
        Intrinsics.checkNotNull(appHelper3);
        FloatingActionButton addExcludedAppBtn = (FloatingActionButton) appHelper3.source;
        EventLogger eventLogger = (EventLogger) ((Lazy) this.lazyEventLogger).getValue();
        ExcludedAppsCallback addClick = new ExcludedAppsCallback(this, 1);
        // Wires the add button under the event name add_excluded_fab, with no extra parameters.
        FabVisibilityHelper.bindVisibility(addExcludedAppBtn, eventLogger, this.screen, "add_excluded_fab", MapsKt.emptyMap(), addClick);
        LiveData apps = ((ExcludedAppsViewModel) ((Lazy) this.lazyViewModel).getValue()).apps;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        ExcludedAppsCallback appsCallback = new ExcludedAppsCallback(this, 2);
        // Observing with the view's lifecycle owner stops updates after onDestroyView. It also
        // means a recreated view does not keep observers left over from an earlier one.
        apps.observe(viewLifecycleOwner, new DelegateObserver(0, appsCallback));
        ExcludedAppsViewModel excludedAppsViewModel = (ExcludedAppsViewModel) ((Lazy) this.lazyViewModel).getValue();
        excludedAppsViewModel.getClass();
        // The load runs in the view model's scope, so it outlives this view and is cancelled only
        // when the view model is cleared. Each onViewCreated starts a new load.
        CoroutineScope scope = ViewModelKt.getViewModelScope(excludedAppsViewModel);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // Load the apps in the view model's scope on the IO scheduler
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AppLabelLoader(excludedAppsViewModel, null));
    }

    @Override
    public final Screen getScreen() {
        // Reports EXCLUDED_APPS as the screen for ScreenProvider.
        return this.screen;
    }
}
