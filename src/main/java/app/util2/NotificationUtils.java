package app.util2;

import app.ads2.ObjectUtils;

import app.changes.AppChange;
import app.changes.ChangeSummary;

import app.listeners.DismissListener;

import dialogs.ActionClickListener;

import D6.G_2;

import F.B_2;
import F.v_2;
import F.w_2;

import R.Z_2;

import r6.p_2;

import s6.t_2;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.g0_2;

import com.google.android.gms.internal.measurement.L1_2;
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

public abstract class NotificationUtils {
   // Groups parcelables into chunks of at most 1,000,000 parcel bytes; larger items are skipped.
   public static List splitParcelables(List parcels) {
      if (parcels.isEmpty()) {
         return f6.r_2.a;
      } else {
         ArrayList chunks = new ArrayList();
         ArrayList chunk = new ArrayList();
         int chunkSize = 0;
         Iterator iterator = parcels.iterator();

         while (iterator.hasNext()) {
            Parcelable parcelable = (Parcelable)iterator.next();
            // The parcel only measures the flattened size and is recycled right away. The item
            // itself goes into the chunk, not its bytes.
            Parcel parcel = Parcel.obtain();
            parcelable.writeToParcel(parcel, 0);
            int dataSize = parcel.dataSize();
            parcel.recycle();
            if (dataSize <= 1000000) {
               // A chunk is closed only when it already holds something, so an item of exactly
               // 1,000,000 bytes gets a chunk of its own. Input order is kept: sizes 600,000,
               // 500,000 and 400,000 give [600,000] and [500,000, 400,000].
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
      Intent intent = new Intent("android.intent.action.DELETE");
      intent.setData(Uri.parse("package:" + packageName));

      try {
         context.startActivity(intent);
      } catch (Exception e) {
         // Only a missing handler or a refused launch turns into a toast. Any other exception is
         // rethrown.
         if (e instanceof ActivityNotFoundException || e instanceof SecurityException) {
            Toast.makeText(context, context.getString(2131951795), 0).show();
            return;
         }

         throw e;
      }

   }

   public static final Context resolveContext(B7.c_2 koinScope) {
      try {
         try {
            return (Context) koinScope.a(null, t_2.a(Context.class), null);
         } catch (Exception e) {
            // Any failure in the scope lookup becomes this configuration error. The outer catch
            // passes it, and anything else, on unchanged.
            throw new O1.b_2("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.", 2);
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   public static final Bundle toBundle(e6.e_2... pairs) {
      Bundle bundle = new Bundle(pairs.length);
      int count = pairs.length;
      int index = 0;

      while (index < count) {
         e6.e_2 pair = pairs[index];
         String key = (String)pair.a;
         Object value = pair.b;
         // A null value is stored as a null String. The key is cast to String, so a non-String key
         // throws ClassCastException. A later pair with the same key replaces an earlier one.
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
               Class componentType = value.getClass().getComponentType();
               // Component types are tested in this order so a String[] reaches putStringArray
               // before the wider CharSequence check, and a Parcelable array never falls through
               // to Serializable.
               if (Parcelable.class.isAssignableFrom(componentType)) {
                  bundle.putParcelableArray(key, (Parcelable[])value);
                  // Each early exit bumps index itself because continue skips the shared increment
                  // at the bottom. Dropping one of these would loop forever on that pair.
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

               // This tests the declared component type, not the elements. An Object[] holding
               // only Strings still throws, because Object is not Serializable.
               if (!Serializable.class.isAssignableFrom(componentType)) {
                  throw new IllegalArgumentException("Illegal value array type " + componentType.getCanonicalName() + " for key \"" + key + '"');
               }

               bundle.putSerializable(key, (Serializable)value);
            } else if (value instanceof Serializable) {
               bundle.putSerializable(key, (Serializable)value);
            } else if (value instanceof IBinder) {
               bundle.putBinder(key, (IBinder)value);
            } else if (value instanceof Size) {
               N.c_2.a(bundle, key, (Size)value);
            } else {
               if (!(value instanceof SizeF)) {
                  throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + '"');
               }

               N.c_2.b(bundle, key, (SizeF)value);
            }
         }

         ++index;
      }

      return bundle;
   }

   public static final void clearViewTags(View view) {
      k6.a_2 block = new Z_2(view, null);
      A6.j iterator = new A6.j();
      iterator.d = block.create(iterator, iterator);

      while (iterator.hasNext()) {
         View child = (View)iterator.next();
         Z.a_2 holder = (Z.a_2)child.getTag(2131296766);
         if (holder == null) {
            // A view without a holder gets a new one stored under the tag, so this method leaves a
            // holder on every view it visits.
            holder = new Z.a_2();
            child.setTag(2131296766, holder);
         }

         ArrayList listeners = holder.a;
         int lastIndex = f6.k.D(listeners);
         if (-1 < lastIndex) {
            // The stored listener type has no implementations left, so any entry fails the cast.
            listeners.get(lastIndex).getClass();
            throw new ClassCastException();
         }
      }

   }

   public static int clampToMax(int value, int min) {
      // The upper bound is fixed at 1073741823 (2^30 - 1), so only min is checked. clampToMax(5,
      // 10) gives 10, and clampToMax(2000000000, 0) gives 1073741823.
      if (min > 1073741823) {
         throw new IllegalArgumentException(M1.f_2.A("min (%s) must be less than or equal to max (%s)", Integer.valueOf(min), Integer.valueOf(1073741823)));
      } else {
         return Math.min(Math.max(value, min), 1073741823);
      }
   }

   public static String escapeBytes(com.google.crypto.tink.shaded.protobuf.i_2 bytes) {
      StringBuilder builder = new StringBuilder(bytes.size());

      for(int index = 0; index < bytes.size(); ++index) {
         byte current = bytes.b(index);
         if (current != 34) {
            if (current != 39) {
               if (current != 92) {
                  switch(current) {
                     case 7:
                        builder.append("\\a");
                        break;
                     case 8:
                        builder.append("\\b");
                        break;
                     case 9:
                        builder.append("\\t");
                        break;
                     case 10:
                        builder.append("\\n");
                        break;
                     case 11:
                        builder.append("\\v");
                        break;
                     case 12:
                        builder.append("\\f");
                        break;
                     case 13:
                        builder.append("\\r");
                        break;
                     default:
                        // Non-printable bytes are written as three-digit octal escapes.
                        if (current < 32 || current > 126) {
                           builder.append('\\');
                           // Java bytes are signed, so bytes above 0x7F arrive negative and fall
                           // under current < 32, and the masks keep only the low eight bits. For
                           // example, -1 (0xFF) becomes "\377", 0 becomes "\000" and 127 becomes
                           // "\177".
                           builder.append((char)((current >>> 6 & 3) + 48));
                           builder.append((char)((current >>> 3 & 7) + 48));
                           builder.append((char)((current & 7) + 48));
                        } else {
                           builder.append((char)current);
                        }
                  }
               } else {
                  builder.append("\\\\");
               }
            } else {
               builder.append("\\'");
            }
         } else {
            builder.append("\\\"");
         }
      }

      return builder.toString();
   }

   public static final b0_2 createViewModelFlow(B7.c_2 koinScope, r6.a_2 function0, s6.d_2 modelClass) {
      m7.a_2 owner = (m7.a_2) function0.invoke();
      g0_2 store = owner.a;
      k0.h_2 parameters = new k0.h_2(modelClass, null, store);
      return new M1.m_2(store, new o7.a_2(koinScope, parameters)).j(android.support.v4.media.session.a_2.j(modelClass));
   }

   public static final boolean launchPackage(Context context, String packageName) {
      // Asking to launch this app itself shows a message and reports true without starting
      // anything. A false result means only that no launch intent exists. Exceptions from
      // startActivity are not caught here.
      if (packageName.equals(context.getPackageName())) {
         Toast.makeText(context, context.getString(2131951654), 0).show();
         return true;
      } else {
         Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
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
      // first must be as long as second or exactly one char longer. For example, "ace" and "bd"
      // give "abcde", while "ab" with "abc" throws.
      if (firstLength - secondLength >= 0 && firstLength - secondLength <= 1) {
         StringBuilder builder = new StringBuilder(firstLength + secondLength);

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

   public abstract boolean areContentsEqual(w.g future, w.c_2 expected, w.c_2 update);

   public abstract boolean areItemsEqual(w.g future, Object expected, Object update);

   public abstract boolean areStatesEqual(w.g future, w.f_2 expected, w.f_2 update);

   public abstract View getChildViewAt(int position);

   public abstract boolean hasPendingWork();

   public abstract void onItemFailed(w.f_2 item, Thread thread);

   public abstract void swapItems(w.f_2 item, w.f_2 next);

   public static final void throwDuplicateDefinition(v7.b_2 definitionInfo, String mapping) {
      try {
         String msg = "Already existing definition for " + definitionInfo.a + " at " + mapping;
         // This always throws, and the catch hands the same throwable on unchanged.
         throw new B1.d_2(msg);
      } catch (Throwable th) {
         throw NotificationUtils.rethrow(th);
      }
   }

   // Joins up to five names and appends an ellipsis when more exist.
   public static String summarizeNames(ArrayList names) {
      String joined = f6.j.X((Iterable) f6.j.g0(names, 5), ", ", null, null, 0, null, 62);
      // Exactly five names get no ellipsis; only six or more do.
      if (names.size() > 5) {
         return ObjectUtils.appendSuffix(joined, "…");
      }

      return joined;
   }

   public static void showSummaryNotification(Context context, ChangeSummary summary) {
      // Nothing is posted for an empty summary or when the manager check fails.
      if (!summary.isEmpty()) {
         B_2 manager = new B_2(context);
         if (v_2.a(manager.b)) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 26) {
               S.e_2.k();
               NotificationChannel channel = S.e_2.v(context.getString(2131951747));
               channel.setDescription(context.getString(2131951746));
               B_2 channelManager = new B_2(context);
               if (sdkInt >= 26) {
                  w_2.a(channelManager.b, channel);
               }
            }

            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(335544320);
            intent.putExtra("open_analysis", true);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, 201326592);
            F.m_2 builder = new F.m_2(context, "app_change_alerts");
            builder.o.icon = 2131230891;
            builder.e = F.m_2.b(context.getString(2131951755));
            // Categories are added in a fixed order: updated, removed, installed, disabled,
            // pending. Only non-empty ones appear, so the collapsed line and the expanded text
            // list them in matching order.
            g6.c_2 counts = HandlerHolder.createOptions();
            ArrayList updatedApps = summary.updatedApps;
            if (!updatedApps.isEmpty()) {
               counts.add(context.getString(2131951749, new Object[]{updatedApps.size()}));
            }

            ArrayList removedApps = summary.removedApps;
            if (!removedApps.isEmpty()) {
               counts.add(context.getString(2131951758, new Object[]{removedApps.size()}));
            }

            ArrayList installedApps = summary.installedApps;
            if (!installedApps.isEmpty()) {
               counts.add(context.getString(2131951756, new Object[]{installedApps.size()}));
            }

            ArrayList disabledApps = summary.disabledApps;
            if (!disabledApps.isEmpty()) {
               counts.add(context.getString(2131951748, new Object[]{disabledApps.size()}));
            }

            ArrayList pendingApps = summary.pendingApps;
            if (!pendingApps.isEmpty()) {
               counts.add(context.getString(2131951757, new Object[]{pendingApps.size()}));
            }

            List countList = HandlerHolder.asList(counts);
            // Counts share one line separated by " · ", while the expanded text gives each
            // category its own line.
            builder.f = F.m_2.b(f6.j.X(countList, " · ", null, null, 0, null, 62));
            L1_2 bigTextStyle = new L1_2();
            g6.c_2 details = HandlerHolder.createOptions();
            if (!updatedApps.isEmpty()) {
               // Only labels are shown, and summarizeNames limits each category to five names.
               ArrayList updatedLabels = new ArrayList(f6.l_2.I(updatedApps));
               Iterator updatedIterator = updatedApps.iterator();

               while(updatedIterator.hasNext()) {
                  updatedLabels.add(((AppChange)updatedIterator.next()).label);
               }

               details.add(context.getString(2131951751, new Object[]{summarizeNames(updatedLabels)}));
            }

            if (!removedApps.isEmpty()) {
               ArrayList removedLabels = new ArrayList(f6.l_2.I(removedApps));
               Iterator removedIterator = removedApps.iterator();

               while(removedIterator.hasNext()) {
                  removedLabels.add(((AppChange)removedIterator.next()).label);
               }

               details.add(context.getString(2131951754, new Object[]{summarizeNames(removedLabels)}));
            }

            if (!installedApps.isEmpty()) {
               ArrayList installedLabels = new ArrayList(f6.l_2.I(installedApps));
               Iterator installedIterator = installedApps.iterator();

               while(installedIterator.hasNext()) {
                  installedLabels.add(((AppChange)installedIterator.next()).label);
               }

               details.add(context.getString(2131951752, new Object[]{summarizeNames(installedLabels)}));
            }

            if (!disabledApps.isEmpty()) {
               ArrayList disabledLabels = new ArrayList(f6.l_2.I(disabledApps));
               Iterator disabledIterator = disabledApps.iterator();

               while(disabledIterator.hasNext()) {
                  disabledLabels.add(((AppChange)disabledIterator.next()).label);
               }

               details.add(context.getString(2131951750, new Object[]{summarizeNames(disabledLabels)}));
            }

            if (!pendingApps.isEmpty()) {
               ArrayList pendingLabels = new ArrayList(f6.l_2.I(pendingApps));
               Iterator pendingIterator = pendingApps.iterator();

               while(pendingIterator.hasNext()) {
                  pendingLabels.add(((AppChange)pendingIterator.next()).label);
               }

               details.add(context.getString(2131951753, new Object[]{summarizeNames(pendingLabels)}));
            }

            List detailList = HandlerHolder.asList(details);
            bigTextStyle.b_3 = F.m_2.b(f6.j.X(detailList, "\n", null, null, 0, null, 62));
            builder.d(bigTextStyle);
            builder.c(16);
            builder.g = pendingIntent;
            builder.h = 0;
            Notification notification = builder.a();

            try {
               manager.a(4202, notification);
               return;
            } catch (SecurityException e) {
               return;
            }
         }
      }

   }

   public static final void openAppSettings(Context context, String packageName) {
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.addCategory("android.intent.category.DEFAULT");
      intent.setData(Uri.parse("package:" + packageName));

      try {
         context.startActivity(intent);
      } catch (Exception e) {
         // As in uninstallPackage, only these two failures become a toast, and others are
         // rethrown.
         if (e instanceof ActivityNotFoundException || e instanceof SecurityException) {
            Toast.makeText(context, context.getString(2131951794), 0).show();
            return;
         }

         throw e;
      }

   }

   public static final void showInfoDialog(Context context, int messageRes, r6.a_2 function0) {
      O.h_2 dialogBuilder = new O.h_2(context, 5, false);
      dialogBuilder.i(2131952230);
      i.d_2 params = (i.d_2) dialogBuilder.b_3;
      params.f = params.a.getText(messageRes);
      dialogBuilder.f(2131952143, new ActionClickListener(function0, 1));
      dialogBuilder.e(2131951791, new DismissListener(0));
      dialogBuilder.j();
   }

   public static final Object runSuspending(I6.r_2 coroutine, I6.r_2 coroutine2, p_2 function2) {
      try {
         Object obj;
         try {
            obj = function2.invoke(coroutine2, coroutine);
         } catch (Throwable th) {
            // A throw from the block is kept as a value, so it goes through the same completion
            // handling as a normal result instead of escaping here.
            obj = new D6.w_2(th, false);
         }
         Object coroutineSingletons = j6.a_2.COROUTINE_SUSPENDED;
         // When the block suspends, the suspension marker is returned untouched. Otherwise, a
         // handled result that carries a throwable has that throwable thrown.
         if (obj != coroutineSingletons) {
            Object handleResult = coroutine.K(obj);
            if (handleResult != G_2.e) {
               if (handleResult instanceof D6.w_2) {
                  throw ((D6.w_2) handleResult).a;
               }
               coroutineSingletons = G_2.F(handleResult);
            }
         }
         return coroutineSingletons;
      } catch (Throwable th2) {
         throw NotificationUtils.rethrow(th2);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
      throws T {
      // This never returns normally. The RuntimeException return type lets callers write "throw
      // rethrow(t)" so the call site counts as a throw. The unchecked cast lets checked exceptions
      // pass without a throws clause.
      throw (T) thrown;
   }
}
