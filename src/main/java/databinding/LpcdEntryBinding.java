/*
 * Keeps final references to the LPCD entry screen's views: the root layout, the draft and submit
 * buttons, the containerStudents layout, and the three header labels. All are supplied to the
 * constructor and never reassigned. A new binding is therefore needed each time the layout is
 * inflated again.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The LPCD entry screen's views. */
public final class LpcdEntryBinding {
    public final LinearLayout root;
    public final Button btnDraft, btnSubmit;
    public final LinearLayout containerStudents;
    public final TextView tvCategoryTerm, tvClassSection, tvSubject;

    public LpcdEntryBinding(LinearLayout root, Button btnDraft, Button btnSubmit, LinearLayout containerStudents,
                            TextView tvCategoryTerm, TextView tvClassSection, TextView tvSubject) {
        this.root = root;
        this.btnDraft = btnDraft;
        this.btnSubmit = btnSubmit;
        this.containerStudents = containerStudents;
        this.tvCategoryTerm = tvCategoryTerm;
        this.tvClassSection = tvClassSection;
        this.tvSubject = tvSubject;
    }
}
