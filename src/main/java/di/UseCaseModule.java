/*
 * Exposes a single static Koin module, created when the class loads from LambdaDispatcher(15) with
 * createdAtStart false.
 */
package di;

import app.di.LambdaDispatcher;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

/**
 * Koin module: shared services: resources, icons, package manager, preferences, analytics.
 */
public final class UseCaseModule {
    public static final Module module = ModuleDSLKt.module(false, new LambdaDispatcher(15));

    private UseCaseModule() {
    }
}
