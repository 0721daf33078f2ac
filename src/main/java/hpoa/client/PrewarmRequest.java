/*
 * Immutable value holding a prewarm request's target package, referrer, extra query params and
 * optional window token, with equality, hashing and text form all covering all four fields. Of
 * these, only windowToken is null-checked; the other three are dereferenced directly.
 */
package hpoa.client;

import android.os.IBinder;

import java.util.Map;

public final class PrewarmRequest {
    public final String targetAppPackageName;
    public final String referrer;
    public final Map extraQueryParams;
    public final IBinder windowToken;

    public PrewarmRequest(String str, String str2, Map map, IBinder iBinder) {
        this.targetAppPackageName = str;
        this.referrer = str2;
        this.extraQueryParams = map;
        this.windowToken = iBinder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof PrewarmRequest) {
                PrewarmRequest hsdpPrewarmRequest = (PrewarmRequest) obj;
                String str = hsdpPrewarmRequest.targetAppPackageName;
                // This object's package, referrer and map must be non-null or equals throws
                // NullPointerException; nulls on the other object just make the comparison false.
                if (targetAppPackageName.equals(str) && referrer.equals(hsdpPrewarmRequest.referrer) && extraQueryParams.equals(hsdpPrewarmRequest.extraQueryParams)) {
                    IBinder iBinder = windowToken;
                    IBinder iBinder2 = hsdpPrewarmRequest.windowToken;
                    // Two null tokens count as equal, while a null token against a non-null one
                    // falls through to false.
                    if (iBinder == null) {
                        if (iBinder2 == null) {
                            return true;
                        }
                    } else if (iBinder.equals(iBinder2)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field hash is XORed in and then multiplied by 1000003, so field order changes the
        // result; a null token adds 0, which keeps two requests with null tokens hashing alike, as
        // equals requires.
        int hashCode = ((((((targetAppPackageName.hashCode() ^ 1000003) * 1000003) ^ referrer.hashCode()) * 1000003) ^ extraQueryParams.hashCode()) * 1000003);
        int iBinder;
        if (windowToken == null) {
            iBinder = 0;
        } else {
            iBinder = windowToken.hashCode();
        }
        return iBinder ^ hashCode;
    }

    @Override
    public final String toString() {
        String str = extraQueryParams.toString();
        // String.valueOf prints a null token as "null" instead of throwing.
        String obj = String.valueOf(windowToken);
        return "HsdpPrewarmRequest{targetAppPackageName=" + targetAppPackageName + ", referrer=" + referrer + ", extraQueryParams=" + str + ", windowToken=" + obj + "}";
    }
}
