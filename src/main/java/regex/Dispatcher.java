package regex;

import D1.A_2;
import D1.B_2;

import android.app.Application;
import android.content.Context;
import android.graphics.pdf.models.FormEditRecord;
import android.view.View;
import android.widget.FrameLayout;

import androidx.pdf.models.FormEditInfo;

import app.analysis.ui.FragmentActionFunction;
import app.analysis.ui.SmartAnalysisAction;
import app.common.FutureFactory;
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
import app.message.FragmentContext;
import app.message.ShareableItem;
import app.selection.SelectionHelper;
import app.ads2.y1_2;
import di.DataModule;
import di.RepositoryModule;
import di.UseCaseModule;
import di.ViewModelModule;
import pdf.render.PageLoader;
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
import java.util.concurrent.ConcurrentHashMap;

import r0.C_2;

public final class Dispatcher implements r6.l_2 {
    public final int kind;
    public final Object target;

    // One function object for several callbacks: kind selects the behaviour, target is the bound receiver.
    public Dispatcher(int _kind, Object _target) {
        kind = _kind;
        target = _target;
    }

    /**
     * Each kind casts arg and target to its own types, so a kind paired with the wrong target
     * fails with ClassCastException.
     */
    @Override public Object invoke(Object arg) {
        switch (kind) {
            case 8: {
                q7.a_2 koinApplication = (q7.a_2) arg;
                return _invoke_8(koinApplication);
            }
            case 7: return _invoke_7(arg);
            case 5: return _invoke_5(arg);
            case 6: return _invoke_6(arg);
            case 4: return _invoke_4(arg);
            case 3: return _invoke_3(arg);
            case 2: return _invoke_2(arg);
            case 1: return _invoke_1(arg);
            case 0: return _invoke_0(arg);
            case 9: return _invoke_9(arg);
            case 10: return _invoke_10((v0.l_2) arg);
            case 11: return _invoke_11((v0.l_2) arg);
            case 12: return _invoke_12((AppField) arg);
            default: return _invoke_default(arg);
        }
    }

