/*
 * Robolectric tests that create each of nine screens with the extras the marks-entry chooser
 * passes. Each screen must be finishing and must have shown the not-genuine toast. Both tests
 * reset and sign in a test user first. The second test also installs a single certificate that is
 * not the release one into the shadow package info.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

/** Job 26: every screen that calls verifyOrClose closes when the app is not signed with the release key. */
@RunWith(RobolectricTestRunner.class)
public class AppSignatureVerificationTest {
    /**
     * Screens are created in this order, and the first one that stays open fails the test.
     */
    static final Class<?>[] CHECKED = {DashboardActivity.class, StudentImportActivity.class, StudentListActivity.class,
            CustomLpcdListActivity.class, LpcdEntryActivity.class, FormativeEvaluationEntry.class,
            MarksEntryActivity.class, BcoEntryActivity.class, DplsEntryActivity.class};

    @SuppressWarnings("unchecked")
    static void allClose() {
        for (Class<?> screen : CHECKED) {
            // Cleared for each screen so showedToast cannot pass on an earlier screen's toast.
            ShadowToast.reset();
            // The extras the marks-entry chooser gives its entry screens (the others ignore them).
            Intent in = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("class", "VI")
                    .putExtra("section", "A").putExtra("subject", "Maths").putExtra("term", "Term 1")
                    .putExtra("category", "Summative Assessment");
            // create() runs onCreate only, so a screen that calls verifyOrClose there is already
            // finishing when get() returns.
            Activity a = Robolectric.buildActivity((Class<Activity>) screen, in).create().get();
            // The class name is the assertion message, so a failure names the screen.
            assertTrue(screen.getSimpleName(), a.isFinishing());
            assertTrue(screen.getSimpleName(), ShadowToast.showedToast("This copy of the app is not genuine."));
        }
    }

    @Test
    public void unsignedBuildIsClosedOnEveryCheckedScreen() {
        TestUsers.reset();
        TestUsers.signIn("42", "teacher@school.in", "Asha Rao");
        // No signing info is installed here, so the check runs against the package info the test
        // runtime provides.
        allClose();
    }

    @Test
    public void anotherCertificateIsClosedToo() throws Exception {
        TestUsers.reset();
        TestUsers.signIn("42", "teacher@school.in", "Asha Rao");
        // A build signed with some other certificate than the release one.
        SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signing).setSignatures(new Signature[] {new Signature("3082016a30820113a003020102")});
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Both signingInfo and the older signatures field are set, so either lookup sees the same
        // single signer.
        info.signingInfo = signing;
        info.signatures = signing.getApkContentsSigners();
        // Confirms the package manager returns the installed signer, so a pass is not caused by
        // missing signing info.
        assertEquals(1, RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(info.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners().length);
        allClose();
    }
}
