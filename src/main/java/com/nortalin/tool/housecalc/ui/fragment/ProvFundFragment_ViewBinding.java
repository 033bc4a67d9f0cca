/*
 * Connects ProvFundFragment to its layout. It fills the fragment's input and label fields and
 * routes clicks on four views to the fragment's OnClick method. The four are the year row, the
 * rate row, the calculate button and the latest-rate row. unbind clears the fields and removes
 * those listeners.
 */
package com.nortalin.tool.housecalc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;

public class ProvFundFragment_ViewBinding implements Unbinder {
    private ProvFundFragment target;

    /**
     * The clickable views are kept here, not only in the fragment, so unbind can remove their
     * listeners afterwards.
     */
    private View viewYearLimit;
    private View viewInterestRate;
    private View viewCalculate;
    private View viewNewInterestRate;

    @UiThread
    public ProvFundFragment_ViewBinding(final ProvFundFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has a
        // different class, so a layout that lacks these views fails as soon as the binding is
        // created.
        target.mEtLoanSum = Utils.findRequiredViewAsType(source, R.id.et_loan_sum, "field 'mEtLoanSum'", EditText.class);
        target.mTvYearLimit = Utils.findRequiredViewAsType(source, R.id.tv_year_limit, "field 'mTvYearLimit'", TextView.class);
        target.mTvLoanRate = Utils.findRequiredViewAsType(source, R.id.tv_percent_rate, "field 'mTvLoanRate'", TextView.class);
        viewYearLimit = Utils.findRequiredView(source, R.id.rl_year_limit, "method 'OnClick'");
        // DebouncingOnClickListener drops repeat clicks that come before the first one has been
        // handled. A double tap on calculate therefore starts the result screen only once.
        viewYearLimit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        viewInterestRate = Utils.findRequiredView(source, R.id.rl_interest_rate, "method 'OnClick'");
        viewInterestRate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        viewCalculate = Utils.findRequiredView(source, R.id.btn_calculate, "method 'OnClick'");
        viewCalculate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        viewNewInterestRate = Utils.findRequiredView(source, R.id.rl_new_interest_rate, "method 'OnClick'");
        viewNewInterestRate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ProvFundFragment target = this.target;
        // unbind can run only once. The first call clears target, and any later call throws
        // instead of trying to clear views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtLoanSum = null;
        target.mTvYearLimit = null;
        target.mTvLoanRate = null;

        // Removing the listeners makes the views stop holding callbacks into the fragment. Nulling
        // the fields then releases the views themselves.
        viewYearLimit.setOnClickListener(null);
        viewYearLimit = null;
        viewInterestRate.setOnClickListener(null);
        viewInterestRate = null;
        viewCalculate.setOnClickListener(null);
        viewCalculate = null;
        viewNewInterestRate.setOnClickListener(null);
        viewNewInterestRate = null;
    }
}
