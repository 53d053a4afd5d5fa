/*
 * Formats epoch milliseconds as date strings and checks whether a birthday's month and day are
 * still ahead in the current year.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    //日期格式为：MM/dd/yyyy
    public static String getTimeddmmyyy(long time){
        Date date = new Date(time);
        // Both formatters use the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        return sdf.format(date);
    }

    //日期格式为：yyyy年MM月dd日 HH:mm
    public static String getTimeyyyymmddhhss(long time){
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(date);
    }

    /** True while the birthday's month and day are still to come in the current year. */
    public static boolean birthdayToCome(Date birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        Calendar now = Calendar.getInstance();
        // Year is ignored; month decides unless equal, then day, so a birthday of today returns
        // false, and March 12 checked on March 10 returns true.
        return now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH));
    }
}
