/*
 * Looks up the footer holder's rate input and submit button in the source view when constructed,
 * and sets both back to null in unbind.
 */
package com.nortalin.tool.housecalc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;

public class PickInterestRateAdapter$FootHolder_ViewBinding implements Unbinder {
  private PickInterestRateAdapter.FootHolder target;

  @UiThread
  public PickInterestRateAdapter$FootHolder_ViewBinding(PickInterestRateAdapter.FootHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // quoted field name identifies the field in that error.
    target.mEtRate = Utils.findRequiredViewAsType(source, R.id.et_rate, "field 'mEtRate'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickInterestRateAdapter.FootHolder target = this.target;
    // The target is dropped after the first unbind, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRate = null;
    target.mBtnSubmit = null;
  }
}
