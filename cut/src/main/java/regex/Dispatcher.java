/*
 * Routes a numbered callback to a private handler that casts the shared target field to the type
 * its case expects and acts on it. Some handlers clear a job reference. One shows a shared item as
 * a snackbar or a plain message and then resets the message event. One turns a form edit into a
 * record applied to a PDF page, and one declares the Android context and loads the default
 * modules, timing the load when INFO logging is on. Anchoring a snackbar releases any old anchor
 * listener before the new one is registered.
 */
import android.graphics.pdf.models.FormEditRecord;
import androidx.pdf.models.FormEditInfo;
import app.analysis.ui.FragmentActionFunction;
import app.common.FutureFactory;
import app.message.FragmentContext;
import app.message.ShareableItem;
import app.selection.SelectionHelper;
import app.ads2.y1_2;
import pdf.render.PageLoader;
import java.util.concurrent.ConcurrentHashMap;
            /**
             * The stored target is cast to whatever the chosen handler expects, so pairing a case
             * with the wrong target throws ClassCastException; cases 10 and 11 also cast the
             * argument.
             */
            case 6: return _invoke_6(arg);
            case 4: return _invoke_4(arg);
            case 0: return _invoke_0(arg);
            case 9: return _invoke_9(arg);
            case 10: return _invoke_10((v0.l_2) arg);
            case 11: return _invoke_11((v0.l_2) arg);
     * arg is the group index and target must be a MatchGroupList.
    private Object _invoke_0(Object n) {
        // Unboxing throws NullPointerException if the argument is null.
        int index = (Integer) n;
        return ((MatchGroupList) target).groupAt(index);
     * The argument is ignored. The stored job is cleared however it ended.
    private Object _invoke_6(Object th) {
        ((PageLoader) target).activeJob = null;
     * A null item is ignored, and then the message event is left untouched.
    private Object _invoke_9(Object obj) {
        ShareableItem item = (ShareableItem) obj;
        if (item != null) {
            // withAction chooses between a snackbar with an action and a plain message; the text
            // is shown either way.
            String str = item.text;
            boolean asSnackbar = item.withAction;
            FragmentContext fragment = (FragmentContext) target;
            if (asSnackbar) {
                Integer anchorId = fragment.getAnchorViewId();
                String actionLabel = fragment.o(2131952191);
                s6.i_2.d(actionLabel, "getString(...)");
                // The action is built before the view is looked up, so it exists even when no
                // snackbar appears.
                FragmentActionFunction action = new FragmentActionFunction(fragment, 5, item);
                // With no anchor id, H is used. A null view means no snackbar, but the event is
                // still reset below.
                View view = anchorId != null ? fragment.V().findViewById(anchorId.intValue()) : fragment.H;
                if (view != null) {
                    // The snackbar is built on the found view with the item text and 5000, then
                    // given the label and listener before i() is called.
                    C3.m_2 snackbarInstance = C3.m_2.g(view, str, 5000);
                    F3.a_2 listener = new F3.a_2(9, action);
                    snackbarInstance.h(actionLabel, listener);
                    snackbarInstance.i();
            } else {
                // The anchor id is passed as it is and may be null.
                FutureFactory.showMessage(fragment, str, fragment.getAnchorViewId());
            // Resets the event to null once a non-null item has been handled, on either path.
            fragment.getViewModel().messageEvent.i(null);
    private Object _invoke_11(v0.l_2 pdfDocument) {
        pdfDocument.o(((v0.v_2) target).a);
    /**
     */
    /**
     */
        M1.m_2 koin = startKoinApplication.a;
        y1_2 logger = (y1_2) koin.d;
        w7.a_2 level = w7.a_2.INFO;
        boolean shouldLog = logger.k(level);
        y1_2 systemLogger = (y1_2) koin.d;
        if (shouldLog) {
            systemLogger.j(level, "[init] declare Android Context");
        // Application and plain contexts differ only in the i1.b_2 mode, 2 against 3.
        if (androidContext instanceof Application) {
            i1.b_2 mod = new i1.b_2(androidContext, 2);
            x7.a_2 module = new x7.a_2();
            mod.invoke(module);
            // The context module is loaded with true before the default modules, so it is
            // registered first.
            koin.q(W6.d_2.p(module), true);
        } else {
            i1.b_2 mod = new i1.b_2(androidContext, 3);
            x7.a_2 module = new x7.a_2();
            mod.invoke(module);
            koin.q(W6.d_2.p(module), true);
        // With INFO logging on, the modules go through a timed call, and the definition count and
        // elapsed milliseconds are logged. Otherwise they are passed to q directly with flag b.
        if (systemLogger.k(level)) {
            double elapsedTime = W6.d_2.r(
                    new g0.b_2(startKoinApplication, 8, defaultModules));
            // The count is taken after loading, so it includes the context module's definitions as
            // well as the defaults.
            int definitionCount = ((ConcurrentHashMap) ((y5.a_2) koin.c).b_3).size();
            // For example, 42 definitions loaded in 12.5 ms give the message "loaded 42
            // definitions - 12.5 ms".
            String msg = "loaded " + definitionCount + " definitions - " + elapsedTime + " ms";
            s6.i_2.e(msg, "msg");
            systemLogger.j(level, msg);
        } else {
            // Nothing is logged on this path, and the flag comes from startKoinApplication.b
            // instead of being fixed.
            koin.q(defaultModules, startKoinApplication.b);
    private Object _invoke_10(v0.l_2 document) {
        FormEditInfo formEdit = (FormEditInfo) this.target;
        s6.i_2.e(document, "document");
        FormEditInfo e = formEdit;
        // a serves both as the page passed to m and as an argument to g, so the record and the
        // page it is applied to match.
        int pageNumber = formEdit.a;
        // When B_2.x(13) is false, this throws instead of building an edit.
        if (!B_2.x(13)) {
            throw new UnsupportedOperationException("Operation supported above S");
        P0.c_2.r();
        int formType = e.c;
        // The builder takes the form type, the page and e.b, in that order.
        FormEditRecord.Builder editBuilder = P0.c_2.g(formType, e.a, e.b);
        // Type 0 carries a point, type 1 selected indices and type 2 the value e.e. Any other type
        // is built with no payload.
        if (formType == 0) {
            v0.o_2 tapEvent = e.d;
            // A type 0 edit with no tap event gets no point and is built like an unknown type.
            if (tapEvent != null) {
                P0.b_2.r(editBuilder,
                        new android.graphics.Point(
                                W6.d_2.w(tapEvent.b), W6.d_2.w(tapEvent.c)));
        } else if (formType == 1) {
            int[] selected = e.f;
            // A null selection is sent as an empty array.
            int[] options = new int[selected == null ? 0 : selected.length];
            int originalLength = selected == null ? 0 : selected.length;
            // Each selected index is copied in order; for example {2, 5} is sent as {2, 5}.
            for (int i = 0; i < originalLength; i++) {
                options[i] = (selected == null || i < 0
                        || i >= (selected == null ? 0 : selected.length))
                        ? -1
                        : selected[i];
            P0.b_2.t(editBuilder, options);
        } else if (formType == 2) {
            // e.e is passed unchanged, with none of the conversion the other types get.
            P0.b_2.s(editBuilder, e.e);
        FormEditRecord editRecord = editBuilder.build();
        s6.i_2.d(editRecord, "requirePdfContentFeatures(...)");
        // The handler returns whatever m produces for the page and record.
        return document.m(pageNumber, editRecord);
    /**
     * The argument is ignored. The stored job is cleared however it ended.
     */
    private Object _invoke_4(Object th) {
        ((SelectionHelper) target).activeJob = null;
        // The job-clearing handlers return e6.l_2.a, which invoke hands straight back to its
        // caller.
        return e6.l_2.a;
    }
        return e6.l_2.a;
    }
        return e6.l_2.a;
    }
    /**
     */
            }
                                    }
                                    }
                                }
                                }
                            }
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
                            // With a null anchor, l is left null, so only the current anchor can
                            // hold a listener.
                            snackbar.l = anchorListener;
                        }
                    }
                }
            }
        }
        return e6.l_2.a;
    }
}
