/*
 * Fills SelectSLevelActivity's recyclerview and header text fields from a source view, or from the
 * window's decor view with the one-argument constructor. unbind nulls both fields, and only the
 * first call succeeds.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;

public class SelectSLevelActivity_ViewBinding implements Unbinder {
  private SelectSLevelActivity target;

  @UiThread
  public SelectSLevelActivity_ViewBinding(SelectSLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSLevelActivity_ViewBinding(SelectSLevelActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // This is a required lookup, so a layout without tv_recycleview_title fails at bind time
    // rather than later at setText.
    target.mTvRecycleViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_recycleview_title, "field 'mTvRecycleViewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSLevelActivity target = this.target;
    // Nulling target before clearing the fields makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvRecycleViewTitle = null;
  }
}
