/*
 * Applies a choice from the sort dialog for kind 2: the clicked index i is logged as "sort_option"
 * on the fragment's screen and turned into the export model's ascending flag, and the model is
 * refreshed before the dialog is dismissed.
 */
import app.exportedfiles.ExportModel;
            case 2:
                ExportedFilesFragment exportedFilesFragment = (ExportedFilesFragment) obj;
                EventLogger preferences = exportedFilesFragment.getPreferences();
                Integer index = Integer.valueOf(i);
                // The index is logged before it is applied.
                preferences.logInteraction("sort_option", f6.v_2.D(new e6.e_2("index", index)), exportedFilesFragment.screen);
                ExportModel exportModel = exportedFilesFragment.getExportModel();
                // Index 0 means ascending; any other index means descending.
                exportModel.ascending = i == 0;
                exportModel.refresh();
                dialogInterface.dismiss();
                break;
