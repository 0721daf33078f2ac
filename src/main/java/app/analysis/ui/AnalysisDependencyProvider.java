/*
 * Supplies one of two objects for SmartAnalysisFragment when invoked, chosen by kind: an
 * EventLogger looked up in the fragment's Koin scope, or an AnalysisViewModel resolved against the
 * fragment's own ViewModelStore.
 */
package app.analysis.ui;

import app.analysis.AnalysisViewModel;
import app.events.EventLogger;
import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment;
import kotlin.jvm.internal.Reflection;

/**
 * Lazily resolves the event logger or the analysis view model for SmartAnalysisFragment.
 */
public final class AnalysisDependencyProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

	/**
	 * 0 selects the EventLogger lookup; every other value takes the view-model path.
	 */
	public final int kind;
	public final SmartAnalysisFragment fragment;

	public AnalysisDependencyProvider(SmartAnalysisFragment smartAnalysisFragment, int i) {
		super(0);
		this.kind = i;
		this.fragment = smartAnalysisFragment;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null);
			default:
				kotlin.reflect.KClass viewModelClass = Reflection.getOrCreateKotlinClass(AnalysisViewModel.class);
				// Resolving through the fragment's ViewModelStore and default creation extras ties
				// the model to that store, with the fragment's Koin scope supplying its
				// dependencies.
				return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(viewModelClass, this.fragment.getViewModelStore(), null, this.fragment.getDefaultViewModelCreationExtras(), null, org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.fragment), null);
		}
	}
}
