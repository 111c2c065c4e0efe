/*
 * Runs the Google sign-in screen end to end. A result with request code 9001 turns the Google
 * account's ID token into a Firebase credential. Then loadUser reads the user's record under
 * UserLPCD, creating it with a trial of TRIAL_DAYS days if it is missing, and records the login.
 * checkTrial lets a paid user straight in. Otherwise it waits for the server time offset node to
 * be read once, then opens the dashboard if the trial end has not passed, or dismisses the
 * progress dialog and runs action 9 with a trial-ended message.
 */
package com.velrorix.entrylpcd.loginpanel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ActionRunnable;
import app.ui.DispatchRunnable;
import app.ui.FeedbackPresenter;
import app.ui.ListenerAdapter;

import clock.TimeCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.velrorix.entrylpcd.DashboardActivity;
import com.velrorix.entrylpcd.R;

import dialog.DialogHolder;

import signin.GoogleAuthHelper;
import signin.SignInAction;
import signin.SignInListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Google sign-in: signs in with the chosen account, creates the user's record with a trial on the
 * first sign-in, and lets the user in while the trial (checked against server time) lasts or when
 * paid.
 */
public class GoogleSignIN extends AppCompatActivity {
    public static final int placeholder;

    static {
        // Assigned in a static block rather than inline, so it is not a compile-time constant and
        // is not inlined into other classes.
        placeholder = 0;
    }

    /**
     * Trial length added to the first sign-in time: 7 × 86,400,000 ms = 604,800,000 ms.
     */
    static final int TRIAL_DAYS = 7;

    public GoogleAuthHelper authHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        authHelper = new GoogleAuthHelper(this);
        findViewById(R.id.btnGoogleSignIn).setOnClickListener(
                v -> new DispatchRunnable(new SignInAction(this), 11).run());
        new DispatchRunnable(this, 10).run();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the superclass handling.
        if (requestCode != 9001) return;
        ListenerAdapter toaster = new ListenerAdapter(this, 2);
        // The ID token is passed with a null access token. A failure at either step shows a toast
        // with the exception message through ListenerAdapter mode 2.
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(account -> FirebaseAuth.getInstance()
                        .signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                        .addOnSuccessListener(result -> loadUser(result.getUser()))
                        .addOnFailureListener(e -> toaster.showToast("Sign-in failed: " + e.getMessage())))
                .addOnFailureListener(e -> toaster.showToast("Google sign-in failed: " + e.getMessage()));
    }

    void loadUser(FirebaseUser user) {
        // One record per Firebase uid under the UserLPCD node.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("UserLPCD").child(user.getUid());
        ref.get().addOnSuccessListener(snap -> {
            // Both values are read before the existence check. For a missing record no field
            // exists, so paid is false and trialEnd is null until it is set below.
            boolean paid = SignInListener.paid(snap);
            String trialEnd = snap.child("TrialEnd").getValue(String.class);
            if (!snap.exists()) {
                SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                long now = System.currentTimeMillis();
                // Only the day is stored. A sign-in at 10:00 on day D gives day D+7, which parses
                // back as midnight starting that day, so the trial ends 10 hours short of 7 full
                // days.
                trialEnd = day.format(new Date(now + TRIAL_DAYS * 86_400_000L));
                Map<String, Object> record = new HashMap<>();
                record.put("Name", user.getDisplayName());
                record.put("Email", user.getEmail());
                record.put("CurrentStatus", "Trial");
                record.put("Plan", "Trial");
                record.put("Role", "Teacher");
                record.put("Activated", true);
                record.put("TrialStart", day.format(new Date(now)));
                record.put("TrialEnd", trialEnd);
                record.put("CreatedAt", now);
                // The write is not awaited. checkTrial uses the locally computed trialEnd, so this
                // sign-in does not depend on the write's outcome.
                ref.setValue(record);
            }
            // Runs on every successful read, for new and existing users alike, before the trial
            // check.
            new FeedbackPresenter(this, 5).recordLogin(user.getUid(), user.getEmail(), "Google");
            checkTrial(user, paid, trialEnd);
        }).addOnFailureListener(e -> new ListenerAdapter(this, 2).showToast("Failed to read account: " + e.getMessage()));
    }

    void checkTrial(FirebaseUser user, boolean paid, String trialEnd) {
        if (paid) {
            openDashboard(user);
            return;
        }
        long end;
        try {
            // A null or unparsable trialEnd throws and end becomes 0. Any positive time is greater
            // than 0, so the trial is treated as over.
            end = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(trialEnd).getTime();
        } catch (Exception e) {
            end = 0;
        }
        // Copied into an effectively final local so the lambda can capture it.
        long trialEndTime = end;
        TimeCallback callback = now -> {
            // Inclusive: a time exactly equal to the end still opens the dashboard.
            if (now <= trialEndTime) {
                openDashboard(user);
            } else {
                DialogHolder.dismiss();
                // The message carries the user's email and is URI-encoded before being handed to
                // action 9.
                new ActionRunnable(9, this, Uri.encode("Hello, my Entry LPCD trial has ended. Email: " + user.getEmail())).run();
            }
        };
        // Read once, not watched. ListenerAdapter mode 1 delivers the result of the read to
        // callback.
        FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset")
                .addListenerForSingleValueEvent(new ListenerAdapter(callback, 1));
    }

    void openDashboard(FirebaseUser user) {
        // Dismissed first so the progress dialog is not left over an activity that is finishing.
        DialogHolder.dismiss();
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("userName", user.getDisplayName());
        intent.putExtra("userEmail", user.getEmail());
        // A missing photo URL is sent as an empty string rather than null.
        intent.putExtra("userPhoto", user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : "");
        startActivity(intent);
        // Finishing removes the sign-in screen from the back stack, so Back from the dashboard
        // does not return here.
        finish();
    }
}
