/*
 * Links DisplayCalcResultActivity's annotated fields to the views found by id under a source view.
 * Clicks on the two plan buttons are routed to the activity's OnClick through debouncing
 * listeners. unbind nulls every bound field and detaches both click listeners, and it may run only
 * once.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DisplayCalcResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private DisplayCalcResultActivity target;

  /**
   * The button views are kept here so unbind can still detach their listeners after the target's
   * fields are nulled.
   */
  private View viewBtnAverageInterest;

  private View viewBtnAveragePricipal;

  @UiThread
  public DisplayCalcResultActivity_ViewBinding(DisplayCalcResultActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisplayCalcResultActivity_ViewBinding(final DisplayCalcResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id isn't under source. The description naming the field and
    // method goes into that error message.
    view = Utils.findRequiredView(source, R.id.btn_average_interest, "field 'mBtnAverageInterest' and method 'OnClick'");
    target.mBtnAverageInterest = Utils.castView(view, R.id.btn_average_interest, "field 'mBtnAverageInterest'", Button.class);
    viewBtnAverageInterest = view;
    // Drops any further click until the main thread has handled the current one, then passes the
    // view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_average_pricipal, "field 'mBtnAveragePricipal' and method 'OnClick'");
    target.mBtnAveragePricipal = Utils.castView(view, R.id.btn_average_pricipal, "field 'mBtnAveragePricipal'", Button.class);
    viewBtnAveragePricipal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Throws when the view is missing or isn't a StickyListHeadersListView, and likewise for each
    // typed lookup below.
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.sortListView, "field 'sortListView'", StickyListHeadersListView.class);
    target.mTvLoanSum = Utils.findRequiredViewAsType(source, R.id.tv_loan_sum, "field 'mTvLoanSum'", TextView.class);
    target.mTvTotalPayInterest = Utils.findRequiredViewAsType(source, R.id.tv_total_pay_interest, "field 'mTvTotalPayInterest'", TextView.class);
    target.mTvTotalRepaySum = Utils.findRequiredViewAsType(source, R.id.tv_total_repay_sum, "field 'mTvTotalRepaySum'", TextView.class);
    target.mTvTotalMonLimit = Utils.findRequiredViewAsType(source, R.id.tv_total_month_limit, "field 'mTvTotalMonLimit'", TextView.class);
    target.mTvMonthTotalRepaySum = Utils.findRequiredViewAsType(source, R.id.tv_month_total_repay_sum, "field 'mTvMonthTotalRepaySum'", TextView.class);
    target.mTvMonTotalRepayTitle = Utils.findRequiredViewAsType(source, R.id.tv_month_total_repay_title, "field 'mTvMonTotalRepayTitle'", TextView.class);
    target.mIvLoanSum = Utils.findRequiredViewAsType(source, R.id.iv_loan_sum, "field 'mIvLoanSum'", ImageView.class);
    target.mIvTotalPayInterest = Utils.findRequiredViewAsType(source, R.id.iv_total_pay_interest, "field 'mIvTotalPayInterest'", ImageView.class);
    target.mTvLoanSumHint = Utils.findRequiredViewAsType(source, R.id.tv_loan_sum_hint, "field 'mTvLoanSumHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayCalcResultActivity target = this.target;
    // A second unbind fails here instead of quietly working on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAverageInterest = null;
    target.mBtnAveragePricipal = null;
    target.sortListView = null;
    target.mTvLoanSum = null;
    target.mTvTotalPayInterest = null;
    target.mTvTotalRepaySum = null;
    target.mTvTotalMonLimit = null;
    target.mTvMonthTotalRepaySum = null;
    target.mTvMonTotalRepayTitle = null;
    target.mIvLoanSum = null;
    target.mIvTotalPayInterest = null;
    target.mTvLoanSumHint = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    viewBtnAverageInterest.setOnClickListener(null);
    viewBtnAverageInterest = null;
    viewBtnAveragePricipal.setOnClickListener(null);
    viewBtnAveragePricipal = null;
  }
}
