/*
 * Binds UpdateVersionAlertDialog's view fields and click handling to views found under a source
 * view, following Butter Knife's Unbinder pattern. The constructor looks up eight required views
 * and stores each into the matching target field. It then attaches debounced click listeners to
 * the confirm and skip buttons, and both forward to target.OnClick. unbind reverses this by
 * clearing the target fields and detaching the two listeners, and it may run only once.
 */
package com.nortalin.tool.housecalc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.widget.downloadProgress.AnimDownloadProgressButton;

public class UpdateVersionAlertDialog_ViewBinding implements Unbinder {
  private UpdateVersionAlertDialog target;

  /**
   * Kept so unbind can detach the listeners from these two buttons.
   */
  private View btnConfirmView;
  private View btnSkipView;

  @UiThread
  public UpdateVersionAlertDialog_ViewBinding( final UpdateVersionAlertDialog target,View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // description string names the field in the error.
    target.mTvContent = Utils.findRequiredViewAsType(source,R.id.tv_content,"field 'mTvContent'",TextView.class);
    target.updateProgressBar = Utils.findRequiredViewAsType(source,R.id.update_progressbar,"field 'updateProgressBar'",AnimDownloadProgressButton.class);
    target.mLlUpdateVersion = Utils.findRequiredViewAsType(source,R.id.ll_update_version,"field 'mLlUpdateVersion'",LinearLayout.class);
    target.mTvWifiHint = Utils.findRequiredViewAsType(source,R.id.tv_wifi_hint,"field 'mTvWifiHint'",TextView.class);
    target.mLlUpdateBtn = Utils.findRequiredViewAsType(source,R.id.ll_update_btn,"field 'mLlUpdateBtn'",LinearLayout.class);
    target.mTvLowerVer = Utils.findRequiredViewAsType(source,R.id.tv_lower_version,"field 'mTvLowerVer'",TextView.class);
    target.mTvHighVer = Utils.findRequiredViewAsType(source,R.id.tv_high_version,"field 'mTvHighVer'",TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source,R.id.scrollView,"field 'mScrollView'",ScrollView.class);
    View view;
    view = Utils.findRequiredView(source,R.id.btn_confirm,"method 'OnClick'");
    btnConfirmView = view;//将view赋值给一个变量 给unbind 方法使用
    // Debouncing drops further clicks until the listener re-enables itself after an accepted
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.btn_skip,"method 'OnClick'");
    btnSkipView = view;//将view赋值给一个变量 给unbind 方法使用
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
    final UpdateVersionAlertDialog target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.updateProgressBar = null;
    target.mLlUpdateVersion = null;
    target.mTvWifiHint = null;
    target.mLlUpdateBtn = null;
    target.mTvLowerVer = null;
    target.mTvHighVer = null;
    target.mScrollView = null;

    // Detaching the listener drops the anonymous class's reference to the dialog.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
  }
}
