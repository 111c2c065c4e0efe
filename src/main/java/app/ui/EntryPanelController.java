/*
 * Drives the marks-entry panel shown inside MyKeyboardService's input view. The constructor binds
 * the widgets from the given root, hides both popups, and fills the spinners from ExamScheme
 * lists. It then attaches EntryControlClickListener (modes 0 to 5) and SubjectSpinnerListener
 * (modes 0 and 1) to the controls. showStatus and showEntryRunningPopup post their work to the
 * main looper. updateRowVisibility shows or hides the subject and term rows from the category
 * text.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.catalog.ExamScheme;
import com.velrorix.entrylpcd.MyKeyboardService;
import com.velrorix.entrylpcd.R;

public final class EntryPanelController {

    public final MyKeyboardService keyboardService;
    public final Spinner classSpinner;
    public final Spinner sectionSpinner;
    public final Spinner subjectSpinner;
    public final Spinner termSpinner;
    public final Spinner categorySpinner;
    public final View subjectRow;
    public final View termRow;
    public final Button entryButton;
    public final View mainPanel;
    public final ImageView backButton;
    public final View absentPopup;
    public final TextView studentInfoText;
    public final Button markAbsentButton;
    public final Button continueEntryButton;
    public final Button cancelButton;
    public final View entryRunningPopup;
    public final TextView currentStudentText;
    public final TextView remainingCountText;
    public final Button stopEntryButton;

    // Threading & state
    public volatile boolean isUpdating = false;

    /**
     * root must contain the spinners, the subject and term rows, the entry button and the
     * mark-absent, continue and cancel buttons, since those are used without null checks.
     * mainPanel, the back and stop buttons and both popups may be missing.
     */
    public EntryPanelController(MyKeyboardService service, View root) {
        keyboardService = service;

        mainPanel = root.findViewById(R.id.mainPanel);
        classSpinner = root.findViewById(R.id.spinnerClass);
        sectionSpinner = root.findViewById(R.id.spinnerSection);
        subjectSpinner = root.findViewById(R.id.spinnerSubject);
        termSpinner = root.findViewById(R.id.spinnerTerm);
        categorySpinner = root.findViewById(R.id.spinnerCategory);

        subjectRow = root.findViewById(R.id.subjectRow);
        termRow = root.findViewById(R.id.termRow);

        entryButton = root.findViewById(R.id.btnEntry);
        backButton = root.findViewById(R.id.btnBack2);

        absentPopup = root.findViewById(R.id.absentPopup);
        studentInfoText = root.findViewById(R.id.txtStudentInfo);
        markAbsentButton = root.findViewById(R.id.btnMarkAbsent);
        continueEntryButton = root.findViewById(R.id.btnContinueEntry);
        cancelButton = root.findViewById(R.id.btnCancel);

        entryRunningPopup = root.findViewById(R.id.entryRunningPopup);
        currentStudentText = root.findViewById(R.id.txtCurrentStudent);
        remainingCountText = root.findViewById(R.id.txtRemainingCount);
        stopEntryButton = root.findViewById(R.id.btnStopEntry);

        // Both popups start hidden, so only the selection panel shows until other code makes them
        // visible.
        if (absentPopup != null) absentPopup.setVisibility(View.GONE);
        if (entryRunningPopup != null) entryRunningPopup.setVisibility(View.GONE);

        if (backButton != null)
            backButton.setOnClickListener(new EntryControlClickListener(this, 1));
        if (stopEntryButton != null)
            stopEntryButton.setOnClickListener(new EntryControlClickListener(this, 2));

        classSpinner.setAdapter(new ArrayAdapter<>(service,
                android.R.layout.simple_spinner_dropdown_item, ExamScheme.romanLevels));
        sectionSpinner.setAdapter(new ArrayAdapter<>(service,
                android.R.layout.simple_spinner_dropdown_item, ExamScheme.gradeLetters));
        termSpinner.setAdapter(new ArrayAdapter<>(service,
                android.R.layout.simple_spinner_dropdown_item,
                ExamScheme.evaluationNames));
        // The category list starts with only a placeholder item, and with it selected
        // updateRowVisibility keeps both rows visible.
        categorySpinner.setAdapter(new ArrayAdapter<>(service,
                android.R.layout.simple_spinner_dropdown_item,
                new String[]{"Select Category"}));

        classSpinner.setOnItemSelectedListener(new SubjectSpinnerListener(this, 0));
        categorySpinner.setOnItemSelectedListener(new SubjectSpinnerListener(this, 1));

        markAbsentButton.setOnClickListener(new EntryControlClickListener(this, 3));
        continueEntryButton.setOnClickListener(new EntryControlClickListener(this, 4));
        cancelButton.setOnClickListener(new EntryControlClickListener(this, 5));
        entryButton.setOnClickListener(new EntryControlClickListener(this, 0));
    }

    /**
     * Posting to the main looper lets this be called off the UI thread. The message is shown later
     * by ShowStudentRunnable mode 1, not before return.
     */
    public final void showStatus(String message) {
        new Handler(Looper.getMainLooper()).post(new ShowStudentRunnable(this, message, 1));
    }

    public final void enableControls() {
        if (mainPanel != null) {
            mainPanel.setEnabled(true);
            mainPanel.setClickable(true);
            mainPanel.setAlpha(1.0f);
        }

        if (backButton != null)
            backButton.setEnabled(true);

        entryButton.setEnabled(true);
        entryButton.setAlpha(1.0f);
    }

    /**
     * Reports whether the connected editor has readable text with a selection inside it. Returns
     * false with no input connection or when the editor gives no extracted text; flag 0 asks for
     * the text without monitoring. Example: text "85" with the cursor at the end gives start 2,
     * end 2 and length 2, so true. An editor reporting selectionStart -1 gives false.
     */
    public final boolean isCursorInInput() {
        InputConnection ic = keyboardService.getCurrentInputConnection();
        if (ic == null) return false;

        ExtractedText text = ic.getExtractedText(
                new ExtractedTextRequest(),
                0
        );

        return text != null
                && text.text != null
                && text.selectionStart >= 0
                && text.selectionEnd >= 0
                && text.selectionEnd <= text.text.length();
    }

    /**
     * Does nothing when the layout has no running popup; otherwise EntryCompletionRunnable mode 0
     * runs on the main thread.
     */
    public final void showEntryRunningPopup() {
        if (entryRunningPopup == null) return;
        new Handler(Looper.getMainLooper()).post(new EntryCompletionRunnable(this, 0));
    }

    public static void updateRowVisibility(EntryPanelController panel) {
        String category = panel.categorySpinner.getSelectedItem() == null
                ? ""
                : panel.categorySpinner.getSelectedItem().toString();

        // Both rows are made visible first, so switching away from a hiding category restores
        // them. A null selection counts as the empty string and leaves both shown.
        panel.subjectRow.setVisibility(View.VISIBLE);
        panel.termRow.setVisibility(View.VISIBLE);

        // Matches are exact and case-sensitive: LPCD, BCO and DPLS hide the subject row, and DPLS
        // alone also hides the term row. Example: BCO hides the subject row but keeps the term
        // row, while DPLS hides both.
        if (category.equals("LPCD") ||
                category.equals("BCO") ||
                category.equals("DPLS")) {
            // Subject hide
            panel.subjectRow.setVisibility(View.GONE);
        }

        if (category.equals("DPLS")) {
            // Term hide
            panel.termRow.setVisibility(View.GONE);
        }
    }
}
