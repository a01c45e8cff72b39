package com.jaldelin.common.util;

import android.text.TextUtils;

/**
 * Phone number checks and masking for display.
 */
public class PhoneUtils {

    public static boolean isPhoneNumber(String phone) {
        // The whole string must match: a 1 then ten digits, so spaces or a country prefix fail.
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    /**
     * 13812345678 -> 138****5678; anything shorter than 11 characters is returned as it is.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
