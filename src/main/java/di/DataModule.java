/*
 * The Koin module is built once, at class initialisation, from LambdaDispatcher(14) with
 * createdAtStart false; the private constructor keeps the class from being instantiated outside
 * it.
 */
package di;

import app.di.LambdaDispatcher;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

/**
 * Koin module: database, repository, app-list and export view models.
 */
public final class DataModule {
    public static final Module module = ModuleDSLKt.module(false, new LambdaDispatcher(14));

    private DataModule() {
    }
}
