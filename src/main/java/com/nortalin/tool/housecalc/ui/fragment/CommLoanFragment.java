/*
 * Commercial-loan calculator screen. The user types an amount in units of ten thousand, picks a
 * term from a wheel picker, picks a rate from a list dialog or enters a custom one, then taps
 * calculate. Text changes and picker callbacks write straight into loanAmount, loanTermMonths,
 * interestRate and rateIndex, so the calculate branch reads these fields rather than the views. On
 * calculate, both LoanCalculator methods append to the shared results list, which goes to
 * DisplayCalcResultActivity and is logged as an analytics event. onCreateView must bind views
 * before initPickerData and setupInputListeners run, because both touch bound views.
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

/**
 * 商业贷款
 */
public class CommLoanFragment extends BaseFragment {

    @BindView(R.id.et_loan_sum)
    EditText mEtLoanSum;            // 贷款总额
    @BindView(R.id.tv_year_limit)
    TextView mTvYearLimit;          // 贷款年限
    @BindView(R.id.tv_percent_rate)
    TextView mTvLoanRate;           // 贷款利率

    /**
     * Amount already multiplied by 10000 from the typed value; 0 means no usable amount has been
     * entered.
     */
    private double loanAmount;      // 贷款额度
    /**
     * Term in months, parsed from the id of the chosen yearLimitItems entry; initPickerData starts
     * it at 240, which is 20 years.
     */
    private double loanTermMonths;      // 贷款期限
    /**
     * Kept in step with rateIndex: entry 6 of rateItems has id "4.9". When rateIndex equals
     * rateItems.size(), this holds a user-typed rate instead of a list id.
     */
    private String interestRate = "4.9";     // 商贷利率，默认4.9
    /**
     * Position in rateItems of the current choice, handed to the dialog so it opens there; the
     * value rateItems.size(), which is 11, marks a custom rate.
     */
    private int rateIndex = 6;
    private PickInterestRateDialog ratePickerDialog;
    private LoanCalculator calculator;

    /**
     * Each entry pairs a month count as its id with display text; the list is built once in
     * initPickerData.
     */
    private ArrayList<PickerViewItemSelectStr> yearLimitItems = new ArrayList<>();
    private ArrayList<PickerViewItemSelectStr> rateItems = new ArrayList<>();

