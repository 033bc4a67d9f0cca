/*
 * Does double arithmetic through BigDecimal values built from Double.toString, so the decimal
 * digits as printed are used, then converts the result back to double. round and multiply are
 * static, while add, subtract and divide need an instance.
 */
package com.nortalin.tool.housecalc.util;

import java.math.BigDecimal;

/**
 * 数值工具类
 */
public class DecimalUtils {

    /**
     * 小数点位数Round设置
     */
    public static double round(double value, int scale, int roundingMode){
        // Going through Double.toString rounds the decimal as written, so round(2.675, 2,
        // ROUND_HALF_UP) gives 2.68 although 2.675 is stored as 2.67499999….
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(scale, roundingMode);
        value = bd.doubleValue();
        return value;
    }

    /**
     * double相加
     * 注意，Double类型参数在具有无限循环的二进制表示形式的这些值中，使用最接近的BigDecimal值来初始化一个新表示这个二进制最接近的值的BigDecimal对象。
     * new BigDecimal(double)和new BigDecimal(String)构造函数是有区别的，这里使用String构造。
     */
    public double add(double a,double b) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        // For example, add(0.1, 0.2) returns 0.3, whereas plain 0.1 + 0.2 gives
        // 0.30000000000000004.
        return b1.add(b2).doubleValue();
    }

    /**
     * double相减
     * 注意，Double类型参数在具有无限循环的二进制表示形式的这些值中，使用最接近的BigDecimal值来初始化一个新表示这个二进制最接近的值的BigDecimal对象。
     * new BigDecimal(double)和new BigDecimal(String)构造函数是有区别的，这里使用String构造。
     */
    public double subtract(double a,double b) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * double相乘
     */
    public static double multiply(String multiplicand, String multiplier){
        // Takes decimal strings directly; a string that is not a number makes BigDecimal throw
        // NumberFormatException.
        return new BigDecimal(multiplicand).multiply(new BigDecimal(multiplier)).doubleValue();
    }


    /**
     * double相除
     */
    public double divide(double dividend,double divisor,int number) {
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        // A zero divisor throws ArithmeticException; divide(10, 3, 2) gives 3.33.
        return b1.divide(b2,number,BigDecimal.ROUND_HALF_UP).doubleValue();//number表示number位小数，以四舍五入的方式
    }

}
