/*
 * Shows a full-width dialog anchored at the screen bottom offering three share targets. Each
 * target's click calls the matching share method on the context, cast to SettingActivity, then
 * dismisses, so the context must be a SettingActivity. A touch that reaches the content view's own
 * background also dismisses.
 */
package com.nortalin.tool.housecalc.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.ui.activity.SettingActivity;

/**
 * 自定义弹出框
 * 
 *
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

	/**
	 * Used only for the share calls, so it must be a SettingActivity.
	 */
	private Context context;

	public ShareDialog(Context context) {
		this(context, R.style.quick_option_dialog);
	}

	@SuppressLint("InflateParams")
	private ShareDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		View contentView = getLayoutInflater().inflate(
				R.layout.layout_dialog_share, null);
		contentView.findViewById(R.id.ll_weixin).setOnClickListener(this);
		contentView.findViewById(R.id.ll_wxcircle).setOnClickListener(this);
		contentView.findViewById(R.id.ll_sina).setOnClickListener(this);
		// 去除系统默认标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 点击空白区域弹窗消失，而其他区域点击可不消失
		contentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return true;
			}
		});
		// Set after the no-title request, because that request must precede any content.
		super.setContentView(contentView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.BOTTOM);
		// 设置窗口大小
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lParams = getWindow().getAttributes();
		// 设置宽度占满屏幕
		lParams.width = display.getWidth();
		getWindow().setAttributes(lParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_weixin:
			((SettingActivity)context).shareToWeixin();
			dismiss();
			break;
		case R.id.ll_wxcircle:
			((SettingActivity)context).shareToWeixinCircle();
			dismiss();
			break;
		case R.id.ll_sina:
			((SettingActivity)context).shareToSina();
			dismiss();
			break;
		// Other ids are ignored and the dialog stays open.
		default:
			break;
		}
	}
}
