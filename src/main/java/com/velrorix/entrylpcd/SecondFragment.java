/*
 * Inflates the second fragment's layout and gives its button a MultiClickListener built with this
 * fragment and code 5.
 */
package com.velrorix.entrylpcd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.MultiClickListener;

/** The second screen; its button navigates back to the first. */
public class SecondFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_second, container, false);
        view.findViewById(R.id.button_second).setOnClickListener(new MultiClickListener(this, 5));
        return view;
    }
}
