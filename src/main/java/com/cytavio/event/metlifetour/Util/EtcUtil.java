/*
 * Static, stateless helpers covering an API locale code from the device language, dp-to-pixel
 * scaling, number grouping, and server timestamps turned into display text or epoch milliseconds.
 * Every date helper goes through parseServerDate. It yields null for missing or malformed input,
 * which the public methods map to "" or 0.
 */
package com.cytavio.event.metlifetour.Util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Locale, unit and date helpers. Server times are UTC, as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; the app
 * shows them as "yyyy.MM.dd HH:mm".
 */
public class EtcUtil {
    /**
     * The T and Z are quoted literals, so this pattern parses no zone and parseServerDate has to
     * set UTC itself.
     */
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String DISPLAY_FORMAT = "yyyy.MM.dd HH:mm";

    /** The API's locale: en, ko, zh-cn or ja. */
    public static String getLocale(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        if ("ko".equals(language) || "ja".equals(language)) {
            return language;
        } else if ("zh".equals(language)) {
            return "zh-cn";
        }
        return "en";
    }

    public static float convertDpToPixel(float dp, Context context) {
        // densityDpi divided by DENSITY_DEFAULT (160): at 480 dpi the factor is 3, so 16 dp
        // becomes 48 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static String convertDecimalFormat(double number) {
        // Groups thousands and keeps at most two decimals, so 1234.567 gives "1,234.57" and 3.0
        // gives "3". Separators follow the default locale.
        return new DecimalFormat("#,##0.##").format(number);
    }

    private static Date parseServerDate(String serverDate) {
        if (serverDate == null) {
            return null;
        }
        // A new formatter on each call, since SimpleDateFormat keeps mutable state. Locale.US
        // keeps parsing independent of the device language.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(serverDate);
        } catch (ParseException e) {
            return null;
        }
    }

    private static TimeZone zone(String timeZone) {
        // Null or empty means the device zone. An unknown ID falls back to GMT, as
        // TimeZone.getTimeZone does.
        return timeZone == null || "".equals(timeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
    }

    /** The server time in the given zone as "yyyy.MM.dd HH:mm"; "" when there is none. */
    public static String convertedServerDate(String serverDate, String timeZone) {
        Date date = parseServerDate(serverDate);
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(DISPLAY_FORMAT, Locale.US);
        format.setTimeZone(zone(timeZone));
        // For example, 09:30 UTC is shown as 18:30 in a zone nine hours ahead.
        return format.format(date);
    }

    public static long convertedServerDateLong(String serverDate, String timeZone) {
        return convertedDateLong(serverDate);
    }

    /** The server time itself: callers compare it with the clock or format it in the device zone. */
    public static long convertedUserDateLong(String serverDate, String timeZone) {
        return convertedDateLong(serverDate);
    }

    public static long convertedDateLong(String serverDate) {
        Date date = parseServerDate(serverDate);
        // 0 also marks a missing or unparsable value, so it cannot be told apart from the epoch
        // itself.
        return date == null ? 0 : date.getTime();
    }

    public static String convertedDate(String serverDate) {
        return convertedServerDate(serverDate, null);
    }

    public static long getTimeZoneOffsetLong() {
        // The current offset in milliseconds, including daylight saving; a zone at UTC+9 gives
        // 32400000.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }
}
