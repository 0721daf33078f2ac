/*
 * One static Koin module, built at class load from LambdaDispatcher(12) with createdAtStart false.
 */
package di;

import app.di.LambdaDispatcher;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

/**
 * Koin module: smart-analysis store, repository and view models.
 */
public final class RepositoryModule {
    public static final Module module = ModuleDSLKt.module(false, new LambdaDispatcher(12));

    private RepositoryModule() {
    }
}
