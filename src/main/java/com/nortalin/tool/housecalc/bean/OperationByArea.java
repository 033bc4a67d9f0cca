/*
 * Holds one row of a repayment schedule. The row has a year and month counter and, as preformatted
 * strings, the monthly payment of the equal-installment method. It also carries the principal,
 * interest and remaining principal of the equal-principal method, plus that method's first- and
 * last-month principal. The amounts are Strings, so any arithmetic must be done before they are
 * stored here. The class implements Serializable without declaring serialVersionUID, so the JVM
 * derives one from the class shape, and changing the fields stops older serialized forms from
 * being read.
 */
package com.nortalin.tool.housecalc.bean;

import java.io.Serializable;

public class OperationByArea  implements Serializable {
    /**
     * Stored independently of monthLimit, and nothing keeps the two consistent. For example,
     * setting 30 years leaves monthLimit at 0 until 360 is set separately.
     */
    private int yearLimit ;
    private int monthLimit ;//期数
    private String repayAverageRepayInterest ;//等额本息月还款
    private String repayPrincipal;//等本月还款本金
    private String repayInterest;//等本月还款利息
    private String remainPrincipal;//等本月剩余本金
    private String firstMonthRepayPrincipal ; //等额本金首月还本金
    private String lastMonthRepayPricipal ;//等额本金末月月还本
    /**
     * Fills the text fields with empty strings so their getters return "" rather than null.
     * yearLimit is left at 0.
     */
    public OperationByArea(){
        setMonthLimit(0);
        setRepayAverageRepayInterest("");
        setRepayPrincipal("");
        setRepayInterest("");
        setRemainPrincipal("");
        setFirstMonthRepayPrincipal("");
        setLastMonthRepayPricipal("");
    }

    public int getMonthLimit() {
        return monthLimit;
    }

    public void setMonthLimit(int monthLimit) {
        this.monthLimit = monthLimit;
    }

    public String getRepayAverageRepayInterest() {
        return repayAverageRepayInterest;
    }

    public void setRepayAverageRepayInterest(String repayAverageRepayInterest) {
        this.repayAverageRepayInterest = repayAverageRepayInterest;
    }

    public String getRepayPrincipal() {
        return repayPrincipal;
    }

    public void setRepayPrincipal(String repayPrincipal) {
        this.repayPrincipal = repayPrincipal;
    }

    public String getRepayInterest() {
        return repayInterest;
    }

    public void setRepayInterest(String repayInterest) {
        this.repayInterest = repayInterest;
    }

    public String getRemainPrincipal() {
        return remainPrincipal;
    }

    public void setRemainPrincipal(String remainPrincipal) {
        this.remainPrincipal = remainPrincipal;
    }

    public String getFirstMonthRepayPrincipal() {
        return firstMonthRepayPrincipal;
    }

    public void setFirstMonthRepayPrincipal(String firstMonthRepayPrincipal) {
        this.firstMonthRepayPrincipal = firstMonthRepayPrincipal;
    }

    public String getLastMonthRepayPricipal() {
        return lastMonthRepayPricipal;
    }

    public void setLastMonthRepayPricipal(String lastMonthRepayPricipal) {
        this.lastMonthRepayPricipal = lastMonthRepayPricipal;
    }

    public int getYearLimit() {
        return yearLimit;
    }

    public void setYearLimit(int yearLimit) {
        this.yearLimit = yearLimit;
    }
}
