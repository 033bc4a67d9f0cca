/*
 * Wires CommLoanFragment to its layout. The constructor looks up the three required widgets and
 * the four clickable views, and routes each click through a debouncing listener to the fragment's
 * OnClick; unbind undoes all of it. A required view that is missing or of the wrong type fails at
 * binding time rather than on first use. The view fields are kept only so unbind can detach the
 * listeners set here.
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

public class CommLoanFragment_ViewBinding implements Unbinder {
  private CommLoanFragment target;

  private View view2131558627;

  private View view2131558629;

  private View view2131558630;

  private View view2131558638;

  @UiThread
  public CommLoanFragment_ViewBinding(final CommLoanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the widget type does not match, and the
    // quoted text names the field in that error.
    target.mEtLoanSum = Utils.findRequiredViewAsType(source, R.id.et_loan_sum, "field 'mEtLoanSum'", EditText.class);
    target.mTvYearLimit = Utils.findRequiredViewAsType(source, R.id.tv_year_limit, "field 'mTvYearLimit'", TextView.class);
    target.mTvLoanRate = Utils.findRequiredViewAsType(source, R.id.tv_percent_rate, "field 'mTvLoanRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_year_limit, "method 'OnClick'");
    view2131558627 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too close together, then hands the
    // view to OnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_interest_rate, "method 'OnClick'");
    view2131558630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_calculate, "method 'OnClick'");
    view2131558638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_interest_rate, "method 'OnClick'");
    view2131558629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommLoanFragment target = this.target;
    // A second unbind throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLoanSum = null;
    target.mTvYearLimit = null;
    target.mTvLoanRate = null;

    // Removing the listeners stops clicks from reaching a fragment whose views have been released.
    view2131558627.setOnClickListener(null);
    view2131558627 = null;
    view2131558630.setOnClickListener(null);
    view2131558630 = null;
    view2131558638.setOnClickListener(null);
    view2131558638 = null;
    view2131558629.setOnClickListener(null);
    view2131558629 = null;
  }
}
