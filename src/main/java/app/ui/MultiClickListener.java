/*
 * A single click handler serves many screens: the kind given to the constructor picks one branch
 * of onClick, and target is cast to the type that branch expects. The branches add a value to a
 * custom option list, dismiss a dialog, check the evaluation spinners and open the matching entry
 * screen, and move between two fragments. Others switch keyboard panels, open a messaging link,
 * parse a pasted student list into the students table, and handle text-field icon clicks. Each
 * branch finishes within the call and keeps no state of its own between clicks.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;



import com.velrorix.entrylpcd.BcoEntryActivity;
import com.velrorix.entrylpcd.CustomLpcdListActivity;
import com.velrorix.entrylpcd.DplsEntryActivity;
import com.velrorix.entrylpcd.EvaluationMarksActivity;
import com.velrorix.entrylpcd.FirstFragment;
import com.velrorix.entrylpcd.FormativeEvaluationEntry;
import com.velrorix.entrylpcd.LpcdEntryActivity;
import com.velrorix.entrylpcd.MarksEntryActivity;
import com.velrorix.entrylpcd.MyKeyboardService;
import com.velrorix.entrylpcd.R;
import com.velrorix.entrylpcd.SecondFragment;
import com.velrorix.entrylpcd.StudentImportActivity;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * This must match the type of target; a mismatch throws ClassCastException at the cast in
     * onClick.
     */
    public final int kind;
    public final Object target;

    public MultiClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        int which = kind;
        String subject = "";
        Object obj = target;
        switch (which) {
            case 0:
                CustomLpcdListActivity customLpcdListActivity = (CustomLpcdListActivity) obj;
                // Values cannot be added under the placeholder category.
                if (customLpcdListActivity.selectedCategory.equals("Select Category")) {
                    Toast.makeText(customLpcdListActivity, "⚠ Select a category first!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String value = customLpcdListActivity.inputText.getText().toString().trim();
                if (value.isEmpty()) {
                    Toast.makeText(customLpcdListActivity, "⚠ Please enter a value!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed text is checked against the category's existing options, so the same
                // value added twice is rejected before insertValue.
                if (customLpcdListActivity.cacheStore.getOptions(customLpcdListActivity.selectedCategory).contains(value)) {
                    Toast.makeText(customLpcdListActivity, "Already exists!", Toast.LENGTH_SHORT).show();
                    return;
                }
                customLpcdListActivity.cacheStore.insertValue(customLpcdListActivity.selectedCategory, value);
                // The box is cleared and the list reloaded only after a successful insert, so
                // rejected input stays in place for editing.
                customLpcdListActivity.inputText.setText("");
                customLpcdListActivity.refreshList();
                return;
            case 1:
                ((androidx.appcompat.app.AlertDialog) obj).dismiss();
                return;
            case 2:
                EvaluationMarksActivity evaluationMarksActivity = (EvaluationMarksActivity) obj;
                Object classItem = ((Spinner) evaluationMarksActivity.binding.classSpinner).getSelectedItem();
                Object sectionItem = ((Spinner) evaluationMarksActivity.binding.sectionSpinner).getSelectedItem();
                Object categoryItem = ((Spinner) evaluationMarksActivity.binding.categorySpinner).getSelectedItem();
                Object subjectItem = ((Spinner) evaluationMarksActivity.binding.subjectSpinner).getSelectedItem();
                Object termItem = ((Spinner) evaluationMarksActivity.binding.extraSpinner).getSelectedItem();
                // An empty spinner gives a null item, which becomes an empty string so the
                // contains checks below do not throw.
                String className = classItem == null ? "" : classItem.toString();
                String section = sectionItem == null ? "" : sectionItem.toString();
                String category = categoryItem == null ? "" : categoryItem.toString();
                String subjectText = subjectItem == null ? "" : subjectItem.toString();
                String term = termItem == null ? "" : termItem.toString();
                // A selection containing Select anywhere counts as unset, and the checks stop at
                // the first unset spinner, so only one toast is shown.
                if (className.contains("Select")) {
                    Toast.makeText(evaluationMarksActivity, "Select Class", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (section.contains("Select")) {
                    Toast.makeText(evaluationMarksActivity, "Select Section", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (category.contains("Select")) {
                    Toast.makeText(evaluationMarksActivity, "Select Category", Toast.LENGTH_SHORT).show();
                    return;
                }
                // LPCD, BCO and DPLS have their own entry screens and need no subject.
                boolean isFixedCategory = category.equals("LPCD") | category.equals("BCO") | category.equals("DPLS");
                if (!isFixedCategory && subjectText.contains("Select")) {
                    Toast.makeText(evaluationMarksActivity, "Select Subject", Toast.LENGTH_SHORT).show();
                    return;
                }
                // DPLS skips the term check; every other category, the fixed ones included, needs
                // a term.
                if (!category.equals("DPLS") && term.contains("Select")) {
                    Toast.makeText(evaluationMarksActivity, "Select Term", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                if (isFixedCategory) {
                    if (category.equals("BCO")) {
                        intent.setClass(evaluationMarksActivity, BcoEntryActivity.class);
                    } else if (category.equals("LPCD")) {
                        intent.setClass(evaluationMarksActivity, LpcdEntryActivity.class);
                    } else {
                        intent.setClass(evaluationMarksActivity, DplsEntryActivity.class);
                    }
                } else if (category.contains("Formative") && !category.contains("Internal")) {
                    intent.setClass(evaluationMarksActivity, FormativeEvaluationEntry.class);
                } else {
                    intent.setClass(evaluationMarksActivity, MarksEntryActivity.class);
                }
                intent.putExtra("class", className);
                intent.putExtra("section", section);
                // Fixed categories send an empty subject even when the subject spinner holds a
                // value.
                if (!isFixedCategory) {
                    subject = subjectText;
                }
                intent.putExtra("subject", subject);
                // For DPLS the term extra takes subject, which is empty here because DPLS is a
                // fixed category.
                if (category.equals("DPLS")) {
                    term = subject;
                }
                intent.putExtra("term", term);
                intent.putExtra("category", category);
                evaluationMarksActivity.startActivity(intent);
                return;
            case 3:
                // Moves forward from the first fragment by its navigation action.
                androidx.navigation.fragment.NavHostFragment.findNavController((FirstFragment) obj).navigate(R.id.action_FirstFragment_to_SecondFragment);
                return;
            case 4:
                MyKeyboardService myKeyboardService = (MyKeyboardService) obj;
                // Swaps which panel is visible: the key panel is removed from the layout and the
                // smart panel is shown.
                myKeyboardService.keyboardPanel.setVisibility(View.GONE);
                myKeyboardService.smartPanel.setVisibility(View.VISIBLE);
                return;
            case 5:
                androidx.navigation.fragment.NavHostFragment.findNavController((SecondFragment) obj).navigate(R.id.action_SecondFragment_to_FirstFragment);
                return;
            case 6:
                // The target is an ActivityRef whose activity starts the intent and shows the
                // toast.
                Activity activity = ((ActivityRef) obj).activity;
                try {
                    // Plus signs and spaces are stripped from the number, and the message is
                    // percent-encoded with Uri.encode so it fits in the query string.
                    Uri uri = Uri.parse("whatsapp://send?phone="
                            + "910000000000".replace("+", "").replace(" ", "").trim() + "&text="
                            + Uri.encode("Hello Sir, I need support regarding Entry LPCD Android App."));
                    Intent viewIntent = new Intent();
                    viewIntent.setAction("android.intent.action.VIEW");
                    viewIntent.setData(uri);
                    activity.startActivity(viewIntent);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(activity, "WhatsApp not installed!", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 7:
                ((SuggestionKeyboard) obj).context.closeSmartTabs();
                return;
            case 8:
                StudentImportActivity studentImportActivity = (StudentImportActivity) obj;
                // These placeholders are matched exactly, so only an item equal to Select is
                // refused.
                String importClass = studentImportActivity.classSpinner.getSelectedItem().toString();
                String importSection = studentImportActivity.sectionSpinner.getSelectedItem().toString();
                String studentList = studentImportActivity.studentListInput.getText().toString().trim();
                if (importClass.equals("Select")) {
                    Toast.makeText(studentImportActivity, "Please select class", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (importSection.equals("Select")) {
                    Toast.makeText(studentImportActivity, "Please select section", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (studentList.isEmpty()) {
                    Toast.makeText(studentImportActivity, "Paste student list first", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The class name is stored without the prefix, so Class 5 is saved as 5.
                if (importClass.startsWith("Class ")) {
                    importClass = importClass.replace("Class ", "");
                }
                // Each non-blank line is read as a roll number, whitespace, then the name; a line
                // with only one token is skipped and counted in neither invalid total.
                String[] lines = studentList.split("\n");
                int imported = 0;
                int invalidRoll = 0;
                int invalidName = 0;
                int maxRoll = 0;
                for (String line : lines) {
                    String trimmedLine = line.trim();
                    if (!trimmedLine.isEmpty()) {
                        // A limit of 2 keeps the whole name in parts[1], so 4 ab cd gives 4 and ab
                        // cd.
                        String[] parts = trimmedLine.split("\\s+", 2);
                        if (parts.length >= 2) {
                            int roll;
                            try {
                                roll = Integer.parseInt(parts[0]);
                            } catch (Exception unused2) {
                                invalidRoll++;
                                continue;
                            }
                            // The first roll may be at most 100; later ones at most 5 above the highest so far.
                            // A roll below 1 is never valid.
                            if (roll < 1 || (maxRoll == 0 ? roll > 100 : roll > maxRoll + 5)) {
                                invalidRoll++;
                            } else {
                                // maxRoll rises before the name is checked, so a line with a good
                                // roll and a bad name still widens the allowed range for later
                                // lines.
                                if (roll > maxRoll) {
                                    maxRoll = roll;
                                }
                                // Every character that is not an ASCII letter or a space becomes a
                                // space, and runs of spaces collapse, so abc de-f becomes abc de
                                // f.
                                String cleanedName = parts[1].replaceAll("[^A-Za-z ]", " ").replaceAll("\\s+", " ").trim();
                                String formattedName = "";
                                if (!cleanedName.isEmpty()) {
                                    String[] words = cleanedName.split(" ");
                                    // Only names of two or three words are kept, each word getting
                                    // an upper-case first letter and a lower-case rest; abc de f
                                    // becomes Abc De F, and a one-word name counts as invalid.
                                    if (words.length >= 2 && words.length <= 3) {
                                        StringBuilder sb = new StringBuilder();
                                        for (String word : words) {
                                            sb.append(word.substring(0, 1).toUpperCase());
                                            sb.append(word.substring(1).toLowerCase());
                                            sb.append(" ");
                                        }
                                        formattedName = sb.toString().trim();
                                    }
                                }
                                if (formattedName.isEmpty()) {
                                    invalidName++;
                                } else {
                                    // Existing students of this class and section are deleted just
                                    // before the first valid line is saved, so the import replaces
                                    // them, and a list with no valid line leaves them as they were.
                                    if (imported == 0) {
                                        studentImportActivity.dbHelper.getWritableDatabase().execSQL("DELETE FROM students WHERE class_name=? AND section=?", new Object[]{importClass, importSection});
                                    }
                                    studentImportActivity.dbHelper.getWritableDatabase().execSQL("INSERT INTO students (roll, name, class_name, section) VALUES (?, ?, ?, ?)", new Object[]{Integer.valueOf(roll), formattedName, importClass, importSection});
                                    imported++;
                                }
                            }
                        }
                    }
                }
                // The summary is shown even when nothing was imported, and in that case the table
                // was left untouched.
                Toast.makeText(studentImportActivity, "Imported: " + imported + "\nInvalid Roll: " + invalidRoll + "\nInvalid Name: " + invalidName, Toast.LENGTH_LONG).show();
                return;
            case 9:
                // If the delegate's field i exists, its text is cleared and then p() is called; a
                // null field leaves everything unchanged.
                com.google.android.material.textfield.c_2 clearDelegate = (com.google.android.material.textfield.c_2) obj;
                EditText editText = clearDelegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.p();
                    return;
                }
                return;
            case 10:
                ((com.google.android.material.textfield.j_2) obj).t();
                return;
            default:
                // Any kind not listed above lands here, so target must be this type. The click
                // toggles field f between masked and plain text: a field already using
                // PasswordTransformationMethod is unmasked, and anything else is masked.
                com.google.android.material.textfield.v_2 passwordDelegate = (com.google.android.material.textfield.v_2) obj;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The cursor end is saved first because replacing the transformation method
                    // may move the selection; it is restored afterwards when it was a valid
                    // position, that is not -1.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView shownField = passwordDelegate.f;
                    if (shownField == null || !(shownField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordDelegate.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.p();
                    return;
                }
                return;
        }
    }
}
