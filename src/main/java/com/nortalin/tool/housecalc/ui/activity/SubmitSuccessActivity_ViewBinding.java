/*
 * Wires SubmitSuccessActivity's views for ButterKnife. It fills the icon and two hint fields from
 * a root view and gives the download button a debouncing listener that forwards to target.OnClick.
 * unbind nulls those fields and removes the listener, and it may be called only once.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;

public class SubmitSuccessActivity_ViewBinding implements Unbinder {
  private SubmitSuccessActivity target;

  private View downloadButton;

  @UiThread
  public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitSuccessActivity_ViewBinding(final SubmitSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that message.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvSuccessHint = Utils.findRequiredViewAsType(source, R.id.tv_success_hint, "field 'mTvSuccessHint'", TextView.class);
    target.mTvDownloadHint = Utils.findRequiredViewAsType(source, R.id.tv_download_hint, "field 'mTvDownloadHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'OnClick'");
    downloadButton = view;
    // A quick repeat tap is ignored, so one press launches the action once.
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
    SubmitSuccessActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvSuccessHint = null;
    target.mTvDownloadHint = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    downloadButton.setOnClickListener(null);
    downloadButton = null;
  }
}
