/*
 * One Function1 class serves many different callbacks: the kind given at construction picks the
 * behaviour, and target is cast to whatever that behaviour expects. Kind 12 turns one AppField of
 * an ExportableApp into a CSV cell, and kind 8 configures Koin startup. Kinds 1, 2 and 3 forward a
 * View click to a SmartAnalysisAction, kind 5 tests an AppInfo's package name, and kind 7 renders
 * a collection element. Every other kind scans WorkInfo lists to announce finished analysis work
 * in MainActivity. If kind and target don't match, the call fails with ClassCastException.
 */
package regex;

import com.teldavo.appinspector.R;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.work.WorkInfo;

import com.google.android.material.snackbar.Snackbar;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;


import app.analysis.ui.SmartAnalysisAction;
import app.export2.AppField;
import app.export2.AppValue;
import app.export2.BoolValue;
import app.export2.BytesValue;
import app.export2.DateMillisValue;
import app.export2.EmptyValue;
import app.export2.ExportableApp;
import app.export2.ItemsValue;
import app.export2.NumValue;
import app.export2.StrValue;
import di.DataModule;
import di.RepositoryModule;
import di.UseCaseModule;
import di.ViewModelModule;
import ui.binding.MainBottomNavBinding;

import com.teldavo.appinspector.ApplicationClass;
import com.teldavo.appinspector.domain.AppInfo;
import com.teldavo.appinspector.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;


import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.module.Module;

public final class Dispatcher implements Function1 {
    public final int kind;
    public final Object target;

    // One function object for several callbacks: kind selects the behaviour, target is the bound receiver.
    public Dispatcher(int _kind, Object _target) {
        kind = _kind;
        target = _target;
    }

    /**
     * Each branch casts arg and target itself, so a wrong type fails inside the chosen helper
     * rather than here. Any kind not listed, including 0, reaches the WorkInfo handler.
     */
    @Override public Object invoke(Object arg) {
        switch (kind) {
            case 8: {
                KoinApplication koinApplication = (KoinApplication) arg;
                return _invoke_8(koinApplication);
            }
            case 7: return _invoke_7(arg);
            case 5: return _invoke_5(arg);
            case 3: return _invoke_3(arg);
            case 2: return _invoke_2(arg);
            case 1: return _invoke_1(arg);
            case 12: return _invoke_12((AppField) arg);
            default: return _invoke_default(arg);
        }
    }

