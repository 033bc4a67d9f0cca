/*
 * Fills SelectFLevelActivity's recyclerview field from a source view, or from the window's decor
 * view with the one-argument constructor. unbind clears the field.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;

public class SelectFLevelActivity_ViewBinding implements Unbinder {
  private SelectFLevelActivity target;

  @UiThread
  public SelectFLevelActivity_ViewBinding(SelectFLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFLevelActivity_ViewBinding(SelectFLevelActivity target, View source) {
    this.target = target;

    // This is a required lookup, so binding fails if the layout has no recyclerview id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw the IllegalStateException above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
