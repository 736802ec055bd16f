/*
 * Static helpers that parse strings into numbers, falling back to a default value. They also
 * subtract two integer strings, color part of a TextView's text, and round a double half-up to a
 * set number of decimals.
 */
package com.drametro.itravel.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.BigDecimal;

public class FormartUtil {

    /**
     * 字符串转换int型做减法
     *
     * @param s1 源字符串
     * @param s2 剪掉的字符串
     * @return 差值，出错时返回0
     */
    public static int minusTwoString(String s1, String s2) {
        int result = 0;
        try {
            // For example, "10" and " 3" give 10 - 3 = 7, while "10" and "x" give 10 - 0 = 10. A
            // null argument makes trim throw, and the catch returns 0.
            result = StringToInt(s1.trim(), 0) - StringToInt(s2.trim(), 0);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 将字符串转换为int型
     *
     * @param str 所要转换的string型字符串
     * @param def 默认值
     * @return int
     */
    public static int StringToInt(String str, int def) {
        int value = def;

        // Null or empty returns def; text is not trimmed here, so " 5" fails parseInt and also
        // returns def.
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Integer.parseInt(str);
            } catch (Exception e) {
            }
        }

        return value;
    }

    /**
     * 将字符串转换为float型，失败时返回默认值
     */
    public static float StringToFloat(String str, float def) {
        float value = def;

        try {
            // Float.parseFloat accepts surrounding whitespace; null or non-numeric text throws and
            // leaves def.
            value = Float.parseFloat(str);
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * 将字符串转换为double型，失败时返回默认值
     */
    public static double StringToDouble(String str, double def) {
        double value = def;
        try {
            value = Double.parseDouble(str);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 设置文本，并将 start 到 end 之间的文字显示为指定颜色
     *
     * @param start 设置开始位置
     * @param end   设置结束位置
     * @param color 设置颜色
     */
    public static void formartTextView(TextView txView, String content, int start, int end, int color) {
        txView.setText(content);
        // The span is applied to the trimmed text, so with leading spaces start and end count from
        // the first non-blank character. They must satisfy 0 <= start <= end <= trimmed length, or
        // setSpan throws IndexOutOfBoundsException.
        SpannableStringBuilder builder = new SpannableStringBuilder(
                txView.getText().toString().trim());
        ForegroundColorSpan fSpan = new ForegroundColorSpan(color);
        builder.setSpan(fSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txView.setText(builder);
    }

    /**
     * 四舍五入，保留 scale 位小数
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString keeps the short decimal form; for example, round(2.675, 2)
        // starts from "2.675" and gives 2.68, while the exact binary value of 2.675 is just below
        // it and would round to 2.67.
        BigDecimal bigValue = new BigDecimal(Double.toString(v));
        BigDecimal divisor = new BigDecimal("1");
        // Dividing by 1 only sets the scale and the rounding mode.
        return bigValue.divide(divisor, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
