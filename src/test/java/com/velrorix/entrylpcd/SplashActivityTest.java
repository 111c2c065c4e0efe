/*
 * Checks the splash screen's routing: a signed-out start must lead to the sign-in screen, and a
 * signed-in start must lead to the dashboard with the user's name, email and photo as extras and
 * record the login method under the user's node.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velrorix.entrylpcd.loginpanel.GoogleSignIN;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: the splash routes a signed-in user to the dashboard (recording the login), anyone else to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        // Clears the database and signs out, so each test starts with no user unless it signs one
        // in.
        TestUsers.reset();
    }

    Intent afterSplash(SplashActivity splash) {
        // Advances the simulated clock three seconds so any routing posted with a delay up to then
        // runs before the splash is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GoogleSignIN.class.getName(), afterSplash(splash).getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesToDashboardAndLoginIsRecorded() {
        String uid = TestUsers.signIn("42", "teacher@school.in", "Asha Rao");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = afterSplash(splash);
        TestUsers.idle();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Asha Rao", next.getStringExtra("userName"));
        assertEquals("teacher@school.in", next.getStringExtra("userEmail"));
        // The signed-in test account has no photo, so the photo extra must be an empty string.
        assertEquals("", next.getStringExtra("userPhoto"));
        assertEquals("AutoLogin", TestUsers.read("UserLPCD/" + uid + "/LoginMethod"));
    }
}