    /**
     * Maps each term's display text to its position in yearLimitItems; filled each time the term
     * picker opens and used to turn the chosen text back into its month id.
     */
    HashMap<String, Integer> yearLimitIndexMap = new HashMap<>();
    /**
     * Keeps at most two decimals and drops trailing zeros, so 5.678 becomes "5.68" and 5.10
     * becomes "5.1"; values of 1000 or more get grouping commas.
     */
    DecimalFormat rateFormat = new DecimalFormat("###,###,##0.##");
    /**
     * Collects both repayment schedules for one calculation and is emptied at the start of each
     * run.
     */
    ArrayList<OperationResult> results = new ArrayList<>();

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_provident_fund, null);
        ButterKnife.bind(this, rootView);
        initPickerData();
        setupInputListeners();
        return rootView;
    }

    private void setupInputListeners() {
        // Copies the field into loanAmount on every edit, so the value is ready at calculate time
        // without reading the view.
        mEtLoanSum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && !".".equals(s.toString())){
                    // Text "50" gives 500000. An empty field or a lone "." resets the amount to 0,
                    // which validateAmount rejects.
                    loanAmount = Double.valueOf(s.toString())*10000;
                } else {
                    loanAmount = 0;
                }
            }
        });
        // The calculate branch uses this instance, so it must exist before the first click, which
        // holds once onCreateView has run.
        calculator = new LoanCalculator();
    }

    /**
     * 初始化数据
     */
    private void initPickerData(){
        // Terms of 5 to 30 years give 26 entries. Entry k is 5+k years with id 12*(5+k) months, so
        // k=0 has id "60".
        for (int i = 5; i <= 30; i++){      // 显示5~30
            yearLimitItems.add(new PickerViewItemSelectStr("" + i*12, i+"年 ( "+i*12+"期 )"));
        }
        // Index 15 is 20 years, so the default label is "20年 ( 240期 )" and loanTermMonths starts
        // at 240.
        mTvYearLimit.setText(yearLimitItems.get(15).getItemSelectText());
        loanTermMonths = Double.valueOf(yearLimitItems.get(15).getItemSelectId());
        // Eleven fixed rates whose ids are percentage strings; their order matters because
        // rateIndex and the dialog refer to entries by position.
        rateItems.add(new PickerViewItemSelectStr("3.43", "最新基准利率7折( 3.43% )"));
        rateItems.add(new PickerViewItemSelectStr("3.68", "最新基准利率7.5折( 3.68% )"));
        rateItems.add(new PickerViewItemSelectStr("3.92", "最新基准利率8折( 3.92% )"));
        rateItems.add(new PickerViewItemSelectStr("4.17", "最新基准利率8.5折( 4.17% )"));
        rateItems.add(new PickerViewItemSelectStr("4.41", "最新基准利率9折( 4.41% )"));
        rateItems.add(new PickerViewItemSelectStr("4.66", "最新基准利率9.5折( 4.66% )"));
        rateItems.add(new PickerViewItemSelectStr("4.9", "最新基准利率( 4.9% )"));
        rateItems.add(new PickerViewItemSelectStr("5.15", "最新基准利率1.05倍( 5.15% )"));
        rateItems.add(new PickerViewItemSelectStr("5.39", "最新基准利率1.1倍( 5.39% )"));
        rateItems.add(new PickerViewItemSelectStr("5.88", "最新基准利率1.2倍( 5.88% )"));
        rateItems.add(new PickerViewItemSelectStr("6.37", "最新基准利率1.3倍( 6.37% )"));
        // Shows the label for the default rateIndex 6, which matches the "4.9" default of
        // interestRate.
        mTvLoanRate.setText(rateItems.get(rateIndex).getItemSelectText());
    }

    @OnClick({R.id.rl_year_limit, R.id.btn_calculate, R.id.rl_interest_rate, R.id.rl_new_interest_rate})
    public void OnClick(View view){
        // The keyboard is hidden on every click so it does not cover the picker or the next
        // screen.
        AppUtils.hideKeyboard(mEtLoanSum);
        switch (view.getId()){
            case R.id.rl_year_limit:
                showYearLimitPicker();
                break;
            case R.id.btn_calculate:
                // Only the amount is checked, because term and rate always hold a value from their
                // defaults or the pickers.
                if (validateAmount()){
                    // Cleared so a repeated tap does not send earlier schedules again.
                    results.clear();
                    // Both methods take the same amount, months and rate string and report through
                    // callbacks that append to results.
                    calculator.calculateEqualInstallment(loanAmount, loanTermMonths, interestRate, new ResultCallback() {
                        @Override
                        public void onResult(ArrayList<OperationResult> resultList) {
                            results.addAll(resultList);
                        }
                    });
                    calculator.calculateEqualPrincipal(loanAmount, loanTermMonths, interestRate, new ResultCallback() {
                        @Override
                        public void onResult(ArrayList<OperationResult> list) {
                            results.addAll(list);
                        }
                    });
                    Intent resultIntent = new Intent(getActivity(), DisplayCalcResultActivity.class);
                    // ArrayList is Serializable, so this call resolves to the Serializable
                    // overload and passes the list under the key "itemlist".
                    resultIntent.putExtra("itemlist",results);
                    startActivity(resultIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                    HashMap<String,String> params = new HashMap<>();
                    // The "kk" pattern gives hours 01 to 24, so an event at midnight is logged
                    // with hour 24 rather than 00.
                    params.put("time",new SimpleDateFormat("yyyy-MM-dd kk:mm:ss")
                            .format(new Date(System.currentTimeMillis())));
                    params.put("currentPage",this.getClass().getName());
                    params.put("channelName", ChannelUtil.getChannelName(getContext()));
                    // Records the calculation as an analytics event carrying the time, this class
                    // name and the channel name.
                    MobclickAgent.onEvent(getActivity(),"commLoanCalc",params);
                }
                break;
            case R.id.rl_new_interest_rate:
                // 最新房贷利率
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                // Opens the latest-rate web page in WebviewActivity with a fixed title and a fixed
                // address.
                intent.putExtra("type_webview_title","最新房贷利率");
                intent.putExtra("type_webview_url", "http://m.loancalc.example/agent/latestinterest.html");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
            case R.id.rl_interest_rate:
                showRatePicker();
                break;
        }
    }

    private boolean validateAmount() {
        boolean isValidate = false;
        // Zero covers both an empty field and a lone ".", as set by the text watcher; the toast
        // uses the application context.
        if (loanAmount <= 0){
            Toast.makeText(AppContext.getInstance(), "请输入贷款金额", Toast.LENGTH_SHORT).show();
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    /**
     * 贷款年限
     */
    private void showYearLimitPicker() {
        // The picker list and the text-to-index map are rebuilt on every open, and putting the
        // same keys again only overwrites them.
        final ArrayList<PickerViewData> pickerDataList = new ArrayList<>();
        OptionsPickerView pickerView = new OptionsPickerView<PickerViewData>(getContext());
        for (int i = 0; i < yearLimitItems.size(); i++){
            pickerDataList.add(new PickerViewData(i, yearLimitItems.get(i).getItemSelectText(), "", ""));
            yearLimitIndexMap.put(yearLimitItems.get(i).getItemSelectText(), i);
        }
        pickerView.setPicker(pickerDataList, null, null, true);
        pickerView.setTitle("贷款年限");
        pickerView.setCyclic(false, false, false);
        // Looks up the shown term text. If it maps to no entry, the wheel opens on index 0, which
        // is 5 years.
        if (yearLimitIndexMap.get(mTvYearLimit.getText()) == null){
            pickerView.setSelectOptions(yearLimitIndexMap.get(yearLimitItems.get(0).getItemSelectText()), 0, 0);
        } else {
            pickerView.setSelectOptions(yearLimitIndexMap.get(mTvYearLimit.getText()), 0, 0);
        }

        pickerView.setCancelable(true);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String yearText = pickerDataList.get(options1).getPickerViewText();
                mTvYearLimit.setText(yearText);
                // Converts the chosen text back to its index and reads that entry's month id;
                // choosing "10年 ( 120期 )" gives index 5 and loanTermMonths 120.
                loanTermMonths = Double.valueOf(yearLimitItems.get(yearLimitIndexMap.get(mTvYearLimit.getText().toString())).getItemSelectId());
            }
        });
        pickerView.show();
    }

    private void showRatePicker(){
        // A new dialog is built each time with the current rateIndex and interestRate, plus the
        // "商贷利率" tag that rateSelectListener checks.
        ratePickerDialog = new PickInterestRateDialog(getActivity(), rateItems,
                rateSelectListener, rateIndex, interestRate, "商贷利率");
        ratePickerDialog.setCancelable(true);
        ratePickerDialog.setCanceledOnTouchOutside(true);
        ratePickerDialog.show();
    }

    PickInterestRateDialog.OnPickListener rateSelectListener = new PickInterestRateDialog.OnPickListener() {
        @Override
        public void onPicked(View v, int loanRateIndex, String inputRate, String type) {
            // Results tagged with any other type are ignored.
            if(!TextUtils.isEmpty(type) && type.equals("商贷利率")){
                rateIndex = loanRateIndex;
                // rateItems.size() is one past the last fixed rate, the dialog's custom-entry row.
                // Double.valueOf throws if inputRate is not a number.
                if (rateIndex == rateItems.size()){     // 用户从列表最后一项输入
                    interestRate = rateFormat.format(Double.valueOf(inputRate));
                    mTvLoanRate.setText(interestRate + " %");
                } else {
                    // A fixed choice takes both the rate id and its label from the same entry,
                    // which keeps rateIndex and interestRate in step.
                    interestRate = rateItems.get(rateIndex).getItemSelectId();
                    mTvLoanRate.setText(rateItems.get(rateIndex).getItemSelectText());
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing an open dialog here keeps its window from outliving the fragment.
        if (ratePickerDialog != null && ratePickerDialog.isShowing()){
            ratePickerDialog.dismiss();
        }
    }
}
