/*
 * Shows extend_trial.html through WebPageActivity's showPage with 2 as the second argument, after
 * the base onCreate has run.
 */
package com.velrorix.entrylpcd;

import android.os.Bundle;

/** The extend-trial page. */
public class ExtendTrialProgram extends WebPageActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("extend_trial.html", 2);
    }
}
