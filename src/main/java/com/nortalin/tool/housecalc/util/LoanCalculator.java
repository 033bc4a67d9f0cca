package com.nortalin.tool.housecalc.util;

import com.nortalin.tool.housecalc.bean.OperationByArea;
import com.nortalin.tool.housecalc.bean.OperationResult;

import java.util.ArrayList;

/**
 * 计算工具类
 */
public class LoanCalculator {

    //声明变量
    private OperationByArea monthItem;
    /**
     * All working values are instance fields, so one instance holds one calculation at a time, and
     * calls running at the same time on it overwrite each other.
     */
    private OperationResult result;
    /**
     * monthlyRate = annual percent / 100 / 12, e.g. "4.9" gives 0.0040833; rateFactor = (1 +
     * monthlyRate)^months.
     */
    private double monthlyRate, rateFactor, monthlyPayment;
    /**
     * These carry over between calls; each method reseeds them in month 0.
     */
    private double totalInterest, monthInterest, remainPrincipal, monthPrincipal, totalRepay,averageRepay;
    /**
     * The loan* values follow the commercial part (totalCommLoan), the fund* values follow totalFundLoan.
     */
    private double loanInterest,loanPrincipal,loanRemain,fundInterest,fundPrincipal,fundRemain;

    //使用ArrayList集合储存月还数据
    ArrayList<OperationByArea> installmentItems = new ArrayList<OperationByArea>();//等额本息还款额
    /**
     * Lists are reused. clear() at the start of a run empties the list the previous callback
     * received, so callers that keep results must copy them. Both installment methods share
     * installmentItems, and both principal methods share principalItems.
     */
    ArrayList<OperationByArea> principalItems = new ArrayList<OperationByArea>();   //等额本金还款额

    //使用ArrayList集合存储还款总额，利息等
    ArrayList<OperationResult> results = new ArrayList<OperationResult>();

