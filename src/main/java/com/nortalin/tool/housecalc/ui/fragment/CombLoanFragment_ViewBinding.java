/*
 * Binds CombLoanFragment to its inflated layout. The constructor looks up five views by id and
 * assigns them to the fragment's fields. It then attaches a debounced click listener to five more
 * ids, and each listener forwards to the fragment's OnClick. The clickable views are kept in
 * fields so that unbind can detach their listeners and clear both those fields and the fragment's
 * view fields; unbind may run only once.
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

public class CombLoanFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CombLoanFragment target;

  private View provFundInterestRateView;

  private View yearLimitView;

  private View commLoanInterestRateView;

  private View calculateView;

  private View newInterestRateView;

  @UiThread
  public CombLoanFragment_ViewBinding(final CombLoanFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source and, for the typed lookups, if
    // the view has another class; the description string names the field or method in that error.
    target.mEtProvFundSum = Utils.findRequiredViewAsType(source, R.id.et_prov_fund_sum, "field 'mEtProvFundSum'", EditText.class);
    target.mEtCommLoanSum = Utils.findRequiredViewAsType(source, R.id.et_comm_loan_sum, "field 'mEtCommLoanSum'", EditText.class);
    target.mTvLoanYear = Utils.findRequiredViewAsType(source, R.id.tv_loan_year, "field 'mTvLoanYear'", TextView.class);
    target.mTvProvFundInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_prov_fund_interest_rate, "field 'mTvProvFundInterestRate'", TextView.class);
    target.mTvCommLoanInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_comm_loan_interest_rate, "field 'mTvCommLoanInterestRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_prov_fund_interest_rate, "method 'OnClick'");
    provFundInterestRateView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is re-enabled
    // on the main thread, so a double tap on calculate opens one result screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_year_limit, "method 'OnClick'");
    yearLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comm_loan_interest_rate, "method 'OnClick'");
    commLoanInterestRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_calculate, "method 'OnClick'");
    calculateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_interest_rate, "method 'OnClick'");
    newInterestRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be nulled first, so a second unbind call fails at
    // once with the exception below.
    CombLoanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtProvFundSum = null;
    target.mEtCommLoanSum = null;
    target.mTvLoanYear = null;
    target.mTvProvFundInterestRate = null;
    target.mTvCommLoanInterestRate = null;

    // Removing each listener releases its reference to the fragment, which the anonymous listener
    // holds through target.
    provFundInterestRateView.setOnClickListener(null);
    provFundInterestRateView = null;
    yearLimitView.setOnClickListener(null);
    yearLimitView = null;
    commLoanInterestRateView.setOnClickListener(null);
    commLoanInterestRateView = null;
    calculateView.setOnClickListener(null);
    calculateView = null;
    newInterestRateView.setOnClickListener(null);
    newInterestRateView = null;
  }
}
