/*
 * Shows the repayment summary for one of two plans read from the intent's "itemlist" list. Entry 0
 * backs the interest button and entry 1 backs the principal button. onCreate binds the views, then
 * fills the texts and the sticky list from entry 0, and waits for the first global layout to
 * measure how wide a bar may grow. A tap on either button moves the selection, rewrites the texts
 * and the list from the matching entry, and regrows two bars from zero. The bars' widths are the
 * loan sum and the total interest as shares of the total repayment. Until the layout callback sets
 * barMaxWidth it stays 0, so any bar animated earlier targets width 0.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.SwipeBackActivity;
import com.nortalin.tool.housecalc.adapter.OperationDetailAdapter;
import com.nortalin.tool.housecalc.bean.OperationResult;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;
import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Also listens for sticky header offset changes so the current header can fade as it is pushed
 * away.
 */
public class DisplayCalcResultActivity extends SwipeBackActivity implements StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {

    @BindView(R.id.btn_average_interest)
    Button mBtnAverageInterest;

    @BindView(R.id.btn_average_pricipal)
    Button mBtnAveragePricipal;

    @BindView(R.id.sortListView)
    StickyListHeadersListView sortListView;

    @BindView(R.id.tv_loan_sum)
    TextView mTvLoanSum;

    @BindView(R.id.tv_total_pay_interest)
    TextView mTvTotalPayInterest;

    @BindView(R.id.tv_total_repay_sum)
    TextView mTvTotalRepaySum;

    @BindView(R.id.tv_total_month_limit)
    TextView mTvTotalMonLimit;

    @BindView(R.id.tv_month_total_repay_sum)
    TextView mTvMonthTotalRepaySum;

    @BindView(R.id.tv_month_total_repay_title)
    TextView mTvMonTotalRepayTitle;

    @BindView(R.id.iv_loan_sum)
    ImageView mIvLoanSum;

    @BindView(R.id.iv_total_pay_interest)
    ImageView mIvTotalPayInterest;

    @BindView(R.id.tv_loan_sum_hint)
    TextView mTvLoanSumHint;


    /**
     * Groups digits in threes and always shows two decimals, so 60 becomes "60.00" and 1234567.891
     * becomes "1,234,567.89", using the default locale's symbols.
     */
    DecimalFormat moneyFormat = new DecimalFormat("###,###,##0.00");
    private OperationDetailAdapter operationAdapter;

    /**
     * Gates the header fade in onStickyHeaderOffsetChanged; nothing in this class changes it from
     * true.
     */
    private boolean alphaFadeEnabled = true;
    /**
     * Target pixel widths for the two bars, recomputed by each prepareBarAnimation call and read
     * by its delayed runnable.
     */
    private int loanSumBarWidth;
    private int interestBarWidth;
    private int principalBarWidth;
    /**
     * Pixels left for a bar once the hint and sum text views and their horizontal margins are
     * taken from the screen width; set only in the global layout callback.
     */
    private int barMaxWidth;
    /**
     * While true, animateBarWidth returns without starting anything; LoanSumAnimationListener sets
     * and clears it.
     */
    private boolean animating = false;
    /**
     * The code reads index 0 on load and index 1 on the principal button, so the list needs two
     * entries for both buttons to work.
     */
    private ArrayList<OperationResult> operationResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks each required view up by id
        // and throws when one is absent.
        setContentView(R.layout.activity_display_calc_result);

        ButterKnife.bind(this);
        setTitleText("\u623f\u8d37\u8ba1\u7b97\u5668");
        showBackButton();