    /**
     * 等额本息
     *贷款总额 totalLoan；单月利率monthlyRate；贷款总月数totalLimitMonth；单月月供monthlyPayment；
     *当月利息 monthInterest；当月本金 monthPrincipal；贷款余额remainPrincipal；
     *按揭总额 loanSum；利息总额 totalPayInterest；还款总额 totalRepaySum；还款月数 totalRepayMonthLimit；
     */
    public void calculateEqualInstallment(double totalLoan, double totalLimitMonth, String inputRate,ResultCallback resultCallback){
        //单月利率=年利率（% -》小数）/12; 将年利率（百分比：5.85%）-》小数；
        this.monthlyRate = (Double.valueOf(inputRate)/100)/12;
        //(1+单月利率)的贷款月数次方
        this.rateFactor = Math.pow((1+monthlyRate), totalLimitMonth);
        //单月月供
        this.monthlyPayment = (totalLoan * monthlyRate * rateFactor) / (rateFactor - 1);
        //清除上一次计算得出的数组数据（本金和利息占比）
        installmentItems.clear();
        //清除上一次计算得出的ArrayList结果集
        results.clear();

        //利息总额totalInterest
        totalInterest = 0;
        //因为是从0开始，所以要<贷款总月数
        for(int i = 0; i < totalLimitMonth; i++){
            // Month 0 seeds from totalLoan, since remainPrincipal still holds the previous call's
            // value. E.g. 1,000,000 over 360 months at "4.9": payment ≈ 5307.27, first interest
            // 4083.33, first principal 1223.94. A 0% rate makes the payment 0/0, NaN. A
            // non-numeric inputRate throws NumberFormatException. A fractional month count runs
            // ceil(months) times.
            if(i == 0){
                //当月利息 monthInterest = 贷款总额 * 单月利率monthlyRate；
                monthInterest = totalLoan * monthlyRate;
                //当月本金monthPrincipal = 月供monthlyPayment - 当月利息monthInterest
                monthPrincipal = monthlyPayment - monthInterest;
                //贷款余额remainPrincipal = 贷款总额totalLoan - 当月本金monthPrincipal
                remainPrincipal = totalLoan - monthPrincipal;
            }else{
                //当月利息 monthInterest = 上月贷款余额 * 单月利率monthlyRate；
                monthInterest = remainPrincipal * monthlyRate;
                //当月本金monthPrincipal = 月供monthlyPayment - 当月利息monthInterest
                monthPrincipal = monthlyPayment - monthInterest;
                // After the last month the balance is only near zero; floating point can leave a
                // tiny remainder.
                remainPrincipal = remainPrincipal - monthPrincipal;
            }

            // The sum equals months × payment − totalLoan up to rounding, e.g. 360 × 5307.27 −
            // 1,000,000 ≈ 910,617.
            totalInterest += monthInterest;
            //算出的每个月的还款额度（本金和利息总额）存入ArrayList
            monthItem = new OperationByArea();
            //贷款月份（存入第i个月份）
            monthItem.setMonthLimit(i);
            //单月月供
            monthItem.setRepayAverageRepayInterest(""+ monthlyPayment);
            //当月本金（月供 - 本月利息）
            monthItem.setRepayPrincipal(""+monthPrincipal );
            //贷款月利息
            monthItem.setRepayInterest(""+monthInterest );
            //当月贷款余额（本月剩余还款本金）
            monthItem.setRemainPrincipal(""+remainPrincipal);
            //还款年数
            monthItem.setYearLimit((i/12) + 1);
            //每逢12，+1；
            //存入结果集1 ~
            installmentItems.add(monthItem);
        }
        // Values are stored via Double.toString, so amounts of 10^7 or more appear as e.g.
        // "1.0E7".
        totalRepay = totalLoan + totalInterest;
        //在底部显示账单数据
        result = new OperationResult();
        ////贷款总额
        result.setLoanSum(""+totalLoan);
        //利息总额
        result.setTotalPayInterest(""+totalInterest);
        //还款总额（贷款总额 + 利息总额）
        result.setTotalRepaySum(""+totalRepay);
        //月供
        result.setAverageRepay(""+monthlyPayment);
        //还款月数
        result.setTotalRepayMonthLimit(""+ (int)totalLimitMonth);
        //结果集1（月还数据）放入结果集2
        result.setOperationByAreaList(installmentItems);
        //存入结果集2（只有一个结果）
        results.add(result);
        // The callback runs on the calling thread before this method returns.
        if(resultCallback!=null){
            resultCallback.onResult(results);
        }
    }

