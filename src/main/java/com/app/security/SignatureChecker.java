package com.app.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class SignatureChecker {

    /**
     * If the signature changed, the application exits after 2-6 seconds.
     */

    public static void enforceSignature(Context context) {
        Signature signatures[] = null;

        try {
            signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {
        }

        if (signatures == null || signatures[0] == null)
            return;

        String signatureString = signatures[0].toCharsString();

        // Hash of the original APK signature
        final int ORIG_SIGNATURE = 1064545897;

        // Only the String hash of the first signer's char form is compared; a null string counts
        // as a match.
        if (signatureString == null || signatureString.hashCode() == ORIG_SIGNATURE) {
            // Signature matched, nothing to do here
        } else {
            // Posting to the main looper lets the exit fire even when called off the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            // choose a random number 2-6 seconds
            int delay = 2 + (new Random()).nextInt(5);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, delay * 1000);
        }

    }
}
