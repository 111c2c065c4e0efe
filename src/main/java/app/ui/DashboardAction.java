/*
 * Runs one dashboard UI command on the main thread, selected by the action code that
 * DashboardBridge passes when posting it with runOnUiThread. Code 0 opens the feedback form, 1 the
 * help and support popup, 2 a coming-soon alert, 3 the profile popup, and any other value a logout
 * confirmation. Each branch builds its dialog from the bridge's DashboardActivity, wires listener
 * objects that carry the dialog or an ActivityRef, and shows it. Nothing is kept on this object
 * after run returns.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velrorix.entrylpcd.DashboardActivity;
import com.velrorix.entrylpcd.R;

public final class DashboardAction implements Runnable {
    public final int action;
    public final DashboardBridge bridge;
    public DashboardAction(DashboardBridge bridge, int i) {
        this.action = i;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                DashboardBridge owner = this.bridge;
                DashboardActivity dashboardActivity = owner.activity;

                // Inflated with no parent because the AlertDialog supplies the container once
                // setView is called.
                View dialogView = LayoutInflater.from(dashboardActivity)
                        .inflate(R.layout.feedback_popup, null);
                EditText inputFeedback = dialogView.findViewById(R.id.inputFeedback);
                Button btnSubmit = dialogView.findViewById(R.id.btnSubmit);
                Button btnCancel = dialogView.findViewById(R.id.btnCancel);

                AlertDialog.Builder dialogBuilder =
                        new AlertDialog.Builder(dashboardActivity);
                dialogBuilder.setView(dialogView);
                dialogBuilder.setCancelable(true);

                AlertDialog dialog = dialogBuilder.create();
                // The dialog is shown before its buttons are wired; the listeners only run on
                // taps, which come after run returns, so this order does not matter.
                dialog.show();

                btnCancel.setOnClickListener(new MultiClickListener(dialog, 1));

                // The submit listener gets the dialog and hands it on to the presenter that
                // handles the save result; when validation fails it returns first, so the form
                // stays open for correction.
                btnSubmit.setOnClickListener(new FeedbackSubmitListener(owner, inputFeedback, dialog));
                return;
            }
            case 1: {
                DashboardActivity dashboardActivity = this.bridge.activity;

                ActivityRef ref = new ActivityRef(dashboardActivity);

                Dialog popupHelp = new Dialog(dashboardActivity);
                popupHelp.setContentView(R.layout.popup_help_support);
                popupHelp.setCancelable(true);

                Window window = popupHelp.getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving full width and a height
                    // taken from the content. The transparent ColorDrawable(0) replaces the
                    // default window background so the layout's own background shows.
                    window.setLayout(-1, -2);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }

                TextView closeTop = popupHelp.findViewById(R.id.helpClose);
                Button btnClose = popupHelp.findViewById(R.id.btnCloseHelp);

                LinearLayout emailLayout = popupHelp.findViewById(R.id.layoutEmail);
                LinearLayout phoneLayout = popupHelp.findViewById(R.id.layoutPhone);
                LinearLayout websiteLayout = popupHelp.findViewById(R.id.layoutWebsite);
                LinearLayout whatsappLayout = popupHelp.findViewById(R.id.layoutWhatsapp);

                TextView emailText = popupHelp.findViewById(R.id.helpEmail);
                TextView phoneText = popupHelp.findViewById(R.id.helpPhone);
                TextView websiteText = popupHelp.findViewById(R.id.helpWebsite);
                TextView whatsappText = popupHelp.findViewById(R.id.helpWhatsapp);

                closeTop.setOnClickListener(new PopupCloseClickListener(popupHelp, 0));
                btnClose.setOnClickListener(new PopupCloseClickListener(popupHelp, 1));

                // Each row listener keeps its TextView and reads the text only on tap, so it uses
                // whatever the layout shows at that moment; codes 0 to 3 select email, dial,
                // website and whatsapp.
                emailLayout.setOnClickListener(new ContactClickListener(ref, emailText, 0));
                phoneLayout.setOnClickListener(new ContactClickListener(ref, phoneText, 1));
                websiteLayout.setOnClickListener(new ContactClickListener(ref, websiteText, 2));
                whatsappLayout.setOnClickListener(new ContactClickListener(ref, whatsappText, 3));

                popupHelp.show();
                return;
            }
            case 2: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.bridge.activity);
                builder.setTitle("Coming Soon 📦");
                builder.setMessage("The \"Bulk Entry\" module is under development and will be available soon 🔧");
                // OK has no listener, so it just closes the alert.
                builder.setPositiveButton("OK", null);
                builder.show();
                return;
            }
            case 3: {
                DashboardActivity dashboardActivity = this.bridge.activity;

                // Name, email and photo are read from the activity once, when the popup opens;
                // later changes to those fields do not update an open popup.
                String name = dashboardActivity.userName;
                String email = dashboardActivity.userEmail;
                String photo = dashboardActivity.userPhoto;

                ActivityRef ref = new ActivityRef(dashboardActivity, name, email, photo);

                Dialog popupProfile = new Dialog(dashboardActivity);
                popupProfile.setContentView(R.layout.popup_profile);
                popupProfile.setCancelable(true);

                Window window = popupProfile.getWindow();
                if (window != null) {
                    window.setLayout(-1, -2);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }

                TextView closeTop = popupProfile.findViewById(R.id.profileClose);
                Button btnClose = popupProfile.findViewById(R.id.btnProfileClose);
                Button btnLogout = popupProfile.findViewById(R.id.btnLogout);
                LinearLayout profileWhatsapp = popupProfile.findViewById(R.id.profileWhatsapp);
                ImageView profileImage = popupProfile.findViewById(R.id.profileImage);
                TextView txtName = popupProfile.findViewById(R.id.profileName);
                TextView txtEmail = popupProfile.findViewById(R.id.profileEmail);

                txtName.setText(name);
                txtEmail.setText(email);

                // A non-empty photo URL is fetched off the main thread by ImageLoadTask, which
                // falls back to the same placeholder when the download or decoding fails.
                if(photo != null && !photo.isEmpty()) {
                    new ImageLoadTask(profileImage).execute(photo);
                } else {
                    profileImage.setImageResource(R.drawable.profile_placeholder);
                }

                closeTop.setOnClickListener(new PopupCloseClickListener(popupProfile, 2));
                btnClose.setOnClickListener(new PopupCloseClickListener(popupProfile, 3));
                profileWhatsapp.setOnClickListener(new MultiClickListener(ref, 6));
                // Passing the Dialog as the view routes to ContactClickListener's logout branch,
                // because code 4 is outside 0 to 3; that branch dismisses this popup before
                // signing out.
                btnLogout.setOnClickListener(new ContactClickListener(ref, popupProfile, 4));

                popupProfile.show();
                return;
            }
            default: {
                DashboardBridge owner = this.bridge;
                // Yes and No each get their own listener, and the bridge is passed only to the Yes
                // handler.
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
                builder.setTitle("Logout");
                builder.setMessage("Are you sure you want to logout?");
                builder.setPositiveButton("Yes", new DialogClickListener(owner, 1));
                builder.setNegativeButton("No", new DismissClickListener(1));
                builder.show();
                return;
            }
        }
    }
}
