/*
 * Limits an amount field to digits and one decimal point, with two decimals at most, nothing but a
 * point after a lone zero, and a value of at most 100000. Returning "" drops the typed text;
 * returning dest's replaced span leaves the field unchanged.
 */
package com.dorlalio.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    private static final int MAX_VALUE = 100000;//最大输入值 10w
    private static final String POINTER = ".";//小数点符号
    private static final int POINTER_LENGTH = 2;//有效小数位数
    private static final String ZERO = "0";//零

    /**
     * Accepts any run of digits and dots, so a paste passes only when each character is one of
     * them.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");//正则表达式

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //source:输入的字符串   start:0   end:输入字符的个数   dest:已显示的内容   dstart:开始位置   dend:结束位置
        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        //已经存在小数点的情况下，只能输入小数
        if (destText.contains(POINTER)) {
            //验证输入的是否是数字或者小数点
            if (!matcher.matches()) {
                return "";
            } else {
                //不能再次输入小数点
                if (POINTER.equals(source.toString())) {
                    return "";
                }
                //验证小数位精度是否正确
                if (dend - destText.indexOf(POINTER) > POINTER_LENGTH) {
                    //保持原有输入
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {/*不能输入两个以上的零*/
            if (!matcher.matches()) {
                return "";
            } else {
                //第一个不能输入小数点
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                /*已输入0时只能再输入小数点*/
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }
        //限制输入的最大值
        double result;
        try {
            // Parses the old text with the new text appended at its end, whatever the cursor; a
            // paste carrying a second dot throws here and is dropped.
            result = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return "";
        }
        if (result > MAX_VALUE) {
            // E.g. "10000" plus "1" gives 100001, over the limit, so nothing is inserted.
            return dest.subSequence(dstart, dend);
        }
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
