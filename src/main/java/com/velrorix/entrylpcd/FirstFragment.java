/*
 * Inflates the first screen's layout by hand, checks that its button and text view exist, and
 * keeps a binding that is valid only between onCreateView and onDestroyView. onViewCreated reads
 * that binding, so it depends on onCreateView having returned the root first.
 */
package com.velrorix.entrylpcd;

import app.ui.MultiClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import databinding.FirstFragmentBinding;

import viewbinding.ViewBindings;

public class FirstFragment extends Fragment {

    public FirstFragmentBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_first, container, false);
        // missingId always holds the view the next failed check would report; it moves to the text
        // view only once the button has been found.
        int missingId = R.id.button_first;
        Button buttonFirst = (Button) ViewBindings.findChildViewById(R.id.button_first, view);
        if (buttonFirst != null) {
            missingId = R.id.textview_first;
            // The text view is only checked for presence; the binding keeps just the root and the
            // button.
            if ((TextView) ViewBindings.findChildViewById(R.id.textview_first, view) != null) {
                NestedScrollView root = (NestedScrollView) view;
                binding = new FirstFragmentBinding(root, buttonFirst);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonFirst.setOnClickListener(new MultiClickListener(this, 3));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // itself stays alive.
        binding = null;
    }

}
