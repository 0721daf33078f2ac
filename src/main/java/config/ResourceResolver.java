/*
 * Implements y2.b_2 with fixed answers: c returns the resource id given at construction whatever
 * the context or string, and a always returns 0.
 */
package config;

import android.content.Context;

public final class ResourceResolver implements y2.b_2 {
    public final int resourceId;

    public ResourceResolver(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public int a(Context context, String str, boolean flag) {
        return 0;
    }

    @Override
    public int c(Context context, String str) {
        return this.resourceId;
    }
}
