package com.shared.base.util;

import java.util.regex.Pattern;

/**
 * Checks of what the user types in.
 */
public class ValidateUtils {

    private static final Pattern MOBILE_NUMBER = Pattern.compile("1[3-9]\\d{9}");

    /**
     * A mainland mobile number: eleven digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE_NUMBER.matcher(text).matches();
    }
}
