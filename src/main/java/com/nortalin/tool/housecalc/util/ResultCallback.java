/*
 * Receives LoanCalculator's reused results list, which holds one OperationResult.
 */
package com.nortalin.tool.housecalc.util;

import com.nortalin.tool.housecalc.bean.OperationResult;

import java.util.ArrayList;

/**
 * 贷款计算结果的回调
 */
public interface ResultCallback{
    void onResult(ArrayList<OperationResult> results);
}
