/*
 * Table of named int constants with the same shape as ColorRes: one static final literal per line,
 * inlined into readers at compile time, rising strictly in declaration order. Its smallest value,
 * 2131623936, is larger than the largest ColorRes value, 2131100150, so the two tables share no
 * number.
 */
package app.resources;

/**
 * Final and holding only public static constants, so callers read the fields through the class
 * name.
 */
public final class StringRes {
    /**
     * The abc_ block is 27 consecutive values, 2131623936 through 2131623962.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_menu_alt_shortcut_label = 2131623944;
    public static final int abc_menu_ctrl_shortcut_label = 2131623945;
    public static final int abc_menu_delete_shortcut_label = 2131623946;
    public static final int abc_menu_enter_shortcut_label = 2131623947;
    public static final int abc_menu_function_shortcut_label = 2131623948;
    public static final int abc_menu_meta_shortcut_label = 2131623949;
    public static final int abc_menu_shift_shortcut_label = 2131623950;
    public static final int abc_menu_space_shortcut_label = 2131623951;
    public static final int abc_menu_sym_shortcut_label = 2131623952;
    public static final int abc_prepend_shortcut_label = 2131623953;
    public static final int abc_search_hint = 2131623954;
    public static final int abc_searchview_description_clear = 2131623955;
    public static final int abc_searchview_description_query = 2131623956;
    public static final int abc_searchview_description_search = 2131623957;
    public static final int abc_searchview_description_submit = 2131623958;
    public static final int abc_searchview_description_voice = 2131623959;
    public static final int abc_shareactionprovider_share_with = 2131623960;
    public static final int abc_shareactionprovider_share_with_application = 2131623961;
    public static final int abc_toolbar_collapse_description = 2131623962;
    /**
     * app_name stands alone, a step of 34 after the last abc_ entry.
     */
    public static final int app_name = 2131623996;
    /**
     * The common_ block is eighteen consecutive values, 2131624017 through 2131624034.
     */
    public static final int common_google_play_services_enable_button = 2131624017;
    public static final int common_google_play_services_enable_text = 2131624018;
    public static final int common_google_play_services_enable_title = 2131624019;
    public static final int common_google_play_services_install_button = 2131624020;
    public static final int common_google_play_services_install_text = 2131624021;
    public static final int common_google_play_services_install_title = 2131624022;
    public static final int common_google_play_services_notification_channel_name = 2131624023;
    public static final int common_google_play_services_notification_ticker = 2131624024;
    public static final int common_google_play_services_unknown_issue = 2131624025;
    public static final int common_google_play_services_unsupported_text = 2131624026;
    public static final int common_google_play_services_update_button = 2131624027;
    public static final int common_google_play_services_update_text = 2131624028;
    public static final int common_google_play_services_update_title = 2131624029;
    public static final int common_google_play_services_updating_text = 2131624030;
    public static final int common_google_play_services_wear_update_text = 2131624031;
    public static final int common_open_on_phone = 2131624032;
    public static final int common_signin_button_text = 2131624033;
    public static final int common_signin_button_text_long = 2131624034;
    /**
     * A single entry, 53 above the end of the common_ block.
     */
    public static final int fcm_fallback_notification_channel_label = 2131624087;
    /**
     * s1 to s7 hold seven consecutive values, 2131624423 through 2131624429.
     */
    public static final int s1 = 2131624423;
    public static final int s2 = 2131624424;
    public static final int s3 = 2131624425;
    public static final int s4 = 2131624426;
    public static final int s5 = 2131624427;
    public static final int s6 = 2131624428;
    public static final int s7 = 2131624429;
    /**
     * search_menu_title skips four values after s7, landing on 2131624434.
     */
    public static final int search_menu_title = 2131624434;
    /**
     * Another single entry, 133 above search_menu_title.
     */
    public static final int status_bar_notification_info_overflow = 2131624567;
    /**
     * The two txt_ entries are adjacent, 2131624582 and 2131624583, and are the last and largest
     * in the table.
     */
    public static final int txt_select_share_app = 2131624582;
    public static final int txt_share_app = 2131624583;
}
