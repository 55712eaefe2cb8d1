/*
 * Android InputFilter that keeps a text field to a non-negative decimal made of digits and '.',
 * with at most two digits after the point and a capped number of integer digits. The framework
 * calls filter for each edit with the inserted text and the replaced range of the current text,
 * and uses the returned text in place of the insert. Returning "" drops the insert, and returning
 * dest.subSequence(dstart, dend) writes the replaced characters back, so the edit has no effect.
 * The pattern, separator and limits are fixed in the constructors.
 */
package com.torlelor.mycommunity.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框的InputFilter
 * 最大两位小数，最大7位整数
 */
public class DecimalInputFilter implements InputFilter {

    private static final String ZERO = "0";
    private final int maxValue;
    private final int decimalPlaces;
    private int maxIntegerDigits;//最大整数位数
    private final String decimalSeparator;
    private Pattern pattern;

    public DecimalInputFilter() {
        this.maxValue = Integer.MAX_VALUE;
        this.decimalPlaces = 2;
        this.maxIntegerDigits = 7;
        decimalSeparator = ".";
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    /**
     * The argument is read as the total length including the point and two decimals: 10 gives 10 -
     * 2 - 1 = 7 integer digits.
     */
    public DecimalInputFilter(int maxIntegerDigits) {
        this.maxValue = Integer.MAX_VALUE;
        this.decimalPlaces = 2;
        this.maxIntegerDigits = 7;
        decimalSeparator = ".";
        pattern = Pattern.compile("([0-9]|\\.)*");
        this.maxIntegerDigits = maxIntegerDigits - this.decimalPlaces - 1;
    }

    public DecimalInputFilter(int maxIntegerDigits, int decimalPlaces) {
        this.maxValue = Integer.MAX_VALUE;
        this.decimalPlaces = 2;
        this.maxIntegerDigits = 7;
        decimalSeparator = ".";
        // This pattern matches runs of digits and decimal points.
        pattern = Pattern.compile("([0-9]|\\.)*");
        // maxIntegerDigits is derived from the first argument exactly as in the one-argument
        // constructor.
        this.maxIntegerDigits = maxIntegerDigits - this.decimalPlaces - 1;
    }

    /**
     * @param source 即将输入的新内容
     * @param start  即将显示字符串的起始位置
     * @param end    即将显示字符数组的结束位置
     * @param dest   EditText中原有的字符串
     * @param dstart 即将替换或者追加的起始位置
     * @param dend   即将替换或者追加的结束位置
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // Deletions arrive with an empty source, and returning "" lets the deletion go through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        // matches() must cover the whole source, so one letter or sign anywhere in a pasted string
        // rejects all of it.
        Matcher matcher = pattern.matcher(source);
        // 已经输入小数点的情况下，只能输入数字
        if (destText.contains(".")) {
            if (!matcher.matches()){
                return "";
            }else {
                if (".".equals(sourceText)) {//不能连续输入两个小数点
                    return "";
                }
                //已经存在小数点的情况下，只能输入小数点后两位数字
                int index = destText.indexOf(".");
                // mlength counts from the point to the end of the edit: in "12.34" the point is at
                // 2, so typing at 5 gives 3 and is blocked, while typing at 4 gives 2.
                int mlength = dend - index;
                // With 7 integer digits and "1234567.5", an insert right before the point at index
                // 7 is blocked.
                if (dstart == maxIntegerDigits && index == maxIntegerDigits) {//光标位于最大整数点（小数点前）后面,不能再输入小数点
                    return dest.subSequence(dstart, dend);
                } else if (mlength > 2) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()){
                return "";
            }else {
                //光标位于最大整数点（小数点前）后面,自动添加小数点 和 子数点后两位zero
                if (dstart == maxIntegerDigits) {
                    if (sourceText.contains(".")) {//若在插入位置输入小数点，则忽略前面的id=maxIntegerDigits处的小数点
                        return dest.subSequence(dstart, dend) + sourceText + ZERO + ZERO;
                    } else {
                        return dest.subSequence(dstart, dend) + "." + ZERO + ZERO;
                    }

                } else if ((".".equals(sourceText) || ZERO.equals(sourceText)) && TextUtils.isEmpty(destText)) {//首位输入小数点 或者0,自动变为 0.00
                    return "0.00";
                } else if (!sourceText.contains(".")
                        && destText.length() - (dend - dstart) + sourceText.length() > maxIntegerDigits) {
                    return dest.subSequence(dstart, dend);
                }
            }
        }

        double newValue;
        try {
            // The checked value is dest with source appended; text that Double cannot parse
            // cancels the edit.
            newValue = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (newValue >= maxValue) {//不大于最大值Integer.maxvalue
            return dest.subSequence(dstart,dend);
        }
        // At a plain cursor (dstart == dend) this is just source; over a selection, the selected
        // characters are kept and source follows them.
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
