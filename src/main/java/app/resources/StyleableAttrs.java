/*
 * Groups fixed integer attribute arrays, one per kind of widget, as public static constants with
 * no logic. Every array lists its entries in ascending numeric order, and several arrays repeat
 * the same entries, so changing a value in one array leaves the copies in other arrays untouched.
 */
package app.resources;

public abstract class StyleableAttrs {
    /**
     * Its first five entries are also the first five entries of recyclerAttrs, and it contains the
     * two-value pair that makes up bottomNavAttrs.
     */
    public static final int[] baseAttrs = {
            16843039, 16843040, 16843840, 2130903125, 2130903151, 2130903152, 2130903153,
            2130903154, 2130903155, 2130903156, 2130903158, 2130903159, 2130903160, 2130903161, 2130903634, 2130903861,
            2130903862, 2130903863, 2130904026, 2130904028, 2130904029, 2130904033, 2130904120, 2130904131, 2130904143
    };
    /**
     * Eleven consecutive values, 2130903211 through 2130903221, with no gaps.
     */
    public static final int[] indicatorAttrs = {
            2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903217,
            2130903218, 2130903219, 2130903220, 2130903221
    };
    /**
     * Starts with 16842804, as dialogAttrs and navigationAttrs do, and contains the bottomNavAttrs
     * pair.
     */
    public static final int[] widgetAttrs = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903231,
            2130903232, 2130903236, 2130903237, 2130903240, 2130903241, 2130903242, 2130903244, 2130903245, 2130903246,
            2130903247, 2130903248, 2130903249, 2130903250, 2130903255, 2130903256, 2130903257, 2130903259, 2130903275,
            2130903276, 2130903277, 2130903278, 2130903279, 2130903280, 2130903281, 2130903514, 2130903659, 2130903677,
            2130903682, 2130904096, 2130904120, 2130904131, 2130904149, 2130904326, 2130904341
    };
    public static final int[] listAttrs = {
            2130903271, 2130903274
    };
    public static final int[] searchAttrs = {
            2130903272, 2130903895, 2130904118
    };
    /**
     * Its first entry is the only entry of singleSliderAttrs, so changing that value means editing
     * both arrays.
     */
    public static final int[] sliderAttrs = {
            2130903149, 2130903150
    };
    public static final int[] singleSliderAttrs = {
            2130903149
    };
    public static final int[] switchAttrs = {
            16843017, 16843264, 2130903631
    };
    /**
     * Ends with four consecutive values, 2130904156 through 2130904159.
     */
    public static final int[] chipAttrs = {
            16843296, 16843916, 2130903489, 2130904156, 2130904157, 2130904158, 2130904159
    };
    /**
     * Shares 16843191 through 16843194 with pagerAttrs, 16843237 with widgetAttrs, and 2130903125,
     * 2130903126 and 2130903497 with calendarAttrs.
     */
    public static final int[] toolbarAttrs = {
            16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903125,
            2130903126, 2130903415, 2130903497, 2130903676, 2130903678, 2130903680, 2130903681, 2130903683, 2130903684,
            2130904022, 2130904096, 2130904120, 2130904131, 2130904208, 2130904209, 2130904392
    };
    /**
     * Starts with the same two entries as menuAttrs and shares 2130903707 and the bottomNavAttrs
     * pair with it.
     */
    public static final int[] drawerAttrs = {
            16842766, 16843027, 2130903198, 2130903707, 2130904120, 2130904131
    };
    public static final int[] menuAttrs = {
            16842766, 16843027, 2130903229, 2130903707, 2130904117, 2130904120, 2130904131,
            2130904162
    };
    public static final int[] tabAttrs = {
            16843277, 2130903125, 2130903445, 2130903446, 2130903447, 2130903448, 2130904010,
            2130904080, 2130904477, 2130904478, 2130904479
    };
    public static final int[] pagerAttrs = {
            16843191, 16843192, 16843193, 16843194, 2130903715, 2130903729, 2130903730,
            2130903737, 2130903738, 2130903743
    };
    /**
     * Contains both entries of cardAttrs, 2130903201 and 2130904443.
     */
    public static final int[] textFieldAttrs = {
            16843015, 2130903190, 2130903192, 2130903194, 2130903195, 2130903201, 2130903222,
            2130903238, 2130903516, 2130903523, 2130904443
    };
    public static final int[] progressAttrs = {
            2130903464, 2130903466, 2130903467, 2130903469, 2130903757
    };
    public static final int[] cardAttrs = {
            2130903201, 2130904443
    };
    /**
     * This pair also appears in baseAttrs, widgetAttrs, toolbarAttrs, drawerAttrs, menuAttrs,
     * recyclerAttrs, calendarAttrs and compoundAttrs.
     */
    public static final int[] bottomNavAttrs = {
            2130904120, 2130904131
    };
    public static final int[] badgeAttrs = {
            2130903442, 2130904207
    };
    /**
     * Shares 16844159 and 2130903836 with dialogAttrs.
     */
    public static final int[] searchViewAttrs = {
            16843958, 16844144, 16844159, 2130903627, 2130903836
    };
    public static final int[] dialogAttrs = {
            16842804, 16844159, 2130903836
    };
    public static final int[] spinnerAttrs = {
            2130903856, 2130903858, 2130904004, 2130904218, 2130904377
    };
    /**
     * Its single value is also the middle entry of searchAttrs.
     */
    public static final int[] buttonAttrs = {
            2130903895
    };
    public static final int[] imageAttrs = {
            2130903157
    };
    /**
     * Covers 2130903410 through 2130903420 except 2130903415, which appears in toolbarAttrs
     * instead.
     */
    public static final int[] gridAttrs = {
            2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903416, 2130903417,
            2130903418, 2130903419, 2130903420
    };
    public static final int[] recyclerAttrs = {
            16843039, 16843040, 16843840, 2130903125, 2130903151, 2130903409, 2130904120,
            2130904131
    };
    public static final int[] calendarAttrs = {
            16843039, 2130903077, 2130903097, 2130903122, 2130903125, 2130903126, 2130903497,
            2130903921, 2130904120, 2130904131
    };
    public static final int[] expandableAttrs = {
            2130904466
    };
    public static final int[] rangeAttrs = {
            2130904331
    };
    /**
     * The longest array; it starts with 16842766 like drawerAttrs and menuAttrs and also holds the
     * bottomNavAttrs pair.
     */
    public static final int[] compoundAttrs = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903173,
            2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903182,
            2130903183, 2130903421, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903429, 2130903430,
            2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903517,
            2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903524, 2130903525, 2130903534, 2130903654,
            2130903655, 2130903656, 2130903657, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130904037,
            2130904038, 2130904039, 2130904040, 2130904041, 2130904051, 2130904052, 2130904053, 2130904065, 2130904066,
            2130904067, 2130904120, 2130904131, 2130904186, 2130904187, 2130904188, 2130904189, 2130904190, 2130904191,
            2130904192, 2130904223, 2130904224, 2130904225
    };
    /**
     * Starts with 16842804, the same first entry as widgetAttrs and dialogAttrs.
     */
    public static final int[] navigationAttrs = {
            16842804, 2130903512, 2130903513
    };
}
