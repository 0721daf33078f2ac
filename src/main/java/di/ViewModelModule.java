/*
 * The module is created once, on first use of the class, from LambdaDispatcher(13); false keeps
 * the module from being created at start.
 */
package di;

import app.di.LambdaDispatcher;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

/**
 * Koin module: detail, permissions and components view models.
 */
public final class ViewModelModule {
    public static final Module module = ModuleDSLKt.module(false, new LambdaDispatcher(13));

    private ViewModelModule() {
    }
}
