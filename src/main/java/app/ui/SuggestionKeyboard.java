/*
 * Drives the keyboard service's smart-suggestion panel: seven tab buttons, one per name in
 * tabNames, and a list of options loaded from EntryRepository for the selected tab. Tab clicks
 * reach selectTab through TabClickListener, which refills the list, restyles every button and
 * scrolls the chosen tab toward the centre. The constructor requires the view to contain every id
 * it looks up.
 */
package app.ui;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.velrorix.entrylpcd.MyKeyboardService;
import com.velrorix.entrylpcd.R;

import data.EntryRepository;

import java.util.ArrayList;

public final class SuggestionKeyboard {
    public final EntryRepository optionsRepository;
    /**
     * Index i here must match ids[i] in the constructor, because tab i loads the options for
     * tabNames[i].
     */
    public final String[] tabNames = {"POI", "AOI", "PA", "EA", "FOA", "LG", "SLD"};
    public int selectedIndex = 0;
    public final MyKeyboardService context;
    public final Button[] tabButtons;
    public final ListView optionList;
    public final HorizontalScrollView tabScrollView;


    public SuggestionKeyboard(MyKeyboardService context, View view) {
        int[] ids = {
                R.id.tab_poi, R.id.tab_aoi, R.id.tab_pa,
                R.id.tab_ea, R.id.tab_foa, R.id.tab_lg, R.id.tab_sld
        };
        this.context = context;
        this.optionsRepository = new EntryRepository(context);
        this.optionList = view.findViewById(R.id.list_smart);
        this.tabScrollView = view.findViewById(R.id.tabScroll);
        this.tabButtons = new Button[7];
        for (int i = 0; i < 7; i++) {
            this.tabButtons[i] = view.findViewById(ids[i]);
            this.tabButtons[i].setOnClickListener(new TabClickListener(this, i));
        }
        view.findViewById(R.id.tab_abc).setOnClickListener(new MultiClickListener(this, 7));
        // Runs only after all buttons exist, since selectTab restyles every one of them.
        selectTab(0);
        optionList.setOnItemClickListener(new ItemClickListener(this, 1));
    }

    public final void selectTab(int i) {
        selectedIndex = i;
        String tabName = tabNames[i];
        ArrayList<String> options = optionsRepository.getOptions(tabName);
        
        // An empty category still shows a single row holding placeholder text.
        String[] data = options.isEmpty() ? new String[]{"No values found"}
                : options.toArray(new String[0]);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context, android.R.layout.simple_list_item_1, data);

        optionList.setAdapter(adapter);
        
        for (int j = 0; j < tabButtons.length; j++) {
            boolean selected = (j == i);
            tabButtons[j].setSelected(selected);
            // Opaque white marks the selected tab; the others get opaque gray.
            tabButtons[j].setTextColor(selected ? 0xFFFFFFFF : 0xFF555555);
        }
        
        // Centre the selected tab in the scroll view.
        View tab = tabButtons[i];
        // Example: tab left 400, scroll width 300, tab width 100 gives 400-150+50 = 300, which
        // puts the tab's centre (450) in the middle of the visible 300 to 600. A negative target
        // is clamped to 0.
        int scrollX = tab.getLeft() - tabScrollView.getWidth() / 2;
        int targetX = scrollX + tab.getWidth() / 2;
        tabScrollView.smoothScrollTo(Math.max(targetX, 0), 0);
    }
}
