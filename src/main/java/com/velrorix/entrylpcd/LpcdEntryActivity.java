/*
 * Builds one card per student, each with seven dropdowns, for a given class, section, category and
 * term, prefills each dropdown from earlier saved records, and saves every card back as a draft or
 * submitted record. onCreate looks up the required views by hand and throws on the first one
 * missing, then loads students and saved records into seven maps keyed by roll number in a fixed
 * order. bindSpinner fills each dropdown from optionsFor and restores its saved choice. saveAll
 * reads only the maps, so a choice is stored only once it is in them. Records are both loaded and
 * saved with an empty subject, which keeps the two sides matching.
 */
package com.velrorix.entrylpcd;

import app.ui.ChainedSpinnerListener;
import app.ui.MapValueConsumer;
import app.ui.SubmitDraftClickListener;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import androidx.activity.EdgeToEdge;

import com.velrorix.entrylpcd.SignatureVerification.AppSignatureVerification;

import databinding.LpcdEntryBinding;

import data.EntryRepository;

import model.MarkRecord;
import app.model.StudentRecord;

import viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.Consumer;

public class LpcdEntryActivity extends AppCompatActivity {
    public static final int ZERO_VALUE;

    static {
        ZERO_VALUE = 0;
    }

    public LpcdEntryBinding binding;

    // DATA LISTS / MAPS
    public final ArrayList<StudentRecord> students = new ArrayList<>();

    public String className, sectionName, categoryName, termName;

    /**
     * The map order POI, AOI, PA, EA, FOA, LG, SLD is the column order of the saved string, the
     * order of the per-card spinner list and the MapValueConsumer index 0 to 6; all of these must
     * change together.
     */
    public final HashMap poiByRoll = new HashMap<>();
    public final HashMap aoiByRoll = new HashMap<>();
    public final HashMap paByRoll = new HashMap<>();
    public final HashMap eaByRoll = new HashMap<>();
    public final HashMap foaByRoll = new HashMap<>();
    public final HashMap lgByRoll = new HashMap<>();
    public final HashMap sldByRoll = new HashMap<>();

    /**
     * optionStore is created at the start of onCreate because optionsFor needs it while the cards
     * are built; the other two are set up after the views.
     */
    public EntryRepository studentRepository, entryRepository, optionStore;




    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        optionStore = new EntryRepository((ContextWrapper) this);

        //Verify app signature
        AppSignatureVerification signatureVerification = new AppSignatureVerification(this);
        signatureVerification.verifyOrClose();

        // INFLATE LAYOUT AND LOOK UP REQUIRED VIEWS
        View root = getLayoutInflater().inflate(R.layout.activity_lpcd_entry, null, false);
        // Each required view is checked in turn, and the first one missing aborts onCreate with
        // its resource name. scrollArea is checked but not kept in the binding.
        Button btnDraft = (Button) ViewBindings.findChildViewById(R.id.btnDraft, root);
        if (btnDraft == null) throw missingView(root, R.id.btnDraft);
        Button btnSubmit = (Button) ViewBindings.findChildViewById(R.id.btnSubmit, root);
        if (btnSubmit == null) throw missingView(root, R.id.btnSubmit);
        LinearLayout containerStudents = (LinearLayout) ViewBindings.findChildViewById(R.id.containerStudents, root);
        if (containerStudents == null) throw missingView(root, R.id.containerStudents);
        if ((ScrollView) ViewBindings.findChildViewById(R.id.scrollArea, root) == null) {
            throw missingView(root, R.id.scrollArea);
        }
        TextView tvCategoryTerm = (TextView) ViewBindings.findChildViewById(R.id.tvCategoryTerm, root);
        if (tvCategoryTerm == null) throw missingView(root, R.id.tvCategoryTerm);
        TextView tvClassSection = (TextView) ViewBindings.findChildViewById(R.id.tvClassSection, root);
        if (tvClassSection == null) throw missingView(root, R.id.tvClassSection);
        TextView tvSubject = (TextView) ViewBindings.findChildViewById(R.id.tvSubject, root);
        if (tvSubject == null) throw missingView(root, R.id.tvSubject);

        LinearLayout rootLayout = (LinearLayout) root;
        binding = new LpcdEntryBinding(rootLayout, btnDraft, btnSubmit, containerStudents,
                tvCategoryTerm, tvClassSection, tvSubject);

        // The hand-built root is passed to setContentView, so the views held in the binding are
        // the ones on screen.
        setContentView(rootLayout);

        new AppSignatureVerification(this).verifyOrClose();

        // SETUP DATA
        studentRepository = new EntryRepository(this);
        entryRepository = new EntryRepository((Context) this);

        // No subject extra is read, and the category is shown in the subject slot.
        className = getIntent().getStringExtra("class");
        sectionName = getIntent().getStringExtra("section");
        categoryName = getIntent().getStringExtra("category");
        termName = getIntent().getStringExtra("term");

