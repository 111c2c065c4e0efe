/*
 * Sets up the dashboard screen. On the first launch it writes default values for seven categories
 * into the entry repository and records a flag in shared preferences so this runs once. It then
 * inflates a layout holding a WebView, turns on JavaScript and DOM storage, and exposes a bridge
 * object to the page as "Android". It also reads the user's name, email and photo from the
 * launching intent. If the network is up, it looks up the current Firebase user and reads that
 * user's "UserLPCD" record, or signs out when there is no user. If the network is down, it shows a
 * dialog that cannot be dismissed and leaves the rest of onCreate undone.
 */
package com.velrorix.entrylpcd;

import app.ui.InsetsHandler;
import signin.SignInListener;
import app.ui.DashboardTask;
import app.ui.DashboardHolder;
import app.ui.FeedbackPresenter;
import app.ui.DashboardBridge;
import app.ui.CleanupTask;
import app.ui.DashboardDialogClickListener;

import util.MenuHtml;

import viewbinding.ViewBindings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import androidx.activity.EdgeToEdge;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.velrorix.entrylpcd.SignatureVerification.AppSignatureVerification;
import com.velrorix.entrylpcd.loginpanel.GoogleSignIN;

import data.EntryRepository;

public class DashboardActivity extends AppCompatActivity {
    /**
     * Because the value is assigned in a static block, it is not a compile-time constant and is
     * not inlined into other classes.
     */
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public String trialStart = "", trialEnd = "", timerName = "";

    public String userPlan = "";
    public String userRole = "";
    /**
     * Starts as "Trial"; nothing in this class assigns it again.
     */
    public String accountType = "Trial";
    public long lastSyncTime = 0;

    /**
     * Holds the root FrameLayout in first and the WebView in second; callers cast these fields
     * back to their real types.
     */
    public FeedbackPresenter mainBinding;
    /**
     * Its second field is cast to a DatabaseReference for the single-value read at the end of
     * onCreate.
     */
    public FeedbackPresenter databaseBinding;

    public String userName, userEmail, userPhoto;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs before the seeding and before any view is set up.
        new AppSignatureVerification(this).verifyOrClose();
        EdgeToEdge.enable(this);

        SharedPreferences pref =
                getSharedPreferences("lpcd_setup", MODE_PRIVATE);

        // The flag defaults to false, so a fresh install or cleared app data runs the seeding
        // block.
        boolean inserted = pref.getBoolean("inserted", false);

        // Seed the default values of every category on first launch
        if (!inserted) {

            // Each insertValue call adds one value: 10 for POI, 23 for AOI, 24 for PA, 11 each for
            // EA and FOA, 7 for LG and 5 for SLD, 91 in all. The keys match the categories in the
            // list screen, and every list ends with "Not Applicable" and "NA".
            EntryRepository cs =
                    new EntryRepository(this);

            String POI[] = {

                    "Word smart",
                    "Logic smart",
                    "Picture smart",
                    "Music smart",
                    "Body smart",
                    "Self smart",
                    "People smart",
                    "Nature smart",
                    "Not Applicable",
                    "NA"
            };

            for (String s : POI)
                cs.insertValue("POI", s);

            String AOI[] = {

                    "Acting",
                    "Cooking",
                    "Creative Writing",
                    "Dancing",
                    "Debate",
                    "Drama",
                    "Drawing",
                    "Exercise",
                    "Good handwriting",
                    "Guitar",
                    "Harmonium",
                    "Leadership",
                    "Music",
                    "Nature Study",
                    "Painting",
                    "Playing",
                    "Quiz",
                    "Reading Fiction",
                    "Recitation",
                    "Tabla",
                    "Travelling",
                    "Not Applicable",
                    "NA"
            };

            for (String s : AOI)
                cs.insertValue("AOI", s);

            String PA[] = {

                    "Concentrate on study",
                    "Cooperative and Motivating Others",
                    "Curious and Very Good Listener",
                    "Discipline",
                    "Focus on future",
                    "Focus on work",
                    "Friendly",
                    "Good Audience",
                    "Good Speaker",
                    "Hardworking and Goal Oriented Attitude",
                    "Helpful",
                    "Innovative and Creative",
                    "Interested in learning and Critical thinking",
                    "Inspire others",
                    "Leadership",
                    "Making class role",
                    "Motivate others",
                    "Punctual",
                    "Regularity",
                    "Responsible and Respectful",
                    "Self Disciplined",
                    "Sincere in Work",
                    "Not Applicable",
                    "NA"
            };

            for (String s : PA)
                cs.insertValue("PA", s);

            String EA[] = {

                    "Academic Excellence",
                    "Adjustable",
                    "Creativity and Innovation",
                    "Empathetic",
                    "Good use of wealth",
                    "Leadership and Social Skills",
                    "Problem Solving Ability",
                    "Self-active",
                    "Sympathetic",
                    "Not Applicable",
                    "NA"
            };

            for (String s : EA)
                cs.insertValue("EA", s);

            String FOA[] = {

                    "Hesitate to play with others",
                    "Hesitate to speak with others",
                    "Phobia of English",
                    "Phobia of Geography",
                    "Phobia of mathematics",
                    "Regular attendance",
                    "School Phobia",
                    "Social anxiety",
                    "Test anxiety",
                    "Not Applicable",
                    "NA"
            };

            for (String s : FOA)
                cs.insertValue("FOA", s);

            String LG[] = {

                    "Need spelling improvement",
                    "Need speaking improvement",
                    "Need writing improvement",
                    "Remembering problem",
                    "Symbolic problem of mathematics",
                    "Not Applicable",
                    "NA"
            };

            for (String s : LG)
                cs.insertValue("LG", s);

            String SLD[] = {

                    "Dyscalculia",
                    "Dysgraphia",
                    "Dyslexia",
                    "Not Applicable",
                    "NA"
            };

            for (String s : SLD)
                cs.insertValue("SLD", s);

            // The flag is set only after all the inserts. If the process stops before it is
            // stored, the next launch runs the inserts again; apply writes it asynchronously.
            pref.edit()
                    .putBoolean("inserted", true)
                    .apply();
        }

