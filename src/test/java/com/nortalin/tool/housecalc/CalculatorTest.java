/*
 * Checks the mortgage calculator screens. DetailActivity opens with display type 0, 1 or 2 for
 * commercial, provident fund or combined loans. It validates the amount and starts
 * DisplayCalcResultActivity with a serialized list of OperationResult, one per repayment method,
 * which the tests read from the started intent. Other tests drive the term picker and the rate
 * dialog, build the result screen straight from LoanCalculator output, and check that
 * JustifyTextView draws an indented line in full. Amounts are typed in ten-thousands, so 50 plus
 * 50 gives a loan sum of 1,000,000.
 */
package com.nortalin.tool.housecalc;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.NumberPicker;

import com.nortalin.tool.housecalc.bean.OperationResult;
import com.nortalin.tool.housecalc.ui.activity.DetailActivity;
import com.nortalin.tool.housecalc.ui.activity.DisplayCalcResultActivity;
import com.nortalin.tool.housecalc.util.JustifyTextView;
import com.nortalin.tool.housecalc.util.LoanCalculator;
import com.nortalin.tool.housecalc.util.ResultCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CalculatorTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    private static ArrayList<OperationResult> calculate(DetailActivity activity) {
        click(activity, R.id.btn_calculate);
        Intent intent = nextStarted();
        assertEquals(DisplayCalcResultActivity.class.getName(), intent.getComponent().getClassName());
        return (ArrayList<OperationResult>) intent.getSerializableExtra("itemlist");
    }

    /**
     * Index 0 is equal installments and index 1 equal principal; for the latter the value is the
     * monthly decrease, not a payment.
     */
    private static double monthly(ArrayList<OperationResult> results, int method) {
        return Double.valueOf(results.get(method).getAverageRepay());
    }

    /** Finds the first view of a type in a view tree. */
    private static <V extends View> V find(View root, Class<V> type) {
        // Pre-order depth-first search: the root is checked first, then the children in index
        // order, so the outermost match wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling make the list lay out and bind the row; without them
        // findViewHolderForAdapterPosition can return null for an off-screen row.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void commercialLoanOpensBothMethodsAndRejectsAMissingAmount() {
        DetailActivity activity = detail(0, "商业贷款");
        assertEquals("商业贷款", text(activity.getWindow().getDecorView(), R.id.tv_title));
        click(activity, R.id.btn_calculate);
        assertEquals("请输入贷款金额", lastToast());
        assertNull(nextStarted());
        // Zero starts no result screen; no toast is checked for it.
        type(activity, R.id.et_loan_sum, "0");
        click(activity, R.id.btn_calculate);
        assertNull(nextStarted());
        // A lone decimal point counts as no amount.
        type(activity, R.id.et_loan_sum, ".");
        click(activity, R.id.btn_calculate);
        assertEquals("请输入贷款金额", lastToast());

        type(activity, R.id.et_loan_sum, "100");
        assertEquals("20年 ( 240期 )", text(activity.getWindow().getDecorView(), R.id.tv_year_limit));
        ArrayList<OperationResult> results = calculate(activity);
        assertEquals(2, results.size());
        // Worked at 4.9% a year: r = 4.9 / 1200 ≈ 0.0040833, and 1,000,000 · r · (1+r)^240 /
        // ((1+r)^240 − 1) ≈ 6544.44. Then 240 such payments minus the principal give about 570,665
        // of interest.
        assertEquals(6544.44, monthly(results, 0), 0.01);
        assertEquals(570665.72, Double.valueOf(results.get(0).getTotalPayInterest()), 0.01);
        // Equal principal repays 1,000,000 / 240 ≈ 4166.67 each month, so each payment falls by
        // 4166.67 · r ≈ 17.01. Total interest is 1,000,000 · r · 241 / 2 ≈ 492,041.67.
        assertEquals(17.01, monthly(results, 1), 0.01);
        assertEquals(492041.67, Double.valueOf(results.get(1).getTotalPayInterest()), 0.01);
        assertEquals("240", results.get(1).getTotalRepayMonthLimit());
    }

    @Test
    public void providentFundUsesTheFundRateAndThePickedTerm() {
        DetailActivity activity = detail(1, "公积金贷款");
        type(activity, R.id.et_loan_sum, ".");
        click(activity, R.id.btn_calculate);
        assertEquals("请输入贷款金额", lastToast());
        type(activity, R.id.et_loan_sum, "100");
        // 5671.96 is the annuity for 1,000,000 over 240 months at 3.25% a year.
        assertEquals(5671.96, monthly(calculate(activity), 0), 0.01);

        click(activity, R.id.rl_year_limit);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker starts at 15 for the 20-year default and 25 gives 30 years, so its value sits
        // five below the years in both cases.
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        assertEquals(15, wheel.getValue());
        wheel.setValue(25);
        // The first Button in the dialog's tree confirms the pick.
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        assertEquals("30年 ( 360期 )", text(activity.getWindow().getDecorView(), R.id.tv_year_limit));
        assertEquals("360", calculate(activity).get(0).getTotalRepayMonthLimit());
    }

    @Test
    public void combinedLoanAsksForEachAmountAndAddsBothParts() {
        DetailActivity activity = detail(2, "组合贷款");
        type(activity, R.id.et_prov_fund_sum, ".");
        click(activity, R.id.btn_calculate);
        assertEquals("请输入公积金贷款金额", lastToast());
        type(activity, R.id.et_prov_fund_sum, "50");
        type(activity, R.id.et_comm_loan_sum, ".");
        click(activity, R.id.btn_calculate);
        assertEquals("请输入商业贷款金额", lastToast());
        assertNull(nextStarted());

        type(activity, R.id.et_comm_loan_sum, "50");
        ArrayList<OperationResult> results = calculate(activity);
        // The two parts are computed separately over the same term and added: 500,000 at the fund
        // rate and 500,000 at the commercial rate. The 0.02 tolerance covers the rounding of each
        // part.
        assertEquals(2835.98 + 3272.22, monthly(results, 0), 0.02);
        assertEquals("1000000.0", results.get(0).getLoanSum());
        assertEquals(180634.91 + 285332.86, Double.valueOf(results.get(0).getTotalPayInterest()), 0.02);
    }

    @Test
    public void rateDialogSetsAPresetOrAcheckedCustomRate() {
        DetailActivity activity = detail(0, "商业贷款");
        type(activity, R.id.et_loan_sum, "100");
        click(activity, R.id.rl_interest_rate);
        RecyclerView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        // Twelve entries, with the custom-rate footer at adapter position 11.
        assertEquals(12, list.getAdapter().getItemCount());
        // Entry 9 is 1.2 times the 4.9% base, i.e. 5.88%; the timed idle lets work posted with a
        // delay by the click run before the label is read.
        row(list, 9).findViewById(R.id.lay_item).performClick();
        idleFor(300);
        assertEquals("最新基准利率1.2倍( 5.88% )", text(activity.getWindow().getDecorView(), R.id.tv_percent_rate));
        // The same annuity formula at 5.88% gives 7095.25.
        assertEquals(7095.25, monthly(calculate(activity), 0), 0.01);

        click(activity, R.id.rl_interest_rate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        list = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        View footer = row(list, 11);
        EditText rate = (EditText) footer.findViewById(R.id.et_rate);
        View submit = footer.findViewById(R.id.btnSubmit);
        // The custom field opens holding the current rate.
        assertEquals("5.88", rate.getText().toString());
        rate.setText("");
        submit.performClick();
        assertEquals("请输入自定义利率", lastToast());
        rate.setText("0");
        submit.performClick();
        assertEquals("自定义利率需大于0", lastToast());
        // Zero is rejected on submit and the field is cleared.
        assertEquals("", rate.getText().toString());
        rate.setText("12");
        // No submit here: 12 is refused while it is being typed, and the field is cleared at once.
        assertEquals("利率需小于10", lastToast());
        assertEquals("", rate.getText().toString());
        for (char c : "5.509".toCharArray()) {
            rate.append(String.valueOf(c));
        }
        // As with the area field, a third decimal is refused as it is typed.
        assertEquals("5.50", rate.getText().toString());
        submit.performClick();
        assertFalse(dialog.isShowing());
        // The label shows the value as a number, so 5.50 appears as 5.5.
        assertEquals("5.5 %", text(activity.getWindow().getDecorView(), R.id.tv_percent_rate));
        assertEquals(6878.87, monthly(calculate(activity), 0), 0.01);
    }

    @Test
    public void resultScreenShowsEachMethodWithBarsAndOneHeaderPerYear() {
        final ArrayList<OperationResult> results = new ArrayList<>();
        LoanCalculator calculator = new LoanCalculator();
        ResultCallback collect = new ResultCallback() {
            @Override
            public void onResult(ArrayList<OperationResult> list) {
                results.addAll(list);
            }
        };
        // Computes both methods for 1,000,000 over 240 months at 4.9% and hands them straight to
        // the result screen, bypassing the form.
        calculator.calculateEqualInstallment(1000000, 240, "4.9", collect);
        calculator.calculateEqualPrincipal(1000000, 240, "4.9", collect);
        DisplayCalcResultActivity activity = start(DisplayCalcResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DisplayCalcResultActivity.class).putExtra("itemlist", results));
        View root = activity.getWindow().getDecorView();
        assertTrue(activity.findViewById(R.id.btn_average_interest).isSelected());
        assertEquals("100.00万元", text(root, R.id.tv_loan_sum));
        // Figures are shown in ten-thousands with two decimals: interest 570,665.72 becomes 57.07,
        // and the total 1,570,665.72 becomes 157.07.
        assertEquals("57.07万元", text(root, R.id.tv_total_pay_interest));
        assertEquals("157.07万元", text(root, R.id.tv_total_repay_sum));
        assertEquals("240期", text(root, R.id.tv_total_month_limit));
        assertEquals("月均还款", text(root, R.id.tv_month_total_repay_title));
        assertEquals("6,544.44元", text(root, R.id.tv_month_total_repay_sum));
        // The bar widths are only read after a second of looper time, once delayed work has set
        // them.
        idleFor(1000);
        int loanBar = activity.findViewById(R.id.iv_loan_sum).getLayoutParams().width;
        int interestBar = activity.findViewById(R.id.iv_total_pay_interest).getLayoutParams().width;
        assertTrue(loanBar > 0 && interestBar > 0);
        // The loan bar's share of both bars follows the loan's share of the total repaid: 100 /
        // 157.07 ≈ 0.64.
        assertEquals(100 / 157.07, (double) loanBar / (loanBar + interestBar), 0.02);

        StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.sortListView);
        ListAdapter schedule = list.getAdapter();
        assertEquals(240, schedule.getCount());
        // Item ids start at 0 for the first month.
        assertEquals(1, list.getAdapter().getItemId(0) + 1);
        se.emilsjolander.stickylistheaders.StickyListHeadersAdapter headers =
                (se.emilsjolander.stickylistheaders.StickyListHeadersAdapter) list.getAdapter();
        // Headers group months by year: positions 0 to 11 carry header 1, position 12 starts year
        // 2, and the last month, 239, falls in year 20.
        assertEquals(1, headers.getHeaderId(11));
        assertEquals(2, headers.getHeaderId(12));
        assertEquals("第20年", text(headers.getHeaderView(239, null, list), R.id.tv_year));

        click(activity, R.id.btn_average_pricipal);
        assertTrue(activity.findViewById(R.id.btn_average_pricipal).isSelected());
        assertFalse(activity.findViewById(R.id.btn_average_interest).isSelected());
        // Switching method swaps the figures: 492,041.67 of interest shows as 49.20, and the
        // monthly line shows the 17.01 decrease.
        assertEquals("49.20万元", text(root, R.id.tv_total_pay_interest));
        assertEquals("月均递减", text(root, R.id.tv_month_total_repay_title));
        assertEquals("17.01元", text(root, R.id.tv_month_total_repay_sum));
        idleFor(1000);
        loanBar = activity.findViewById(R.id.iv_loan_sum).getLayoutParams().width;
        interestBar = activity.findViewById(R.id.iv_total_pay_interest).getLayoutParams().width;
        // With 49.20 of interest, the loan's share becomes 100 / 149.20 ≈ 0.67.
        assertEquals(100 / 149.20, (double) loanBar / (loanBar + interestBar), 0.02);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loanKnowledgeShowsItsTextAndDrawsEveryCharacterOfAnIndentedLine() {
        DetailActivity activity = detail(3, "房贷知识");
        JustifyTextView text = find(activity.findViewById(R.id.fl_content), JustifyTextView.class);
        assertTrue(text.getText().toString().contains("等额本金"));
        assertTrue(text.isShown());

        // Starts with two spaces as an indent; only the first laid-out line at 200 pixels wide is
        // compared.
        text.setText("  abcdefghij klmnopqrst uvwxyz0123 456789abcd efghij\n");
        text.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        text.layout(0, 0, 200, text.getMeasuredHeight());
        String firstLine = text.getText().subSequence(0, text.getLayout().getLineEnd(0)).toString();
        final StringBuilder drawn = new StringBuilder();
        // Records only strings passed to this drawText overload; text drawn through other
        // overloads is not captured.
        text.draw(new Canvas(Bitmap.createBitmap(200, text.getMeasuredHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String chars, float x, float y, Paint paint) {
                drawn.append(chars);
            }
        });
        // Every character of the first line, the leading spaces included, must be drawn in order
        // before anything else.
        assertTrue(drawn.toString(), drawn.toString().startsWith(firstLine));
    }
}
