/*
 * Looks up a row's title, its clickable layout and its right-side marker in the source view when
 * constructed, and sets all three back to null in unbind. The ids are the same ones used by the
 * first-level adapter's holder.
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

public class SelectSLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectSLevelAdapter.ViewHolder target;

  @UiThread
  public SelectSLevelAdapter$ViewHolder_ViewBinding(SelectSLevelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type; the quoted field name
    // appears in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
    target.mTvRightDes = Utils.findRequiredViewAsType(source, R.id.tv_right_des, "field 'mTvRightDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSLevelAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRlItem = null;
    target.mTvRightDes = null;
  }
}
