/*
 * Value object for one logged event: its type, name, ordered parameter map and optional throwable.
 * equals and hashCode both use all four fields, so two events match only when every field matches.
 * A null throwable equals only another null.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class AnalyticsEvent {
    public final EventType type;
    public final String name;
    public final LinkedHashMap params;
    public final Throwable throwable;

    public AnalyticsEvent(EventType type, String name, LinkedHashMap params, Throwable throwable) {
        this.type = type;
        this.name = name;
        this.params = params;
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AnalyticsEvent)) {
            return false;
        }

        AnalyticsEvent that = (AnalyticsEvent) other;

        if (this.type != that.type) return false;

        if (!this.name.equals(that.name)) return false;


        // LinkedHashMap equality ignores insertion order, so maps holding the same entries in a
        // different order still compare equal.
        if (!this.params.equals(that.params)) return false;

        return Intrinsics.areEqual(this.throwable, that.throwable);
    }

    @Override
    public final int hashCode() {
        int result = this.type.hashCode();

        result = 31 * result + this.name.hashCode();

        result = 31 * result + this.params.hashCode();
        Throwable throwable = this.throwable;

        // A null throwable contributes 0, which keeps the hash consistent with equals.
        result = 31 * result + (throwable == null ? 0 : throwable.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "AnalyticsEvent(type=" + this.type + ", name=" + this.name + ", params=" + this.params + ", throwable=" + this.throwable + ")";
    }
}
