/*
 * Shows the bundled about.html page through WebPageActivity's showPage, passing 0 as the second
 * argument.
 */
package com.velrorix.entrylpcd;

import android.os.Bundle;

/** The About page. */
public class AboutActivity extends WebPageActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("about.html", 0);
    }
}