    /**
     * 等额本金
     *贷款总额 totalLoan；单月利率monthlyRate；贷款总月数totalLimitMonth；当月月供monthlyPayment；
     *当月利息 monthInterest；每月本金 monthlyPrincipal；贷款余额remainPrincipal；
     *按揭总额 loanSum；利息总额 totalPayInterest；还款总额 totalRepaySum；还款月数 totalRepayMonthLimit；
     *每月递减额 averageRepay；
     */
    public void calculateEqualPrincipal(double totalLoan, double totalLimitMonth, String inputRate,ResultCallback resultCallback){
        //单月利率=年利率（% -》小数）/12; 将年利率（百分比：5.85%）-》小数；
        this.monthlyRate = (Double.valueOf(inputRate)/100)/12;
        //(1+单月利率)的贷款月数次方
        this.rateFactor = Math.pow((1+monthlyRate), totalLimitMonth);
        //单月月供
        this.monthlyPayment = (totalLoan * monthlyRate * rateFactor) / (rateFactor - 1);
        //等额本金每月还款本金
        double monthlyPrincipal = totalLoan / totalLimitMonth;
        //清除上一次计算得出的数组数据（本金和利息占比）
        principalItems.clear();
        //清除上一次计算得出的ArrayList结果集
        results.clear();

        //利息总额totalInterest
        totalInterest = 0;
        //因为是从0开始，所以要<贷款总月数
        for(int i = 0; i < totalLimitMonth; i++){
            // Principal per month is fixed at totalLoan / months, e.g. 1,200,000 / 240 = 5000, so
            // the first payment is 5000 + 1,200,000 × 0.0040833 = 9900.
            if(i == 0){
                //当月利息 monthInterest = 贷款总额 * 单月利率monthlyRate；
                monthInterest = totalLoan * monthlyRate;
                //贷款余额remainPrincipal = 贷款总额totalLoan - 每月本金monthlyPrincipal
                remainPrincipal = totalLoan - monthlyPrincipal;
                //当月月供 monthlyPayment = 每月本金monthlyPrincipal + 当月利息monthInterest
                monthlyPayment = monthlyPrincipal + monthInterest;
            }else{
                //当月利息 monthInterest = 上月贷款余额 * 单月利率monthlyRate；
                monthInterest = remainPrincipal * monthlyRate;
                // Interest is taken on the balance before this month's principal is removed;
                // swapping the lines would cut each month's interest by principal × rate.
                remainPrincipal -= monthlyPrincipal;
                // Each payment is monthlyPrincipal × monthlyRate lower than the one before.
                monthlyPayment = monthlyPrincipal + monthInterest;
            }

            // The total comes to rate × totalLoan × (months + 1) / 2, e.g. 4900 × 241 / 2 =
            // 590,450.
            totalInterest += monthInterest;

            //算出的每个月的还款额度（本金和利息总额）存入ArrayList
            monthItem = new OperationByArea();
            //贷款月份（存入第i个月份）
            monthItem.setMonthLimit(i);
            //当月月供（每月本金 + 月利息）
            monthItem.setRepayAverageRepayInterest(""+ monthlyPayment);
            //当月还款本金
            monthItem.setRepayPrincipal(""+monthlyPrincipal );
            //贷款月利息
            monthItem.setRepayInterest(""+monthInterest );
            //当月贷款余额（本月剩余还款本金）
            monthItem.setRemainPrincipal(""+remainPrincipal);
            //还款年数
            monthItem.setYearLimit((i/12) + 1);
            //每逢12，+1；
            //存入结果集1 ~
            principalItems.add(monthItem);
        }
        totalRepay = totalLoan + totalInterest;
        // Monthly drop in payment, e.g. 5000 × 0.0040833 ≈ 20.42.
        averageRepay = monthlyPrincipal * monthlyRate;
        //在底部显示账单数据
        result = new OperationResult();
        ////贷款总额
        result.setLoanSum(""+totalLoan);
        //利息总额
        result.setTotalPayInterest(""+totalInterest);
        //还款总额（贷款总额 + 利息总额）
        result.setTotalRepaySum(""+totalRepay);
        //每月递减额
        result.setAverageRepay(""+averageRepay);
        //还款月数
        result.setTotalRepayMonthLimit(""+ (int) totalLimitMonth);
        //结果集1（结果集多条）+结果集2（结果1条）
        result.setOperationByAreaList(principalItems);
        //存入结果集2
        results.add(result);
        // The callback runs on the calling thread before this method returns.
        if(resultCallback!=null){
            resultCallback.onResult(results);
        }
    }

