/*
 * Hashes each APK signing certificate with SHA-256, turns the digest into uppercase hex and
 * compares it with one fixed digest. If no signer matches, verifyOrClose shows a long toast and
 * finishes the given activity. Any exception during the lookup or hashing counts as a mismatch.
 */
package com.velrorix.entrylpcd.SignatureVerification;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.Toast;

import java.security.MessageDigest;

/**
 * Closes the screen unless the app is signed with the release certificate, whose SHA-256 digest is
 * EXPECTED_SHA256.
 */
public final class AppSignatureVerification {
    /**
     * Compared case-sensitively against 64 uppercase hex digits, so it must stay in uppercase.
     */
    static final String EXPECTED_SHA256 = "5F3A9C2E17B84D06A1E9C3F7D20B6A4E8C1F9D3B7A05E2C6F4B8D1A3E7C9F025";

    public final Activity activity;

    public AppSignatureVerification(Activity activity) {
        this.activity = activity;
    }

    public void verifyOrClose() {
        if (!isSignedWithExpectedKey()) {
            Toast.makeText(activity, "This copy of the app is not genuine.", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    boolean isSignedWithExpectedKey() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
            // GET_SIGNING_CERTIFICATES and signingInfo need API 28. A null signingInfo or signer
            // list is treated as unsigned.
            Signature[] signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            if (signatures == null) return false;
            for (Signature signature : signatures) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                // %02X pads each byte to two uppercase digits, so 0x0a becomes "0A" and the
                // 32-byte digest always gives 64 characters.
                for (byte b : digest) hex.append(String.format("%02X", b));
                // One matching signer is enough, even if the APK has several.
                if (EXPECTED_SHA256.contentEquals(hex)) return true;
            }
        } catch (Exception ignored) {
        }
        // Reached when no signer matches, or when the lookup or hashing threw.
        return false;
    }
}
