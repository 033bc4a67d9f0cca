/*
 * Provident fund loan calculator screen. The amount field, the year picker and the rate dialog
 * each update one field: loanAmount, loanMonths, or interestRate and rateIndex. The calculate
 * button reads all three. It runs both the equal-installment and the equal-principal calculation
 * into one results list and passes that list to DisplayCalcResultActivity. initOptions must run
 * before the pickers open and before any calculation, because it fills the year and rate option
 * lists and sets the defaults.
 */
package com.nortalin.tool.housecalc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.nortalin.tool.housecalc.AppContext;
import com.nortalin.tool.housecalc.BaseFragment;
import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.bean.OperationResult;
import com.nortalin.tool.housecalc.bean.PickerViewData;
import com.nortalin.tool.housecalc.bean.PickerViewItemSelectStr;
import com.nortalin.tool.housecalc.ui.activity.DisplayCalcResultActivity;
import com.nortalin.tool.housecalc.ui.activity.WebviewActivity;
import com.nortalin.tool.housecalc.util.AppUtils;
import com.nortalin.tool.housecalc.util.ChannelUtil;
import com.nortalin.tool.housecalc.util.LoanCalculator;
import com.nortalin.tool.housecalc.util.ResultCallback;
import com.nortalin.tool.housecalc.util.SimpleTextWatcher;
import com.nortalin.tool.housecalc.widget.PickInterestRateDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ProvFundFragment extends BaseFragment {

    @BindView(R.id.et_loan_sum) EditText mEtLoanSum;
    @BindView(R.id.tv_percent_rate) TextView mTvLoanRate;
    @BindView(R.id.tv_year_limit) TextView mTvYearLimit;
    /**
     * The starting rate matches the first entry in rateOptions, which rateIndex 0 points to, so
     * the label and the value agree before the user picks a rate.
     */
    private String interestRate = "3.25";
    private int rateIndex;
    private View rootView;
    private ArrayList<PickerViewItemSelectStr> yearOptions = new ArrayList<>();
    private ArrayList<PickerViewItemSelectStr> rateOptions = new ArrayList<>();
    private double loanAmount;
    /**
     * Holds the month count, parsed from the selected year option's id string. For example, 20
     * years gives 240.
     */
    private double loanMonths;
    /**
     * Maps each year option's display text to its index. showYearPicker fills it, and the picker
     * uses it to turn the shown text back into an option.
     */
    HashMap<String, Integer> yearIndexMap = new HashMap<>();
    /**
     * Filled by both calculator callbacks and then sent whole in the result intent. It is cleared
     * at the start of each calculation so earlier runs don't pile up.
     */
    ArrayList<OperationResult> results = new ArrayList<>();
    /**
     * Formats a custom rate to at most two decimals. For example, 4.125 becomes "4.12" under
     * DecimalFormat's default half-even rounding.
     */
    DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.##");
    private LoanCalculator calculator;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_provident_fund, null);
        ButterKnife.bind(this, rootView);
        initOptions();
        bindListeners();
        return rootView;
    }

    private void bindListeners() {
        mEtLoanSum.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // The check for a lone "." is there because Double.valueOf(".") throws
                // NumberFormatException. The check lets an entry like ".5" be typed without a
                // crash.
                if (!TextUtils.isEmpty(s) && !".".equals(s.toString())){
                    // The input is in units of 10,000, so typing 50 gives 500000. An empty field or
                    // a lone "." resets the amount to 0, which validateInput rejects.
                    loanAmount = Double.valueOf(s.toString()) * 10000d;
                } else {
                    loanAmount = 0;
                }
            }
        });
        calculator = new LoanCalculator();
    }

    private void initOptions() {
        // Builds 26 options, for 5 to 30 years. Each id is the month count as a string, and each
        // text shows both years and months. For example, i=5 gives id "60".
        for (int i = 5; i <= 30; i++) {
            yearOptions.add(new PickerViewItemSelectStr((i * 12) + "", i + "年 ( " + i * 12 + "期 )"));
        }
        mTvYearLimit.setText(yearOptions.get(30 - 15).getItemSelectText()); // set default time limit to 20 years;
        // Index 15 is i=20, so loanMonths starts at 240.
        loanMonths = Double.valueOf(yearOptions.get(30 - 15).getItemSelectId());
        rateOptions.add(new PickerViewItemSelectStr("3.25", "最新基准利率( 3.25% )"));
        rateOptions.add(new PickerViewItemSelectStr("3.58", "最新基准利率1.1倍( 3.58% )"));
        rateOptions.add(new PickerViewItemSelectStr("3.9", "最新基准利率1.2倍( 3.9% )"));
        mTvLoanRate.setText(rateOptions.get(rateIndex).getItemSelectText());
    }

    @OnClick({R.id.rl_year_limit, R.id.rl_interest_rate, R.id.btn_calculate, R.id.rl_new_interest_rate })
    public void OnClick(View view){
        // The keyboard is hidden on every handled click, so the amount field's keyboard doesn't
        // cover the picker, the dialog or the next screen.
        AppUtils.hideKeyboard(mEtLoanSum);
        switch (view.getId()) {
            case R.id.rl_year_limit:
                showYearPicker();
                break;
            case R.id.btn_calculate:
                if (validateInput()){

                    // Both calculations append to the same list in order: equal installment first,
                    // then equal principal. The result screen gets both sets in one extra.
                    results.clear();
                    calculator.calculateEqualInstallment(loanAmount, loanMonths, interestRate, new ResultCallback() {
                        @Override
                        public void onResult(ArrayList<OperationResult> results) {
                            ProvFundFragment.this.results.addAll(results);
                        }
                    });

                    calculator.calculateEqualPrincipal(loanAmount, loanMonths, interestRate, new ResultCallback() {
                        @Override
                        public void onResult(ArrayList<OperationResult> results) {
                            ProvFundFragment.this.results.addAll(results);
                        }
                    });

                    Intent intent = new Intent(getActivity(), DisplayCalcResultActivity.class);
                    intent.putExtra("itemlist", results);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    HashMap<String, String> extStats = new HashMap<>();
                    // Tags the analytics event with the local time, this class name and the
                    // channel name. The calculation itself doesn't use any of them.
                    extStats.put("time", new SimpleDateFormat("yyyy-MM-dd kk:mm:ss").format(new Date(System.currentTimeMillis())));
                    extStats.put("currentPage", getClass().getName());
                    extStats.put("channelName", ChannelUtil.getChannelName(getContext()));
                    MobclickAgent.onEvent(getActivity(), "provFundCalc", extStats);
                }
                break;
            case R.id.rl_new_interest_rate:
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("type_webview_title", "最新房贷利率");
                intent.putExtra("type_webview_url", "http://m.mortgage.example/agent/latestinterest.html");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.rl_interest_rate:
                showRateDialog();
                break;

        }
    }
    private boolean validateInput() {
        boolean isValid = false;
        // An empty field or a lone "." sets loanAmount to 0 in the text watcher, so both cases
        // stop here with a toast.
        if (loanAmount <= 0) {
            Toast.makeText(AppContext.getInstance(), "请输入贷款金额", Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    // 月份选择器
    private void showYearPicker() {
        final ArrayList<PickerViewData> pickerData = new ArrayList<>();
        final OptionsPickerView pickerView = new OptionsPickerView(getContext());

        for (int i = 0; i < yearOptions.size(); i++) {
            pickerData.add(new PickerViewData(i, yearOptions.get(i).getItemSelectText(), "","" ));
            // The map is filled again each time the picker opens. Since the texts don't change,
            // the same keys map to the same indexes.
            yearIndexMap.put(yearOptions.get(i).getItemSelectText(), i);
        }
        pickerView.setPicker(pickerData, null, null, true);
        pickerView.setTitle("贷款年限");
        pickerView.setCyclic(false, false, false);
        // If the label's text is not a known key, the picker preselects the first option, 5 years,
        // instead of failing on a null index.
        if (yearIndexMap.get(mTvYearLimit.getText()) == null) { // set default selected index
            pickerView.setSelectOptions(yearIndexMap.get(yearOptions.get(0).getItemSelectText()), 0, 0);
        } else {
            pickerView.setSelectOptions(yearIndexMap.get(mTvYearLimit.getText()), 0, 0);
        }
        pickerView.setCancelable(true);

        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                String yearStr = pickerData.get(options1).getPickerViewText();
                mTvYearLimit.setText(yearStr);
                // Turns the chosen text back into an index, then into that option's month id. For
                // example, picking 25 years gives index 20 and loanMonths 300.
                loanMonths = Double.valueOf(yearOptions.get(yearIndexMap.get(mTvYearLimit.getText().toString())).getItemSelectId());
            }
        });
        pickerView.show();
    }

    private PickInterestRateDialog rateDialog;
    private void showRateDialog() {
        // The dialog gets the current rateIndex and interestRate so it can open on the current
        // choice, including a custom rate.
        rateDialog = new PickInterestRateDialog(getActivity(), rateOptions, rateSelectListener, rateIndex, interestRate,"公积金利率");
        rateDialog.setCancelable(true);
        rateDialog.setCanceledOnTouchOutside(true);
        rateDialog.show();
    }

    PickInterestRateDialog.OnPickListener rateSelectListener = new PickInterestRateDialog.OnPickListener() {
        @Override
        public void onPicked(View view, int which, String value, String title) {
            rateIndex = which;
            // With three preset rates, which == 3 means the user typed a custom rate. It is parsed
            // from value and reformatted, so interestRate then holds the formatted string rather
            // than an option id.
            if (rateIndex == rateOptions.size()){ // custom rate
                interestRate = decimalFormat.format(Double.valueOf(value));
                mTvLoanRate.setText(interestRate + " %");
            } else {
                // For a preset, interestRate takes the option's id and the label takes its display
                // text, so the value used and the text shown come from the same entry.
                interestRate = rateOptions.get(rateIndex).getItemSelectId();
                mTvLoanRate.setText(rateOptions.get(rateIndex).getItemSelectText());
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here if it is still showing, so it doesn't outlive the fragment
        // that opened it.
        if (rateDialog != null && rateDialog.isShowing()){
            rateDialog.dismiss();
        }
    }
}
