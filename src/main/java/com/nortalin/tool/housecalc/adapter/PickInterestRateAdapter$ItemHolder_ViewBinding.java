/*
 * Looks up the rate text and the clickable row layout of an item holder in the source view when
 * constructed, and sets both back to null in unbind.
 */
package com.nortalin.tool.housecalc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;

public class PickInterestRateAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PickInterestRateAdapter.ItemHolder target;

  @UiThread
  public PickInterestRateAdapter$ItemHolder_ViewBinding(PickInterestRateAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type; the quoted name
    // identifies the field in that error.
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mLayItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'mLayItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickInterestRateAdapter.ItemHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRate = null;
    target.mLayItem = null;
  }
}
