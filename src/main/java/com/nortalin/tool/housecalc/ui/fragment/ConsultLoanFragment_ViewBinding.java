/*
 * Binds ConsultLoanFragment's two inputs, its call text and its delete icon, and sends clicks on
 * the call text, the delete icon and the consult button to OnClick through debouncing listeners.
 * The call text and the delete icon serve as both fields and click targets, so each is found once
 * and then cast. unbind clears the fields and listeners and may be called only once.
 */
package com.nortalin.tool.housecalc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;

public class ConsultLoanFragment_ViewBinding implements Unbinder {
  private ConsultLoanFragment target;

  private View view2131558634;

  private View view2131558635;

  private View view2131558632;

  @UiThread
  public ConsultLoanFragment_ViewBinding(final ConsultLoanFragment target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    // One lookup serves both the mTvCall field and its click listener; castView fails if the
    // widget is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'OnClick'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    view2131558634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'OnClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    // Kept so unbind can remove this listener later.
    view2131558635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_consult, "method 'OnClick'");
    view2131558632 = view;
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
    ConsultLoanFragment target = this.target;
    // target is cleared just below, so a second call arrives here with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mEtContact = null;
    target.mTvCall = null;
    target.mIvDelete = null;

    view2131558634.setOnClickListener(null);
    view2131558634 = null;
    view2131558635.setOnClickListener(null);
    view2131558635 = null;
    view2131558632.setOnClickListener(null);
    view2131558632 = null;
  }
}
