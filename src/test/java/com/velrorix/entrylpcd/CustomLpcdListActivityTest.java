/*
 * Checks the screen that edits the per-category lists of custom values that the dashboard seeds on
 * first launch. Every action follows the same path: choose a category, type and add a value, or
 * tap a value and confirm the removal dialog. The checks read the title's count, the toast text,
 * and the screen's own store. The store must show added values at the end and lose deleted values
 * only in the chosen category.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 12: pick a category, see its values, add one, tap one and confirm to delete it. */
@RunWith(RobolectricTestRunner.class)
public class CustomLpcdListActivityTest {
    CustomLpcdListActivity screen;

    @Before
    public void setUp() {
        TestUsers.reset();
        // The dashboard seeds the default values on first launch.
        Robolectric.buildActivity(DashboardActivity.class, new Intent()).setup();
        TestUsers.idle();
        // The list screen is built after the dashboard has seeded the store, so the seeded counts
        // are in place.
        screen = Robolectric.buildActivity(CustomLpcdListActivity.class).setup().get();
        TestUsers.idle();
    }

    void choose(int category) {
        // Index 1 is POI and index 2 is AOI; index 0 leaves no category chosen.
        screen.categorySpinner.setSelection(category);
        TestUsers.idle();
    }

    String add(String value) {
        screen.inputText.setText(value);
        screen.addButton.performClick();
        // The add path reports success and refusal only by toast, so the toast text is returned
        // for the caller to check.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the value, checks the question and presses Delete. */
    void delete(String value) {
        // The tapped row is found by the value's position in the adapter, so the helper does not
        // rely on a fixed index.
        shadowOf(screen.listView).performItemClick(screen.listAdapter.getPosition(value));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove: " + value + " ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestUsers.idle();
    }

    @Test
    public void addAndDeleteACustomValue() {
        choose(1);
        assertEquals("POI Values (10)", screen.listTitle.getText().toString());
        add("Space smart");
        assertEquals("POI Values (11)", screen.listTitle.getText().toString());
        // A successful add clears the input box.
        assertEquals("", screen.inputText.getText().toString());
        // POI holds 10 seeded values, so the new value is appended at index 10.
        assertEquals("Space smart", screen.cacheStore.getOptions("POI").get(10));
        delete("Space smart");
        assertEquals("POI Values (10)", screen.listTitle.getText().toString());
        assertTrue(!screen.cacheStore.getOptions("POI").contains("Space smart"));
    }

    @Test
    public void addRefusesNoCategoryEmptyAndDuplicateAndDeleteKeepsOtherCategories() {
        assertEquals("No Category Selected", screen.listTitle.getText().toString());
        assertEquals("⚠ Select a category first!", add("Space smart"));
        choose(2);
        assertEquals("⚠ Please enter a value!", add("   "));
        // The padded input matches the existing NA after trimming and is refused as a duplicate,
        // and the box keeps the untrimmed text.
        assertEquals("Already exists!", add(" NA "));
        assertEquals(" NA ", screen.inputText.getText().toString());
        assertEquals("AOI Values (23)", screen.listTitle.getText().toString());
        delete("NA");
        assertEquals("AOI Values (22)", screen.listTitle.getText().toString());
        assertTrue(!screen.cacheStore.getOptions("AOI").contains("NA"));
        // NA is removed only from AOI; the copy in POI stays.
        assertTrue(screen.cacheStore.getOptions("POI").contains("NA"));
    }
}
