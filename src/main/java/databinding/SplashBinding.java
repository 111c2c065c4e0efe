/*
 * Holds the splash screen's root layout and its WebView, both fixed at construction.
 */
package databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;

/** The splash screen's views. */
public final class SplashBinding {
    public final LinearLayout root;
    public final WebView webView;

    public SplashBinding(LinearLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }
}
