/*
 * Sets up the screen for importing a pasted student list into a chosen class and section.
 * `onCreate` enables edge-to-edge drawing, pads the root for system bars and runs signature
 * verification. It then wires two spinners and a text field that has a `PasteSanitizer` attached,
 * and opens an `EntryRepository`. The import click goes to a `MultiClickListener` built with this
 * activity and code 8.
 */
package com.velrorix.entrylpcd;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.ui.MultiClickListener;
import app.ui.PasteSanitizer;

import com.velrorix.entrylpcd.SignatureVerification.AppSignatureVerification;

import data.EntryRepository;

import androidx.activity.EdgeToEdge;

public class StudentImportActivity extends AppCompatActivity {

    public Spinner classSpinner, sectionSpinner;
    public EditText studentListInput;
    public Button importButton;

    public EntryRepository dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_student_import);

        // `EdgeToEdge` lets content sit under the status and navigation bars, so the root `main`
        // view is padded by exactly their insets. The insets are returned unconsumed so child
        // views still see them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Runs after the layout is set but before any view is looked up or any listener is
        // attached.
        new AppSignatureVerification(this).verifyOrClose();

        classSpinner = findViewById(R.id.spinnerClass);
        sectionSpinner = findViewById(R.id.spinnerSection);
        studentListInput = findViewById(R.id.editTextStudentList);
        importButton = findViewById(R.id.btnImport);

        studentListInput.addTextChangedListener(new PasteSanitizer(this));

        // Init DB
        dbHelper = new EntryRepository(this);

        // Spinner setup
        String[] classes = {"Select", "Class I", "Class II", "Class III", "Class IV", "Class V", "Class VI", "Class VII", "Class VIII", "Class IX", "Class X"};
        String[] sections = {"Select", "A", "B", "C", "D"};

        classSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, classes));
        sectionSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, sections));

        // Import button
        importButton.setOnClickListener(new MultiClickListener(this, 8));
    }
}
