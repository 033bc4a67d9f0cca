/*
 * Fills MainActivity's more-icon and grid fields from a source view and attaches a debounced click
 * listener to the icon that forwards to MainActivity.OnClick. The one-argument constructor uses
 * the window's decor view as the source. unbind nulls the fields and detaches the listener, and it
 * can run only once.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the icon view so unbind can remove its listener after the target's fields are cleared.
   */
  private View view2131558674;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. Both description strings name what
    // needs the view if it is missing.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'OnClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view2131558674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMore = null;
    target.mRecyclerView = null;

    view2131558674.setOnClickListener(null);
    view2131558674 = null;
  }
}
