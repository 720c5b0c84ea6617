/*
 * Catalogues the app's functions as one enum whose constants bundle an id with the string and
 * drawable resources for title, result text, done image, dialog and icon, and fixes lists that
 * choose and order those constants for each screen. findById maps an id back to its constant by
 * scanning the enum. The lists come from Arrays.asList, so adding or removing elements throws
 * UnsupportedOperationException.
 */
package com.telvorix.wifi.utils;

import com.telvorix.wifi.R;

import java.util.Arrays;
import java.util.List;

/**
 * The app's functions. The order is read by ordinal (FragmentHome.onFunctionClick,
 * TaskListCallback: 0 junk, 1 cooler, 2 boost, 4 power), and the ids travel in intents
 * (notify items send 1, 3 and 5), so neither may change.
 */
public class Config {

    /**
     * Every field is final and set once by the constructor; the int fields other than id are R
     * resource ids, not the texts or images themselves, and must be resolved through Resources
     * before use.
     */
    public enum FUNCTION {
        /**
         * Arguments run id, title, result title, done image, dialog background, dialog title,
         * dialog button, dialog detail and icon; all eleven constants follow the fn_<name>
         * resource pattern in that order, so a new one must too.
         */
        JUNK_FILES(1, R.string.fn_junk_files, R.string.fn_junk_files_result, R.drawable.fn_done_junk_files,
                R.drawable.fn_dialog_junk_files, R.string.fn_junk_files_dialog_title, R.string.fn_junk_files_dialog_btn,
                R.string.fn_junk_files_dialog_detail, R.drawable.fn_icon_junk_files),
        CPU_COOLER(2, R.string.fn_cpu_cooler, R.string.fn_cpu_cooler_result, R.drawable.fn_done_cpu_cooler,
                R.drawable.fn_dialog_cpu_cooler, R.string.fn_cpu_cooler_dialog_title, R.string.fn_cpu_cooler_dialog_btn,
                R.string.fn_cpu_cooler_dialog_detail, R.drawable.fn_icon_cpu_cooler),
        PHONE_BOOST(3, R.string.fn_phone_boost, R.string.fn_phone_boost_result, R.drawable.fn_done_phone_boost,
                R.drawable.fn_dialog_phone_boost, R.string.fn_phone_boost_dialog_title, R.string.fn_phone_boost_dialog_btn,
                R.string.fn_phone_boost_dialog_detail, R.drawable.fn_icon_phone_boost),
        NOTIFICATION_MANAGER(4, R.string.fn_notification_manager, R.string.fn_notification_manager_result, R.drawable.fn_done_notification_manager,
                R.drawable.fn_dialog_notification_manager, R.string.fn_notification_manager_dialog_title, R.string.fn_notification_manager_dialog_btn,
                R.string.fn_notification_manager_dialog_detail, R.drawable.fn_icon_notification_manager),
        POWER_SAVING(5, R.string.fn_power_saving, R.string.fn_power_saving_result, R.drawable.fn_done_power_saving,
                R.drawable.fn_dialog_power_saving, R.string.fn_power_saving_dialog_title, R.string.fn_power_saving_dialog_btn,
                R.string.fn_power_saving_dialog_detail, R.drawable.fn_icon_power_saving),
        SMART_CHARGE(6, R.string.fn_smart_charge, R.string.fn_smart_charge_result, R.drawable.fn_done_smart_charge,
                R.drawable.fn_dialog_smart_charge, R.string.fn_smart_charge_dialog_title, R.string.fn_smart_charge_dialog_btn,
                R.string.fn_smart_charge_dialog_detail, R.drawable.fn_icon_smart_charge),
        WIFI_SPEED(7, R.string.fn_wifi_speed, R.string.fn_wifi_speed_result, R.drawable.fn_done_wifi_speed,
                R.drawable.fn_dialog_wifi_speed, R.string.fn_wifi_speed_dialog_title, R.string.fn_wifi_speed_dialog_btn,
                R.string.fn_wifi_speed_dialog_detail, R.drawable.fn_icon_wifi_speed),
        WECHAT_CLEAN(8, R.string.fn_wechat_clean, R.string.fn_wechat_clean_result, R.drawable.fn_done_wechat_clean,
                R.drawable.fn_dialog_wechat_clean, R.string.fn_wechat_clean_dialog_title, R.string.fn_wechat_clean_dialog_btn,
                R.string.fn_wechat_clean_dialog_detail, R.drawable.fn_icon_wechat_clean),
        ANTIVIRUS(9, R.string.fn_antivirus, R.string.fn_antivirus_result, R.drawable.fn_done_antivirus,
                R.drawable.fn_dialog_antivirus, R.string.fn_antivirus_dialog_title, R.string.fn_antivirus_dialog_btn,
                R.string.fn_antivirus_dialog_detail, R.drawable.fn_icon_antivirus),
        GAME_BOOST(10, R.string.fn_game_boost, R.string.fn_game_boost_result, R.drawable.fn_done_game_boost,
                R.drawable.fn_dialog_game_boost, R.string.fn_game_boost_dialog_title, R.string.fn_game_boost_dialog_btn,
                R.string.fn_game_boost_dialog_detail, R.drawable.fn_icon_game_boost),
        APP_MANAGER(11, R.string.fn_app_manager, R.string.fn_app_manager_result, R.drawable.fn_done_app_manager,
                R.drawable.fn_dialog_app_manager, R.string.fn_app_manager_dialog_title, R.string.fn_app_manager_dialog_btn,
                R.string.fn_app_manager_dialog_detail, R.drawable.fn_icon_app_manager);