    /**
     * 组合贷（等额本息）
     *公积金贷款 totalFundLoan；商业贷款 totalCommLoan；公积金年利率 inputAccRate；商业贷款年利率 inputRate；贷款总月数 totalLimitMonth；
     *商业贷款单月利率loanMonthlyRate&公积金单月利率accLoanMonthlyRate；
     *商业贷款当月利息 loanInterest&公积金当月利息fundInterest；贷款余额loanRemain&公积金贷款余额fundRemain；
     *按揭总额 loanSum；利息总额 totalPayInterest；还款总额 totalRepaySum；还款月数 totalRepayMonthLimit；
     */
    public void calculateCombinedEqualInstallment(double totalFundLoan, double totalCommLoan, double inputAccRate,double inputRate, double totalLimitMonth, ResultCallback resultCallback){
        //商业贷款单月利率=年利率（% -》小数）/12; 将年利率（百分比：5.85%）-》小数；
        double loanMonthlyRate = (inputRate/100)/12;
        //公积金单月利率=年利率（% -》小数）/12; 将年利率（百分比：5.85%）-》小数；
        double accLoanMonthlyRate = (inputAccRate/100)/12;
        //商业贷款(1+单月利率)的贷款月数次方
        double loanRateFactor = Math.pow((1+loanMonthlyRate),totalLimitMonth);
        //公积金(1+单月利率)的贷款月数次方
        double accRateFactor = Math.pow((1+accLoanMonthlyRate),totalLimitMonth);
        //商业贷款单月月供 = (商业贷款 * 商业单月利率 * 商业次方) / (商业次方 - 1)
        double loanMonthlyPayment = (totalCommLoan * loanMonthlyRate * loanRateFactor) / (loanRateFactor - 1);
        //公积金单月月供 = (公积金贷款 * 公积金单月利率 * 公积金次方) / (公积金次方 - 1)
        double accMonthlyPayment = (totalFundLoan * accLoanMonthlyRate * accRateFactor) / (accRateFactor - 1);
        //组合单月总供 = 商业单月月供+公积金单月月供;
        double monthlyPaymentSum = loanMonthlyPayment + accMonthlyPayment;
        //清除上一次计算得出的数组数据（本金和利息占比）
        installmentItems.clear();
        //清除上一次计算得出的ArrayList结果集
        results.clear();
        //商业贷款与公积金的利息总额
        double totalLoanInterest = 0, totalAccInterest = 0;
        //贷款月份，从0开始，所以要<贷款总月数
        for(int i = 0; i < totalLimitMonth; i++){
            // Each part amortises alone at its own rate, and the monthly figures are summed. A
            // part of 0 at a non-zero rate stays 0 throughout. A 0% rate for either part makes
            // that part NaN, which spreads into every sum.
            if(i == 0){
                //商业贷款的月利息 loanInterest = 商业贷款 * 商业贷款月利率；
                loanInterest = totalCommLoan * loanMonthlyRate;
                //当月本金 loanPrincipal = 商业月供loanMonthlyPayment - 本月利息 loanInterest
                loanPrincipal = loanMonthlyPayment - loanInterest;
                //贷款余额loanRemain = 商业贷款 totalCommLoan - 本金 loanPrincipal
                loanRemain = totalCommLoan - loanPrincipal;

                //公积金的月利息 fundInterest = 公积金贷款 * 公积金月利率；
                fundInterest = totalFundLoan * accLoanMonthlyRate;
                //公积金当月本金 fundPrincipal = 公积金月供accMonthlyPayment - 本月利息 fundInterest
                fundPrincipal = accMonthlyPayment - fundInterest;
                //公积金贷款余额fundRemain = 公积金贷款 totalFundLoan - 本金 fundPrincipal
                fundRemain = totalFundLoan - fundPrincipal;
            }else{
                //商业贷款的月利息 loanInterest = 上月贷款余额 loanRemain * 单月利率loanMonthlyRate；
                loanInterest = loanRemain * loanMonthlyRate;
                //当月本金 loanPrincipal = 商业月供loanMonthlyPayment - 本月利息 loanInterest
                loanPrincipal = loanMonthlyPayment - loanInterest;
                //贷款余额loanRemain = 上月余额 loanRemain - 本金 loanPrincipal；
                loanRemain = loanRemain - loanPrincipal;

                //公积金的月利息 fundInterest = 上月公积金余额 * 公积金月利率；
                fundInterest = fundRemain * accLoanMonthlyRate;
                //公积金当月本金 fundPrincipal = 公积金月供accMonthlyPayment - 本月利息 fundInterest
                fundPrincipal = accMonthlyPayment - fundInterest;
                //公积金余额fundRemain = 上月余额 fundRemain - 本金 fundPrincipal；
                fundRemain = fundRemain - fundPrincipal;
            }
            //算出的每个月的还款额度（本金和利息总额）存入ArrayList
            monthItem = new OperationByArea();
            //贷款月份（ 第几个月份）
            monthItem.setMonthLimit(i);
            //单月月供（商业月供 + 公积金月供）
            monthItem.setRepayAverageRepayInterest(""+ (loanMonthlyPayment + accMonthlyPayment));
            //当月本金（月供 - 本月利息）
            monthItem.setRepayPrincipal(""+(loanPrincipal + fundPrincipal) );
            //贷款月利息
            monthItem.setRepayInterest(""+(loanInterest + fundInterest) );
            //当月贷款余额（本月剩余还款本金）
            monthItem.setRemainPrincipal(""+(loanRemain + fundRemain));
            //还款年数
            monthItem.setYearLimit((i/12) + 1);
            //每逢12，+1；
            //存入结果集1 ~
            installmentItems.add(monthItem);

            //累计利息
            totalLoanInterest += loanInterest;
            // Separate totals let the repayment sum add each part's principal and its own
            // interest.
            totalAccInterest += fundInterest;
        }

        //在底部显示账单数据
        result = new OperationResult();
        //贷款总额 商业贷款+公积金
        result.setLoanSum(""+(totalCommLoan + totalFundLoan));
        //利息总额
        result.setTotalPayInterest(""+(totalLoanInterest + totalAccInterest));
        //还款总额（贷款总额 + 利息总额）
        result.setTotalRepaySum(""+(totalCommLoan + totalLoanInterest + (totalFundLoan + totalAccInterest)));
        //月供（商业+公积金）
        result.setAverageRepay(""+monthlyPaymentSum);
        //还款月数
        result.setTotalRepayMonthLimit(""+ (int) totalLimitMonth);
        //结果集1（结果集多条）+结果集2（结果1条）
        result.setOperationByAreaList(installmentItems);
        //存入结果集2
        results.add(result);
        // The callback runs on the calling thread before this method returns.
        if(resultCallback!=null){
            resultCallback.onResult(results);
        }
    }

