/*
 * A Koin definition function whose kind field picks the object to build from the scope. kind 1
 * wraps a tracker made from the Android context in an EventDispatcher. Any other kind builds an
 * EventLogger over the dispatcher it looks up.
 */
package app.core;

import android.content.Context;

import app.events.EventDispatcher;
import app.events.EventLogger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import tracking.EventTracker;

/**
 * Koin definitions of the analytics core: kind 1 builds the EventDispatcher over the analytics
 * tracker, kind 0 the EventLogger that sends to it.
 */
public final class CoreDefinitions implements Function2 {
    public final int kind;

    public CoreDefinitions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object parameters) {
        Scope scope = (Scope) scopeArg;
        // Only 1 selects the dispatcher; 0 and every other value fall through to the logger.
        if (kind == 1) {
            Context context = ModuleExtKt.androidContext(scope);
            return new EventDispatcher(new EventTracker(context));
        }
        // Looked up in the same scope, so an EventDispatcher definition must exist there or Koin's
        // get throws.
        EventDispatcher dispatcher = scope.get(Reflection.getOrCreateKotlinClass(EventDispatcher.class), null, null);
        // The logger gets a one-element list holding just this dispatcher.
        return new EventLogger(CollectionsKt.listOf(dispatcher));
    }
}