        // Show info
        binding.tvSubject.setText(categoryName);
        binding.tvClassSection.setText("Class " + className + " - " + sectionName);
        binding.tvCategoryTerm.setText("Category: " + categoryName + " | Term: " + termName);

        // LOAD STUDENTS
        students.clear();
        students.addAll(studentRepository.getStudents(className, sectionName));
        if (students.isEmpty()) {
            Toast.makeText(this, "\u26A0 No students found!", Toast.LENGTH_LONG).show();
        }

        // PREFILL MAPS
        ArrayList<MarkRecord> entries = entryRepository.loadRecords(
                className,
                sectionName,
                "",
                termName,
                categoryName
        );

        // Loading with subject "" matches what saveAll writes, so records saved on this screen
        // come back here.
        for (MarkRecord r : entries) {
            String row = r.marks;
            int roll = r.rollNo;
            // Columns are filled only as far as split returns them, because split drops trailing
            // empties: "Good|Fair|||||" fills just POI and AOI, and the rest read as "" later. A
            // string with no '|' becomes the POI value alone.
            String[] cols = row.split("\\|");

            if (cols.length > 0) poiByRoll.put(roll, cols[0]);
            if (cols.length > 1) aoiByRoll.put(roll, cols[1]);
            if (cols.length > 2) paByRoll.put(roll, cols[2]);
            if (cols.length > 3) eaByRoll.put(roll, cols[3]);
            if (cols.length > 4) foaByRoll.put(roll, cols[4]);
            if (cols.length > 5) lgByRoll.put(roll, cols[5]);
            if (cols.length > 6) sldByRoll.put(roll, cols[6]);
        }

        // ADD STUDENT CARDS
        LayoutInflater inflater = LayoutInflater.from(this);
        // Clearing first keeps the container at exactly one card per student, even if it already
        // held children.
        binding.containerStudents.removeAllViews();

        for (StudentRecord s : students) {
            // Inflate with the container as parent, without attaching
            View card = inflater.inflate(R.layout.item_lpcd, binding.containerStudents, false);

            // Get references
            Spinner spinAOI = (Spinner) ViewBindings.findChildViewById(R.id.spinAOI, card);
            // Every card needs all seven spinners and both text views. A missing one throws inside
            // the loop, after the earlier cards have already been added.
            if (spinAOI == null) throw missingView(card, R.id.spinAOI);
            Spinner spinEA  = (Spinner) ViewBindings.findChildViewById(R.id.spinEA, card);
            if (spinEA == null) throw missingView(card, R.id.spinEA);
            Spinner spinFOA = (Spinner) ViewBindings.findChildViewById(R.id.spinFOA, card);
            if (spinFOA == null) throw missingView(card, R.id.spinFOA);
            Spinner spinLG  = (Spinner) ViewBindings.findChildViewById(R.id.spinLG, card);
            if (spinLG == null) throw missingView(card, R.id.spinLG);
            Spinner spinPA  = (Spinner) ViewBindings.findChildViewById(R.id.spinPA, card);
            if (spinPA == null) throw missingView(card, R.id.spinPA);
            Spinner spinPOI = (Spinner) ViewBindings.findChildViewById(R.id.spinPOI, card);
            if (spinPOI == null) throw missingView(card, R.id.spinPOI);
            Spinner spinSLD = (Spinner) ViewBindings.findChildViewById(R.id.spinSLD, card);
            if (spinSLD == null) throw missingView(card, R.id.spinSLD);
            TextView txtName = (TextView) ViewBindings.findChildViewById(R.id.txtName, card);
            if (txtName == null) throw missingView(card, R.id.txtName);
            TextView txtRoll = (TextView) ViewBindings.findChildViewById(R.id.txtRoll, card);
            if (txtRoll == null) throw missingView(card, R.id.txtRoll);
            CardView cardView = (CardView) card;

            int roll = s.roll;
            txtRoll.setText(String.valueOf(roll));
            txtName.setText(s.name);

            // The list is in the same order as the maps and is handed to every spinner listener of
            // this card.
            ArrayList<Spinner> spinners = new ArrayList<>();
            spinners.add(spinPOI);
            spinners.add(spinAOI);
            spinners.add(spinPA);
            spinners.add(spinEA);
            spinners.add(spinFOA);
            spinners.add(spinLG);
            spinners.add(spinSLD);

            // Bind spinners
            bindSpinner(spinPOI, optionsFor("POI"), (String) poiByRoll.get(roll), new MapValueConsumer(this, s, 0), spinners);
            bindSpinner(spinAOI, optionsFor("AOI"),(String)  aoiByRoll.get(roll), new MapValueConsumer(this, s, 1), spinners);
            bindSpinner(spinPA,  optionsFor("PA"), (String)  paByRoll.get(roll),  new MapValueConsumer(this, s, 2), spinners);
            bindSpinner(spinEA,  optionsFor("EA"), (String)  eaByRoll.get(roll),  new MapValueConsumer(this, s, 3), spinners);
            bindSpinner(spinFOA, optionsFor("FOA"),(String)  foaByRoll.get(roll), new MapValueConsumer(this, s, 4), spinners);
            bindSpinner(spinLG,  optionsFor("LG"), (String)  lgByRoll.get(roll),  new MapValueConsumer(this, s, 5), spinners);
            bindSpinner(spinSLD, optionsFor("SLD"),(String)  sldByRoll.get(roll), new MapValueConsumer(this, s, 6), spinners);

            binding.containerStudents.addView(cardView);
        }

