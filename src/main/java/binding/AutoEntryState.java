/*
 * Looks up the auto entry panel's views once from a given root, so the keyboard code can reach
 * them through fields instead of repeated findViewById calls. Every field is final and set only in
 * the constructor, so the object must be built after the panel layout has been inflated and handed
 * in as root.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velrorix.entrylpcd.R;

/** The keyboard's auto entry panel: the four number fields and its own keys. */
public final class AutoEntryState {
    /**
     * Each field is found by id under root; if root holds no view with that id, findViewById
     * returns null and the field stays null.
     */
    public final EditText studentCountInput, columnCountInput, minInput, maxInput;
    public final Button key0Button, key1Button, key2Button, key3Button, key4Button, key5Button, key6Button,
            key7Button, key8Button, key9Button, backspaceButton, startButton, stopButton, closeButton;

    /**
     * root must be the inflated auto panel itself or one of its ancestors, since every lookup
     * searches only below it.
     */
    public AutoEntryState(View root) {
        studentCountInput = root.findViewById(R.id.autoStudentCount);
        columnCountInput = root.findViewById(R.id.autoColumnCount);
        minInput = root.findViewById(R.id.autoMin);
        maxInput = root.findViewById(R.id.autoMax);
        key0Button = root.findViewById(R.id.autoKey0);
        key1Button = root.findViewById(R.id.autoKey1);
        key2Button = root.findViewById(R.id.autoKey2);
        key3Button = root.findViewById(R.id.autoKey3);
        key4Button = root.findViewById(R.id.autoKey4);
        key5Button = root.findViewById(R.id.autoKey5);
        key6Button = root.findViewById(R.id.autoKey6);
        key7Button = root.findViewById(R.id.autoKey7);
        key8Button = root.findViewById(R.id.autoKey8);
        key9Button = root.findViewById(R.id.autoKey9);
        backspaceButton = root.findViewById(R.id.autoBackspace);
        startButton = root.findViewById(R.id.autoStart);
        stopButton = root.findViewById(R.id.autoStop);
        closeButton = root.findViewById(R.id.autoClose);
    }
}
