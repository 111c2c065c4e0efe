/*
 * Exposes dashboard commands to JavaScript in the activity's WebView page through
 * @JavascriptInterface methods. These are invoked on a WebView background thread. Methods that
 * build dialogs or toasts therefore wrap a DashboardAction or ActionRunnable and post it with
 * runOnUiThread, while methods that only open another screen or a system picker call the activity
 * directly. Every method works through the single DashboardActivity field.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;

import com.google.firebase.database.DatabaseReference;
import com.velrorix.entrylpcd.AboutActivity;
import com.velrorix.entrylpcd.CustomLpcdListActivity;
import com.velrorix.entrylpcd.DashboardActivity;
import com.velrorix.entrylpcd.EvaluationMarksActivity;
import com.velrorix.entrylpcd.NotificationsActivity;
import com.velrorix.entrylpcd.StudentImportActivity;
import com.velrorix.entrylpcd.StudentListActivity;
import com.velrorix.entrylpcd.UpgradeActivity;

import util.MenuHtml;

public final class DashboardBridge {
    public final DashboardActivity activity;
    public DashboardBridge(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    /**
     * Screen-opening methods such as this one start their target with an explicit intent from the
     * calling thread, without posting to the UI thread.
     */
    @JavascriptInterface
    public void about() {
        DashboardActivity activity = this.activity;
        Context context = activity;
        Intent i = new Intent(activity, AboutActivity.class);
        context.startActivity(i);
    }

    @JavascriptInterface
    public void addStudent() {
        DashboardActivity activity = this.activity;
        Context context = activity;
        Intent i = new Intent(activity, StudentImportActivity.class);
        context.startActivity(i);
    }

    /**
     * Action 2 shows the coming-soon alert; dialogs must be created on the main thread, hence the
     * post.
     */
    @JavascriptInterface
    public void bulkEntry() {
        DashboardAction action = new DashboardAction(this, 2);
        this.activity.runOnUiThread(action);
    }

    /**
     * With no network, only the no-internet dialog is shown, posted to the UI thread. Otherwise
     * one value is read once from the database reference in databaseBinding.second, and a
     * FeedbackPresenter built with code 8 receives it along with the cleanup and dashboard tasks.
     */
    @JavascriptInterface
    public void checkUpdate() {
        DashboardActivity activity = this.activity;
        if(!MenuHtml.isNetworkAvailable(activity)) {
            activity.runOnUiThread(activity::showNoInternetDialog);
            return;
        }

        if(!MenuHtml.isNetworkAvailable(activity)) {
            activity.runOnUiThread(activity::showNoInternetDialog);
            return;
        }

        FeedbackPresenter systemBinding = activity.databaseBinding;
        CleanupTask cleanupTask = new CleanupTask(0);
        DashboardTask dashboardTask = new DashboardTask(activity, 0);

        ((DatabaseReference) systemBinding.second).addListenerForSingleValueEvent(
            new FeedbackPresenter(cleanupTask, dashboardTask, 8, false));
    }

    @JavascriptInterface
    public void customLpcdList() {
        DashboardActivity activity = this.activity;
        Context context = activity;
        Intent i = new Intent(activity, CustomLpcdListActivity.class);
        context.startActivity(i);
    }

    /**
     * The action string opens the system input-method settings screen, where the user can enable a
     * keyboard.
     */
    @JavascriptInterface
    public void enableKeyboard() {
        DashboardActivity activity = this.activity;
        Intent i = new Intent("android.settings.INPUT_METHOD_SETTINGS");
        activity.startActivity(i);
    }

    @JavascriptInterface
    public void extendTrial() {
        DashboardActivity activity = this.activity;
        Context context = activity;
        Intent i = new Intent(activity, UpgradeActivity.class);
        context.startActivity(i);
    }

    @JavascriptInterface
    public void feedback() {
        DashboardAction action = new DashboardAction(this, 0);
        this.activity.runOnUiThread(action);
    }

    @JavascriptInterface
    public void helpSupport() {
        DashboardAction action = new DashboardAction(this, 1);
        this.activity.runOnUiThread(action);
    }

    /**
     * Code 4 is outside DashboardAction's numbered cases, so it lands in the default branch, which
     * asks for confirmation before logging out.
     */
    @JavascriptInterface
    public void logout() {
        DashboardAction action = new DashboardAction(this, 4);
        this.activity.runOnUiThread(action);
    }

    @JavascriptInterface
    public void marksEntry() {
        DashboardActivity activity = this.activity;
        Context context = activity;
        Intent i = new Intent(activity, EvaluationMarksActivity.class);
        context.startActivity(i);
    }

    @JavascriptInterface
    public void notification() {
        DashboardActivity activity = this.activity;
        Context context = activity;
        Intent i = new Intent(activity, NotificationsActivity.class);
        context.startActivity(i);
    }

    @JavascriptInterface
    public void selectKeyboard() {
        DashboardActivity activity = this.activity;
        // "input_method" is the InputMethodManager service name; the picker lets the user switch
        // the active keyboard, and a null manager just skips it.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService("input_method");
        if(manager != null) {
            manager.showInputMethodPicker();
        }
    }

    @JavascriptInterface
    public void showToast(String message) {
        // The JavaScript string is handed to ActionRunnable code 0 and handled on the main thread
        // rather than the bridge thread.
        ActionRunnable action = new ActionRunnable(0, this, message);
        this.activity.runOnUiThread(action);
    }

    @JavascriptInterface
    public void studentList() {
        DashboardActivity activity = this.activity;
        Context context = activity;
        Intent i = new Intent(activity, StudentListActivity.class);
        context.startActivity(i);
    }

    @JavascriptInterface
    public void userFeedback() {
        // Alias, so either JavaScript name opens the same feedback form.
        this.feedback();
    }

    @JavascriptInterface
    public void userProfile() {
        DashboardAction action = new DashboardAction(this, 3);
        this.activity.runOnUiThread(action);
    }

}
