/*
 * Static Android helpers that size and group parcelables, turn Kotlin pairs into a Bundle, and
 * clamp or interleave values. Others launch, uninstall or open settings for a package, with a
 * toast when the system refuses, and show a usage-access dialog. The largest path reads the five
 * app lists of a ChangeSet and posts one notification. It builds a one-line count summary and an
 * expanded list of app names, with summarizeNames capping each list at five names. No helper keeps
 * state between calls; each gets the Context it needs as an argument.
 */
package app.util2;

import com.teldavo.appinspector.R;
import changes.AppState;
import changes.ChangeSet;

import app.listeners.DismissListener;

import dialogs.ActionClickListener;




import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;


import com.teldavo.appinspector.ui.MainActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Declared abstract with two abstract instance methods; none of the static helpers call those
 * methods, so the helpers can be used without a subclass.
 */
public abstract class NotificationUtils {
   // Groups parcelables into chunks of at most 1,000,000 parcel bytes; larger items are skipped.
   public static List splitParcelables(List parcels) {
      // Empty input returns Kotlin's read-only empty list rather than a new ArrayList, so callers
      // must not add to the result.
      if (parcels.isEmpty()) {
         return CollectionsKt.emptyList();
      } else {
         ArrayList chunks = new ArrayList();
         ArrayList chunk = new ArrayList();
         int chunkSize = 0;
         Iterator iterator = parcels.iterator();

         while (iterator.hasNext()) {
            Parcelable parcelable = (Parcelable)iterator.next();
            // Each item is written to a pooled Parcel only to measure its size, and the Parcel is
            // recycled at once; the chunks hold the original objects, not the bytes.
            Parcel parcel = Parcel.obtain();
            parcelable.writeToParcel(parcel, 0);
            int dataSize = parcel.dataSize();
            parcel.recycle();
            if (dataSize <= 1000000) {
               // A chunk is closed only when it already has items, so an item up to the limit
               // always lands somewhere. Example with sizes 600000, 500000, 1200000 and 300000:
               // the second item starts a new chunk, the third is dropped, and the fourth joins
               // the second chunk (800000 total).
               if (!chunk.isEmpty() && chunkSize + dataSize > 1000000) {
                  chunks.add(chunk);
                  chunk = new ArrayList();
                  chunkSize = 0;
               }

               chunk.add(parcelable);
               chunkSize += dataSize;
            }
         }

         if (!chunk.isEmpty()) {
            chunks.add(chunk);
         }

         return chunks;
      }
   }

   public static final void uninstallPackage(Context context, String packageName) {
      // Asks the system uninstall screen to handle the package URI; no removal happens without the
      // user confirming there.
      Intent intent = new Intent("android.intent.action.DELETE");
      intent.setData(Uri.parse("package:" + packageName));

      try {
         context.startActivity(intent);
      } catch (Exception e) {
         // Only a missing handler or a permission refusal becomes a toast; any other runtime
         // exception is thrown on to the caller.
         if (e instanceof ActivityNotFoundException || e instanceof SecurityException) {
            Toast.makeText(context, context.getString(R.string.cannot_uninstall), Toast.LENGTH_SHORT).show();
            return;
         }

         throw e;
      }

   }

