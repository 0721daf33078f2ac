package app.analysis.ui;

import app.analysis.AnalysisViewModel;
import app.events.EventLogger;
import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment;

/**
 * Lazily resolves the event logger or the analysis view model for SmartAnalysisFragment.
 */
public final class AnalysisDependencyProvider extends s6.j implements r6.a_2 {

	/**
	 * Kind 0 yields the EventLogger. Every other value yields the AnalysisViewModel, so only 0
	 * selects the logger.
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
				return M1.f_2.y(this.fragment).a(null, s6.t_2.a(EventLogger.class), null);
			default:
				s6.d_2 viewModelClass = s6.t_2.a(AnalysisViewModel.class);
				return j4.b_2.r(this.fragment, viewModelClass);
		}
	}
}