    /**
     * Extracts the field's value from the bound ExportableApp and renders it as text by value
     * type, then CSV-quotes it when needed. The chain covers seven value types; any other type
     * throws NoWhenBranchMatchedException instead of yielding an empty cell.
     */
    private Object _invoke_12(AppField appField) {
        Intrinsics.checkNotNullParameter(appField, "it");
        AppValue value = appField.extract((ExportableApp) target);
        String str;
        if (value instanceof EmptyValue) {
            str = "";
        } else if (value instanceof StrValue) {
            str = ((StrValue) value).value;
        } else if (value instanceof NumValue) {
            str = String.valueOf(((NumValue) value).value);
        } else if (value instanceof BoolValue) {
            BoolValue bv = (BoolValue) value;
            // Booleans export as the words Yes and No, not true and false.
            str = bv.value ? "Yes" : "No";
        } else if (value instanceof DateMillisValue) {
            DateMillisValue d = (DateMillisValue) value;
            // A new SimpleDateFormat on each call means no formatter instance is shared. The US
            // locale fixes the digits, the pattern gives two-digit day and month and a four-digit
            // year, and the device's default time zone applies.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            str = sdf.format(new Date(d.value));
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        } else if (value instanceof BytesValue) {
            BytesValue b = (BytesValue) value;
            str = String.valueOf(b.value);
        } else {
            if (!(value instanceof ItemsValue)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            // Items are joined with semicolons, with no prefix or suffix, so [a, b] becomes a;b.
            // The limit of -1 means the "..." truncation marker is never used.
            str = CollectionsKt.joinToString((Iterable) ((ItemsValue) value).value, ";", "", "", -1, "...", null);
        }
        // CSV quoting: wrap in quotes and double inner quotes when the value holds a delimiter, quote or line break
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == ',' || c == '\"' || c == '\n' || c == '\r') {
                // Example: a,"b contains a comma, so it becomes "a,""b". The loop breaks after the
                // first special character, so the value is quoted only once.
                String escaped = str.replace("\"", "\"\"");
                str = "\"" + escaped + "\"";
                break;
            }
        }
        // A value with none of the four characters comes back unchanged, including the empty
        // string from EmptyValue.
        return str;
    }


    /**
     * Used when printing a collection's elements. An element that is the collection itself prints
     * as a placeholder, which keeps toString from recursing forever. Every other element goes
     * through String.valueOf, so null prints as "null".
     */
    private Object _invoke_7(Object ex) {
        kotlin.collections.AbstractCollection collection = (kotlin.collections.AbstractCollection) target;
        return (ex == collection ? "(this Collection)" : String.valueOf(ex));
    }

    /**
     * Acts as a predicate: it returns a boxed Boolean that is true when packName equals the bound
     * string. areEqual treats two nulls as equal.
     */
    private Object _invoke_5(Object obj) {
        AppInfo it = (AppInfo) obj;
        return Intrinsics.areEqual(it.packName, (String) target);
    }

    /**
     * Kinds 1, 2 and 3 behave identically: the clicked view is only null-checked, then the bound
     * action runs.
     */
    private Object _invoke_2(Object ev) {
        SmartAnalysisAction lambda = (SmartAnalysisAction) target;
        Intrinsics.checkNotNullParameter((View) ev, "it");
        lambda.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Runs as the Koin start block. It binds the application context from the bound
     * ApplicationClass and registers the four modules in one call.
     */
    private Object _invoke_8(KoinApplication startKoinApplication) {
        Intrinsics.checkNotNullParameter(startKoinApplication, "$this$startKoin");
        Context androidContext = ((ApplicationClass) target).getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(androidContext, "getApplicationContext(...)");
        KoinExtKt.androidContext(startKoinApplication, androidContext);
        // The modules are registered in the order data, repository, use case, view model; a new
        // module has to be added to this list.
        List<Module> defaultModules = CollectionsKt.listOf(new Module[]{DataModule.module, RepositoryModule.module, UseCaseModule.module, ViewModelModule.module});
        startKoinApplication.modules(defaultModules);
        return Unit.INSTANCE;
    }


    private Object _invoke_3(Object ev) {
        SmartAnalysisAction lambda = (SmartAnalysisAction) target;
        Intrinsics.checkNotNullParameter((View) ev, "it");
        lambda.invoke();
        return Unit.INSTANCE;
    }

    private Object _invoke_1(Object ev) {
        SmartAnalysisAction lambda = (SmartAnalysisAction) target;
        Intrinsics.checkNotNullParameter((View) ev, "it");
        lambda.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Takes the current WorkInfo list and picks the first SUCCEEDED entry whose id is not yet in
     * MainActivity.handledWorkIds. It records that id, then shows a snackbar only if the work
     * completed at or after activity.startedAt. At most one work item is handled per call.
     */
    private Object _invoke_default(Object arg) {
        List list = (List) arg;
        // A null list throws here instead of being treated as empty.
        Intrinsics.checkNotNull(list);
        Iterator iterator = ((Iterable) list).iterator();
        MainActivity activity;
        Set handledIds;
        Object found;
        WorkInfo workInfo;
        // Find the first succeeded work that has not been handled yet
        do {
            boolean hasNext = iterator.hasNext();
            activity = (MainActivity) target;
            handledIds = activity.handledWorkIds;
            if (!hasNext) {
                found = null;
                break;
            }
            found = iterator.next();
            workInfo = (WorkInfo) found;
        } while (workInfo.getState() != WorkInfo.State.SUCCEEDED || handledIds.contains(workInfo.getId()));
        WorkInfo finishedWork = (WorkInfo) found;
        if (finishedWork != null) {
            UUID id = finishedWork.getId();
            Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
            // The id is recorded before any time or UI check, so later list updates never announce
            // this work again, even when no snackbar is shown.
            handledIds.add(id);
            Object completedAt = finishedWork.getOutputData().getKeyValueMap().get("completed_at");
            // completed_at counts as 0 when it is missing or not a Long, so such work is skipped
            // whenever startedAt is positive. Example: with startedAt 1000, completed_at 999 is
            // skipped and 1000 is shown.
            if ((completedAt instanceof Long ? ((Long) completedAt).longValue() : 0L) >= activity.startedAt) {
                NavController navController = activity.getNavController();
                NavDestination destination;
                // No snackbar while the current destination is R.id.analysis. A missing nav
                // controller or destination does not block it.
                if (navController == null || (destination = navController.getCurrentDestination()) == null || destination.getId() != R.id.analysis) {
                    MainBottomNavBinding binding = activity.getBinding();
                    // With no binding or no container there is no snackbar, yet the work stays
                    // marked as handled.
                    if (binding != null) {
                        View parent = binding.container;
                        if (parent != null) {
                            // Anchor the snackbar to whichever container is visible, if any
                            FrameLayout anchor = binding.adView;
                            findAnchor: {
                                if (anchor != null) {
                                    // The ad container counts as an anchor only while VISIBLE;
                                    // otherwise the code falls back to the bottom navigation.
                                    if (anchor.getVisibility() != View.VISIBLE) {
                                        anchor = null;
                                    }
                                    if (anchor != null) {
                                        break findAnchor;
                                    }
                                }
                                MainBottomNavBinding currentBinding = activity.getBinding();
                                // The binding is read again here. If it or the bottom navigation
                                // is missing or not visible, anchor stays null and the snackbar
                                // uses its default placement.
                                if (currentBinding == null || (anchor = currentBinding.bottomNavigation) == null || anchor.getVisibility() != View.VISIBLE) {
                                    anchor = null;
                                }
                            }
                            // The message comes from the container's resources, so it follows the
                            // current configuration's language.
                            Snackbar snackbar = Snackbar.make(parent, parent.getResources().getText(R.string.analysis_finished_snackbar), Snackbar.LENGTH_LONG);
                            // The snackbar sits above whichever container is visible, if any.
                            snackbar.setAnchorView(anchor);
                            // The action opens the analysis tab.
                            View.OnClickListener listener = view -> ((MainActivity) target).getBinding().bottomNavigation.setSelectedItemId(R.id.analysis);
                            snackbar.setAction(snackbar.getContext().getText(R.string.analysis_finished_view), listener);
                            snackbar.show();
                        }
                    }
                }
            }
        }
        // Unit is returned on every path, whether or not a snackbar appeared.
        return Unit.INSTANCE;
    }
}
