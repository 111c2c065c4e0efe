package app.ui;

import android.view.View;

import androidx.appcompat.app.c_2;
import androidx.appcompat.app.g_2;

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
                int defaultCode = UpgradeActivity.DEFAULT_CODE;
                g_2 builder = new g_2(upgradeActivity);
                c_2 params = (c_2) builder.b;
                params.d = "Thank You 😊";
                params.f = "Thank you for your interest in upgrading.\n\n🚫 Payment system is not enabled yet.\n\nBut you can upgrade manually or request extra trial days by contacting support.\n\n📞 Contact: Jordan Lee";
                params.k = false;
                builder.d("WhatsApp", new DialogClickListener(upgradeActivity, 2));
                builder.c("Close", new DismissClickListener(3));
                builder.e();
                return;
            }
            case 1: {
                int defaultCode = UpgradeActivity.DEFAULT_CODE;
                g_2 builder = new g_2(upgradeActivity);
                c_2 params = (c_2) builder.b;
                params.d = "Feature Not Available";
                params.f = "I am not accepting payments right now.\n\nEnjoy the trial period.\n\nThis feature will be available in a future update.";
                params.k = false;
                builder.d("OK", new DismissClickListener(2));
                builder.e();
                return;
            }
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
