/*
 * Runs an input method whose view holds four panels, of which showPanel keeps exactly one visible.
 * Plain keys commit text or send key events to the current input connection, and backspace repeats
 * on a worker thread while held. The auto and saved buttons open their panels only while expired
 * is false. checkTrial runs when the view is created and at each input start; its Firebase read
 * completes asynchronously, and expired starts true, so the panels stay locked until
 * TrialStatusListener updates the flag.
 */
package com.velrorix.entrylpcd;

import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.Toast;

import app.ui.DispatchRunnable;
import app.ui.EntryPanelController;
import app.ui.MultiClickListener;
import app.ui.ScreenController;
import app.ui.SuggestionKeyboard;
import app.ui.TrialStatusListener;

import binding.AutoEntryState;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The input method: a key panel, smart tabs of saved values, auto entry of random marks and entry
 * of the saved, submitted marks. The two entry panels stay locked while the trial check says the
 * trial is over (or has not answered yet).
 */
public class MyKeyboardService extends InputMethodService implements View.OnClickListener, View.OnTouchListener {
    public static final int DEFAULT_CODE;
    public static final int mode;

    static {
        DEFAULT_CODE = 0;
        mode = 0;
    }

    /**
     * Volatile because onTouch writes it on the main thread while the thread started in onTouch
     * runs alongside.
     */
    public volatile boolean isDeleting;
    /**
     * Starts true, so auto entry stays locked before the first trial check reports back.
     */
    public volatile boolean expired = true;
    public boolean panelShown;
    public View keyboardPanel, smartPanel, autoPanel, entryPanel;
    public ScreenController screenController;
    public SuggestionKeyboard suggestionKeyboard;
    public EntryPanelController entryPanelController;

    @Override
    public View onCreateInputView() {
        View root = getLayoutInflater().inflate(R.layout.keyboard_view, null);
        keyboardPanel = root.findViewById(R.id.keyboardPanel);
        smartPanel = root.findViewById(R.id.smartPanel);
        autoPanel = root.findViewById(R.id.autoPanel);
        entryPanel = root.findViewById(R.id.entryPanel);
        // The controllers take the panels found above, so they exist only after this method has
        // run.
        screenController = new ScreenController(this, new AutoEntryState(autoPanel));
        suggestionKeyboard = new SuggestionKeyboard(this, smartPanel);
        entryPanelController = new EntryPanelController(this, entryPanel);
        int[] keys = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7,
                R.id.key_8, R.id.key_9, R.id.key_a, R.id.key_dot, R.id.key_space, R.id.key_tab, R.id.key_enter,
                R.id.btnAuto, R.id.btnSaved};
        for (int id : keys) root.findViewById(id).setOnClickListener(this);
        root.findViewById(R.id.key_backspace).setOnTouchListener(this);
        root.findViewById(R.id.btnSmart).setOnClickListener(new MultiClickListener(this, 4));
        // Each new input view starts a fresh trial check.
        checkTrial();
        return root;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // onStartInput can run before onCreateInputView has built the controllers, hence the null
        // check.
        if (screenController != null) screenController.inputConnection = getCurrentInputConnection();
        checkTrial();
    }

    /** Reads the user's record; TrialStatusListener sets expired from it and the server time. Signed out stays locked. */
    void checkTrial() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            // With no signed-in user no read is made, and the entry panels stay locked.
            expired = true;
            return;
        }
        TrialStatusListener listener = new TrialStatusListener(this);
        // One listener handles both success and failure; expired changes only when that listener
        // is called.
        FirebaseDatabase.getInstance().getReference("UserLPCD").child(user.getUid()).get()
                .addOnSuccessListener(listener).addOnFailureListener(listener);
    }

    @Override
    public void onClick(View view) {
        InputConnection ic = getCurrentInputConnection();
        int id = view.getId();
        if (id == R.id.btnAuto || id == R.id.btnSaved) {
            // Checked before the connection, so a locked trial shows the toast even when no input
            // connection exists.
            if (expired) {
                Toast.makeText(this, "⛔ Trial expired. Please upgrade to use auto entry.", Toast.LENGTH_SHORT).show();
                return;
            }
            screenController.inputConnection = ic;
            showPanel(id == R.id.btnAuto ? autoPanel : entryPanel);
        } else if (ic == null) {
            return;
        } else if (id == R.id.key_tab) {
            sendKey(ic, KeyEvent.KEYCODE_TAB);
        } else if (id == R.id.key_enter) {
            sendKey(ic, KeyEvent.KEYCODE_ENTER);
        } else if (id == R.id.key_space) {
            ic.commitText(" ", 1);
        } else {
            // Only the digit, a and dot keys reach here, and each commits its own label text.
            ic.commitText(((Button) view).getText(), 1);
        }
    }

    static void sendKey(InputConnection ic, int code) {
        // A down event followed by an up event makes one complete key press.
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** Backspace: deletes one character on press, and repeats on a worker thread while held. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputConnection ic = getCurrentInputConnection();
            // One character is deleted at once, so a quick tap deletes even before the worker
            // runs.
            if (ic != null) ic.deleteSurroundingText(1, 0);
            isDeleting = true;
            // isDeleting is set before the thread starts, and a new thread is started on every
            // press.
            new Thread(new DispatchRunnable(this, 0)).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cleared on cancel as well as release, so the repeat also stops when the touch is
            // taken away from the key.
            isDeleting = false;
        }
        return true;
    }

    void showPanel(View panel) {
        keyboardPanel.setVisibility(View.GONE);
        smartPanel.setVisibility(View.GONE);
        autoPanel.setVisibility(View.GONE);
        entryPanel.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
        // panelShown is true for any panel except the key panel, e.g. after the auto panel opens.
        panelShown = panel != keyboardPanel;
    }

    public void closeSmartTabs() {
        showPanel(keyboardPanel);
    }

    /** Hides the saved-marks entry's popups and unlocks its controls. */
    public void resetPanel() {
        // Relies on onCreateInputView having run, since entryPanelController is only built there.
        entryPanelController.absentPopup.setVisibility(View.GONE);
        entryPanelController.entryRunningPopup.setVisibility(View.GONE);
        entryPanelController.enableControls();
    }

    public void closePanel() {
        showPanel(keyboardPanel);
    }
}
