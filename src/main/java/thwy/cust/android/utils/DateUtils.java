/*
 * Turns date text from one SimpleDateFormat pattern into another, gives the current time as text,
 * and builds strings of random digits. The formatters are made fresh on each call with the Chinese
 * locale, and only the Random is shared between calls.
 */
package thwy.cust.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Date texts: reformatting server dates and time stamps for file names.
 */
public class DateUtils {
    private static final Random RANDOM = new Random();

    /** date read with fromPattern and written with toPattern; a date that doesn't fit is returned as it is. */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.CHINA);
        // Strict parsing: a field out of range, such as month 13, throws ParseException instead of
        // rolling over into the next year, so the text comes back unchanged.
        from.setLenient(false);
        try {
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(from.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** Same as formatDate, e.g. "2020/5/12 08:00:00" from yyyy/dd/MM HH:mm:ss to yyyy-dd-MM HH:mm:ss gives "2020-05-12 08:00:00". */
    public static String reformat(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }

    /** The current time in pattern; an empty pattern gives yyyyMMddHHmmss. */
    public static String getTimeStamp(String pattern) {
        return new SimpleDateFormat(EmptyUtils.isEmpty(pattern) ? "yyyyMMddHHmmss" : pattern, Locale.CHINA)
                .format(new Date());
    }

    /** count random digits, e.g. "04719" for 5. */
    public static String getRandomDigits(int count) {
        StringBuilder digits = new StringBuilder();
        // A count of 0 or less gives an empty string; each digit is 0 to 9, so leading zeros are
        // kept.
        for (int i = 0; i < count; i++) {
            digits.append(RANDOM.nextInt(10));
        }
        return digits.toString();
    }
}
