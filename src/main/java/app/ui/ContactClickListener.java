/*
 * Handles taps in the help and profile popups, choosing its behavior from an action code fixed at
 * construction. Every branch casts holder to ActivityRef to reach the Activity that launches
 * intents. The view is a TextView whose text is read at tap time, or, for the logout code, the
 * Dialog to dismiss. In the four contact branches, launch failures are caught so that a missing
 * app does not crash the popup.
 */
package app.ui;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public final class ContactClickListener implements View.OnClickListener {
    /**
     * 0 opens email, 1 the dialer, 2 the website and 3 a whatsapp send link; any other value logs
     * out.
     */
    public final int action;
    public final Object holder;
    /**
     * Typed as KeyEvent.Callback because TextView and Dialog both implement it.
     */
    public final KeyEvent.Callback view;
    public ContactClickListener(Object holder, KeyEvent.Callback view, int i) {
        this.action = i;
        this.holder = holder;
        this.view = view;
    }
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ActivityRef ref = (ActivityRef) this.holder;
                TextView emailText = (TextView) this.view;

                // helpEmail email open 로직.
                String email = emailText.getText().toString();

                // ACTION_SENDTO with a mailto: URI limits handlers to email apps; the subject and
                // greeting come prefilled.
                android.content.Intent emailIntent = new android.content.Intent(android.content.Intent.ACTION_SENDTO);
                emailIntent.setData(android.net.Uri.parse("mailto:" + email));
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Support Request - Example App");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hello Support Team,\n\n");

                try {
                    ref.activity.startActivity(android.content.Intent.createChooser(emailIntent, "Send Email"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                ActivityRef ref = (ActivityRef) this.holder;
                TextView phoneText = (TextView) this.view;

                // helpPhone call 로직.
                String phone = phoneText.getText().toString();

                // ACTION_DIAL only fills in the dialer, so no call permission is needed and the
                // user places the call.
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DIAL);
                intent.setData(android.net.Uri.parse("tel:" + phone));

                try {
                    ref.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                ActivityRef ref = (ActivityRef) this.holder;
                TextView siteText = (TextView) this.view;

                // helpWebsite open 로직.
                String site = siteText.getText().toString();

                if(site == null || site.trim().isEmpty()) {
                    site = "https://support.example";
                }

                // Remove "www." if startsWith
                site = site.trim();

                if(site.startsWith("www.")) {
                    site = site.replace("www.", "");
                }

                if(!site.startsWith("http")) {
                    site = "https://" + site;
                }

                try {
                    android.content.Intent open = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(site));
                    ref.activity.startActivity(open);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                ActivityRef ref = (ActivityRef) this.holder;
                TextView whatsappText = (TextView) this.view;

                // helpWhatsapp open 로직.
                String number = whatsappText.getText().toString();

                android.app.Activity act = ref.activity;

                try {
                    // Plus signs and spaces are removed, so "+1 555 0100" becomes "15550100"; the
                    // greeting is URI-encoded so it survives in the query.
                    number = number.replace("+", "").replace(" ", "").trim();

                    String defaultMsg = "Hello Sir, I need support regarding Entry LPCD Android App.";

                    android.net.Uri uri = android.net.Uri.parse("whatsapp://send?" + "phone=" + number + "&text=" + android.net.Uri.encode(defaultMsg));

                    android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, uri);
                    act.startActivity(intent);
                } catch (Exception e) {
                    android.widget.Toast.makeText(act, "WhatsApp not installed!", android.widget.Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                ActivityRef ref = (ActivityRef) this.holder;
                Dialog popupProfile = (Dialog) this.view;

                android.app.Activity addedActivity = ref.activity;
                // Signing out first means the sign-in screen starts with no current user; the
                // clear-task flags drop the dashboard from the back stack so Back cannot return to
                // it.
                android.widget.Toast.makeText(addedActivity, "Logging Out...", android.widget.Toast.LENGTH_SHORT).show();
                popupProfile.dismiss();

                com.google.firebase.auth.FirebaseAuth.getInstance().signOut();

                android.content.Intent loginIntent = new android.content.Intent(addedActivity, com.velrorix.entrylpcd.loginpanel.GoogleSignIN.class);
                loginIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                addedActivity.startActivity(loginIntent);
            }
        }
    }
}
