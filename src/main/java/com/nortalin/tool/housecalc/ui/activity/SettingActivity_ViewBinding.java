/*
 * Wires SettingActivity's views for ButterKnife. It looks up the badge ImageView and five
 * clickable rows under a root view, keeps each row, and gives each a debouncing listener that
 * forwards to target.OnClick. unbind reverses this once: it clears the activity's field, removes
 * the listeners and drops the row references. A second unbind call throws IllegalStateException.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View aboutUsView;

  private View feedbackView;

  private View marketScoreView;

  private View checkUpdateView;

  private View umShareView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is absent or has the wrong type; the quoted string names the
    // member in that error message.
    target.mIvNewVersion = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'mIvNewVersion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'OnClick'");
    feedbackView = view;
    // The debouncing listener ignores a quick repeat click, so a double tap does not fire OnClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'OnClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_market_score, "method 'OnClick'");
    marketScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'OnClick'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_um_share, "method 'OnClick'");
    umShareView = view;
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
    SettingActivity target = this.target;
    // target doubles as the "bound" flag: it is nulled first, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNewVersion = null;

    // Each listener is removed before its view is dropped, so the views stop calling back into the
    // activity.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    marketScoreView.setOnClickListener(null);
    marketScoreView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    umShareView.setOnClickListener(null);
    umShareView = null;
  }
}