    /**
     * 组合贷（等额本金）
     *公积金贷款 totalFundLoan；商业贷款 totalCommLoan；公积金年利率 inputAccRate；商业贷款年利率 inputRate；贷款总月数 totalLimitMonth；
     *商业贷款单月利率loanMonthlyRate&公积金单月利率accLoanMonthlyRate；
     *商业贷款当月利息 loanInterest&公积金当月利息fundInterest；贷款余额loanRemain&公积金贷款余额fundRemain；
     *按揭总额 loanSum；利息总额 totalPayInterest；还款总额 totalRepaySum；还款月数 totalRepayMonthLimit；
     *每月递减额 averageRepay；
     */
    public void calculateCombinedEqualPrincipal(double totalFundLoan, double totalCommLoan, double inputAccRate,double inputRate, double totalLimitMonth,ResultCallback resultCallback){
        //商业贷款单月利率=年利率（% -》小数）/12; 将年利率（百分比：5.85%）-》小数；
        double loanMonthlyRate = (inputRate/100)/12;
        //公积金单月利率=年利率（% -》小数）/12; 将年利率（百分比：5.85%）-》小数；
        double accLoanMonthlyRate = (inputAccRate/100)/12;
        //等额本金每月还款本金
        double loanMonthlyPrincipal = totalCommLoan / totalLimitMonth;
        // E.g. 800,000 commercial and 400,000 fund over 240 months repay 3333.33 and 1666.67 of
        // principal each month.
        double accMonthlyPrincipal = totalFundLoan / totalLimitMonth;
        //清除上一次计算得出的数组数据（本金和利息占比）
        principalItems.clear();
        //清除上一次计算得出的ArrayList结果集
        results.clear();
        //商业贷款与公积金的利息总额
        double totalLoanInterest = 0, totalAccInterest = 0;
        //贷款月份，从0开始，所以要<贷款总月数
        for(int i = 0; i < totalLimitMonth; i++){
            // Month 0 seeds from the full amounts, since the remain fields still hold the previous
            // call's values.
            if(i == 0){
                //商业贷款的月利息loanInterest = 商业贷款 * 商业贷款月利率；
                loanInterest = totalCommLoan * loanMonthlyRate;
                //贷款余额loanRemain = 商业贷款totalCommLoan - 每月本金loanMonthlyPrincipal
                loanRemain = totalCommLoan - loanMonthlyPrincipal;

                //公积金的月利息 fundInterest = 公积金贷款 * 公积金月利率；
                fundInterest = totalFundLoan * accLoanMonthlyRate;
                //公积金余额fundRemain = 公积金贷款totalFundLoan - 每月本金accMonthlyPrincipal
                fundRemain = totalFundLoan - accMonthlyPrincipal;
            }else{
                //商业贷款的月利息 loanInterest = 上月贷款余额 loanRemain * 单月利率loanMonthlyRate；
                loanInterest = loanRemain * loanMonthlyRate;
                // Subtract only after the interest has used last month's balance.
                loanRemain -= loanMonthlyPrincipal;

                //公积金的月利息 fundInterest = 上月公积金余额 * 公积金月利率；
                fundInterest = fundRemain * accLoanMonthlyRate;
                // Same order as the commercial part: interest first, then the balance drops.
                fundRemain -= accMonthlyPrincipal;
            }
            //商业贷款月供 loanMonthlyPayment ：每月本金loanMonthlyPrincipal + 月利息loanInterest;
            double loanMonthlyPayment = loanMonthlyPrincipal + loanInterest;
            //公积金月供 accMonthlyPayment ：公积金每月本金accMonthlyPrincipal + 公积金月利息fundInterest;
            double accMonthlyPayment = accMonthlyPrincipal + fundInterest;

            totalLoanInterest += loanInterest;
            totalAccInterest += fundInterest;

            //算出的每个月的还款额度（本金和利息总额）存入ArrayList
            monthItem = new OperationByArea();
            //贷款月份（ 第几个月份）
            monthItem.setMonthLimit(i);
            //单月月供（每月本金 + 月利息）
            monthItem.setRepayAverageRepayInterest(""+ (loanMonthlyPayment + accMonthlyPayment));
            //当月还款本金
            monthItem.setRepayPrincipal(""+(loanMonthlyPrincipal + accMonthlyPrincipal) );
            //贷款月利息
            monthItem.setRepayInterest(""+(loanInterest + fundInterest) );
            //当月贷款余额（本月剩余还款本金）
            monthItem.setRemainPrincipal(""+ (loanRemain + fundRemain));
            //还款年数
            monthItem.setYearLimit((i/12) + 1);
            //每逢12，+1；
            //存入结果集1 ~
            principalItems.add(monthItem);
        }
        // The drop is summed per part, e.g. 3333.33 × 0.0040833 + 1666.67 × 0.0026042 ≈ 13.61 +
        // 4.34 = 17.95.
        averageRepay = loanMonthlyRate * loanMonthlyPrincipal + accLoanMonthlyRate * accMonthlyPrincipal;
        //在底部显示账单数据
        result = new OperationResult();
        //组合贷款总额
        result.setLoanSum(""+(totalCommLoan + totalFundLoan));
        //利息总额
        result.setTotalPayInterest(""+(totalLoanInterest + totalAccInterest));
        //还款总额（贷款总额 + 利息总额）
        result.setTotalRepaySum(""+(totalCommLoan + totalLoanInterest + (totalFundLoan + totalAccInterest)));
        //每月递减额
        result.setAverageRepay(""+averageRepay);
        //还款月数
        result.setTotalRepayMonthLimit(""+ (int) totalLimitMonth);
        //结果集1（结果集多条）+结果集2（结果1条）
        result.setOperationByAreaList(principalItems);
        //存入结果集2
        results.add(result);
        // The callback runs on the calling thread before this method returns.
        if(resultCallback!=null){
            resultCallback.onResult(results);
        }
    }
}
