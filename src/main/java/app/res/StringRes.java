/*
 * Maps string names to int identifiers held in static fields. Inline-initialized fields are
 * compile-time constants that callers embed when compiled. Blank finals are filled by the static
 * block when the class first initializes. Values run from 2131623936 upward in field order.
 */
package app.res;

public final class StringRes {
   public static final int abc_action_bar_home_description = 2131623936;
    /**
     * This is a blank final, so reading it goes through the field at runtime. Its value,
     * 2131623937, falls between the inline 2131623936 above and 2131623938 below.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131623954;
    public static final int abc_searchview_description_clear = 2131623955;
    public static final int abc_searchview_description_query = 2131623956;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131623958;
    public static final int abc_searchview_description_voice = 2131623959;
    public static final int abc_shareactionprovider_share_with = 2131623960;
    public static final int abc_shareactionprovider_share_with_application = 2131623961;
    public static final int abc_toolbar_collapse_description = 2131623962;
    /**
     * The run that ended at 2131623962 resumes here at 2131624434. The following field jumps
     * again, to 2131624567.
     */
    public static final int search_menu_title = 2131624434;
    public static final int status_bar_notification_info_overflow = 2131624567;

    static {
        abc_action_bar_up_description = 2131623937;
        abc_activity_chooser_view_see_all = 2131623940;
        abc_menu_alt_shortcut_label = 2131623944;
        abc_menu_ctrl_shortcut_label = 2131623945;
        abc_menu_delete_shortcut_label = 2131623946;
        abc_menu_enter_shortcut_label = 2131623947;
        abc_menu_function_shortcut_label = 2131623948;
        abc_menu_meta_shortcut_label = 2131623949;
        abc_menu_shift_shortcut_label = 2131623950;
        abc_menu_space_shortcut_label = 2131623951;
        abc_menu_sym_shortcut_label = 2131623952;
        abc_prepend_shortcut_label = 2131623953;
        // This is the only blank final set after 2131623953. It fills the slot between the inline
        // values 2131623956 and 2131623958.
        abc_searchview_description_search = 2131623957;
    }
}