        setupViews();
        // Runs after bind because it writes straight into the bound views.
        loadIntentData();
    }

    private void setupViews() {

    }

    private void loadIntentData() {
        // getSerializableExtra returns null when the extra is absent, and the next call would then
        // fail on operationResults.get(0).
        operationResults = (ArrayList<OperationResult>) getIntent().getSerializableExtra("itemlist");

        // Starts with the interest button selected, to match entry 0, which showInterestSummary
        // displays.
        mBtnAverageInterest.setSelected(true);
        mBtnAveragePricipal.setSelected(false);
        showInterestSummary(operationResults);

        sortListView.setOnStickyHeaderOffsetChangedListener(this);
        // Turns off overscroll on the list.
        sortListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Bar widths can't be computed yet, because the text views have no measured width until
        // layout has run.
        measureBarMaxWidth();
    }

    private void measureBarMaxWidth() {
        final ViewTreeObserver vto = mTvLoanSum.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs after layout, so getWidth on the text views returns real pixel sizes.
            public void onGlobalLayout() {
                mIvLoanSum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // Width of the default display in pixels.
                int width = wm.getDefaultDisplay().getWidth();
                ViewGroup.MarginLayoutParams hintParams = (ViewGroup.MarginLayoutParams) mTvLoanSumHint.getLayoutParams();

                ViewGroup.MarginLayoutParams loanSumParams = (ViewGroup.MarginLayoutParams) mTvLoanSum.getLayoutParams();
                //进度条最大距离
                barMaxWidth = width - mTvLoanSumHint.getWidth() - hintParams.rightMargin
                        - hintParams.leftMargin
                        - mTvLoanSum.getWidth() - loanSumParams.rightMargin - loanSumParams.leftMargin;
                // Draws the first bars for entry 0, the plan selected at load.
                prepareBarAnimation(0);
            }
        });

    }

    private void prepareBarAnimation(int selectedIndex) {

        Double loanSum = Double.valueOf(operationResults.get(selectedIndex).getLoanSum());
        Double totalPayInterest = Double.valueOf(operationResults.get(selectedIndex).getTotalPayInterest());
        Double totalRepaySum = Double.valueOf(operationResults.get(selectedIndex).getTotalRepaySum());

        // Example: loan 600000, interest 200000 and total 800000 with barMaxWidth 516 give
        // 0.75*516 = 387 and 0.25*516 = 129; the int cast drops any fraction.
        loanSumBarWidth = (int) ((loanSum / totalRepaySum) * barMaxWidth);
        interestBarWidth = (int) ((totalPayInterest / totalRepaySum) * barMaxWidth);

        // Both bars start together 200 ms later. The Handler is made on the UI thread, so the
        // runnable runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateBarWidth(loanSumBarWidth, mIvLoanSum);
                animateBarWidth(interestBarWidth, mIvTotalPayInterest);
            }
        }, 200);

    }

    /**
     * Large sums are divided by 10000 before formatting, so a loan of 600000 shows as "60.00" plus
     * the unit suffix. The monthly figure is scaled only at 10000 or above: 12345.6 shows "1.23"
     * with the first suffix, 4500 shows "4,500.00" with the other.
     */
    private void showInterestSummary(ArrayList<OperationResult> operationResults) {
        mTvLoanSum.setText(moneyFormat.format(Double.valueOf(operationResults.get(0).getLoanSum()) / 10000) + "\u4e07\u5143");
        mTvTotalPayInterest.setText(moneyFormat.format(Double.valueOf(operationResults.get(0).getTotalPayInterest()) / 10000) + "\u4e07\u5143");
        mTvTotalRepaySum.setText(moneyFormat.format(Double.valueOf(operationResults.get(0).getTotalRepaySum()) / 10000) + "\u4e07\u5143");
        mTvTotalMonLimit.setText(operationResults.get(0).getTotalRepayMonthLimit() + "\u671f");
        Double averageRepay = Double.valueOf(operationResults.get(0).getAverageRepay());
        if (averageRepay >= 10000) {
            mTvMonthTotalRepaySum.setText(moneyFormat.format(averageRepay / 10000) + "\u4e07\u5143");
        } else {
            mTvMonthTotalRepaySum.setText(moneyFormat.format(averageRepay) + "\u5143");
        }

        mTvMonTotalRepayTitle.setText("\u6708\u5747\u8fd8\u6b3e");

        // A new adapter replaces the old one on every switch, so the list is rebuilt from the
        // chosen entry's per-area operations.
        operationAdapter = new OperationDetailAdapter(this, (ArrayList) operationResults.get(0).getOperationByAreaList());
        sortListView.setAdapter(operationAdapter);
    }


    /**
     * Same steps as showInterestSummary, but it reads entry 1 and sets a different title text.
     */
    private void showPrincipalSummary(ArrayList<OperationResult> operationResults) {
        mTvLoanSum.setText(moneyFormat.format(Double.valueOf(operationResults.get(1).getLoanSum()) / 10000) + "\u4e07\u5143");
        mTvTotalPayInterest.setText(moneyFormat.format(Double.valueOf(operationResults.get(1).getTotalPayInterest()) / 10000) + "\u4e07\u5143");
        mTvTotalRepaySum.setText(moneyFormat.format(Double.valueOf(operationResults.get(1).getTotalRepaySum()) / 10000) + "\u4e07\u5143");
        mTvTotalMonLimit.setText(operationResults.get(1).getTotalRepayMonthLimit() + "\u671f");
        Double averageRepay = Double.valueOf(operationResults.get(1).getAverageRepay());
        if (averageRepay >= 10000) {
            mTvMonthTotalRepaySum.setText(moneyFormat.format(averageRepay / 10000) + "\u4e07\u5143");
        } else {
            mTvMonthTotalRepaySum.setText(moneyFormat.format(averageRepay) + "\u5143");
        }
        mTvMonTotalRepayTitle.setText("\u6708\u5747\u9012\u51cf");

        operationAdapter = new OperationDetailAdapter(this, (ArrayList) operationResults.get(1).getOperationByAreaList());
        sortListView.setAdapter(operationAdapter);
    }


    @OnClick({R.id.btn_average_interest, R.id.btn_average_pricipal})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_average_interest:
                mBtnAverageInterest.setSelected(true);
                mBtnAveragePricipal.setSelected(false);
                showInterestSummary(operationResults);
                // Texts are updated first. The bars are then regrown using the barMaxWidth
                // measured at layout.
                prepareBarAnimation(0);
                break;
            case R.id.btn_average_pricipal:
                mBtnAverageInterest.setSelected(false);
                mBtnAveragePricipal.setSelected(true);
                showPrincipalSummary(operationResults);
                prepareBarAnimation(1);
                break;
        }
    }


    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        if (alphaFadeEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setAlpha needs API 11, hence the version check. Example: a 100 px header at offset
            // 25 gets alpha 0.75, and at offset 0 it stays fully opaque.
            header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
        }
    }


    /**
     * Only end and repeat have effects: repeat sets animating and end clears it.
     */
    class LoanSumAnimationListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator anim) {

        }

        @Override
        public void onAnimationEnd(Animator anim) {
            animating = false;
        }

        @Override
        public void onAnimationCancel(Animator anim) {

        }

        @Override
        public void onAnimationRepeat(Animator anim) {
            animating = true;
        }
    }


    /**
     * Animates the view's layout width from 0 to barWidth over 500 ms, so every call regrows the
     * bar from empty, not from its current width.
     */
    private void animateBarWidth(int barWidth, final View view) {
        if (animating) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, barWidth);
        Log.e("calc", "barWidth" + barWidth);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                // Writing into the layout params alone doesn't resize the view, so requestLayout
                // is needed for each frame to show.
                view.getLayoutParams().width = value;
                view.requestLayout();
            }
        });
        animator.addListener(new LoanSumAnimationListener());
        animator.setDuration(500);
        animator.start();
    }


}
