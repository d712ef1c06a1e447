/*
 * Table of named int constants, one per line, with no methods and no state. Each value is larger
 * than the one before it, and no two are equal. Every field is static final with a literal
 * initializer, so the compiler copies the number into each class that reads it, and a changed
 * value takes effect only in callers that are recompiled.
 */
package app.resources;

/**
 * Declared final, so it can't be subclassed. Callers read the fields through the class name.
 */
public final class ColorRes {
    /**
     * The abc_ block runs from 2131099654 to 2131099678 but is not contiguous: 2131099659 and
     * 2131099660 are skipped after abc_color_highlight_material, and 2131099679 after
     * abc_tint_switch_track. No id here can be reached by adding an offset to another.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099654;
    public static final int abc_background_cache_hint_selector_material_light = 2131099655;
    public static final int abc_btn_colored_borderless_text_material = 2131099656;
    public static final int abc_btn_colored_text_material = 2131099657;
    public static final int abc_color_highlight_material = 2131099658;
    public static final int abc_hint_foreground_material_dark = 2131099661;
    public static final int abc_hint_foreground_material_light = 2131099662;
    public static final int abc_primary_text_disable_only_material_dark = 2131099663;
    public static final int abc_primary_text_disable_only_material_light = 2131099664;
    public static final int abc_primary_text_material_dark = 2131099665;
    public static final int abc_primary_text_material_light = 2131099666;
    public static final int abc_search_url_text = 2131099667;
    public static final int abc_search_url_text_normal = 2131099668;
    public static final int abc_search_url_text_pressed = 2131099669;
    public static final int abc_search_url_text_selected = 2131099670;
    public static final int abc_secondary_text_material_dark = 2131099671;
    public static final int abc_secondary_text_material_light = 2131099672;
    public static final int abc_tint_btn_checkable = 2131099673;
    public static final int abc_tint_default = 2131099674;
    public static final int abc_tint_edittext = 2131099675;
    public static final int abc_tint_seek_thumb = 2131099676;
    public static final int abc_tint_spinner = 2131099677;
    public static final int abc_tint_switch_track = 2131099678;
    /**
     * accent_material_dark and accent_material_light are adjacent, 2131099680 and 2131099681. Many
     * _dark/_light pairs below follow the same light equals dark plus one pattern, but not all of
     * them, so look each one up by name.
     */
    public static final int accent_material_dark = 2131099680;
    public static final int accent_material_light = 2131099681;
    public static final int background_floating_material_dark = 2131099686;
    public static final int background_floating_material_light = 2131099687;
    public static final int background_material_dark = 2131099688;
    public static final int background_material_light = 2131099689;
    /**
     * The three bright_foreground pairs fill 2131099705 through 2131099710 with no gap.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099705;
    public static final int bright_foreground_disabled_material_light = 2131099706;
    public static final int bright_foreground_inverse_material_dark = 2131099707;
    public static final int bright_foreground_inverse_material_light = 2131099708;
    public static final int bright_foreground_material_dark = 2131099709;
    public static final int bright_foreground_material_light = 2131099710;
    public static final int browser_actions_bg_grey = 2131099711;
    public static final int browser_actions_divider_color = 2131099712;
    public static final int browser_actions_text_color = 2131099713;
    public static final int browser_actions_title_color = 2131099714;
    public static final int button_material_dark = 2131099715;
    public static final int button_material_light = 2131099716;
    /**
     * The four cardview_ entries are consecutive, 2131099717 through 2131099720.
     */
    public static final int cardview_dark_background = 2131099717;
    public static final int cardview_light_background = 2131099718;
    public static final int cardview_shadow_end_color = 2131099719;
    public static final int cardview_shadow_start_color = 2131099720;
    /**
     * These three camel-case names hold 2131099721 to 2131099723. The next entry,
     * color_center_button_app, jumps to 2131099727.
     */
    public static final int colorAccent = 2131099721;
    public static final int colorPrimary = 2131099722;
    public static final int colorPrimaryDark = 2131099723;
    public static final int color_center_button_app = 2131099727;
    public static final int color_end_button_app = 2131099728;
    public static final int color_press_button_app = 2131099729;
    public static final int color_start_button_app = 2131099730;
    /**
     * The common_ block is eleven consecutive values, 2131099731 through 2131099741. The dark set
     * is a base name plus four suffixed names, so common_google_signin_btn_text_light is five more
     * than common_google_signin_btn_text_dark, not one.
     */
    public static final int common_google_signin_btn_text_dark = 2131099731;
    public static final int common_google_signin_btn_text_dark_default = 2131099732;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099733;
    public static final int common_google_signin_btn_text_dark_focused = 2131099734;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099735;
    public static final int common_google_signin_btn_text_light = 2131099736;
    public static final int common_google_signin_btn_text_light_default = 2131099737;
    public static final int common_google_signin_btn_text_light_disabled = 2131099738;
    public static final int common_google_signin_btn_text_light_focused = 2131099739;
    public static final int common_google_signin_btn_text_light_pressed = 2131099740;
    public static final int common_google_signin_btn_tint = 2131099741;
    /**
     * A step of sixteen from 2131099741 leads to 2131099757, leaving fifteen values unnamed.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099757;
    public static final int dim_foreground_disabled_material_light = 2131099758;
    public static final int dim_foreground_material_dark = 2131099759;
    public static final int dim_foreground_material_light = 2131099760;
    public static final int error_color_material_dark = 2131099761;
    public static final int error_color_material_light = 2131099762;
    public static final int foreground_material_dark = 2131099763;
    public static final int foreground_material_light = 2131099764;
    /**
     * The two fpi_ entries are adjacent, 2131099765 and 2131099766.
     */
    public static final int fpi_default_indicator_active_color = 2131099765;
    public static final int fpi_default_indicator_inactive_color = 2131099766;
    /**
     * The gnt_ group is twelve entries with consecutive values, 2131099767 through 2131099778.
     */
    public static final int gnt_ad_green = 2131099767;
    public static final int gnt_black = 2131099768;
    public static final int gnt_blue = 2131099769;
    public static final int gnt_gray = 2131099770;
    public static final int gnt_gray2 = 2131099771;
    public static final int gnt_green = 2131099772;
    public static final int gnt_red = 2131099773;
    public static final int gnt_test_background_color = 2131099774;
    public static final int gnt_test_background_color_2 = 2131099775;
    public static final int gnt_transparent = 2131099776;
    public static final int gnt_white = 2131099777;
    public static final int gnt_white2 = 2131099778;
    public static final int highlighted_text_material_dark = 2131099780;
    public static final int highlighted_text_material_light = 2131099781;
    /**
     * The material_ group is twelve consecutive values, 2131099784 through 2131099795. Entries are
     * in string order of their names, so material_grey_50 sits between _300 and _600 with value
     * 2131099791.
     */
    public static final int material_blue_grey_800 = 2131099784;
    public static final int material_blue_grey_900 = 2131099785;
    public static final int material_blue_grey_950 = 2131099786;
    public static final int material_deep_teal_200 = 2131099787;
    public static final int material_deep_teal_500 = 2131099788;
    public static final int material_grey_100 = 2131099789;
    public static final int material_grey_300 = 2131099790;
    public static final int material_grey_50 = 2131099791;
    public static final int material_grey_600 = 2131099792;
    public static final int material_grey_800 = 2131099793;
    public static final int material_grey_850 = 2131099794;
    public static final int material_grey_900 = 2131099795;
    /**
     * The largest step in the table: 2131099795 to 2131100110, a difference of 315.
     */
    public static final int native_large_bg = 2131100110;
    public static final int native_large_button_bg = 2131100111;
    public static final int native_large_button_text_color = 2131100112;
    public static final int native_large_sub_text_color = 2131100113;
    public static final int native_large_text_color = 2131100114;
    /**
     * notification_action_color_filter is 2131100115 and notification_icon_bg_color is 2131100117,
     * so 2131100116 is unnamed.
     */
    public static final int notification_action_color_filter = 2131100115;
    public static final int notification_icon_bg_color = 2131100117;
    public static final int primary_dark_material_dark = 2131100124;
    public static final int primary_dark_material_light = 2131100125;
    public static final int primary_material_dark = 2131100127;
    public static final int primary_material_light = 2131100128;
    public static final int primary_text_default_material_dark = 2131100129;
    public static final int primary_text_default_material_light = 2131100130;
    public static final int primary_text_disabled_material_dark = 2131100131;
    public static final int primary_text_disabled_material_light = 2131100132;
    /**
     * red, 2131100133, sits between primary_text_disabled_material_light (2131100132) and
     * ripple_material_dark (2131100134).
     */
    public static final int red = 2131100133;
    public static final int ripple_material_dark = 2131100134;
    public static final int ripple_material_light = 2131100135;
    public static final int secondary_text_default_material_dark = 2131100136;
    public static final int secondary_text_default_material_light = 2131100137;
    public static final int secondary_text_disabled_material_dark = 2131100138;
    public static final int secondary_text_disabled_material_light = 2131100139;
    /**
     * shimmer_color is 2131100140, directly after secondary_text_disabled_material_light.
     */
    public static final int shimmer_color = 2131100140;
    public static final int switch_thumb_disabled_material_dark = 2131100141;
    public static final int switch_thumb_disabled_material_light = 2131100142;
    public static final int switch_thumb_material_dark = 2131100143;
    public static final int switch_thumb_material_light = 2131100144;
    public static final int switch_thumb_normal_material_dark = 2131100145;
    public static final int switch_thumb_normal_material_light = 2131100146;
    public static final int tooltip_background_dark = 2131100147;
    public static final int tooltip_background_light = 2131100148;
    /**
     * The last and largest value in the table. 2131100149 is skipped just before it.
     */
    public static final int white = 2131100150;
}
