/*
 * Runs file actions for FileActionsFragment. The share branch turns the FileItem's path into a
 * content URI through FileProvider and starts a send intent that carries it. Any exception on the
 * way is logged as "share_file_failed" through the EventLogger resolved from s7.a_2.b, so it does
 * not reach the caller. The other branch builds a dialog with a title and message string from
 * resources, and attaches onConfirm to one button and a DialogButtonListener of kind 2 to another.
 */
import app.dialogs.DialogButtonListener;
import app.files.FileActionsFragment;
import app.files.FileItem;
         case 5: {
            final Context context = ((FileActionsFragment)target).W();
            String path = ((FileItem)arg).path;
            // new File(null) would throw. A null path is therefore handed to the exists() check
            // instead.
            if (path == null) {
               path = "";
            }
            try {
               final File file = new File(path);
               // A missing file is skipped silently, so nothing is shared and nothing is logged.
               if (file.exists()) {
                  final Uri uri = FileProvider.d(context, file);
                  final Intent intent = new Intent("android.intent.action.SEND");
                  // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the
                  // content URI.
                  intent.addFlags(1);
                  intent.setType("*/*");
                  intent.putExtra("android.intent.extra.STREAM", uri);
                  // FLAG_ACTIVITY_NEW_TASK, so starting the activity does not depend on the kind
                  // of context.
                  intent.addFlags(268435456);
                  context.startActivity(intent);
               }
            }
            catch (final Exception ex) {
               final M1.m_2 koinApplication = s7.a_2.b;
               if (koinApplication == null) {
                  // This throw happens inside the catch block, so it goes to the caller instead of
                  // being logged.
                  throw new IllegalStateException("KoinApplication has not been started");
               }
               EventLogger.logError$default((EventLogger)((A7.a_2)koinApplication.b_3).b.a(null, s6.t_2.a(EventLogger.class), null),
                     "share_file_failed", ex, null, null, 12);
            }
            return unit;
         }
            final Context context = ((FileActionsFragment)target).W();
            final O0.c_2 onConfirm = (O0.c_2)arg;
            // Nothing happens yet. onConfirm is only attached to the button set through g().
            final O.h_2 builder = new O.h_2(context, 5, false);
            final String title = context.getString(2131952238);
            final i.d_2 params = (i.d_2)builder.b_3;
            params.d = title;
            params.f = context.getString(2131952239);
            builder.g(context.getString(2131951991), new DialogButtonListener(onConfirm));
            builder.e(2131951791, new DialogButtonListener(2));
            builder.j();
