package fileviewer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;

import app.events.InjectedDependency;

import r6.Function0;

import s6.Lambda;
import s6.Reflection;

// Lazy value provider for FileViewerFragment: mode 0 looks up a dependency for
// the fragment, any other mode returns the fragment's arguments.
public final class ArgumentsProvider extends Lambda implements Function0 {
    public final int mode;
    public final FileViewerFragment fragment;

    public ArgumentsProvider(FileViewerFragment fileViewerFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = fileViewerFragment;
    }

    @Override // r6.Function0
    public final Object invoke() {
        // Any mode other than 0, not just 1, returns the fragment's arguments.
        switch (mode) {
            case 0:
                return M1.f_2.y(this.fragment).a(null, Reflection.getOrCreateKotlinClass(InjectedDependency.class), null);
            default:
                Fragment navFragment = this.fragment;
                // Arguments are read when this runs, not when the provider is built. Invoking it
                // before the fragment has arguments throws IllegalStateException.
                Bundle arguments = navFragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + navFragment + " has null arguments");
        }
    }
}
