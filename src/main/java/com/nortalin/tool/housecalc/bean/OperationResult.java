/*
 * Holds the totals of one loan calculation as preformatted strings: loan sum, total interest,
 * average monthly payment, number of months and total repayment. It also holds a list of
 * OperationByArea rows for the per-period schedule. Nothing ties the totals to the rows, so a
 * caller that changes one must update the other. The String fields have no initializer and read
 * back as null until set, unlike OperationByArea, whose constructor fills them with "".
 */
package com.nortalin.tool.housecalc.bean;

import java.io.Serializable;
import java.util.List;

public class OperationResult implements Serializable {
    private String loanSum; //贷款总额
    private String totalPayInterest; //利息总额
    private String averageRepay ; // 月均还款
    private String totalRepayMonthLimit ; //还款月数
    private String totalRepaySum ;//总还款额
    /**
     * For the whole result to serialize, the list implementation passed in must itself be
     * serializable, and so must each element. The OperationByArea elements are.
     */
    private  List<OperationByArea> operationByAreaList ;

    public String getLoanSum() {
        return loanSum;
    }

    public void setLoanSum(String loanSum) {
        this.loanSum = loanSum;
    }

    public String getTotalPayInterest() {
        return totalPayInterest;
    }

    public void setTotalPayInterest(String totalPayInterest) {
        this.totalPayInterest = totalPayInterest;
    }

    public String getAverageRepay() {
        return averageRepay;
    }

    public void setAverageRepay(String averageRepay) {
        this.averageRepay = averageRepay;
    }

    public String getTotalRepayMonthLimit() {
        return totalRepayMonthLimit;
    }

    public void setTotalRepayMonthLimit(String totalRepayMonthLimit) {
        this.totalRepayMonthLimit = totalRepayMonthLimit;
    }

    public String getTotalRepaySum() {
        return totalRepaySum;
    }

    public void setTotalRepaySum(String totalRepaySum) {
        this.totalRepaySum = totalRepaySum;
    }

    public List<OperationByArea> getOperationByAreaList() {
        return operationByAreaList;
    }

    public void setOperationByAreaList(List<OperationByArea> operationByAreaList) {
        this.operationByAreaList = operationByAreaList;
    }
}
