/*
 * Reformats pasted text in the student list input. beforeTextChanged flags any edit that adds more
 * than three characters net: pasting seven characters over nothing sets the flag, while typing one
 * character does not. afterTextChanged rewrites the text only when the flag is set, then clears
 * it.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrorix.entrylpcd.StudentImportActivity;

public final class PasteSanitizer implements TextWatcher {
    public final StudentImportActivity activity;
    public boolean pasteDetected;

    public PasteSanitizer(StudentImportActivity activity) {
        this.activity = activity;
        this.pasteDetected = false;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean v = this.pasteDetected;
        if (!v) return;

        String text = s.toString();
        String lf = "\n";

        // Line separators become \n, non-breaking spaces become spaces and zero-width spaces are
        // removed. The next step then turns "1Alice2Bob" into "1 Alice\n2 Bob" after trimming.
        text = text.replace("\r\n", lf)
                .replace("\r", lf)
                .replace("\u2028", lf)
                .replace("\u2029", lf)
                .replace("\u00A0", " ")
                .replace("\u200B", "");

        // Start a new line before every number that is directly followed by text
        text = text.replaceAll("(\\d+)(?=[^\\s\\d])", "\n" + "$1 ").trim();
        
        StudentImportActivity a = this.activity;
        // The watcher is detached during setText so that replacing the text does not re-enter this
        // watcher from inside itself. Moving the selection puts the cursor at the end of the
        // rewritten text.
        a.studentListInput.removeTextChangedListener(this);
        a.studentListInput.setText(text);
        a.studentListInput.setSelection(text.length());
        a.studentListInput.addTextChangedListener(this);

        this.pasteDetected = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        s.toString();
        int diff = after - count;
        this.pasteDetected = diff > 3;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
