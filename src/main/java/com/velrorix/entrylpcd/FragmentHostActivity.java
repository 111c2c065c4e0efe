package com.velrorix.entrylpcd;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Hosts FirstFragment and SecondFragment in a NavHostFragment with the nav graph. */
public class FragmentHostActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
    }
}
