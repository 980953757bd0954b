package com.daltalor.app.core.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Price text: at most two decimals, no trailing zeros ("9.9", "10"), and exact decimal
 * subtraction for prices after a coupon.
 */
public class PriceFormatter {

    public static String format(double price) {
        // Goes through Double.toString so 0.1 prints as "0.1", not the binary expansion. For
        // example, 9.90 prints "9.9" and 10.0 prints "10".
        return new DecimalFormat("0.##").format(new BigDecimal(Double.toString(price)));
    }

    public static String format(float price) {
        return new DecimalFormat("0.##").format(new BigDecimal(Float.toString(price)));
    }

    /** The price after the coupon; a coupon above the price gives 0. */
    public static float getCouponPrice(float price, float coupon) {
        // Decimal arithmetic on the printed values makes 19.9f − 5f exactly 14.9.
        BigDecimal result = new BigDecimal(Float.toString(price)).subtract(new BigDecimal(Float.toString(coupon)));
        return result.signum() < 0 ? 0f : result.floatValue();
    }
}
