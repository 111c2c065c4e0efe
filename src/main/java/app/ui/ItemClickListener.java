/*
 * Handles list-item taps in one of two modes chosen by kind. For kind 0, tapping an entry in the
 * custom option list asks whether to delete it. For any other kind, the tapped suggestion is typed
 * into the focused field of the input method, a Tab key event is sent, and the suggestion tabs
 * move on to the next tab, wrapping round at the end.
 */
package app.ui;

import android.app.AlertDialog;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velrorix.entrylpcd.CustomLpcdListActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * A value of 0 means target is a CustomLpcdListActivity and any other value means a
     * SuggestionKeyboard; if kind and target do not match, the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ItemClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int which = kind;
        Object obj = target;
        switch (which) {
            case 0:
                CustomLpcdListActivity customLpcdListActivity = (CustomLpcdListActivity) obj;
                // The placeholder category has no entries, so taps are ignored until a real
                // category is picked.
                if (customLpcdListActivity.selectedCategory.equals("Select Category")) {
                    return;
                }
                String str = (String) customLpcdListActivity.listAdapter.getItem(position);
                // Nothing is removed here; the entry text and screen go to an
                // ActionDialogClickListener of kind 0, which is attached to the Delete button.
                new AlertDialog.Builder(customLpcdListActivity).setTitle("Delete Entry").setMessage("Remove: " + str + " ?").setPositiveButton("Delete", new ActionDialogClickListener(str, 0, customLpcdListActivity)).setNegativeButton("Cancel", null).show();
                return;
            default:
                SuggestionKeyboard smartTabsController = (SuggestionKeyboard) obj;
                String text = adapterView.getItemAtPosition(position).toString();
                InputMethodService inputMethodService = smartTabsController.context;
                InputConnection currentInputConnection = inputMethodService.getCurrentInputConnection();
                if (currentInputConnection == null) {
                    Toast.makeText(inputMethodService, "⚠ No input field!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (currentInputConnection.getExtractedText(new ExtractedTextRequest(), 0) == null) {
                    Toast.makeText(inputMethodService, "⚠ Unable to write!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // A cursor position of 1 puts the cursor after the inserted text and its
                    // trailing space.
                    currentInputConnection.commitText(text + " ", 1);
                    // Press Tab to move to the next input field.
                    currentInputConnection.sendKeyEvent(new KeyEvent(0, 61));
                    int nextIndex = smartTabsController.selectedIndex + 1;
                    smartTabsController.selectedIndex = nextIndex;
                    // With three tab names, index 2 becomes 3, which is reset to 0 before
                    // selectTab runs.
                    if (nextIndex >= smartTabsController.tabNames.length) {
                        smartTabsController.selectedIndex = 0;
                    }
                    smartTabsController.selectTab(smartTabsController.selectedIndex);
                    return;
                }
        }
    }
}