    /**
     * Renders one field of the ExportableApp target as a single CSV cell.
     */
    private Object _invoke_12(AppField appField) {
        s6.i_2.e(appField, "it");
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
            str = bv.value ? "Yes" : "No";
        } else if (value instanceof DateMillisValue) {
            DateMillisValue d = (DateMillisValue) value;
            // A fixed pattern with Locale.US gives the same digits on every device. The time zone
            // is still the device default, so 0 millis prints 01-01-1970 only in UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            str = sdf.format(new Date(d.value));
            s6.i_2.d(str, "format(...)");
        } else if (value instanceof BytesValue) {
            BytesValue b = (BytesValue) value;
            str = String.valueOf(b.value);
        } else {
            // Any AppValue kind not listed above raises an exception instead of being rendered.
            if (!(value instanceof ItemsValue)) {
                throw new C2.j(0, 0);
            }
            str = f6.j.X((Iterable) ((ItemsValue) value).value, ";", null, null, 0, null, 62);
        }
        // CSV quoting: wrap in quotes and double inner quotes when the value holds a delimiter, quote or line break
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == ',' || c == '\"' || c == '\n' || c == '\r') {
                // Example: say "hi" becomes "say ""hi""". The loop stops at the first special
                // character, so quoting happens once.
                String escaped = TextReplacer.replaceAll(str, "\"", "\"\"");
                str = "\"" + escaped + "\"";
                break;
            }
        }
        return str;
    }

    /**
     * arg is the group index and target must be a MatchGroupList.
     */
    private Object _invoke_0(Object n) {
        int index = (Integer) n;
        return ((MatchGroupList) target).groupAt(index);
    }

    /**
     * A collection that contains itself is printed as a marker, so building its string does not
     * recurse forever.
     */
    private Object _invoke_7(Object ex) {
        f6.a_2 collection = (f6.a_2) target;
        return (ex == collection ? "(this Collection)" : String.valueOf(ex));
    }

    /**
     * The argument is ignored. The stored job is cleared however it ended.
     */
    private Object _invoke_6(Object th) {
        ((PageLoader) target).activeJob = null;
        return e6.l_2.a;
    }

    /**
     * A null item is ignored, and then the message event is left untouched.
     */
    private Object _invoke_9(Object obj) {
        ShareableItem item = (ShareableItem) obj;
        if (item != null) {
            String str = item.text;
            boolean asSnackbar = item.withAction;
            FragmentContext fragment = (FragmentContext) target;
            if (asSnackbar) {
                Integer anchorId = fragment.getAnchorViewId();
                String actionLabel = fragment.o(2131952191);
                s6.i_2.d(actionLabel, "getString(...)");
                FragmentActionFunction action = new FragmentActionFunction(fragment, 5, item);
                // With no anchor id, H is used. A null view means no snackbar, but the event is
                // still reset below.
                View view = anchorId != null ? fragment.V().findViewById(anchorId.intValue()) : fragment.H;
                if (view != null) {
                    C3.m_2 snackbarInstance = C3.m_2.g(view, str, 5000);
                    F3.a_2 listener = new F3.a_2(9, action);
                    snackbarInstance.h(actionLabel, listener);
                    snackbarInstance.i();
                }
            } else {
                FutureFactory.showMessage(fragment, str, fragment.getAnchorViewId());
            }
            // Resets the event to null once a non-null item has been handled, on either path.
            fragment.getViewModel().messageEvent.i(null);
        }
        return e6.l_2.a;
    }

    private Object _invoke_11(v0.l_2 pdfDocument) {
        pdfDocument.o(((v0.v_2) target).a);
        return e6.l_2.a;
    }

    /**
     * True when the app's package name equals the bound string.
     */
    private Object _invoke_5(Object obj) {
        AppInfo it = (AppInfo) obj;
        return s6.i_2.a(it.packName, (String) target);
    }

    /**
     * Kinds 1, 2 and 3 behave identically. The clicked view must be non-null, then the action is
     * invoked.
     */
    private Object _invoke_2(Object ev) {
        SmartAnalysisAction lambda = (SmartAnalysisAction) target;
        s6.i_2.e((View) ev, "it");
        lambda.invoke();
        return e6.l_2.a;
    }

    private Object _invoke_8(q7.a_2 startKoinApplication) {
        s6.i_2.e(startKoinApplication, "$this$startKoin");
        Context androidContext = ((ApplicationClass) target).getApplicationContext();
        s6.i_2.d(androidContext, "getApplicationContext(...)");
        M1.m_2 koin = startKoinApplication.a;
        y1_2 logger = (y1_2) koin.d;
        w7.a_2 level = w7.a_2.INFO;
        boolean shouldLog = logger.k(level);
        y1_2 systemLogger = (y1_2) koin.d;
        if (shouldLog) {
            systemLogger.j(level, "[init] declare Android Context");
        }
        // Application and plain contexts differ only in the i1.b_2 mode, 2 against 3.
        if (androidContext instanceof Application) {
            i1.b_2 mod = new i1.b_2(androidContext, 2);
            x7.a_2 module = new x7.a_2();
            mod.invoke(module);
            koin.q(W6.d_2.p(module), true);
        } else {
            i1.b_2 mod = new i1.b_2(androidContext, 3);
            x7.a_2 module = new x7.a_2();
            mod.invoke(module);
            koin.q(W6.d_2.p(module), true);
        }
        // The four app modules are registered after the context module.
        List<x7.a_2> defaultModules = f6.k.E(new x7.a_2[]{DataModule.module, RepositoryModule.module, UseCaseModule.module, ViewModelModule.module});
        // With INFO logging on, the modules go through a timed call, and the definition count and
        // elapsed milliseconds are logged. Otherwise they are passed to q directly with flag b.
        if (systemLogger.k(level)) {
            double elapsedTime = W6.d_2.r(
                    new g0.b_2(startKoinApplication, 8, defaultModules));
            int definitionCount = ((ConcurrentHashMap) ((y5.a_2) koin.c).b_3).size();
            String msg = "loaded " + definitionCount + " definitions - " + elapsedTime + " ms";
            s6.i_2.e(msg, "msg");
            systemLogger.j(level, msg);
        } else {
            koin.q(defaultModules, startKoinApplication.b);
        }
        return e6.l_2.a;
    }

    private Object _invoke_10(v0.l_2 document) {
        FormEditInfo formEdit = (FormEditInfo) this.target;
        s6.i_2.e(document, "document");
        FormEditInfo e = formEdit;
        int pageNumber = formEdit.a;
        // When B_2.x(13) is false, this throws instead of building an edit.
        if (!B_2.x(13)) {
            throw new UnsupportedOperationException("Operation supported above S");
        }
        P0.c_2.r();
        int formType = e.c;
        FormEditRecord.Builder editBuilder = P0.c_2.g(formType, e.a, e.b);
        // Type 0 carries a point, type 1 selected indices and type 2 the value e.e. Any other type
        // is built with no payload.
        if (formType == 0) {
            v0.o_2 tapEvent = e.d;
            if (tapEvent != null) {
                P0.b_2.r(editBuilder,
                        new android.graphics.Point(
                                W6.d_2.w(tapEvent.b), W6.d_2.w(tapEvent.c)));
            }
        } else if (formType == 1) {
            int[] selected = e.f;
            // A null selection is sent as an empty array.
            int[] options = new int[selected == null ? 0 : selected.length];
            int originalLength = selected == null ? 0 : selected.length;
            for (int i = 0; i < originalLength; i++) {
                options[i] = (selected == null || i < 0
                        || i >= (selected == null ? 0 : selected.length))
                        ? -1
                        : selected[i];
            }
            P0.b_2.t(editBuilder, options);
        } else if (formType == 2) {
            P0.b_2.s(editBuilder, e.e);
        }
        FormEditRecord editRecord = editBuilder.build();
        s6.i_2.d(editRecord, "requirePdfContentFeatures(...)");
        return document.m(pageNumber, editRecord);
    }

    /**
     * The argument is ignored. The stored job is cleared however it ended.
     */
    private Object _invoke_4(Object th) {
        ((SelectionHelper) target).activeJob = null;
        return e6.l_2.a;
    }

    private Object _invoke_3(Object ev) {
        SmartAnalysisAction lambda = (SmartAnalysisAction) target;
        s6.i_2.e((View) ev, "it");
        lambda.invoke();
        return e6.l_2.a;
    }

    private Object _invoke_1(Object ev) {
        SmartAnalysisAction lambda = (SmartAnalysisAction) target;
        s6.i_2.e((View) ev, "it");
        lambda.invoke();
        return e6.l_2.a;
    }

    /**
     * Shows at most one snackbar per finished work id, and only for work completed at or after
     * startedAt.
     */
    private Object _invoke_default(Object arg) {
        List list = (List) arg;
        s6.i_2.b(list);
        Iterator iterator = ((Iterable) list).iterator();
        MainActivity activity;
        Set handledIds;
        Object found;
        A_2 workInfo;
        // Find the first work in state 3 that has not been handled yet
        do {
            boolean hasNext = iterator.hasNext();
            activity = (MainActivity) target;
            handledIds = activity.handledWorkIds;
            if (!hasNext) {
                found = null;
                break;
            }
            found = iterator.next();
            workInfo = (A_2) found;
        } while (workInfo.b_3 != 3 || handledIds.contains(workInfo.a));
        A_2 finishedWork = (A_2) found;
        if (finishedWork != null) {
            UUID id = finishedWork.a;
            s6.i_2.d(id, "getId(...)");
            // The id is marked handled before the time check, so older finished work is never
            // reconsidered either.
            handledIds.add(id);
            Object completedAt = finishedWork.c.a.get("completed_at");
            // A missing or non-Long completed_at counts as 0, which passes only when startedAt is
            // 0 or less.
            if ((completedAt instanceof Long ? ((Long) completedAt).longValue() : 0L) >= activity.startedAt) {
                C_2 navController = activity.navController;
                r0.x_2 destination;
                // No snackbar while the current destination is 2131296864. A missing nav
                // controller or destination does not block it.
                if (navController == null || (destination = navController.g()) == null || destination.h != 2131296864) {
                    MainBottomNavBinding binding = activity.binding;
                    if (binding != null) {
                        View parent = binding.snackbarParent;
                        if (parent != null) {
                            // Anchor the snackbar to whichever container is visible, if any
                            FrameLayout anchor = binding.anchorPrimary;
                            findAnchor: {
                                if (anchor != null) {
                                    if (anchor.getVisibility() != View.VISIBLE) {
                                        anchor = null;
                                    }
                                    if (anchor != null) {
                                        break findAnchor;
                                    }
                                }
                                MainBottomNavBinding currentBinding = activity.binding;
                                // The secondary container is tried only when the primary is absent
                                // or hidden. If neither is visible, the snackbar has no anchor.
                                if (currentBinding == null || (anchor = currentBinding.anchorSecondary) == null || anchor.getVisibility() != View.VISIBLE) {
                                    anchor = null;
                                }
                            }
                            C3.m_2 snackbar = C3.m_2.g(parent, parent.getResources().getText(2131951703), 0);
                            // Any listener already held in l is released with a() before being
                            // replaced.
                            C3.h_2 previousAnchor = snackbar.l;
                            if (previousAnchor != null) {
                                previousAnchor.a();
                            }
                            C3.h_2 anchorListener = null;
                            if (anchor != null) {
                                anchorListener = new C3.h_2(snackbar, anchor);
                                // The layout listener is added now only if the anchor is attached.
                                // The attach-state listener is registered either way, so later
                                // attach and detach are observed.
                                if (anchor.isAttachedToWindow()) {
                                    anchor.getViewTreeObserver().addOnGlobalLayoutListener(anchorListener);
                                }
                                anchor.addOnAttachStateChangeListener(anchorListener);
                            }
                            snackbar.l = anchorListener;
                            F3.a_2 listener = new F3.a_2(11, activity);
                            snackbar.h(snackbar.h.getText(2131951701), listener);
                            snackbar.i();
                        }
                    }
                }
            }
        }
        return e6.l_2.a;
    }
}
