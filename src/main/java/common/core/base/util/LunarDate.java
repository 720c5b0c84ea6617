package common.core.base.util;

import com.nlf.calendar.Lunar;

import java.util.Calendar;

/**
 * The Chinese lunar date of a day (cn.6tail lunar): toString gives its month and day, e.g. "正月初一".
 */
public class LunarDate {
    public Lunar lunar;

    public LunarDate(Calendar calendar) {
        // Only the instant is taken, not the calendar's own fields or zone.
        lunar = Lunar.fromDate(calendar.getTime());
    }

    @Override
    public String toString() {
        // Month and day only; no year.
        return lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }
}
