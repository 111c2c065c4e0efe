/*
 * Tests the input method service. It starts the service under Robolectric, builds its input view,
 * and attaches the service to an EditText through a wrapped InputConnection that logs every
 * committed text and key press into typed. open() seeds a signed-in user whose status and trial
 * end decide whether the auto-entry and saved-marks panels unlock. tapField() then starts input on
 * a new field. Tests click keys by id and move the main looper's clock for timed work. For the
 * saved-marks entry thread they poll with waitUntil. JUnit makes a new instance per test, so kb,
 * root, field and typed start fresh.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import data.EntryRepository;
import model.MarkRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Jobs 21–24: the input method typing into a field, its smart tabs, auto entry and saved-marks entry. */
@RunWith(RobolectricTestRunner.class)
public class MyKeyboardServiceTest {
    MyKeyboardService kb;
    View root;
    EditText field;
    /**
     * Log of everything the keyboard sent: committed text as is, Tab key presses as \t and any
     * other key press as \n. It is a synchronized StringBuffer because it is read while the entry
     * thread is running.
     */
    final StringBuffer typed = new StringBuffer();

    @Before
    public void setUp() {
        TestUsers.reset();
        // Drops any repository held in EntryRepository's static instance field, so a test does not
        // reuse one from an earlier test.
        EntryRepository.instance = null;
    }

    static String day(int fromToday) {
        // Formats now plus the given number of days as dd-MM-yyyy; day(-2) is two days ago. The
        // int is multiplied by a long literal, so the product is computed as a long and large
        // offsets do not overflow.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(System.currentTimeMillis() + fromToday * 86_400_000L));
    }

    /** A signed-in user with this record; Android starts the keyboard and asks for its view. */
    void open(String status, String trialEnd) {
        // A null status leaves nobody signed in and writes no record.
        if (status != null) {
            String uid = TestUsers.signIn("7", "teacher@school.in", "Asha Rao");
            Map<String, Object> record = new HashMap<>();
            record.put("CurrentStatus", status);
            record.put("TrialEnd", trialEnd);
            TestUsers.write("UserLPCD/" + uid, record);
        }
        kb = Robolectric.setupService(MyKeyboardService.class);
        root = kb.onCreateInputView();
        // Runs work posted while the service and its view were built, before the test looks at the
        // panels.
        TestUsers.idle();
    }

    /** The user taps a text field: Android starts input on its connection (logged here, Tab as a tab). */
    void tapField() throws Exception {
        field = new EditText(kb);
        // The wrapper passes every call on to the field's real connection, so the field's text
        // changes as well as the log.
        InputConnection ic = new InputConnectionWrapper(field.onCreateInputConnection(new EditorInfo()), true) {
            @Override
            public boolean commitText(CharSequence text, int pos) {
                typed.append(text);
                return super.commitText(text, pos);
            }

            @Override
            public boolean sendKeyEvent(KeyEvent e) {
                // Only key-down events are logged, so one press and release count once.
                if (e.getAction() == KeyEvent.ACTION_DOWN) typed.append(e.getKeyCode() == KeyEvent.KEYCODE_TAB ? "\t" : "\n");
                return super.sendKeyEvent(e);
            }
        };
        // InputMethodService.doStartInput is not public, so it is invoked by reflection to bind
        // this connection as the system does when a field gains focus. The false argument marks a
        // fresh start, not a restart.
        Method start = InputMethodService.class.getDeclaredMethod("doStartInput", InputConnection.class, EditorInfo.class, boolean.class);
        start.setAccessible(true);
        start.invoke(kb, ic, new EditorInfo(), false);
    }

    void click(int... ids) {
        // Posted work is run after every click, so each key's effect lands before the next key is
        // pressed.
        for (int id : ids) {
            root.findViewById(id).performClick();
            TestUsers.idle();
        }
    }

