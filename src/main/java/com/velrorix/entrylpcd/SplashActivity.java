/*
 * Shows a splash screen for about three seconds and then hands control to `DispatchRunnable` with
 * code 1. `onCreate` inflates the layout, checks that it has the required WebView child and wraps
 * both in a `SplashBinding`. It then sets the WebView up for fixed scaling and renders an inline
 * HTML/CSS page whose only motion is CSS animation. The delayed post at the end is the only step
 * that leads away from this screen.
 */
package com.velrorix.entrylpcd;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DispatchRunnable;

import databinding.SplashBinding;

import androidx.activity.EdgeToEdge;

import viewbinding.ViewBindings;

public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Assigned in `onCreate` before `setContentView`, so it is null until then and nothing may
     * reach `binding.webView` earlier.
     */
    public SplashBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the system bars; unlike the import screen, no insets listener
        // pads the root here.
        EdgeToEdge.enable(this);

        // Inflate the layout and bind the WebView
        View root = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // Assumes the root view of `activity_splash` is a `LinearLayout`; any other root fails
        // here with a `ClassCastException`.
        LinearLayout layout = (LinearLayout) root;
        // Only the WebView is required; if the layout lacks `websplash` the screen fails at once,
        // and the message carries that ID's full resource name rather than a bare number.
        WebView webView = (WebView) ViewBindings.findChildViewById(R.id.websplash, root);
        if (webView == null) {
            String resourceName = root.getResources().getResourceName(R.id.websplash);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Built before `setContentView` so the later settings calls and the page load go through
        // the binding's WebView.
        binding = new SplashBinding(layout, webView);
        setContentView(layout);

        WebSettings ws = binding.webView.getSettings();
        // The inline page has no script tags, so the page itself never uses JavaScript or DOM
        // storage.
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);

        // NO ZOOM, NO SCROLL ZOOM, NO TEXT ZOOM, NO PINCH---------------------
        ws.setSupportZoom(false); // disable zoom
        // Wide viewport and overview mode are off, so the page lays out at device width as its
        // viewport meta tag asks instead of being scaled down to fit.
        ws.setUseWideViewPort(false);
        ws.setLoadWithOverviewMode(false);
        // Pins text zoom at 100 percent so the CSS font sizes (42px heading, 18px tag line) render
        // as written.
        ws.setTextZoom(100);

        // The page's only picture is an inline SVG, so these two image settings trigger no network
        // fetch for it.
        ws.setLoadsImagesAutomatically(true);
        ws.setBlockNetworkImage(false);

        binding.webView.loadDataWithBaseURL(
                null,
                "<!DOCTYPE html><html lang='en'><head><meta charset='UTF-8' />" +
                        "<meta name='viewport' content='width=device-width, initial-scale=1.0' />" +
                        "<title>Entry LPCD</title><style>" +
                        "*,*::before,*::after{margin:0;padding:0;box-sizing:border-box;font-family:'Poppins',system-ui,sans-serif;}" +
                        "body{height:100vh;width:100%;display:flex;flex-direction:column;justify-content:center;align-items:center;background:radial-gradient(circle at 30% 20%,#d0fff1,#b7f0e3,#a2e4d5,#8ed7c8,#79cabd);overflow:hidden;animation:fadeBg 1.4s ease forwards;}" +
                        "@keyframes fadeBg{from{opacity:0;}to{opacity:1;}}" +
                        ".dot{position:absolute;width:12px;height:12px;border-radius:50%;background:#ffffff33;animation:float 6s infinite ease-in-out;}" +
                        ".dot:nth-child(1){top:12%;left:18%;animation-delay:.4s;}" +
                        ".dot:nth-child(2){top:70%;left:75%;width:16px;height:16px;animation-delay:1s;}" +
                        ".dot:nth-child(3){bottom:18%;left:25%;animation-delay:1.6s;}" +
                        "@keyframes float{0%,100%{transform:translateY(0);}50%{transform:translateY(-10px);}}" +
                        ".logoBox{width:150px;height:150px;border-radius:30px;background:rgba(255,255,255,0.45);backdrop-filter:blur(18px);border:1px solid rgba(255,255,255,0.5);display:flex;justify-content:center;align-items:center;box-shadow:0 18px 40px rgba(0,0,0,0.12);opacity:0;transform:scale(.7) translateY(20px);animation:showUp .9s cubic-bezier(.3,1.3,.3,1) forwards .4s;}" +
                        "@keyframes showUp{to{opacity:1;transform:scale(1) translateY(0);}}" +
                        "svg{width:78px;stroke:#006b5b;stroke-width:2.4;}" +
                        "h1{margin-top:25px;font-size:42px;font-weight:800;color:#004c42;opacity:0;animation:fadeUp .7s ease forwards 1.1s;}" +
                        ".tag{font-size:18px;color:#2d5f55;margin-top:6px;opacity:0;animation:fadeUp .7s ease forwards 1.5s;}" +
                        "@keyframes fadeUp{from{opacity:0;transform:translateY(20px);}to{opacity:1;transform:translateY(0);}}" +
                        ".footer{position:absolute;bottom:30px;width:100%;text-align:center;opacity:0;animation:fadeUp .7s ease forwards 1.9s;}" +
                        ".footer span{font-weight:700;color:#005948;}" +
                        "</style></head><body>" +
                        "<div class='dot'></div><div class='dot'></div><div class='dot'></div>" +
                        "<div class='logoBox'> <svg viewBox='0 0 24 24' fill='none'> <rect x='3' y='7' width='18' height='10' rx='2'/> <path d='M7 11h2M11 11h2M15 11h2M6 14h4M12 14h6' stroke-linecap='round'/> </svg></div>" +
                        "<h1>Entry LPCD</h1><div class='tag'>Fast & Smart School Entry System</div>" +
                        "<div class='footer'>Powered by <span>Acme Labs</span></div>" +
                        "</body></html>",
                "text/html",
                "UTF-8",
                null
        );

        // The no-argument `Handler` binds to the calling thread's `Looper`, here the main thread,
        // so the runnable runs on the UI thread 3000 ms later, about 0.4s after the last animation
        // (footer) ends at 2.6s.
        new Handler().postDelayed(new DispatchRunnable(this, 1), 3000);
    }
}