        // Inflate the layout and bind its WebView
        View rootView =
                getLayoutInflater()
                        .inflate(R.layout.activity_dashboard, null, false);

        // Finds the WebView in the inflated tree so that a layout without it fails at once with
        // the resource name, not later on a null.
        WebView dashboardWeb =
                (WebView) ViewBindings.findChildViewById(R.id.dashboardWeb, rootView);

        if (dashboardWeb == null) {

            String resourceName =
                    rootView.getResources()
                            .getResourceName(R.id.dashboardWeb);

            throw new NullPointerException(
                    "Missing required view with ID: ".concat(resourceName)
            );
        }

        // The cast requires the root element of activity_dashboard to be a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;
        mainBinding = new FeedbackPresenter(layout, dashboardWeb, 4, false);
        setContentView(layout);

        ViewCompat.setOnApplyWindowInsetsListener(
                (FrameLayout) mainBinding.first,
                new InsetsHandler(1)
        );

        databaseBinding = new FeedbackPresenter(this);

        // The callback is tied to this activity's lifecycle and is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher()
                .addCallback(this, new DashboardHolder(this));

        // getStringExtra returns null for any extra the launching intent did not supply, so these
        // three fields can be null.
        userName =
                getIntent()
                        .getStringExtra("userName");

        userEmail =
                getIntent()
                        .getStringExtra("userEmail");

        userPhoto =
                getIntent()
                        .getStringExtra("userPhoto");

        WebSettings webSettings =
                ((WebView) mainBinding.second).getSettings();

        // JavaScript must be enabled for the page to call the "Android" bridge; the SuppressLint
        // annotation on onCreate covers this call.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        ((WebView) mainBinding.second).setWebViewClient(
                new WebViewClient()
        );

        ((WebView) mainBinding.second).addJavascriptInterface(
                new DashboardBridge(this),
                "Android"
        );

        // With no network, the dialog is shown and onCreate returns here, so the Firebase lookup
        // and the final database read are skipped.
        if (!MenuHtml.isNetworkAvailable(this)) {

            showNoInternetDialog();
            return;
        }

        if (!MenuHtml.isNetworkAvailable(this)) {

            showNoInternetDialog();

        } else {

            FirebaseUser user =
                    FirebaseAuth
                            .getInstance()
                            .getCurrentUser();

            // No current Firebase user means there is no session, so the user is sent back to sign
            // in.
            if (user == null) {

                // onCreate keeps running after this call, because finish only schedules the end of
                // the activity.
                signOutWithMessage(
                        "Session expired. Please login again."
                );

            } else {

                String uid = user.getUid();

                // get() reads the user's record once and returns at once; the two SignInListener
                // instances, which differ only in their int argument, handle success and failure
                // later, while onCreate goes on without waiting.
                FirebaseDatabase
                        .getInstance()
                        .getReference("UserLPCD")
                        .child(uid)
                        .get()
                        .addOnSuccessListener(new SignInListener(this, 0))
                        .addOnFailureListener(new SignInListener(this, 1));
            }
        }

        // Checked again before the single-value listener is attached, and returns without
        // attaching it if the network is down.
        if (!MenuHtml.isNetworkAvailable(this)) {

            showNoInternetDialog();
            return;
        }

        ((DatabaseReference) databaseBinding.second).addListenerForSingleValueEvent(
                new FeedbackPresenter(
                        new CleanupTask(0),
                        new DashboardTask(this, 0),
                        8,
                        false
                )
        );
    }

    // ------------------------------------------------
    // SIGN OUT HELPER
    // ------------------------------------------------

    public final void signOutWithMessage(String message) {

        Toast.makeText(
                this,
                message,
                Toast.LENGTH_LONG
        ).show();

        // Signs out before the sign-in screen starts, so that screen sees no current user.
        FirebaseAuth.getInstance().signOut();

        Intent i =
                new Intent(
                        this,
                        GoogleSignIN.class
                );

        startActivity(i);
        // Finishing removes the dashboard from the back stack, so Back on the sign-in screen does
        // not return to it.
        finish();
    }

    // ------------------------------------------------
    // INTERNET DIALOG
    // ------------------------------------------------

    public final void showNoInternetDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("No Internet");

        builder.setMessage(
                "Internet connection is not available.\n" +
                        "Please connect and try again.");

        // The dialog cannot be dismissed with Back or an outside tap, so the user must pick Retry
        // or Exit; both go to DashboardDialogClickListener with different int arguments.
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Retry",
                new DashboardDialogClickListener(this, 4)
        );

        builder.setNegativeButton(
                "Exit",
                new DashboardDialogClickListener(this, 5)
        );

        builder.show();
    }
}
