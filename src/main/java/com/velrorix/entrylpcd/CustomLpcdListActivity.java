/*
 * Shows the stored values for one chosen category in a list. onCreate builds the views, fills the
 * spinner from the fixed categories array, attaches the spinner, button and item listeners, and
 * then calls refreshList once. refreshList reads selectedCategory, asks the repository for that
 * category's values and puts a new adapter on the list. Whatever changes selectedCategory has to
 * call refreshList afterwards, or the list keeps showing the old category.
 */
package com.velrorix.entrylpcd;

import app.ui.InsetsHandler;
import app.ui.MultiClickListener;
import app.ui.ItemClickListener;
import app.ui.ListFilterSpinnerListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.velrorix.entrylpcd.SignatureVerification.AppSignatureVerification;

import data.EntryRepository;

import java.util.ArrayList;

public class CustomLpcdListActivity extends AppCompatActivity {

    public Spinner categorySpinner;
    public EditText inputText;
    public ImageButton addButton;
    public ListView listView;
    public TextView listTitle;

    public EntryRepository cacheStore;

    /**
     * The first entry is a prompt, not a category; refreshList checks for the same literal, so the
     * two strings must stay identical.
     */
    public final String[] categories = {
            "Select Category",
            "POI", "AOI", "PA", "EA", "FOA", "LG", "SLD"
    };

    /**
     * Starts empty, so the refreshList call at the end of onCreate queries the repository with ""
     * instead of taking the placeholder branch.
     */
    public String selectedCategory = "";
    public ArrayAdapter listAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_lpcd_list);

        new AppSignatureVerification(this).verifyOrClose();

        View rootLayout = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(
                rootLayout,
                new InsetsHandler(0)
        );

        // Created before refreshList runs, because refreshList reads from it.
        cacheStore = new EntryRepository(this);
        categorySpinner = findViewById(R.id.categorySpinner);
        inputText = findViewById(R.id.inputText);
        addButton = findViewById(R.id.btnAdd);
        listView = findViewById(R.id.listView);
        listTitle = findViewById(R.id.listTitle);

        ArrayAdapter<String> spinnerAdapter =
                new ArrayAdapter<>(
                        this,
                        android.R.layout.simple_spinner_dropdown_item,
                        categories
                );
        categorySpinner.setAdapter(spinnerAdapter);

        categorySpinner.setOnItemSelectedListener(
                new ListFilterSpinnerListener(this, 0)
        );

        addButton.setOnClickListener(new MultiClickListener(this, 0));

        listView.setOnItemClickListener(new ItemClickListener(this, 0));

        refreshList();
    }

    public final void refreshList() {

        // Setting a null adapter empties the list view, and the early return skips the repository
        // query.
        if (selectedCategory.equals("Select Category")) {

            listTitle.setText("No Category Selected");
            listView.setAdapter(null);
            return;
        }

        ArrayList<String> list = cacheStore.getOptions(selectedCategory);

        // For a category "POI" with 10 stored values, the title reads "POI Values (10)".
        listTitle.setText(
                selectedCategory + " Values (" + list.size() + ")"
        );

        // Each call builds a fresh adapter rather than changing the old one; the field keeps only
        // the latest.
        listAdapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_list_item_1,
                list
        );

        listView.setAdapter(listAdapter);
    }
}
