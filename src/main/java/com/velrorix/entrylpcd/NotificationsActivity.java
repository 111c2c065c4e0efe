/*
 * Shows the bundled notifications.html asset through the shared web-page screen, passing page mode
 * 3 to its web client.
 */
package com.velrorix.entrylpcd;

import android.os.Bundle;

/** The Notifications page. */
public class NotificationsActivity extends WebPageActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("notifications.html", 3);
    }
}
