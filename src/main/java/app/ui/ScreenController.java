/*
 * Drives the auto-entry panel of the keyboard service. The constructor wires the four number
 * fields to one focus handler and the ten digit keys to one key listener. Backspace, start, stop
 * and close get their own listeners, with stop and close sharing mode 4. generateNumbers types
 * random marks through the current input connection, validateInput checks the panel's numbers, and
 * both read the fields through parseNumber.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.Toast;

import com.velrorix.entrylpcd.MyKeyboardService;

import binding.AutoEntryState;

import java.util.Random;

public final class ScreenController {
    public final MyKeyboardService service;
    public final AutoEntryState binding;
    public EditText textField;
    public InputConnection inputConnection;
    public final Random random = new Random();
    public boolean stopped = false;

    public ScreenController(MyKeyboardService service, AutoEntryState binding) {
        this.service = service;
        this.binding = binding;

        FocusChangeHandler focusHandler = new FocusChangeHandler(this, 0);
        this.binding.studentCountInput.setOnFocusChangeListener(focusHandler);
        this.binding.columnCountInput.setOnFocusChangeListener(focusHandler);
        this.binding.minInput.setOnFocusChangeListener(focusHandler);
        this.binding.maxInput.setOnFocusChangeListener(focusHandler);

        KeyboardKeyListener keysListener = new KeyboardKeyListener(this, 0);
        this.binding.key1Button.setOnClickListener(keysListener);
        this.binding.key2Button.setOnClickListener(keysListener);
        this.binding.key3Button.setOnClickListener(keysListener);
        this.binding.key4Button.setOnClickListener(keysListener);
        this.binding.key5Button.setOnClickListener(keysListener);
        this.binding.key6Button.setOnClickListener(keysListener);
        this.binding.key7Button.setOnClickListener(keysListener);
        this.binding.key8Button.setOnClickListener(keysListener);
        this.binding.key9Button.setOnClickListener(keysListener);
        
        this.binding.key0Button.setOnClickListener(keysListener);
        this.binding.backspaceButton.setOnClickListener(new KeyboardKeyListener(this, 1));

        this.binding.startButton.setOnClickListener(new KeyboardKeyListener(this, 3));
        this.binding.stopButton.setOnClickListener(new KeyboardKeyListener(this, 4));
        this.binding.closeButton.setOnClickListener(new KeyboardKeyListener(this, 4)); 
    }

    public static int parseNumber(EditText editText) {
        // Anything blank or unparsable reads as 0: " 42 " gives 42, while "", "4.5" and
        // "9999999999" all give 0. The positive-count checks in validateInput then reject such
        // counts.
        try {
            String value = editText.getText().toString().trim();
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public final void generateNumbers() {
        if (inputConnection == null) {
            showMessage("❗ Cursor not active!");
            return;
        }

        AutoEntryState b = this.binding;
        int columnCount = parseNumber(b.columnCountInput);  
        int minMarks = parseNumber(b.minInput);
        int maxMarks = parseNumber(b.maxInput);

        // Types one random value per column, moving to the next field with TAB
        for (int i = 0; i < columnCount; i++) {
            // Checked before each value, so once stopped is true no further values are typed.
            if (stopped) break;

            // nextInt needs a positive bound, so max must not be below min, which validateInput
            // checks. With min 5 and max 10 the bound is 6, and values run from 5 to 10 inclusive.
            int value = minMarks + random.nextInt(maxMarks - minMarks + 1);
            inputConnection.commitText(String.valueOf(value), 1);
            // Each value is committed with the cursor after it. A TAB key-down then follows so the
            // target can move to its next field before the next value.
            inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
        }
    }

    public final void showMessage(String msg) {
        Toast.makeText(service, msg, Toast.LENGTH_SHORT).show();
    }

    public final boolean validateInput() {
        AutoEntryState b = this.binding;
        // The student count is only checked here; generateNumbers does not read it. Blank min and
        // max both parse to 0 and pass, which gives zeros.
        if (parseNumber(b.studentCountInput) <= 0) {
            showMessage("Enter valid student count");
            return false;
        }
        if (parseNumber(b.columnCountInput) <= 0) {
            showMessage("Enter valid column count");
            return false;
        }
        if (parseNumber(b.minInput) > parseNumber(b.maxInput)) {
            showMessage("Min cannot be greater than Max");
            return false;
        }
        return true;
    }
}
