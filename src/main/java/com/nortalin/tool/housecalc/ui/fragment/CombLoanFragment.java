/*
 * Collects a combined provident-fund and commercial loan: two amounts typed in units of ten
 * thousand, a term picked from 5 to 30 years, and one rate for each part, chosen from a preset
 * list or entered by hand. Text watchers and picker callbacks copy each input into numeric fields
 * as it changes, so the fields hold the latest input when the calculate button is pressed.
 * Calculation checks both amounts and runs LoanCalculator's equal-installment and equal-principal
 * methods into one shared results list. It then hands that list to DisplayCalcResultActivity and
 * logs an analytics event. The views must be bound before initPickerData runs, since it writes the
 * default labels into them.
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

public class CombLoanFragment extends BaseFragment {
    @BindView(R.id.et_prov_fund_sum)
    EditText mEtProvFundSum;
    @BindView(R.id.et_comm_loan_sum)
    EditText mEtCommLoanSum;
    @BindView(R.id.tv_loan_year)
    TextView mTvLoanYear;
    @BindView(R.id.tv_prov_fund_interest_rate)
    TextView mTvProvFundInterestRate;
    @BindView(R.id.tv_comm_loan_interest_rate)
    TextView mTvCommLoanInterestRate;

    private double commLoanSum;
    private double provFundSum;
    /**
     * Holds the term in months, not years: it is set from an item id such as "240" for a 20-year
     * term, and that month count is what LoanCalculator receives.
     */
    private double loanYears;
    /**
     * Index into provFundRateItems of the chosen preset, or provFundRateItems.size() after a
     * custom rate; it starts at 0, which matches the 3.25 default of provFundRate.
     */
    private int provFundRateIndex;
    private String provFundRate = "3.25";
    private String commLoanRate = "4.9";
    /**
     * Starts at 6, the 4.9 entry, so it agrees with the commLoanRate default; changing the preset
     * list means updating both values together.
     */
    private int commLoanRateIndex = 6;
    private ArrayList<PickerViewItemSelectStr> loanYearItems = new ArrayList<>();
    private ArrayList<PickerViewItemSelectStr> provFundRateItems = new ArrayList<>();
    private ArrayList<PickerViewItemSelectStr> commLoanRateItems = new ArrayList<>();
    /**
     * Reused across calculations and cleared before each one, then passed whole as an intent
     * extra.
     */
    ArrayList<OperationResult> results = new ArrayList<>();
    /**
     * Maps each year label to its position in loanYearItems; showLoanYearPicker fills it, and its
     * selection callback reads it back to find the chosen item.
     */
    HashMap<String, Integer> yearIndexMap = new HashMap<>();
    /**
     * Formats a custom rate with at most two decimals using the default half-even rounding, e.g.
     * 4.125 becomes "4.12" and 5.0 becomes "5".
     */
    DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.##");
    private View rootView;
    private LoanCalculator calculator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_comb_loan, null);
        // Binding must follow inflation and precede initPickerData, which sets text on the bound
        // views; bindTextWatchers also creates the calculator that the calculate button needs.
        ButterKnife.bind(this, rootView);
        initPickerData();
        bindTextWatchers();
        return rootView;
    }

    private void initPickerData() {
        // Builds 26 entries for 5 to 30 years; each id is the month count, e.g. i = 20 gives id
        // "240".
        for (int i = 5; i <= 30; i++) {
            loanYearItems.add(new PickerViewItemSelectStr(i * 12 + "", i + "年 ( " + i * 12 + "期 )"));
        }
        // Index 15 is the 20-year entry, so the default term is 240 months.
        mTvLoanYear.setText(loanYearItems.get(15).getItemSelectText());
        loanYears = Double.valueOf(loanYearItems.get(15).getItemSelectId());
        // Each item's id is the rate string used in the calculation; its text is the label shown
        // to the user.
        provFundRateItems.add(new PickerViewItemSelectStr("3.25", "最新基准利率( 3.25% )"));
        provFundRateItems.add(new PickerViewItemSelectStr("3.58", "最新基准利率1.1倍( 3.58% )"));
        provFundRateItems.add(new PickerViewItemSelectStr("3.9", "最新基准利率1.2倍( 3.9% )"));
        mTvProvFundInterestRate.setText(provFundRateItems.get(provFundRateIndex).getItemSelectText());
        commLoanRateItems.add(new PickerViewItemSelectStr("3.43", "最新基准利率7折( 3.43% )"));
        commLoanRateItems.add(new PickerViewItemSelectStr("3.68", "最新基准利率7.5折( 3.68% )"));
        commLoanRateItems.add(new PickerViewItemSelectStr("3.92", "最新基准利率8折( 3.92% )"));
        commLoanRateItems.add(new PickerViewItemSelectStr("4.17", "最新基准利率8.5折( 4.17% )"));
        commLoanRateItems.add(new PickerViewItemSelectStr("4.41", "最新基准利率9折( 4.41% )"));
        commLoanRateItems.add(new PickerViewItemSelectStr("4.66", "最新基准利率9.5折( 4.66% )"));
        commLoanRateItems.add(new PickerViewItemSelectStr("4.9", "最新基准利率( 4.9% )"));
        commLoanRateItems.add(new PickerViewItemSelectStr("5.15", "最新基准利率1.05倍( 5.15% )"));
        commLoanRateItems.add(new PickerViewItemSelectStr("5.39", "最新基准利率1.1倍( 5.39% )"));
        commLoanRateItems.add(new PickerViewItemSelectStr("5.88", "最新基准利率1.2倍( 5.88% )"));
        commLoanRateItems.add(new PickerViewItemSelectStr("6.37", "最新基准利率1.3倍( 6.37% )"));
        mTvCommLoanInterestRate.setText(commLoanRateItems.get(commLoanRateIndex).getItemSelectText());
    }

    /**
     * Keeps provFundSum and commLoanSum in step with their fields on every edit, and creates the
     * calculator used by OnClick.
     */
    private void bindTextWatchers() {
        mEtProvFundSum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && !".".equals(s.toString())) {
                    // The field is entered in units of ten thousand, e.g. "50" becomes 500000. An
                    // empty field or a lone "." resets the amount to 0, which validateInput then
                    // rejects.
                    provFundSum = Double.valueOf(s.toString()) * 10000;
                } else {
                    provFundSum = 0.0;
                }
            }
        });
        mEtCommLoanSum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && !".".equals(s.toString())) {
                    commLoanSum = Double.valueOf(s.toString()) * 10000;
                } else {
                    commLoanSum = 0.0;
                }
            }
        });
        // Created here, so the calculate branch of OnClick depends on onCreateView having already
        // run.
        calculator = new LoanCalculator();
    }

    @OnClick({R.id.rl_prov_fund_interest_rate, R.id.rl_comm_loan_interest_rate, R.id.rl_year_limit, R.id.btn_calculate, R.id.rl_new_interest_rate})
    public void OnClick(View v) {
        // Runs before the switch, so every handled click hides the keyboard, whichever field had
        // focus.
        AppUtils.hideKeyboard(mEtProvFundSum);
        switch (v.getId()) {
            case R.id.rl_prov_fund_interest_rate:
                showRatePicker("公积金利率", provFundRateItems, provFundRateIndex, provFundRate);
                break;
            case R.id.rl_comm_loan_interest_rate:
                showRatePicker("商贷利率", commLoanRateItems, commLoanRateIndex, commLoanRate);
                break;
            case R.id.rl_year_limit:
                showLoanYearPicker();
                break;
            case R.id.btn_calculate:
                if (validateInput()) {
                    // Clearing first keeps entries from an earlier press out of this run.
                    results.clear();
                    // Each callback appends to results. The intent below carries whatever they
                    // have added by the time it is built, with equal-installment entries ahead of
                    // equal-principal ones when both callbacks report before returning.
                    calculator.calculateCombinedEqualInstallment(provFundSum, commLoanSum,
                            Double.valueOf(provFundRate), Double.valueOf(commLoanRate), loanYears, new ResultCallback() {
                                @Override
                                public void onResult(ArrayList<OperationResult> operationResults) {
                                    results.addAll(operationResults);
                                }
                            });
                    calculator.calculateCombinedEqualPrincipal(provFundSum, commLoanSum,
                            Double.valueOf(provFundRate), Double.valueOf(commLoanRate), loanYears, new ResultCallback() {
                                @Override
                                public void onResult(ArrayList<OperationResult> operationResults) {
                                    results.addAll(operationResults);
                                }
                            });
                    Intent intent = new Intent(getActivity(), DisplayCalcResultActivity.class);
                    // The list is written into the intent as a Serializable extra under the key
                    // "itemlist", which DisplayCalcResultActivity reads.
                    intent.putExtra("itemlist", results);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    HashMap<String,String> params = new HashMap<>();
                    // The kk pattern prints the hour as 1 to 24, so an event logged just after
                    // midnight shows hour 24.
                    params.put("time", new SimpleDateFormat("yyyy-MM-dd kk:mm:ss").format(new Date(System.currentTimeMillis())) );
                    params.put("currentPage", this.getClass().getName());
                    params.put("channelName", ChannelUtil.getChannelName(getContext()));
                    MobclickAgent.onEvent(getActivity(), "combLoanCalc", params);
                }
                break;
            // Opens the latest-rates page in WebviewActivity, with the same slide transition as
            // the result screen.
            case R.id.rl_new_interest_rate:
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("type_webview_title", "最新房贷利率");
                intent.putExtra("type_webview_url", "http://m.loanrates.example/agent/latestinterest.html");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    /**
     * Both parts of a combined loan must be positive. The provident-fund amount is checked first,
     * so only one toast appears even when both amounts are missing.
     */
    private boolean validateInput() {
        boolean result = false;
        if (provFundSum <= 0) {
            Toast.makeText(AppContext.getInstance(), "请输入公积金贷款金额", Toast.LENGTH_SHORT).show();
        } else if (commLoanSum <= 0) {
            Toast.makeText(AppContext.getInstance(), "请输入商业贷款金额", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Kept only so onDestroy can dismiss the most recent dialog; each showRatePicker call replaces
     * it.
     */
    private PickInterestRateDialog ratePickerDialog;

    /**
     * Shared by both rate dialogs; the title passed back decides which rate is updated, and any
     * non-empty title other than the provident-fund one goes to the commercial rate. An empty
     * title leaves both rates unchanged.
     */
    PickInterestRateDialog.OnPickListener rateSelectListener = new PickInterestRateDialog.OnPickListener() {
        @Override
        public void onPicked(View view, int position, String rate, String title) {
            if (!TextUtils.isEmpty(title)) {
                // a position past the preset list means a custom rate was entered
                if (title.equals("公积金利率")) {
                    provFundRateIndex = position;
                    // Storing the size as the index means the next showRatePicker call passes that
                    // position along with the custom rate string.
                    if (provFundRateIndex == provFundRateItems.size()) {
                        // A custom rate goes through decimalFormat, e.g. "3.456" is stored as
                        // "3.46" and shown as "3.46 %".
                        provFundRate = decimalFormat.format(Double.valueOf(rate));
                        mTvProvFundInterestRate.setText(provFundRate + " %");
                    } else {
                        // A preset stores its id as the rate and shows its full label.
                        provFundRate = provFundRateItems.get(provFundRateIndex).getItemSelectId();
                        mTvProvFundInterestRate.setText(provFundRateItems.get(provFundRateIndex).getItemSelectText());
                    }
                } else {
                    commLoanRateIndex = position;
                    // Follows the same rule as the provident-fund branch: a position equal to the
                    // list size marks a custom rate.
                    if (commLoanRateIndex == commLoanRateItems.size()) {
                        commLoanRate = decimalFormat.format(Double.valueOf(rate));
                        mTvCommLoanInterestRate.setText(commLoanRate + " %");
                    } else {
                        commLoanRate = commLoanRateItems.get(commLoanRateIndex).getItemSelectId();
                        mTvCommLoanInterestRate.setText(commLoanRateItems.get(commLoanRateIndex).getItemSelectText());
                    }
                }
            }
        }
    };

    /**
     * Builds a new dialog on each call and passes it the list, the title, and the current index
     * and rate for the chosen loan part.
     */
    private void showRatePicker(String pickerTitle, ArrayList<PickerViewItemSelectStr> pickerItems, int selectIndex, String selectRate) {
        ratePickerDialog = new PickInterestRateDialog(getActivity(), pickerItems,
                rateSelectListener, selectIndex, selectRate, pickerTitle);
        ratePickerDialog.setCancelable(true);
        ratePickerDialog.setCanceledOnTouchOutside(true);
        ratePickerDialog.show();
    }

    private void showLoanYearPicker() {
        // The picker list and yearIndexMap are rebuilt on every call; put overwrites the existing
        // labels, so the map keeps 26 entries.
        final ArrayList<PickerViewData> pickerItems = new ArrayList<>();
        OptionsPickerView<PickerViewData> pickerView = new OptionsPickerView<>(getContext());
        for (int index = 0; index < loanYearItems.size(); index++) {
            pickerItems.add(new PickerViewData(index, loanYearItems.get(index).getItemSelectText(), "", ""));
            yearIndexMap.put(loanYearItems.get(index).getItemSelectText(), index);
        }
        pickerView.setPicker(pickerItems, null, null, true);
        pickerView.setTitle("贷款年限");
        pickerView.setCyclic(false, false, false);
        // Preselects the row whose label matches the current text; when no label matches, the
        // first row (5 years, index 0) is preselected instead.
        if (yearIndexMap.get(mTvLoanYear.getText()) == null) {
            pickerView.setSelectOptions(yearIndexMap.get(loanYearItems.get(0).getItemSelectText()), 0, 0);
        } else {
            pickerView.setSelectOptions(yearIndexMap.get(mTvLoanYear.getText()), 0, 0);
        }
        pickerView.setCancelable(true);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // option1 indexes pickerItems, which mirrors loanYearItems; e.g. option1 0 sets
                // the label "5年 ( 60期 )" and, through yearIndexMap, sets loanYears to 60.
                String text = pickerItems.get(option1).getPickerViewText();
                mTvLoanYear.setText(text);
                loanYears = Double.valueOf(loanYearItems.get(yearIndexMap.get(mTvLoanYear.getText().toString())).getItemSelectId());
            }
        });
        pickerView.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the fragment is destroyed would leak its window, so the last
        // one opened is dismissed here.
        if (ratePickerDialog != null && ratePickerDialog.isShowing()) {
            ratePickerDialog.dismiss();
        }
    }
}
