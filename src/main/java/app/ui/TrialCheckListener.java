/*
 * Attached as both the success and the failure listener of a task whose result is a DataSnapshot.
 * It shares an ExpiryCheck with its creator, reading the expiry time from it and writing the
 * expired flag on the keyboard service it holds.
 */
package app.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.velrorix.entrylpcd.MyKeyboardService;

// Marks the keyboard as expired once the current time, shifted by the loaded offset when it can be read, passes the expiry time
public final class TrialCheckListener implements OnSuccessListener, OnFailureListener {
    public final ExpiryCheck state;

    public TrialCheckListener(ExpiryCheck check) {
        this.state = check;
    }

    @Override
    public void onFailure(Exception e) {
        long now = System.currentTimeMillis();
        ExpiryCheck check = this.state;
        long expiryTime = check.expiryTime;
        MyKeyboardService keyboard = (MyKeyboardService) check.service;
        int mode = MyKeyboardService.mode;

        // The comparison is strict, so a time exactly equal to the expiry still counts as not
        // expired.
        if (now > expiryTime) {
            keyboard.expired = true;
        } else {
            keyboard.expired = false;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        DataSnapshot snap = (DataSnapshot) obj;
        ExpiryCheck check = this.state;
        long expiryTime = check.expiryTime;
        MyKeyboardService keyboard = (MyKeyboardService) check.service;
        int mode = MyKeyboardService.mode;

        try {
            // A missing value gives a null Long whose unboxing throws, landing in the catch that
            // uses plain device time. Example: an offset of 60000 with device time 30000 ms before
            // expiry gives 30000 ms past it, so the keyboard is marked expired.
            long offset = snap.getValue(Long.class);
            long now = System.currentTimeMillis();

            long adjustedNow = now + offset;

            if (adjustedNow > expiryTime) {
                keyboard.expired = true;
            } else {
                keyboard.expired = false;
            }
        } catch (Exception e) {
            long now = System.currentTimeMillis();
            if (now > expiryTime) {
                keyboard.expired = true;
            } else {
                keyboard.expired = false;
            }
        }
    }
}
