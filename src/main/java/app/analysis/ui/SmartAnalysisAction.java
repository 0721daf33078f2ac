package app.analysis.ui;


import app.analysis.AnalysisViewModel;
import app.analysis.DelayedActionRunnerKt;
import app.util2.NotificationUtils;

import android.content.Context;
import android.content.Intent;


import com.teldavo.appinspector.R;
import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment;

public final class SmartAnalysisAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SmartAnalysisFragment fragment;

    public SmartAnalysisAction(SmartAnalysisFragment smartAnalysisFragment, int i) {
        this.kind = i;
        this.fragment = smartAnalysisFragment;
    }

    @Override
    public final Object invoke() {
        SmartAnalysisFragment smartAnalysisFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // If no activity answers the usage-access action, the general settings screen is
                // opened instead; that fallback call is not itself guarded.
                try {
                    smartAnalysisFragment.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                    break;
                } catch (Exception unused) {
                    smartAnalysisFragment.startActivity(new Intent("android.settings.SETTINGS"));
                    break;
                }
            case 1:
                // A null binding means the fragment's view is gone, so nothing is loaded.
                if (smartAnalysisFragment.binding != null) {
                    AnalysisViewModel viewModel = smartAnalysisFragment.getViewModel();
                    // Acts only when no report is shown and no analysis is running; otherwise this
                    // kind does nothing.
                    if (viewModel.report == null && !viewModel.analyzing) {
                        // A report already held by the repository is reused through loadReport;
                        // otherwise work is scheduled through launchDelayedAction.
                        if (viewModel.repository.report != null) {
                            viewModel.loadReport();
                            break;
                        } else {
                            DelayedActionRunnerKt.launchDelayedAction(viewModel);
                            break;
                        }
                    }
                }
                break;
            case 2:
                // The kind 0 instance passed here opens usage-access settings when the dialog
                // invokes it.
                NotificationUtils.showInfoDialog(smartAnalysisFragment.requireContext(), R.string.info_screen_title, new SmartAnalysisAction(smartAnalysisFragment, 0));
                break;
            case 3:
                AnalysisViewModel viewModel2 = smartAnalysisFragment.getViewModel();
                // Ignored while an analysis is running; otherwise the old report is cleared before
                // a fresh run starts.
                if (!viewModel2.analyzing) {
                    viewModel2.report = null;
                    viewModel2.startAnalysis();
                    break;
                }
                break;
            default:
                Context context = smartAnalysisFragment.requireContext();
                // The kind 0 listener logs the OK tap and dismisses the dialog.
                DialogClickListener2 dialogClickListener2 = new DialogClickListener2(0, smartAnalysisFragment);
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                dialogBuilder.setTitle(R.string.score_info_title);
                dialogBuilder.setMessage(R.string.score_info_message);
                dialogBuilder.setPositiveButton(android.R.string.ok, dialogClickListener2);
                dialogBuilder.show();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
