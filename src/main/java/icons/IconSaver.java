/*
 * Exports an installed app's icon as an image file. It loads the package's icon, converts it to a
 * bitmap, scales it to the requested size, compresses it into the public Pictures directory and
 * asks the media scanner to index the result. Failures while loading or writing are logged through
 * EventLogger and give a null return; on success the absolute path is returned.
 */
package icons;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;

import app.events.EventLogger;

import app.imageview.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class IconSaver {
    public final Context context;
    public final EventLogger logger;

    public IconSaver(Context context, EventLogger logger) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.context = context;
        this.logger = logger;
    }

    public final String saveIcon(String packageName, String baseFilename, Bitmap.CompressFormat format, int quality, Dimensions dimensions) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(format, "format");
        Bitmap bitmap;
        try {
            Drawable icon = null;
            try {
                icon = context.getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                EventLogger.logError$default(this.logger, "save_icon_package_not_found", e, null, null, 12);
            }
            bitmap = AppUtils.toBitmap(icon);
        } catch (Exception e2) {
            EventLogger.logError$default(this.logger, "save_icon_get_bitmap_failed", e2, null, null, 12);
            bitmap = null;
        }
        if (bitmap == null) {
            return null;
        }
        // For example, base "icon", 48x48 and PNG give "icon_48x48.png".
        String outputFilename = baseFilename + "_" + dimensions.width + "x" + dimensions.height + "." + format.name().toLowerCase(Locale.ROOT);
        File exportFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Clamps quality to the 0 to 100 range: -5 becomes 0 and 150 becomes 100.
        int safeQuality = quality < 0 ? 0 : quality > 100 ? 100 : quality;
        File outputFile = new File(exportFolder, outputFilename);
        // A width or height of zero or less makes createScaledBitmap throw
        // IllegalArgumentException; this call is outside any try, so the exception reaches the
        // caller.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, dimensions.width, dimensions.height, true);
        Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(...)");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputFile);
            scaledBitmap.compress(format, safeQuality, fos);
            fos.close();
        } catch (IOException e3) {
            EventLogger.logError$default(this.logger, "save_icon_write_failed", e3, null, null, 12);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeEx) {
                    EventLogger.logError$default(this.logger, "save_icon_close_stream_failed", closeEx, null, null, 12);
                }
            }
            return null;
        }
        String absolutePath = exportFolder + "/" + outputFilename;
        // Scanning adds the new file to the media store so that gallery apps can list it.
        MediaScannerConnection.scanFile(context, new String[]{absolutePath}, null, null);
        return absolutePath;
    }
}
