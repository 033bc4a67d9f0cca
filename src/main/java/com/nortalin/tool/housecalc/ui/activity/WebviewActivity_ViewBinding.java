/*
 * Looks up the web-view container, the loading indicator and the network-error layout of a
 * WebviewActivity by resource id and stores them in the activity's fields. It also sends taps on
 * the network-error button to the activity's onClick. The one-argument constructor searches the
 * window's decor view, and unbind clears every reference it set and may run only once.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.widget.loading.LoadingView;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  private View networkErrorsButton;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // Uses the whole window's decor view as the search root, so the ids can sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    target.mLayWebview = Utils.findRequiredViewAsType(source, R.id.lay_webview, "field 'mLayWebview'", FrameLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'mLoadingView'", LoadingView.class);
    target.mLlNetWorkErrors = Utils.findRequiredViewAsType(source, R.id.ll_network_errors, "field 'mLlNetWorkErrors'", LinearLayout.class);
    networkErrorsButton = Utils.findRequiredView(source, R.id.btn_network_errors, "method 'onClick'");
    networkErrorsButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity target = this.target;
    // After the first unbind, target is null, so a second call fails here instead of touching
    // views that are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayWebview = null;
    target.mLoadingView = null;
    target.mLlNetWorkErrors = null;

    networkErrorsButton.setOnClickListener(null);
    networkErrorsButton = null;
  }
}
