/*
 * Decides whether the package com.android.vending is installed, enabled and signed by an accepted
 * certificate. Each certificate's SHA-256 digest, Base64-encoded, is compared with two fixed
 * values, the second accepted only on builds tagged dev-keys or test-keys. Every false return is
 * preceded by a message passed to logger.g, and on a mismatch that message lists each digest
 * computed.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import B4.b_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public abstract class PlayStoreVerifier {
    public static final b_2 logger = new b_2(1);

    /**
     * Checks that the Play Store package is installed, enabled and signed with a known certificate.
     */
    @SuppressWarnings("deprecation")
    public static boolean isPlayStoreGenuine(Context context) {
        final String playStorePackageName = "com.android.vending";

        final Signature[] signatures;
        try {
            // getApplicationInfo throws NameNotFoundException for a missing package, handled below
            // as false; a disabled package is rejected before signatures are read.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(playStorePackageName, 0);
            if(!info.enabled) {
                logger.g("Play Store package is disabled.");
                return false;
            }
            // GET_SIGNATURES is deprecated, hence the suppression on the method.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(playStorePackageName, PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
        }
        catch(PackageManager.NameNotFoundException e) {
            logger.g("Play Store package is not found.");
            return false;
        }
        // A null or empty signature array returns false without any digest comparison.
        if(signatures == null || signatures.length == 0) {
            logger.g("Play Store package is not signed -- possibly self-built package. Could not verify.");
            return false;
        }

        ArrayList<String> found = new ArrayList<>();
        for(Signature signature : signatures) {
            String digest = "";
            try {
                // A new MessageDigest per signature keeps each digest independent of the bytes of
                // earlier signatures.
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(signature.toByteArray());
                // URL-safe, unpadded, unwrapped Base64 turns a 32-byte SHA-256 digest into a
                // 43-character string, the same form as the constants below.
                digest = Base64.encodeToString(md.digest(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            }
            catch(NoSuchAlgorithmException ignored) {
            }
            // Recorded before the comparisons so the failure message covers every signature
            // checked.
            found.add(digest);

            // Returns on the first matching signature, leaving the remaining ones unexamined.
            if("8P1sW0EPJcslw7UzRsiXL64w-O50Ed-RBICtay1g24M".equals(digest)) {
                return true;
            }
            if((Build.TAGS.contains("dev-keys") || Build.TAGS.contains("test-keys")) && "GXWy8XF3vIml3_MfnmSmyuKBpT3B0dWbHRR_4cgq-gA".equals(digest)) {
                // this certificate is accepted only on builds signed with dev or test keys
                return true;
            }
        }

        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Joins the digests with ", ", so two signatures appear as "[d1, d2]" in the message.
        for(String digest : found) {
            if(!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(digest);
        }

        logger.g("Play Store package certs are not valid. Found these sha256 certs: [" + sb + "].");
        return false;
    }
}