    boolean shown(int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    void select(int spinner, int position) {
        ((Spinner) root.findViewById(spinner)).setSelection(position);
        TestUsers.idle();
    }

    static void later(long ms) {
        // Advances the main looper's clock by ms, running every delayed post that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the entry thread run until the condition holds. */
    void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms, at most 500 times (about 10 seconds), running main-looper work each
        // round. It fails if the condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            TestUsers.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    void waitForToast(String toast) throws InterruptedException {
        waitUntil(() -> ShadowToast.showedToast(toast));
    }

    static void hold(View key, int action) {
        // Sends one touch event with the given action at coordinates 0, 0, enough to press or
        // release a hold-to-repeat key.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void keyboardTypesDeletesHeldBackspaceAndSwitchesPanels() throws Exception {
        open("Trial", day(10));
        assertTrue(shown(R.id.keyboardPanel));
        tapField();
        click(R.id.key_1, R.id.key_a, R.id.key_dot, R.id.key_0, R.id.key_space, R.id.key_tab);
        // Letter keys type upper case. Tab goes out as a key event rather than text, so typed logs
        // it while the field text ends at the space.
        assertEquals("1A.0 ", field.getText().toString());
        assertEquals("1A.0 \t", typed.toString());

        View backspace = root.findViewById(R.id.key_backspace);
        // Pressing backspace deletes one character at once. Holding it for 800 ms keeps deleting
        // until the field is empty. After release, a 9 typed and left for 300 ms survives, so the
        // repeat has stopped.
        hold(backspace, MotionEvent.ACTION_DOWN);
        assertEquals("1A.0", field.getText().toString());
        Thread.sleep(800);
        hold(backspace, MotionEvent.ACTION_UP);
        assertEquals("", field.getText().toString());
        Thread.sleep(100);
        click(R.id.key_9);
        Thread.sleep(300);
        assertEquals("9", field.getText().toString());

        // Each panel button swaps which panel is visible, and each close or back control returns
        // to the letter keyboard.
        click(R.id.btnSmart);
        assertTrue(shown(R.id.smartPanel));
        assertFalse(shown(R.id.keyboardPanel));
        click(R.id.tab_abc);
        assertTrue(shown(R.id.keyboardPanel));
        assertFalse(shown(R.id.smartPanel));
        click(R.id.btnAuto);
        assertTrue(shown(R.id.autoPanel));
        click(R.id.autoClose);
        assertTrue(shown(R.id.keyboardPanel));
        assertFalse(shown(R.id.autoPanel));
        click(R.id.btnSaved);
        assertTrue(shown(R.id.entryPanel));
        click(R.id.btnBack2);
        assertTrue(shown(R.id.keyboardPanel));
        assertFalse(shown(R.id.entryPanel));
    }

    @Test
    public void overTrialLocksAutoAndSavedEntryUnlessPaid() {
        String refused = "⛔ Trial expired. Please upgrade to use auto entry.";
        // Each user must be refused both locked panels and stay on the keyboard: a trial that
        // ended two days ago, nobody signed in, and a trial end that is not a date.
        for (String[] user : new String[][]{{"Trial", day(-2)}, {null, null}, {"Trial", "soon"}}) {
            TestUsers.reset();
            ShadowToast.reset();
            open(user[0], user[1]);
            click(R.id.btnAuto);
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            click(R.id.btnSaved);
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
            assertTrue(shown(R.id.keyboardPanel));
        }
        TestUsers.reset();
        // A lower-case paid status still unlocks saved marks, even with a trial end two days ago.
        open("paid", day(-2));
        click(R.id.btnSaved);
        assertTrue(shown(R.id.entryPanel));
    }

    @Test
    public void keyboardBuiltBeforeSignInUnlocksOnNextFieldAndLocksAfterSignOut() throws Exception {
        // The keyboard is built before anyone signs in. The next field tap must re-read the user,
        // so Paid unlocks saved marks. After sign-out, the following tap must lock them again and
        // leave the keyboard panel showing.
        open(null, null);
        TestUsers.write("UserLPCD/" + TestUsers.signIn("7", "teacher@school.in", "Asha Rao"), Map.of("CurrentStatus", "Paid"));
        tapField();
        TestUsers.idle();
        click(R.id.btnSaved);
        assertTrue(shown(R.id.entryPanel));
        click(R.id.btnBack2);
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        tapField();
        TestUsers.idle();
        click(R.id.btnSaved);
        assertTrue(shown(R.id.keyboardPanel));
    }

    @Test
    public void smartTabTypesValueWithTabAndMovesToNextTab() throws Exception {
        EntryRepository store = new EntryRepository(org.robolectric.RuntimeEnvironment.getApplication());
        // POI gets two values, in this order, and SLD gets one.
        store.insertValue("POI", "Curious");
        store.insertValue("POI", "Attentive");
        store.insertValue("SLD", "Neat");
        open("Paid", day(1));
        click(R.id.btnSmart);
        ListView list = root.findViewById(R.id.list_smart);
        // Picking a value with no field attached only shows a warning.
        list.performItemClick(null, 1, 1);
        assertEquals("⚠ No input field!", ShadowToast.getTextOfLatestToast());

        tapField();
        // Once a field is attached, the list shows the two POI values.
        assertEquals(2, list.getCount());
        // Picking position 1 types the value, a space and a Tab, and selectedIndex records row 1.
        // The panel then moves to the next tab, which has no values and shows a placeholder row.
        list.performItemClick(null, 1, 1);
        assertEquals("Attentive \t", typed.toString());
        assertEquals(1, kb.suggestionKeyboard.selectedIndex);
        assertEquals("No values found", list.getItemAtPosition(0));
        click(R.id.tab_sld);
        // Picking SLD's only value types it the same way. Afterwards the list shows POI's first
        // value, so moving past SLD leads back to POI.
        list.performItemClick(null, 0, 0);
        assertEquals("Attentive \tNeat \t", typed.toString());
        assertEquals(0, kb.suggestionKeyboard.selectedIndex);
        assertEquals("Curious", list.getItemAtPosition(0));
    }

    /** Types a number into an auto-entry box with the panel's own keys. */
    void type(int box, int... keys) {
        // Focuses the box so the panel's own digit keys write into it.
        root.findViewById(box).requestFocus();
        for (int key : keys) click(key);
    }

    void settings(int[] count, int[] columns, int[] min, int[] max) {
        type(R.id.autoStudentCount, count);
        type(R.id.autoColumnCount, columns);
        type(R.id.autoMin, min);
        type(R.id.autoMax, max);
    }

    @Test
    public void autoEntryTypesOneRowPerStudentCountingDown() throws Exception {
        open("Paid", day(1));
        tapField();
        click(R.id.btnAuto);
        // 3 students, 2 columns, values from 4 to 6.
        settings(new int[]{R.id.autoKey3}, new int[]{R.id.autoKey2}, new int[]{R.id.autoKey4}, new int[]{R.id.autoKey6});
        assertEquals("3", text(R.id.autoStudentCount));
        click(R.id.autoStart);
        // Rows are typed on timers. After 1.4 s two rows are done and the count reads 1. After a
        // further 2.3 s the third is done, giving six values from 4 to 6, each followed by Tab.
        later(1400);
        assertEquals("1", text(R.id.autoStudentCount));
        later(2300);
        assertEquals("0", text(R.id.autoStudentCount));
        assertTrue(typed.toString(), typed.toString().matches("([4-6]\t){6}"));
        assertEquals("🎉 Auto Entry Complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoEntryRefusesBadSettingsAndStopHaltsPendingRows() throws Exception {
        open("Paid", day(1));
        tapField();
        click(R.id.btnAuto);
        // A count of 0 is refused first. Once the count is 5, the minimum of 9 above the maximum
        // of 5 is refused next.
        settings(new int[]{R.id.autoKey0}, new int[]{R.id.autoKey1}, new int[]{R.id.autoKey9}, new int[]{R.id.autoKey5});
        click(R.id.autoStart);
        assertEquals("Enter valid student count", ShadowToast.getTextOfLatestToast());
        // Backspace clears the single digit before the new one is typed.
        type(R.id.autoStudentCount, R.id.autoBackspace, R.id.autoKey5);
        assertEquals("5", text(R.id.autoStudentCount));
        click(R.id.autoStart);
        assertEquals("Min cannot be greater than Max", ShadowToast.getTextOfLatestToast());
        type(R.id.autoMin, R.id.autoBackspace, R.id.autoKey2);
        click(R.id.autoStart);
        // With one column, after 1.4 s two rows are typed and the count reads 3. Stop cancels the
        // pending rows: even 5 s later nothing more is typed, no completion toast appears, and the
        // keyboard panel is back.
        later(1400);
        assertEquals("3", text(R.id.autoStudentCount));
        click(R.id.autoStop);
        later(5000);
        assertEquals("3", text(R.id.autoStudentCount));
        assertTrue(typed.toString(), typed.toString().matches("[2-5]\t[2-5]\t"));
        assertFalse(ShadowToast.showedToast("🎉 Auto Entry Complete"));
        assertTrue(shown(R.id.keyboardPanel));
    }

    static void save(int roll, String name, String subject, String term, String category, String marks, boolean absent, String status) {
        // Stores one mark row for class IV section A directly, bypassing any entry screen.
        EntryRepository store = new EntryRepository(org.robolectric.RuntimeEnvironment.getApplication());
        store.saveRecord(new MarkRecord(roll, name, "IV", "A", subject, term, category, marks, absent, status));
    }

    /** Opens the saved-marks panel on class IV, section A, this category (2 formative, 3 LPCD, 5 DPLS), 2nd subject. */
    void savedMarks(int category) {
        // Spinner position 3 must reach class IV and subject position 1 the second subject. The
        // category position is the caller's.
        click(R.id.btnSaved);
        select(R.id.spinnerClass, 3);
        select(R.id.spinnerCategory, category);
        select(R.id.spinnerSubject, 1);
    }

    @Test
    public void savedMarksEntryTypesSubmittedLpcdSheet() throws Exception {
        // An LPCD sheet is stored with an empty subject, so the subject row is hidden and only a
        // term is chosen.
        save(1, "Ria", "", "Evaluation-II", "LPCD", "A|B|C|D|E|F|G", false, "submitted");
        open("Paid", day(1));
        tapField();
        savedMarks(3);
        assertFalse(shown(R.id.subjectRow));
        assertTrue(shown(R.id.termRow));
        select(R.id.spinnerTerm, 1);
        click(R.id.btnEntry);
        assertEquals("✔ Submitted Data Found — Auto Entry Starting...", ShadowToast.getTextOfLatestToast());
        waitForToast("🎉 Completed Successfully");
        // Each of the seven pipe-separated values is typed followed by a Tab, and the panels
        // return to the keyboard when done.
        assertEquals("A\tB\tC\tD\tE\tF\tG\t", typed.toString());
        assertEquals("Student: Roll: 1 - Ria", text(R.id.txtCurrentStudent));
        assertEquals("Remaining: 0", text(R.id.txtRemainingCount));
        assertTrue(shown(R.id.keyboardPanel));
    }

    @Test
    public void savedMarksEntryPromptsForAbsentStudentAndRefusesOrStops() throws Exception {
        // The subject comes from the exam scheme's list for level IV, so the stored rows match
        // what savedMarks selects.
        String subject = app.catalog.ExamScheme.subjectsByLevel.get("IV")[1];
        save(1, "Ria", subject, "Evaluation-I", "Formative Evaluation", "7|8|", false, "submitted");
        save(2, "Dev", subject, "Evaluation-I", "Formative Evaluation", "||", true, "submitted");
        save(3, "Ayan", subject, "Evaluation-I", "Formative Evaluation", "5||6", false, "submitted");
        // A draft row for the same class, used below to show that drafts are refused.
        save(1, "Ria", "", "", "DPLS", "1|2", false, "draft");
        open("Paid", day(1));
        click(R.id.btnSaved);
        select(R.id.spinnerClass, 8);
        // At class position 8 the category spinner holds three entries, fewer than the positions
        // used for class IV.
        assertEquals(3, ((Spinner) root.findViewById(R.id.spinnerCategory)).getCount());
        savedMarks(2);
        click(R.id.btnEntry);
        // Entry refuses until a field has been tapped.
        assertEquals("👆 Tap input field first!", ShadowToast.getTextOfLatestToast());
        tapField();
        // Category position 0 counts as nothing chosen.
        select(R.id.spinnerCategory, 0);
        click(R.id.btnEntry);
        assertEquals("⚠ Please select all options!", ShadowToast.getTextOfLatestToast());
        // Position 1 has no stored rows for this class.
        select(R.id.spinnerCategory, 1);
        click(R.id.btnEntry);
        assertEquals("⚠ No saved marks found!", ShadowToast.getTextOfLatestToast());
        // At this position both the subject row and the term row are hidden. Only the draft row
        // matches, and entry refuses it.
        select(R.id.spinnerCategory, 5);
        assertFalse(shown(R.id.subjectRow) || shown(R.id.termRow));
        click(R.id.btnEntry);
        assertEquals("❌ Auto-entry allowed ONLY for Submitted records.", ShadowToast.getTextOfLatestToast());

        // Roll 1 types 7, 8 and an empty value. Roll 2 is absent, so entry pauses on a popup.
        // Continuing skips that roll without typing, and roll 3 types 5, an empty value and 6.
        // Empty values still send their Tab.
        select(R.id.spinnerCategory, 2);
        click(R.id.btnEntry);
        waitUntil(() -> shown(R.id.absentPopup));
        assertEquals("Student: Roll: 2 - Dev", text(R.id.txtStudentInfo));
        click(R.id.btnMarkAbsent);
        assertEquals("Marked: Teacher will set manually.", ShadowToast.getTextOfLatestToast());
        click(R.id.btnContinueEntry);
        waitForToast("🎉 Completed Successfully");
        assertEquals("7\t8\t\t5\t\t6\t", typed.toString());

        typed.setLength(0);
        savedMarks(2);
        click(R.id.btnEntry);
        waitUntil(() -> shown(R.id.absentPopup));
        // Cancel at the absent popup ends the run after roll 1's row and shows both a cancel toast
        // and a stop toast.
        click(R.id.btnCancel);
        waitForToast("❌ Entry Cancelled");
        waitForToast("⛔ Entry Stopped");
        assertEquals("7\t8\t\t", typed.toString());

        typed.setLength(0);
        ShadowToast.reset();
        savedMarks(2);
        click(R.id.btnEntry);
        // Stopping as soon as anything is typed must leave fewer than six characters, which is
        // within roll 1's row (7\t8\t\t is five), and no absent popup. The 700 ms wait gives any
        // late typing time to show up.
        waitUntil(() -> typed.length() > 0);
        click(R.id.btnStopEntry);
        waitForToast("⛔ Entry Stopped");
        Thread.sleep(700);
        TestUsers.idle();
        assertTrue(typed.toString(), typed.length() < 6 && !shown(R.id.absentPopup));
        assertTrue(shown(R.id.keyboardPanel));
    }
}
