/*
 * Supplies a value on demand for a FileViewerFragment, picked by a mode number fixed when it is
 * built: either an EventLogger from the fragment's Koin container, or the fragment's argument
 * Bundle. Each invoke call repeats the lookup, and nothing is cached here.
 */
package fileviewer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;

import app.events.EventLogger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

// Lazy value provider for FileViewerFragment: mode 0 looks up a dependency for
// the fragment, any other mode returns the fragment's arguments.
public final class ArgumentsProvider<T> extends Lambda<T> implements Function0<T> {
    public final int mode;
    public final FileViewerFragment fragment;

    /**
     * Passes arity 0 to Lambda, which matches the no-argument invoke of Function0.
     */
    public ArgumentsProvider(FileViewerFragment fileViewerFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = fileViewerFragment;
    }

    @Override // kotlin Function0
    @SuppressWarnings("unchecked")
    public final T invoke() {
        switch (mode) {
            case 0:
                // The lookup uses the EventLogger Kotlin class with no qualifier and no
                // parameters. The (T) cast is unchecked, so a caller expecting another type fails
                // only where it uses the result.
                return (T) ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null);
            default:
                Fragment navFragment = this.fragment;
                Bundle arguments = navFragment.getArguments();
                if (arguments != null) {
                    return (T) arguments;
                }
                // Throws rather than returning null, so a fragment opened without arguments fails
                // on the first invoke, with the fragment's toString in the message.
                throw new IllegalStateException("Fragment " + navFragment + " has null arguments");
        }
    }
}
