/*
 * Click handler for the upgrade screen keyed by action. Action 0 shows a notice offering support
 * over WhatsApp, and 1 shows a notice that payments are unavailable. Actions 2 and 3 and any other
 * value pick the yearly, monthly or bundle plan.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velrorix.entrylpcd.UpgradeActivity;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int action;
    public final UpgradeActivity activity;

    public UpgradeClickListener(UpgradeActivity upgradeActivity, int action) {
        this.action = action;
        this.activity = upgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        UpgradeActivity upgradeActivity = this.activity;
        switch (action) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(upgradeActivity);
                builder.setTitle("Thank You 😊");
                builder.setMessage("Thank you for your interest in upgrading.\n\n🚫 Payment system is not enabled yet.\n\nBut you can upgrade manually or request extra trial days by contacting support.\n\n📞 Contact: Jordan Lee");
                builder.setCancelable(false);
                // WhatsApp goes to DialogClickListener action 2, which puts defaultProductId into
                // its help message, so the plan chosen beforehand appears in the chat; Close uses
                // DismissClickListener mode 3.
                builder.setPositiveButton("WhatsApp", new DialogClickListener(upgradeActivity, 2));
                builder.setNegativeButton("Close", new DismissClickListener(3));
                builder.show();
                return;
            }
            case 1: {
                AlertDialog.Builder builder = new AlertDialog.Builder(upgradeActivity);
                builder.setTitle("Feature Not Available");
                builder.setMessage("I am not accepting payments right now.\n\nEnjoy the trial period.\n\nThis feature will be available in a future update.");
                builder.setCancelable(false);
                // The only button, handled by DismissClickListener mode 2.
                builder.setPositiveButton("OK", new DismissClickListener(2));
                builder.show();
                return;
            }
            // Each plan case sets defaultProductId before calling selectPlan with that plan's box.
            // This id is what BillingCallback saves and what the WhatsApp message reports.
            case 2:
                upgradeActivity.defaultProductId = "entry_lpcd_yearly";
                upgradeActivity.selectPlan(upgradeActivity.yearlyBox);
                return;
            case 3:
                upgradeActivity.defaultProductId = "entry_lpcd_monthly";
                upgradeActivity.selectPlan(upgradeActivity.monthlyBox);
                return;
            default:
                upgradeActivity.defaultProductId = "entry_lpcd_bundle";
                upgradeActivity.selectPlan(upgradeActivity.bundleBox);
                return;
        }
    }
}
