package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130903089;
        public static int font = 2130903616;
        public static int fontProviderAuthority = 2130903618;
        public static int fontProviderCerts = 2130903619;
        public static int fontProviderFallbackQuery = 2130903620;
        public static int fontProviderFetchStrategy = 2130903621;
        public static int fontProviderFetchTimeout = 2130903622;
        public static int fontProviderPackage = 2130903623;
        public static int fontProviderQuery = 2130903624;
        public static int fontProviderSystemFontFamily = 2130903625;
        public static int fontStyle = 2130903626;
        public static int fontVariationSettings = 2130903627;
        public static int fontWeight = 2130903628;
        public static int lStar = 2130903748;
        public static int nestedScrollViewStyle = 2130904009;
        public static int queryPatterns = 2130904078;
        public static int shortcutMatchRequired = 2130904142;
        public static int ttcIndex = 2130904438;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131034139;
        public static int androidx_core_secondary_text_default_material_light = 2131034140;
        public static int call_notification_answer_color = 2131034158;
        public static int call_notification_decline_color = 2131034159;
        public static int notification_action_color_filter = 2131035049;
        public static int notification_icon_bg_color = 2131035050;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131099736;
        public static int compat_button_inset_vertical_material = 2131099737;
        public static int compat_button_padding_horizontal_material = 2131099738;
        public static int compat_button_padding_vertical_material = 2131099739;
        public static int compat_control_corner_material = 2131099740;
        public static int compat_notification_large_icon_max_height = 2131099741;
        public static int compat_notification_large_icon_max_width = 2131099742;
        public static int notification_action_icon_size = 2131100659;
        public static int notification_action_text_size = 2131100660;
        public static int notification_big_circle_margin = 2131100661;
        public static int notification_content_margin_start = 2131100662;
        public static int notification_large_icon_height = 2131100663;
        public static int notification_large_icon_width = 2131100664;
        public static int notification_main_column_padding_top = 2131100665;
        public static int notification_media_narrow_margin = 2131100666;
        public static int notification_right_icon_size = 2131100667;
        public static int notification_right_side_padding_top = 2131100668;
        public static int notification_small_icon_background_padding = 2131100669;
        public static int notification_small_icon_size_as_large = 2131100670;
        public static int notification_subtext_size = 2131100671;
        public static int notification_top_pad = 2131100672;
        public static int notification_top_pad_large_text = 2131100673;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_call_answer = 2131165358;
        public static int ic_call_answer_low = 2131165359;
        public static int ic_call_answer_video = 2131165360;
        public static int ic_call_answer_video_low = 2131165361;
        public static int ic_call_decline = 2131165362;
        public static int ic_call_decline_low = 2131165363;
        public static int notification_action_background = 2131165463;
        public static int notification_bg = 2131165464;
        public static int notification_bg_low = 2131165465;
        public static int notification_bg_low_normal = 2131165466;
        public static int notification_bg_low_pressed = 2131165467;
        public static int notification_bg_normal = 2131165468;
        public static int notification_bg_normal_pressed = 2131165469;
        public static int notification_icon_background = 2131165470;
        public static int notification_oversize_large_icon_bg = 2131165471;
        public static int notification_template_icon_bg = 2131165472;
        public static int notification_template_icon_low_bg = 2131165473;
        public static int notification_tile_bg = 2131165474;
        public static int notify_panel_notification_icon_bg = 2131165475;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131230740;
        public static int accessibility_custom_action_0 = 2131230741;
        public static int accessibility_custom_action_1 = 2131230742;
        public static int accessibility_custom_action_10 = 2131230743;
        public static int accessibility_custom_action_11 = 2131230744;
        public static int accessibility_custom_action_12 = 2131230745;
        public static int accessibility_custom_action_13 = 2131230746;
        public static int accessibility_custom_action_14 = 2131230747;
        public static int accessibility_custom_action_15 = 2131230748;
        public static int accessibility_custom_action_16 = 2131230749;
        public static int accessibility_custom_action_17 = 2131230750;
        public static int accessibility_custom_action_18 = 2131230751;
        public static int accessibility_custom_action_19 = 2131230752;
        public static int accessibility_custom_action_2 = 2131230753;
        public static int accessibility_custom_action_20 = 2131230754;
        public static int accessibility_custom_action_21 = 2131230755;
        public static int accessibility_custom_action_22 = 2131230756;
        public static int accessibility_custom_action_23 = 2131230757;
        public static int accessibility_custom_action_24 = 2131230758;
        public static int accessibility_custom_action_25 = 2131230759;
        public static int accessibility_custom_action_26 = 2131230760;
        public static int accessibility_custom_action_27 = 2131230761;
        public static int accessibility_custom_action_28 = 2131230762;
        public static int accessibility_custom_action_29 = 2131230763;
        public static int accessibility_custom_action_3 = 2131230764;
        public static int accessibility_custom_action_30 = 2131230765;
        public static int accessibility_custom_action_31 = 2131230766;
        public static int accessibility_custom_action_4 = 2131230767;
        public static int accessibility_custom_action_5 = 2131230768;
        public static int accessibility_custom_action_6 = 2131230769;
        public static int accessibility_custom_action_7 = 2131230770;
        public static int accessibility_custom_action_8 = 2131230771;
        public static int accessibility_custom_action_9 = 2131230772;
        public static int action_container = 2131230785;
        public static int action_divider = 2131230787;
        public static int action_image = 2131230788;
        public static int action_text = 2131230794;
        public static int actions = 2131230795;
        public static int async = 2131230813;
        public static int blocking = 2131230829;
        public static int chronometer = 2131230880;
        public static int dialog_button = 2131230921;
        public static int edit_text_id = 2131230950;
        public static int forever = 2131230980;
        public static int hide_ime_id = 2131231004;
        public static int icon = 2131231012;
        public static int icon_group = 2131231013;
        public static int info = 2131231022;
        public static int italic = 2131231031;
        public static int line1 = 2131231058;
        public static int line3 = 2131231059;
        public static int normal = 2131231152;
        public static int notification_background = 2131231155;
        public static int notification_main_column = 2131231156;
        public static int notification_main_column_container = 2131231157;
        public static int right_icon = 2131231214;
        public static int right_side = 2131231215;
        public static int tag_accessibility_actions = 2131231338;
        public static int tag_accessibility_clickable_spans = 2131231339;
        public static int tag_accessibility_heading = 2131231340;
        public static int tag_accessibility_pane_title = 2131231341;
        public static int tag_compat_insets_dispatch = 2131231342;
        public static int tag_on_apply_window_listener = 2131231343;
        public static int tag_on_receive_content_listener = 2131231344;
        public static int tag_on_receive_content_mime_types = 2131231345;
        public static int tag_screen_reader_focusable = 2131231346;
        public static int tag_state_description = 2131231347;
        public static int tag_system_bar_state_monitor = 2131231348;
        public static int tag_transition_group = 2131231349;
        public static int tag_unhandled_key_event_manager = 2131231350;
        public static int tag_unhandled_key_listeners = 2131231351;
        public static int tag_window_insets_animation_callback = 2131231352;
        public static int text = 2131231354;
        public static int text2 = 2131231355;
        public static int time = 2131231379;
        public static int title = 2131231380;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131296331;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131427375;
        public static int ime_base_split_test_activity = 2131427394;
        public static int ime_secondary_split_test_activity = 2131427395;
        public static int notification_action = 2131427461;
        public static int notification_action_tombstone = 2131427462;
        public static int notification_template_custom_big = 2131427463;
        public static int notification_template_icon_group = 2131427464;
        public static int notification_template_part_chronometer = 2131427465;
        public static int notification_template_part_time = 2131427466;

        private layout() {
        }
    }

    public static final class string {
        public static int call_notification_answer_action = 2131820581;
        public static int call_notification_answer_video_action = 2131820582;
        public static int call_notification_decline_action = 2131820583;
        public static int call_notification_hang_up_action = 2131820584;
        public static int call_notification_incoming_text = 2131820585;
        public static int call_notification_ongoing_text = 2131820586;
        public static int call_notification_screening_text = 2131820587;
        public static int status_bar_notification_info_overflow = 2131820756;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131886580;
        public static int TextAppearance_Compat_Notification_Info = 2131886581;
        public static int TextAppearance_Compat_Notification_Line2 = 2131886582;
        public static int TextAppearance_Compat_Notification_Time = 2131886583;
        public static int TextAppearance_Compat_Notification_Title = 2131886584;
        public static int Widget_Compat_NotificationActionContainer = 2131886982;
        public static int Widget_Compat_NotificationActionText = 2131886983;

        private style() {
        }
    }

    public static final class styleable {
        public static int Capability_queryPatterns;
        public static int Capability_shortcutMatchRequired = 1;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] Capability = {2130904078, 2130904142};
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903089, 2130903748};
        public static int[] FontFamily = {2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623,
                2130903624, 2130903625};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903616, 2130903626,
                2130903627, 2130903628, 2130904438};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
