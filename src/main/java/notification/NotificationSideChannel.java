/*
 * Declares a binder interface whose descriptor is its dotted interface name.
 */
package notification;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
