package app.ui;

import android.view.View;

/**
 * Forwards a click on one tab button to SuggestionKeyboard.selectTab with the index fixed at
 * construction, which reloads that tab's options.
 */
public final class TabClickListener implements View.OnClickListener {
    public final SuggestionKeyboard tabController;
    public final int tabIndex;

    public TabClickListener(SuggestionKeyboard tabController, int tabIndex) {
        this.tabController = tabController;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View view) {
        this.tabController.selectTab(this.tabIndex);
    }
}
