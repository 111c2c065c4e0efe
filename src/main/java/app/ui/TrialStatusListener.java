/*
 * Handles success and failure of a read of a subscription record. A failed read or unreadable data
 * sets service.expired, and a Paid status clears it. Otherwise the TrialEnd date is handed to
 * ExpiryCheck, which runs through TrialCheckListener after a second read of the server time
 * offset.
 */
package app.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.velrorix.entrylpcd.MyKeyboardService;

import java.text.SimpleDateFormat;
import java.util.Locale;

// Reads the user's subscription status; unpaid users get their trial end checked against server time.
public final class TrialStatusListener implements OnSuccessListener, OnFailureListener {

    public final MyKeyboardService service;

    public TrialStatusListener(MyKeyboardService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Exception exc) {
        // A failed read counts as expired.
        this.service.expired = true;
    }

    @Override
    public void onSuccess(Object obj) {
        MyKeyboardService myKeyboardService = this.service;
        DataSnapshot dataSnapshot = (DataSnapshot) obj;
        int code = MyKeyboardService.DEFAULT_CODE;
        try {
            String status = dataSnapshot.child("CurrentStatus").getValue(String.class);
            String trialEnd = dataSnapshot.child("TrialEnd").getValue(String.class);
            // Paid matches in any letter case and clears expired without looking at TrialEnd.
            if (status != null && status.equalsIgnoreCase("Paid")) {
                myKeyboardService.expired = false;
                return;
            }
            if (trialEnd == null) {
                myKeyboardService.expired = true;
                return;
            }
            // TrialEnd must be day-month-year with dashes. It is parsed in the device's default
            // time zone to midnight in milliseconds; a value that does not parse falls to the
            // catch and counts as expired.
            long time = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(trialEnd).getTime();
            ExpiryCheck trialEndCheck = new ExpiryCheck(time, myKeyboardService);
            // The same listener type handles both success and failure of the offset read, each
            // time with the same trial-end check.
            FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset").get().addOnSuccessListener(new TrialCheckListener(trialEndCheck)).addOnFailureListener(new TrialCheckListener(trialEndCheck));
        } catch (Exception ignored) {
            myKeyboardService.expired = true;
        }
    }
}
