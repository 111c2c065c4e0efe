/*
 * Sizes a spacer view to the keyboard height on two entry screens. As a global layout listener it
 * runs after each layout pass and measures how far the visible window frame ends above the bottom
 * of the root view. It then shows the spacer at that height or hides it at zero. Mode 0 casts the
 * host to FormativeEvaluationEntry and any other mode to MarksEntryActivity, so the mode must
 * match the host's type.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velrorix.entrylpcd.FormativeEvaluationEntry;
import com.velrorix.entrylpcd.MarksEntryActivity;

public final class LayoutVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity host;

    public LayoutVisibilityListener(androidx.appcompat.app.AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                FormativeEvaluationEntry formativeObj = (FormativeEvaluationEntry) this.host;
                Rect rect1 = new Rect();
                formativeObj.rootContentView.getWindowVisibleDisplayFrame(rect1);
                int screenHeight = formativeObj.rootContentView.getHeight();
                // Example: a root 2000 pixels tall with the visible frame ending at 1200 gives
                // 800, which is above the 300-pixel threshold of 15 percent, so the spacer becomes
                // 800 tall. A difference of 100 is treated as no keyboard and collapses the
                // spacer.
                int keypadHeight = screenHeight - rect1.bottom;
                // Requesting a layout when the spacer already has its height would start the next
                // global layout, and so on without end: only a change is applied.
                if (formativeObj.emptyView.getLayoutParams().height == (keypadHeight > screenHeight * 0.15 ? keypadHeight : 0)) break;

                if (keypadHeight > screenHeight * 0.15) {
                    formativeObj.emptyView.setVisibility(View.VISIBLE);
                    formativeObj.emptyView.getLayoutParams().height = keypadHeight;
                } else {
                    formativeObj.emptyView.getLayoutParams().height = 0;
                    formativeObj.emptyView.setVisibility(View.GONE);
                }
                formativeObj.emptyView.requestLayout();
                break;
            default:
                MarksEntryActivity marksObj = (MarksEntryActivity) this.host;
                Rect rect2 = new Rect();
                marksObj.rootContentView.getWindowVisibleDisplayFrame(rect2);
                int rootHeight = marksObj.rootContentView.getHeight();
                int visibleHeightDiff = rootHeight - rect2.bottom;
                // Applies the same threshold and the same no-change guard as mode 0, this time to
                // the marks screen's views.
                if (marksObj.emptyView.getLayoutParams().height == (visibleHeightDiff > rootHeight * 0.15 ? visibleHeightDiff : 0)) break;

                if (visibleHeightDiff > rootHeight * 0.15) {
                    marksObj.emptyView.setVisibility(View.VISIBLE);
                    marksObj.emptyView.getLayoutParams().height = visibleHeightDiff;
                } else {
                    marksObj.emptyView.getLayoutParams().height = 0;
                    marksObj.emptyView.setVisibility(View.GONE);
                }
                marksObj.emptyView.requestLayout();
                break;
        }
    }
}
