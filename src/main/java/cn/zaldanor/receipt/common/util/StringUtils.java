/*
 * Provides string helpers: a flattening of nested lists and maps into one marked string, an email
 * format check, and parse helpers. The parse helpers turn bad numeric text into a default value or
 * false instead of an exception. listToString and mapToString call each other for nested values,
 * so any mix of lists and maps is written out recursively.
 */
package cn.zaldanor.receipt.common.util;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Anchored at both ends and case-insensitive, so the whole input must be one address whose
     * last part has 2 to 6 letters.
     */
    private static final Pattern EMAIL_PATTERN = Pattern
            .compile(
                    "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
                    Pattern.CASE_INSENSITIVE);
    private static final Pattern PHONE_PATTERN = Pattern
            .compile(
                    "(^(00){0,1}(13\\\\d|15[^4,\\\\D]|17[13678]|18\\\\d)\\\\d{8}|170[^346,\\\\D]\\\\d{7}$)"
                    , Pattern.CASE_INSENSITIVE);

    /**
     * Prefixes "L" and ends every kept item with "#"; null items and empty strings are skipped,
     * and a null or empty list gives just "L". Example: ["a", null, ["b"], 5] gives "a#", then
     * nothing, then "Lb#" plus "#", then "5#", for "La#Lb##5#".
     */
    public static String listToString(List<?> list) {

        StringBuilder result = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null || "".equals(list.get(i))) {//跳过list中的值为null或空字符串的项
                    continue;
                }
                if (list.get(i) instanceof List) {//检查list中的项是否为List
                    result.append(listToString((List<?>) list.get(i)));
                    result.append("#");
                } else if (list.get(i) instanceof Map) {//检查list中的项是否为Map
                    result.append(mapToString((Map<?, ?>) list.get(i)));
                    result.append("#");
                } else {
                    result.append(list.get(i));
                    result.append("#");
                }
            }
        }
        return "L" + result.toString();
    }

    /**
     * Prefixes "M" and ends every entry with "|": plain values are written key=value (a null value
     * as "null"), nested lists or maps as key#nested. Example: {k=1, n=[x]} gives "Mk=1|n#Lx#|" in
     * the map's iteration order. Null keys are skipped; the map itself must not be null.
     */
    public static String mapToString(Map<?, ?> map) {

        StringBuilder result = new StringBuilder();
        for (Object key : map.keySet()) {
            if (key == null) {
                continue;
            }
            Object value = map.get(key);
            if (value instanceof List<?>) {
                result.append(key.toString() + "#" + listToString((List<?>) value));
                result.append("|");
            } else if (value instanceof Map<?, ?>) {
                result.append(key.toString() + "#" + mapToString((Map<?, ?>) value));
                result.append("|");
            } else {
                result.append(key.toString() + "=" + String.valueOf(value));
                result.append("|");
            }
        }
        return "M" + result.toString();
    }

    /**
     * find acts as a full match here because the pattern is anchored with ^ and $.
     */
    public static boolean isEmail(String email) {
        Matcher matcher = EMAIL_PATTERN.matcher(email);
        return matcher.find();
    }

    /**
     * Null or empty text and unparsable or out-of-range text, for example one past Long.MAX_VALUE,
     * all return the default.
     */
    public static long toLongOrDefault(String value, long defaultValue) {
        long longValue = defaultValue;
        try {
            if (!TextUtils.isEmpty(value)) {
                longValue = Long.parseLong(value);
            }
        } catch (NumberFormatException e) {
        }
        return longValue;
    }

    /**
     * Double.parseDouble also accepts surrounding spaces, "NaN", "Infinity" and exponents such as
     * "1e3", so those parse rather than fall back.
     */
    public static double toDoubleOrDefault(String value, double defaultValue) {
        double longValue = defaultValue;
        try {
            if (!TextUtils.isEmpty(value)) {
                longValue = Double.parseDouble(value);
            }
        } catch (NumberFormatException e) {
        }
        return longValue;
    }

    /**
     * Returns false for null or empty text and for values outside int range, so "2147483648" is
     * false here but true for isLong.
     */
    public static boolean isInt(String value) {
        boolean isInt = false;
        try {
            if (!TextUtils.isEmpty(value)) {
                Integer.parseInt(value);
                isInt = true;
            }
        } catch (NumberFormatException e) {
        }
        return isInt;
    }

    public static boolean isLong(String value) {
        boolean isLong = false;
        try {
            if (!TextUtils.isEmpty(value)) {
                Long.parseLong(value);
                isLong = true;
            }
        } catch (NumberFormatException e) {
        }
        return isLong;
    }


    public static boolean isDouble(String value) {
        boolean isDouble = false;
        try {
            if (!TextUtils.isEmpty(value)) {
                Double.parseDouble(value);
                isDouble = true;
            }
        } catch (NumberFormatException e) {
        }
        return isDouble;
    }
}