        // Setup buttons
        binding.btnSubmit.setOnClickListener(new SubmitDraftClickListener(this, 0));
        // Submit passes 0 and draft passes 1 to the same listener type; the integer is the only
        // difference between the two.
        binding.btnDraft.setOnClickListener(new SubmitDraftClickListener(this, 1));
    }

    // Builds the error raised when a required view is absent from an inflated layout
    private static NullPointerException missingView(View view, int id) {
        // getResourceName returns the full package:type/entry name, which is what the message
        // shows.
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // ---------------------------------------------------
    // Options for a dropdown, headed by a "Select" placeholder
    public final String[] optionsFor(String spinner) {
        // The placeholder goes in at index 0, so an untouched spinner shows it. If the store
        // returns two options X and Y for "POI", the array is "Select POI", X, Y.
        ArrayList<String> opts = optionStore.getOptions(spinner);
        opts.add(0, "Select " + spinner);
        return opts.toArray(new String[0]);
    }

    public final void bindSpinner(Spinner spin, String[] options, String current,
                             Consumer onSet, ArrayList<Spinner> spinners) {
        // The adapter uses the same array that optionsFor returned, so a saved value is found by
        // exact string match.
        spin.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, options));
        if (current != null) {
            // A saved value that is not among the current options gives -1 and, like a null value,
            // leaves the placeholder selected. The selection is set before the listener is
            // attached.
            int idx = Arrays.asList(options).indexOf(current);
            if (idx >= 0) spin.setSelection(idx);
        }

        spin.setOnItemSelectedListener(new ChainedSpinnerListener(onSet, options, spinners, spin));
    }

    // Save all
    public final boolean saveAll(boolean isSubmit) {

        // This first pass only checks, so a submit that fails on any roll writes nothing at all.
        // Drafts skip the checks and save whatever is in the maps.
        for (StudentRecord s : students) {
            int roll = s.roll;

            // Collect values
            String p = (String) poiByRoll.getOrDefault(roll, "");
            String a = (String) aoiByRoll.getOrDefault(roll, "");
            String pa = (String) paByRoll.getOrDefault(roll, "");
            String ea = (String) eaByRoll.getOrDefault(roll, "");
            String foa = (String) foaByRoll.getOrDefault(roll, "");
            String lg = (String) lgByRoll.getOrDefault(roll, "");
            String sld = (String) sldByRoll.getOrDefault(roll, "");

            // A value counts as missing if it is empty or starts with "Select", which covers every
            // placeholder.
            if (isSubmit && (p.isEmpty() || p.startsWith("Select") ||
                    a.isEmpty() || a.startsWith("Select") ||
                    pa.isEmpty() || pa.startsWith("Select") ||
                    ea.isEmpty() || ea.startsWith("Select") ||
                    foa.isEmpty() || foa.startsWith("Select") ||
                    lg.isEmpty() || lg.startsWith("Select") ||
                    sld.isEmpty() || sld.startsWith("Select"))) {
                // Not valid for submitting!
                Toast.makeText(this, "\u26A0 Complete all fields for Roll: " + roll, Toast.LENGTH_LONG).show();
                return false;
            }
        }
        // Now save for real
        for (StudentRecord s : students) {
            int roll = s.roll;
            // The seven values are joined by six '|' and empty ones keep their place. POI and AOI
            // set alone give "Good|Fair|||||", which the prefill loop in onCreate reads back into
            // the same maps.
            StringBuilder sb = new StringBuilder();
            sb.append((String) poiByRoll.getOrDefault(roll, "")).append("|");
            sb.append((String) aoiByRoll.getOrDefault(roll, "")).append("|");
            sb.append((String) paByRoll.getOrDefault(roll, "")).append("|");
            sb.append((String) eaByRoll.getOrDefault(roll, "")).append("|");
            sb.append((String) foaByRoll.getOrDefault(roll, "")).append("|");
            sb.append((String) lgByRoll.getOrDefault(roll, "")).append("|");
            sb.append((String) sldByRoll.getOrDefault(roll, ""));

            // These records always have absent set to false and an empty subject.
            MarkRecord rec = new MarkRecord(
                    s.roll, s.name, className, sectionName, "", termName, categoryName,
                    sb.toString(),
                    false,
                    isSubmit ? "submitted" : "draft"
            );

            entryRepository.saveRecord(rec);
        }

        // true only means that a record for every student was passed to saveRecord.
        return true;
    }
}