        /**
         * Ids run 1..11 in declaration order, so for every constant id equals ordinal() + 1:
         * POWER_SAVING is ordinal 4, id 5. A constant inserted before the end would shift the
         * ordinals but not the ids.
         */
        public final int id;
        public final int title;
        public final int titleResult;
        public final int doneImg;
        public final int dialogBg;
        public final int dialogTitle;
        public final int dialogBtn;
        public final int dialogDetail;
        public final int icon;

        /**
         * Enum constructors are private by language rule, so only the constants listed above can
         * exist.
         */
        FUNCTION(int id, int title, int titleResult, int doneImg, int dialogBg, int dialogTitle, int dialogBtn,
                 int dialogDetail, int icon) {
            this.id = id;
            this.title = title;
            this.titleResult = titleResult;
            this.doneImg = doneImg;
            this.dialogBg = dialogBg;
            this.dialogTitle = dialogTitle;
            this.dialogBtn = dialogBtn;
            this.dialogDetail = dialogDetail;
            this.icon = icon;
        }
    }

    public enum TYPE_DISPLAY_ADAPTER {
        HORIZOLTAL, VERTICAL
    }

    // Priority of the home screen's hand hint: the first one FeatureGate enables wins.
    public static final FUNCTION[] FUNCTIONS = {FUNCTION.WIFI_SPEED, FUNCTION.JUNK_FILES, FUNCTION.PHONE_BOOST,
            FUNCTION.CPU_COOLER, FUNCTION.POWER_SAVING};

    // The home screen's row; FragmentHome maps ids 1, 2, 3, 5 to its slots 0..3.
    public static final List<FUNCTION> FUNCTION_LIST = Arrays.asList(FUNCTION.JUNK_FILES, FUNCTION.CPU_COOLER,
            FUNCTION.PHONE_BOOST, FUNCTION.POWER_SAVING);

    // The tool tab's two lists (rcv_clean_boost, rcv_security).
    public static final List<FUNCTION> FUNCTION_LIST_CLEAN_BOOST = Arrays.asList(FUNCTION.JUNK_FILES,
            FUNCTION.PHONE_BOOST, FUNCTION.CPU_COOLER, FUNCTION.POWER_SAVING, FUNCTION.WECHAT_CLEAN,
            FUNCTION.NOTIFICATION_MANAGER, FUNCTION.GAME_BOOST);
    /**
     * With the clean-boost list this covers all eleven constants exactly once, so a new constant
     * appears in the tool tab only when added to one of the two.
     */
    public static final List<FUNCTION> FUNCTION_LIST_SECURITY = Arrays.asList(FUNCTION.ANTIVIRUS,
            FUNCTION.APP_MANAGER, FUNCTION.SMART_CHARGE, FUNCTION.WIFI_SPEED);

    /**
     * Scans values() in declaration order and returns the first constant whose id matches; ids are
     * distinct, so at most one can. findById(3) gives PHONE_BOOST.
     */
    public static FUNCTION findById(int id) {
        for (FUNCTION function : FUNCTION.values()) {
            if (function.id == id) {
                return function;
            }
        }
        // Reached for any id outside 1..11, such as 0 or 12, so callers get null rather than an
        // exception and must check for it.
        return null;
    }
}
