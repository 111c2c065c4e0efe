/*
 * WebViewClient shared by several screens, with pageMode choosing how the host reacts. Modes 0, 2
 * and 3 show a loading view while a page loads and replace it with the content view when loading
 * finishes, for the about, ExtendTrialProgram and notifications screens. Mode 1 serves the
 * dashboard: when a page finishes it calls the page's updateTrial function with the trial start,
 * the trial end and the timer name, or calls hideTrial for a "Paid" account. The host must be the
 * activity class that the mode casts to.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.velrorix.entrylpcd.AboutActivity;
import com.velrorix.entrylpcd.DashboardActivity;
import com.velrorix.entrylpcd.ExtendTrialProgram;
import com.velrorix.entrylpcd.NotificationsActivity;

public final class WebPageClient extends WebViewClient {
    public final int pageMode;
    public final AppCompatActivity host;

    public WebPageClient(AppCompatActivity host, int pageMode) {
        this.pageMode = pageMode;
        this.host = host;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String jsEscape(Object value) {
        // Backslashes are doubled before quotes are escaped, otherwise the backslash added for a
        // quote would itself be doubled; a'b\c becomes a\'b\\c. A null value becomes the text
        // "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (pageMode) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) host;
                aboutActivity.binding.loadingView.setVisibility(View.VISIBLE);
                aboutActivity.binding.contentView.setVisibility(View.INVISIBLE);
                return;
            case 2:
                ExtendTrialProgram policiesActivity = (ExtendTrialProgram) host;
                policiesActivity.binding.loadingView.setVisibility(View.VISIBLE);
                policiesActivity.binding.contentView.setVisibility(View.INVISIBLE);
                return;
            case 3:
                NotificationsActivity faqActivity = (NotificationsActivity) host;
                faqActivity.binding.loadingView.setVisibility(View.VISIBLE);
                faqActivity.binding.contentView.setVisibility(View.INVISIBLE);
                return;
            default:
                // Mode 1 and any mode above 3 only run the base implementation when a page starts.
                super.onPageStarted(webView, url, bitmap);
                return;
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (pageMode) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) host;
                aboutActivity.binding.loadingView.setVisibility(View.GONE);
                aboutActivity.binding.contentView.setVisibility(View.VISIBLE);
                return;
            case 1:
                DashboardActivity dashActivity = (DashboardActivity) host;
                String userType = dashActivity.accountType;
                // A null account type counts as a trial, and the comparison ignores case, so
                // "paid" also hides the trial.
                if (userType == null || !userType.equalsIgnoreCase("Paid")) {
                    WebView dashboardWebView = (WebView) dashActivity.mainBinding.second;
                    StringBuilder sb = new StringBuilder();
                    sb.append("javascript:updateTrial('Trial','");
                    sb.append(jsEscape(dashActivity.trialStart));
                    sb.append("','");
                    sb.append(jsEscape(dashActivity.trialEnd));
                    sb.append("','");
                    sb.append(jsEscape(dashActivity.timerName));
                    sb.append("')");
                    // With start S, end E and timer T, the script is
                    // javascript:updateTrial('Trial','S','E','T'). The null callback discards its
                    // result.
                    dashboardWebView.evaluateJavascript(sb.toString(), null);
                    return;
                }
                ((WebView) dashActivity.mainBinding.second).evaluateJavascript("javascript:hideTrial()", null);
                return;
            case 2:
                ExtendTrialProgram policiesActivity = (ExtendTrialProgram) host;
                policiesActivity.binding.loadingView.setVisibility(View.GONE);
                policiesActivity.binding.contentView.setVisibility(View.VISIBLE);
                return;
            default:
                // Any mode other than 0, 1 or 2 reaches this branch and casts the host to
                // NotificationsActivity.
                NotificationsActivity faqActivity = (NotificationsActivity) host;
                faqActivity.binding.loadingView.setVisibility(View.GONE);
                faqActivity.binding.contentView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