   public static final Bundle toBundle(kotlin.Pair... pairs) {
      // Capacity is sized to the pair count; every pair adds exactly one key, or the method
      // throws. Each first element is cast to String, so a non-String key fails with
      // ClassCastException.
      Bundle bundle = new Bundle(pairs.length);
      int count = pairs.length;
      int index = 0;

      while (index < count) {
         kotlin.Pair pair = pairs[index];
         String key = (String)pair.getFirst();
         Object value = pair.getSecond();
         // A null value is stored as a null String under the key, so the key still exists in the
         // Bundle.
         if (value == null) {
            bundle.putString(key, (String)null);
         } else if (value instanceof Boolean) {
            bundle.putBoolean(key, ((Boolean)value).booleanValue());
         } else if (value instanceof Byte) {
            bundle.putByte(key, ((Number)value).byteValue());
         } else if (value instanceof Character) {
            bundle.putChar(key, ((Character)value).charValue());
         } else if (value instanceof Double) {
            bundle.putDouble(key, ((Number)value).doubleValue());
         } else if (value instanceof Float) {
            bundle.putFloat(key, ((Number)value).floatValue());
         } else if (value instanceof Integer) {
            bundle.putInt(key, ((Number)value).intValue());
         } else if (value instanceof Long) {
            bundle.putLong(key, ((Number)value).longValue());
         } else if (value instanceof Short) {
            bundle.putShort(key, ((Number)value).shortValue());
         } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle)value);
         } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence)value);
         } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable)value);
         } else if (value instanceof boolean[]) {
            bundle.putBooleanArray(key, (boolean[])value);
         } else if (value instanceof byte[]) {
            bundle.putByteArray(key, (byte[])value);
         } else if (value instanceof char[]) {
            bundle.putCharArray(key, (char[])value);
         } else if (value instanceof double[]) {
            bundle.putDoubleArray(key, (double[])value);
         } else if (value instanceof float[]) {
            bundle.putFloatArray(key, (float[])value);
         } else if (value instanceof int[]) {
            bundle.putIntArray(key, (int[])value);
         } else if (value instanceof long[]) {
            bundle.putLongArray(key, (long[])value);
         } else if (value instanceof short[]) {
            bundle.putShortArray(key, (short[])value);
         } else {
            if (value instanceof Object[]) {
               // Array type is chosen by component class in a fixed order: Parcelable, then
               // String, then CharSequence, then Serializable. Example: a String[] goes to
               // putStringArray, while an Integer[] falls through to putSerializable.
               Class componentType = value.getClass().getComponentType();
               if (Parcelable.class.isAssignableFrom(componentType)) {
                  bundle.putParcelableArray(key, (Parcelable[])value);
                  // Each early continue advances the index itself, because it skips the shared
                  // increment at the end of the loop.
                  ++index;
                  continue;
               }

               if (String.class.isAssignableFrom(componentType)) {
                  bundle.putStringArray(key, (String[])value);
                  ++index;
                  continue;
               }

               if (CharSequence.class.isAssignableFrom(componentType)) {
                  bundle.putCharSequenceArray(key, (CharSequence[])value);
                  ++index;
                  continue;
               }

               // Arrays of any other component type are rejected here with the type name and key
               // in the message.
               if (!Serializable.class.isAssignableFrom(componentType)) {
                  throw new IllegalArgumentException("Illegal value array type " + componentType.getCanonicalName() + " for key \"" + key + '"');
               }

               bundle.putSerializable(key, (Serializable)value);
            } else if (value instanceof Serializable) {
               bundle.putSerializable(key, (Serializable)value);
            } else if (value instanceof IBinder) {
               bundle.putBinder(key, (IBinder)value);
            } else if (value instanceof Size) {
               bundle.putSize(key, (Size)value);
            } else {
               // Size and SizeF are tested last, after the Serializable and IBinder checks.
               if (!(value instanceof SizeF)) {
                  throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + '"');
               }

               bundle.putSizeF(key, (SizeF)value);
            }
         }

         ++index;
      }

      return bundle;
   }

   public static int clampToMax(int value, int min) {
      // The upper bound is fixed at 1073741823, so a min above it cannot form a range and throws.
      if (min > 1073741823) {
         throw new IllegalArgumentException(String.format("min (%s) must be less than or equal to max (%s)", Integer.valueOf(min), Integer.valueOf(1073741823)));
      } else {
         // Raises value to min, then caps it at 1073741823. Example: (5, 10) gives 10, and
         // (Integer.MAX_VALUE, 0) gives 1073741823.
         return Math.min(Math.max(value, min), 1073741823);
      }
   }

   public static final boolean launchPackage(Context context, String packageName) {
      // Asking for this app's own package shows a toast and reports success without starting
      // anything.
      if (packageName.equals(context.getPackageName())) {
         Toast.makeText(context, context.getString(R.string.open_self_toast), Toast.LENGTH_SHORT).show();
         return true;
      } else {
         Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
         // false means the package has no launchable activity; an exception from startActivity is
         // not caught here.
         if (launchIntent == null) {
            return false;
         } else {
            context.startActivity(launchIntent);
            return true;
         }
      }
   }

   public static String interleave(String first, String second) {
      int firstLength = first.length();
      int secondLength = second.length();
      // The first string must be as long as the second or exactly one longer, so the result starts
      // and ends with characters from first.
      if (firstLength - secondLength >= 0 && firstLength - secondLength <= 1) {
         StringBuilder builder = new StringBuilder(firstLength + secondLength);

         // Takes the characters in turn from each string. Example: ("ace", "bd") gives "abcde";
         // the length check on second covers the extra final character of first.
         for(int index = 0; index < first.length(); ++index) {
            builder.append(first.charAt(index));
            if (second.length() > index) {
               builder.append(second.charAt(index));
            }
         }

         return builder.toString();
      } else {
         throw new IllegalArgumentException("Invalid input received");
      }
   }

   public abstract View getChildViewAt(int position);

   public abstract boolean hasPendingWork();

   // Joins up to five names and appends an ellipsis when more exist.
   public static String summarizeNames(ArrayList names) {
      // The limit of -1 means joinToString never truncates, so its "..." marker is never used;
      // only the take of five limits the output.
      String joined = CollectionsKt.joinToString((Iterable) CollectionsKt.take(names, 5), ", ", "", "", -1, "...", null);
      // Marks hidden names with a single ellipsis character. Example: seven names give "a, b, c,
      // d, e…".
      if (names.size() > 5) {
         return joined + "…";
      }

      return joined;
   }

   public static void showSummaryNotification(Context context, ChangeSet summary) {
      // Posts nothing when the change set is empty or the user has turned off notifications for
      // the app.
      if (!summary.isEmpty()) {
         androidx.core.app.NotificationManagerCompat manager = androidx.core.app.NotificationManagerCompat.from(context);
         if (manager.areNotificationsEnabled()) {
            int sdkInt = Build.VERSION.SDK_INT;
            // The channel must exist before a notification can post on API 26 and above; creating
            // it again on each call keeps name and description current.
            if (sdkInt >= 26) {
               NotificationChannel channel = new NotificationChannel("app_change_alerts", context.getString(R.string.app_change_alerts_channel_name), android.app.NotificationManager.IMPORTANCE_DEFAULT);
               channel.setDescription(context.getString(R.string.app_change_alerts_channel_description));
               androidx.core.app.NotificationManagerCompat channelManager = androidx.core.app.NotificationManagerCompat.from(context);
               if (sdkInt >= 26) {
                  channelManager.createNotificationChannel(channel);
               }
            }

            Intent intent = new Intent(context, MainActivity.class);
            // Flags and request code are fixed, so each summary reuses the same PendingIntent
            // slot; the "open_analysis" extra travels with the intent to MainActivity.
            intent.setFlags(335544320);
            intent.putExtra("open_analysis", true);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, 201326592);
            androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, "app_change_alerts");
            builder.setSmallIcon(R.drawable.ic_app_changes);
            builder.setContentTitle(context.getString(R.string.app_change_notification_title));
            // Categories are added in a fixed order: installed, updated, permission, grew,
            // removed. Only non-empty ones appear, so the collapsed line and the expanded text
            // list them in matching order.
            List counts = new ArrayList();
            // Local names differ from the fields they hold: updatedApps holds installed,
            // removedApps holds updated, installedApps holds permission, disabledApps holds grew,
            // and pendingApps holds removed. The string resource next to each test shows which
            // field it counts.
            ArrayList updatedApps = summary.installed;
            if (!updatedApps.isEmpty()) {
               counts.add(context.getString(R.string.app_change_installed, new Object[]{updatedApps.size()}));
            }

            ArrayList removedApps = summary.updated;
            if (!removedApps.isEmpty()) {
               counts.add(context.getString(R.string.app_change_updated, new Object[]{removedApps.size()}));
            }

            ArrayList installedApps = summary.permission;
            if (!installedApps.isEmpty()) {
               counts.add(context.getString(R.string.app_change_permission, new Object[]{installedApps.size()}));
            }

            ArrayList disabledApps = summary.grew;
            if (!disabledApps.isEmpty()) {
               counts.add(context.getString(R.string.app_change_grew, new Object[]{disabledApps.size()}));
            }

            ArrayList pendingApps = summary.removed;
            if (!pendingApps.isEmpty()) {
               counts.add(context.getString(R.string.app_change_removed, new Object[]{pendingApps.size()}));
            }

            List countList = counts;
            // Collapsed text joins only the non-empty counts with a middle dot. Example: two
            // installs and one removal give the installed string, then the removed string.
            builder.setContentText(CollectionsKt.joinToString(countList, " · ", "", "", -1, "...", null));
            androidx.core.app.NotificationCompat.BigTextStyle bigTextStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
            List details = new ArrayList();
            if (!updatedApps.isEmpty()) {
               // Collects each AppState's appName for this category, then shortens the list to at
               // most five names in the detail line.
               ArrayList updatedLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(updatedApps, 10));
               Iterator updatedIterator = updatedApps.iterator();

               while(updatedIterator.hasNext()) {
                  updatedLabels.add(((AppState)updatedIterator.next()).appName);
               }

               details.add(context.getString(R.string.app_change_list_installed, new Object[]{summarizeNames(updatedLabels)}));
            }

            if (!removedApps.isEmpty()) {
               ArrayList removedLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(removedApps, 10));
               Iterator removedIterator = removedApps.iterator();

               while(removedIterator.hasNext()) {
                  removedLabels.add(((AppState)removedIterator.next()).appName);
               }

               details.add(context.getString(R.string.app_change_list_updated, new Object[]{summarizeNames(removedLabels)}));
            }

            if (!installedApps.isEmpty()) {
               ArrayList installedLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(installedApps, 10));
               Iterator installedIterator = installedApps.iterator();

               while(installedIterator.hasNext()) {
                  installedLabels.add(((AppState)installedIterator.next()).appName);
               }

               details.add(context.getString(R.string.app_change_list_permission, new Object[]{summarizeNames(installedLabels)}));
            }

            if (!disabledApps.isEmpty()) {
               ArrayList disabledLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(disabledApps, 10));
               Iterator disabledIterator = disabledApps.iterator();

               while(disabledIterator.hasNext()) {
                  disabledLabels.add(((AppState)disabledIterator.next()).appName);
               }

               details.add(context.getString(R.string.app_change_list_grew, new Object[]{summarizeNames(disabledLabels)}));
            }

            if (!pendingApps.isEmpty()) {
               ArrayList pendingLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(pendingApps, 10));
               Iterator pendingIterator = pendingApps.iterator();

               while(pendingIterator.hasNext()) {
                  pendingLabels.add(((AppState)pendingIterator.next()).appName);
               }

               details.add(context.getString(R.string.app_change_list_removed, new Object[]{summarizeNames(pendingLabels)}));
            }

            List detailList = details;
            // Expanded text puts one category per line, in the same order as the collapsed counts.
            bigTextStyle.bigText(CollectionsKt.joinToString(detailList, "\n", "", "", -1, "...", null));
            builder.setStyle(bigTextStyle);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            builder.setPriority(0);
            Notification notification = builder.build();

            try {
               // Notification id is a constant, so each new summary replaces the previous one
               // rather than stacking. A SecurityException from posting is ignored, and the method
               // ends without notice.
               manager.notify(4202, notification);
               return;
            } catch (SecurityException e) {
               return;
            }
         }
      }

   }

   public static final void openAppSettings(Context context, String packageName) {
      // Opens the system details page for the package; it uses the same failure handling as
      // uninstallPackage, with its own toast text.
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.addCategory("android.intent.category.DEFAULT");
      intent.setData(Uri.parse("package:" + packageName));

      try {
         context.startActivity(intent);
      } catch (Exception e) {
         if (e instanceof ActivityNotFoundException || e instanceof SecurityException) {
            Toast.makeText(context, context.getString(R.string.cannot_open_settings), Toast.LENGTH_SHORT).show();
            return;
         }

         throw e;
      }

   }

   public static final void showInfoDialog(Context context, int messageRes, kotlin.jvm.functions.Function0 function0) {
      androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
      // Title and positive-button label are fixed to the usage-access strings; only the message
      // varies by caller. The positive button hands function0 to ActionClickListener, and the
      // negative button uses DismissListener.
      dialogBuilder.setTitle(R.string.usage_access_title);
      dialogBuilder.setMessage(context.getText(messageRes));
      dialogBuilder.setPositiveButton(R.string.open_settings, new ActionClickListener(function0, 1));
      dialogBuilder.setNegativeButton(R.string.close, new DismissListener(0));
      dialogBuilder.show();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
      throws T {
      // Type erasure removes the cast to T, so any throwable, checked or not, leaves unchanged. A
      // caller can infer T as an unchecked type, and the RuntimeException return type lets callers
      // write throw rethrow(e).
      throw (T) thrown;
   }

   /** launchPackage under the name the app list calls. */
   public static final boolean launchApp(Context context, String packageName) {
      // Returns launchPackage's result unchanged: false only when the package has no launch
      // intent.
      return launchPackage(context, packageName);
   }

   /** uninstallPackage under the name the app list calls. */
   public static final void uninstallApp(Context context, String packageName) {
      uninstallPackage(context, packageName);
   }

   /** showInfoDialog under the name the sort dialog calls (usage access needed). */
   public static final void showPermissionDialog(Context context, int messageRes, kotlin.jvm.functions.Function0 function0) {
      // Passes all three arguments through, so the dialog title stays the usage-access string.
      showInfoDialog(context, messageRes, function0);
   }
}
