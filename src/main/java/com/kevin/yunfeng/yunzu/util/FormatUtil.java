package com.kevin.yunfeng.yunzu.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FormatUtil {

    /**
     * A number keeps at most two decimals without trailing zeros, e.g. "89.50" gives "89.5" and
     * "3500.00" gives "3500". Anything that is not a number is returned as it is, null as "".
     */
    public static String format(String value) {
        return format(value, 2);
    }

    /**
     * A price in whole yuan, e.g. "3500.00" gives "3500" and "1299.5" gives "1300". Anything that
     * is not a number is returned as it is, null as "".
     */
    public static String formatPrice(String value) {
        return format(value, 0);
    }

    /**
     * True for null, "" or only whitespace.
     */
    public static boolean isEmpty(String value) {
        return value == null || TextUtils.isEmpty(value.trim());
    }

    private static String format(String value, int decimals) {
        if (value == null) {
            return "";
        }
        try {
            BigDecimal number = new BigDecimal(value.trim()).setScale(decimals, RoundingMode.HALF_UP);
            number = number.stripTrailingZeros();
            if (number.scale() < 0) {
                number = number.setScale(0);
            }
            return number.toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
