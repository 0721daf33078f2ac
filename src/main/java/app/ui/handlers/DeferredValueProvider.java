/*
 * Supplies a value on demand, and the selector chosen at construction decides both how target is
 * cast and what comes back. Selectors 0, 5, 6 and 26 fetch the EventLogger from the Koin container
 * of the fragment or activity held in target. Selector 1 returns a fragment's arguments bundle or
 * fails, 2 returns the target list unchanged, and 3 invokes a wrapped function and turns an
 * SSLPeerUnverifiedException into an empty list. Any other selector throws
 * IllegalArgumentException, and every throwable is rethrown unchanged through sneakyThrow.
 */
package app.ui.handlers;

import android.os.Bundle;

import kotlin.collections.EmptyList;
import com.teldavo.appinspector.ui.about.fragment.AboutFragment;
import com.teldavo.appinspector.ui.appdetail.fragment.AppDetailFragment;
import com.teldavo.appinspector.ui.fileviewer.OpenFileActivity;
import com.teldavo.appinspector.ui.fileviewer.PdfViewerActivity;
import com.teldavo.appinspector.ui.settings.fragment.SettingsFragment;

import app.events.EventLogger;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class DeferredValueProvider extends Lambda implements Function0 {

    /**
     * Must match the runtime type of target for its case, otherwise invoke fails with a
     * ClassCastException.
     */
    public final int selector;
    public final Object target;

    public DeferredValueProvider(int selector, Object target) {
        // An arity of zero matches Function0, which takes no arguments.
        super(0);
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            switch (selector) {
                case 0:
                    AboutFragment fragment = (AboutFragment) this.target;
                    // Each call looks the logger up again, because this class caches no result.
                    return ComponentCallbackExtKt.getKoin(fragment).get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null);
                case 1:
                    AppDetailFragment fragment2 = (AppDetailFragment) this.target;
                    Bundle arguments = fragment2.getArguments();
                    if (arguments != null) {
                        return arguments;
                    }
                    // A missing bundle is treated as a usage error, and the message names the
                    // fragment instance.
                    throw new IllegalStateException("Fragment " + fragment2 + " has null arguments");
                case 2:
                    return (List) this.target;
                case 3:
                    Function0 function0 = (Function0) this.target;
                    try {
                        // invoke() may throw this checked exception without declaring it
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        List<X509Certificate> list = (List) function0.invoke();
                        return list;
                    } catch (SSLPeerUnverifiedException unused) {
                        // An unverified peer gives callers an empty certificate list instead of an
                        // exception.
                        return EmptyList.INSTANCE;
                    }
                case 5:
                    OpenFileActivity openFileActivity = (OpenFileActivity) this.target;
                    return ComponentCallbackExtKt.getKoin(openFileActivity).get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null);
                case 6:
                    PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) this.target;
                    return ComponentCallbackExtKt.getKoin(pdfViewerActivity).get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null);
                case 26:
                    SettingsFragment fragment3 = (SettingsFragment) this.target;
                    return ComponentCallbackExtKt.getKoin(fragment3).get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null);
                default:
                    throw new IllegalArgumentException("selector " + selector);
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only tells the
            // compiler that the block ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shortcut for selector 3. The cast requires a Kotlin Lambda, so other Function0
     * implementations fail here.
     */
    public DeferredValueProvider(Function0 function) {
        super(0);
        this.selector = 3;
        this.target = (Lambda) function;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is,
        // checked or not.
        throw (T) thrown;
    }
}
