/*
 * Keeps the inputs for reading one asset file: the executor that callbacks run on, a listener, the
 * asset name, a target file, and a byte array chosen by the running Android API level.
 * openAssetStream opens the named asset through its file descriptor. When the asset is not found,
 * it returns null, and it first tells the listener if the exception message mentions compression.
 * postCallback wraps a category and payload, together with this loader, in a v_2 and runs it on
 * the executor.
 */
package app.asset;

import R3.v_2;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
    public final Executor executor;
    public final LoadCallback listener;
    public final String fileName;
    public final File targetFile;
    public final byte[] platformBytes;
    public byte[] cachedBytes;
    public boolean failed = false;

    public DataEntry[] entries;

    public AssetFileLoader(AssetManager assetManager, Executor executor, LoadCallback listener, String fileName, File file){
        this.executor = executor;
        this.listener = listener;
        this.fileName = fileName;
        this.targetFile = file;

        // Pick the byte set that matches the running SDK level.
        byte[] versionBytes = null;
        // Levels outside 24 to 34, including any level above 34, match no case and leave
        // platformBytes null.
        if (Build.VERSION.SDK_INT <= 34) {
            switch (Build.VERSION.SDK_INT) {
                case 24, 25 -> versionBytes = HandlerHolder.BYTES_API_24_25;
                case 26 -> versionBytes = HandlerHolder.BYTES_API_26;
                case 27 -> versionBytes = HandlerHolder.BYTES_API_27;
                case 28, 29, 30 -> versionBytes = HandlerHolder.BYTES_API_28_30;
                case 31, 32, 33, 34 -> versionBytes = HandlerHolder.BYTES_API_31_34;
            }
        }
        this.platformBytes = versionBytes;
    }

    public final FileInputStream openAssetStream(AssetManager assetManager, String fileName) throws IOException {
            try{
                return assetManager.openFd(fileName).createInputStream();
            }catch (FileNotFoundException e){
                String message = e.getMessage();

                // Only FileNotFoundException is caught, so other IOExceptions from openFd still
                // reach the caller. A null message skips the listener and the method returns null.
                if(message != null && message.contains("compressed")){
                    listener.onCompressed();
                }
            }
            return null;
    }

    public final void postCallback(int category, Serializable payload) {
        final v_2 holder = new v_2(this, category, payload);
        this.executor.execute(holder);
    }
}
