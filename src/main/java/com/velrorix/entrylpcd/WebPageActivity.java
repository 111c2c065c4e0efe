package com.velrorix.entrylpcd;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.WebPageClient;

/** A page from the app's assets in a WebView, with a loading view shown until it is loaded. */
public abstract class WebPageActivity extends AppCompatActivity {

    /** The page's views: the loader and the WebView that shows the content. */
    public static final class Binding {
        public View loadingView;
        public WebView contentView;
    }

    public final Binding binding = new Binding();

    void showPage(String asset, int pageMode) {
        setContentView(R.layout.activity_web_page);
        binding.loadingView = findViewById(R.id.loadingView);
        binding.contentView = findViewById(R.id.contentView);
        binding.contentView.setWebViewClient(new WebPageClient(this, pageMode));
        binding.contentView.loadUrl("file:///android_asset/" + asset);
    }
}
