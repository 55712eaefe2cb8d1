/*
 * String-based decimal arithmetic: each method parses its arguments as BigDecimal, so sums and
 * products stay exact until the final conversion to a string, float or double. Input that is not a
 * decimal number throws NumberFormatException, and a zero divisor throws ArithmeticException.
 */
package com.torlelor.mylibrary.util;

import java.math.BigDecimal;

public class DecimalMath {
	public static String add2(String a, String b){
		BigDecimal aBd = new BigDecimal(a);
		BigDecimal bBd = new BigDecimal(b);
		// Exact sum whose scale is the larger input scale, e.g. "0.1" + "0.25" gives "0.35" and
		// "1.0" + "2" gives "3.0".
		return aBd.add(bBd).toString();
	}

    public static Float addFloat(String a, String b){
        BigDecimal aBd = new BigDecimal(a);
        BigDecimal bBd = new BigDecimal(b);
        // The exact sum is rounded only when narrowed to float, so long fractions may lose digits.
        return aBd.add(bBd).floatValue();
    }

    public static Double addDouble(String a, String b){
        BigDecimal aBd = new BigDecimal(a);
        BigDecimal bBd = new BigDecimal(b);
        return aBd.add(bBd).doubleValue();
    }

	public static String subtract2(String a, String b){
		BigDecimal aBd = new BigDecimal(a);
		BigDecimal bBd = new BigDecimal(b);
		return aBd.subtract(bBd).toString();
	}

    public static Float subtractFloat(String a, String b){
        BigDecimal aBd = new BigDecimal(a);
        BigDecimal bBd = new BigDecimal(b);
        return aBd.subtract(bBd).floatValue();
    }

	public static String multiply2(String a, String b){
		BigDecimal aBd = new BigDecimal(a);
		BigDecimal bBd = new BigDecimal(b);
		return aBd.multiply(bBd).toString();
	}

    public static float multiplyFloat(String a, String b){
        BigDecimal aBd = new BigDecimal(a);
        BigDecimal bBd = new BigDecimal(b);
        return aBd.multiply(bBd).floatValue();
    }
	
	public static String divide2(String a, String b){
		BigDecimal aBd = new BigDecimal(a);
		BigDecimal bBd = new BigDecimal(b);
		// Keeps the dividend's scale and rounds away from zero: "10"/"3" gives "4", while
		// "10.00"/"3" gives "3.34".
		return aBd.divide(bBd, BigDecimal.ROUND_UP).toString();
	}
	
	public static String divideRoundUp(String a, String b){
        BigDecimal aBd = new BigDecimal(a);
        BigDecimal bBd = new BigDecimal(b);
        // Scale 0 with ROUND_UP rounds away from zero: "7"/"2" gives "4" and "-7"/"2" gives "-4".
        return aBd.divide(bBd, 0, BigDecimal.ROUND_UP).toString();
    }

    public static Double divideDouble(String a, String b){
        BigDecimal aBd = new BigDecimal(a);
        BigDecimal bBd = new BigDecimal(b);
        // Same whole-number rounding as divideRoundUp, returned as a double, so "7"/"2" yields
        // 4.0.
        return aBd.divide(bBd, 0, BigDecimal.ROUND_UP).doubleValue();
    }

    /**
     * 乘结果保留整数位，余下向下取值
     */
    public static String multiplyRoundDown(String a, String b){
        BigDecimal aBd = new BigDecimal(a);
        BigDecimal bBd = new BigDecimal(b);
        // ROUND_DOWN truncates toward zero: "2.5" × "3" = 7.5 gives "7", and "-2.5" × "3" gives
        // "-7".
        return aBd.multiply(bBd).setScale(0, BigDecimal.ROUND_DOWN).toString();
    }

    public static String setScale2(String a, int scale){
        BigDecimal aBd = new BigDecimal(a);
        // Half-up rounding to the given scale, e.g. ("2.345", 2) gives "2.35"; a larger scale pads
        // with zeros, so ("2.3", 3) gives "2.300".
        return aBd.setScale(scale,BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String negate2(String a){
        BigDecimal aBd = new BigDecimal(a);
        // Flips the sign and keeps the scale, e.g. "1.50" becomes "-1.50".
        return aBd.negate().toString();
    }
}
