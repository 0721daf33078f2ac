/*
 * Gathers unrelated static helpers: a scope lookup of Context and of a ViewModel, a walk that
 * gives views a tagged holder, a byte-string escaper, a duplicate-definition error, and a runner
 * that calls a suspending block and unwraps its result. It also declares abstract comparison,
 * failure and swap hooks over w.* items for subclasses to supply. Several helpers pass every
 * throwable through rethrow, so every failure in them leaves by that one route.
 */
import D6.G_2;
import F.B_2;
import F.v_2;
import F.w_2;
import R.Z_2;
import s6.t_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.g0_2;

import com.google.android.gms.internal.measurement.L1_2;
   /**
    * Succeeds only when a Context instance can be found in the given scope. Otherwise the lookup's
    * failure is replaced by O1.b_2, which tells the caller to configure androidContext().
    */
   public static final Context resolveContext(B7.c_2 koinScope) {
      try {
         try {
            // The Context is looked up by its class, with both other arguments null.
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
   public static final void clearViewTags(View view) {
      k6.a_2 block = new Z_2(view, null);
      A6.j iterator = new A6.j();
      // The result of create is stored in iterator.d before the loop, because hasNext and next
      // draw their views from it.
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
         // lastIndex is -1 for an empty list, so a view is passed over without a throw only when
         // its holder's list is empty.
         int lastIndex = f6.k.D(listeners);
         if (-1 < lastIndex) {
            // The stored listener type has no implementations left, so any entry fails the cast.
            listeners.get(lastIndex).getClass();
            throw new ClassCastException();
         }
      }

   }

   }

   public static String escapeBytes(com.google.crypto.tink.shaded.protobuf.i_2 bytes) {
      // Presized to the byte count, the least the output can need, since every byte writes at
      // least one char.
      StringBuilder builder = new StringBuilder(bytes.size());

      // An empty input skips the loop and returns an empty string.
      for(int index = 0; index < bytes.size(); ++index) {
         byte current = bytes.b(index);
         // The double quote, the single quote and the backslash are checked first and each gets a
         // leading backslash. The bytes 7 through 13 then get their named escapes.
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
                           // Printable bytes from 32 to 126 are copied as their own character.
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

   /**
    * function0 is called on every call to get the owner. Its store a backs both the parameters and
    * the provider, and the model is fetched by the class that a_2.j derives from modelClass.
    */
   public static final b0_2 createViewModelFlow(B7.c_2 koinScope, r6.a_2 function0, s6.d_2 modelClass) {
      m7.a_2 owner = (m7.a_2) function0.invoke();
      g0_2 store = owner.a;
      k0.h_2 parameters = new k0.h_2(modelClass, null, store);
      return new M1.m_2(store, new o7.a_2(koinScope, parameters)).j(android.support.v4.media.session.a_2.j(modelClass));
   }
   /**
    * Each comparison hook receives the w.g future together with an expected and an update value
    * and answers with a boolean, so subclasses decide how items, contents and states match.
    */
   public abstract boolean areContentsEqual(w.g future, w.c_2 expected, w.c_2 update);

   public abstract boolean areItemsEqual(w.g future, Object expected, Object update);

   public abstract boolean areStatesEqual(w.g future, w.f_2 expected, w.f_2 update);


   public abstract void onItemFailed(w.f_2 item, Thread thread);

   public abstract void swapItems(w.f_2 item, w.f_2 next);

   public static final void throwDuplicateDefinition(v7.b_2 definitionInfo, String mapping) {
      try {
         // The message names definitionInfo.a together with mapping, so the error shows both the
         // clashing definition and where it was met.
         String msg = "Already existing definition for " + definitionInfo.a + " at " + mapping;
         // This always throws, and the catch hands the same throwable on unchanged.
         throw new B1.d_2(msg);
      } catch (Throwable th) {
         throw NotificationUtils.rethrow(th);
      }
   }
   public static final Object runSuspending(I6.r_2 coroutine, I6.r_2 coroutine2, p_2 function2) {
      try {
         Object obj;
         try {
            // The block receives coroutine2 first and coroutine second, the reverse of this
            // method's parameter order.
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
            // When K returns G_2.e, the method still returns the suspension marker, the same
            // result as when the block itself suspended.
            Object handleResult = coroutine.K(obj);
            if (handleResult != G_2.e) {
               if (handleResult instanceof D6.w_2) {
                  throw ((D6.w_2) handleResult).a;
               }
               // Any other result is unwrapped by G_2.F before it is returned.
               coroutineSingletons = G_2.F(handleResult);
            }
         }
         return coroutineSingletons;
      } catch (Throwable th2) {
         throw NotificationUtils.rethrow(th2);
      }
   }
