/*
 * Shows a bottom-anchored dialog with a title and a vertical list of rate choices served by
 * PickInterestRateAdapter. The adapter receives the dialog itself as its last argument and also
 * gets a separate click listener. That click listener closes the dialog and hands the row, value
 * and dialog title to OnPickListener. After the first layout the window is widened to the display,
 * capped at four rows high, and scrolled to the starting position. selectedPosition and
 * selectedValue start from the caller and are overwritten by the selection callbacks.
 */
package com.nortalin.tool.housecalc.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.adapter.PickInterestRateAdapter;
import com.nortalin.tool.housecalc.bean.PickerViewItemSelectStr;

import java.util.ArrayList;

/**
 * 自定义弹出框
 * 
 *
 */
public class PickInterestRateDialog extends Dialog implements PickInterestRateAdapter.OnRateSelectedListener,PickInterestRateAdapter.OnItemClickListener{
	private LinearLayoutManager layoutManager;
	private RecyclerView recyclerView;
	private LinearLayout headerLayout;
	private PickInterestRateAdapter adapter;
	private OnPickListener listener;
	private Context context;
	private View contentView;
	/**
	 * Seeds the adapter and the initial scroll, and is replaced whenever a selection callback
	 * runs.
	 */
	private int selectedPosition;
	private String selectedValue;
	private final String title;

	public PickInterestRateDialog(Context context,
								  ArrayList<PickerViewItemSelectStr> sourceList,
								  OnPickListener listener,
								  int selectedPosition,
								  String selectedValue,String title) {
		this(context, R.style.quick_option_dialog,sourceList,listener,selectedPosition,selectedValue,title);
	}

	@SuppressLint("InflateParams")
	public PickInterestRateDialog(Context context,
								   int theme,
								   ArrayList<PickerViewItemSelectStr> sourceList,
								   OnPickListener listener,
								   int selectedPosition,
								   String selectedValue,
								   String title) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
		this.selectedPosition = selectedPosition;
		this.selectedValue = selectedValue;
		this.title = title;

		// Inflated without a parent, so the root gets no layout params until it becomes the
		// content view.
		contentView = getLayoutInflater().inflate(R.layout.layout_dialog_rate,
				null);
		recyclerView = (RecyclerView) contentView.findViewById(R.id.recycleview);
		layoutManager = new LinearLayoutManager(this.context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		// The dialog is passed as the adapter's last argument, along with the starting value and
		// position.
		adapter = new PickInterestRateAdapter(this.context, sourceList,selectedValue, this.selectedPosition,this);
		recyclerView.setAdapter(adapter);
		headerLayout = (LinearLayout) contentView.findViewById(R.id.lay_header);
		((TextView)contentView.findViewById(R.id.tvTitle)).setText(title);

		// A row click dismisses and then reports the pick 200 ms later, through a Handler on the
		// thread that handled the click, with dismiss running before onPicked. If no listener was
		// given nothing happens and the dialog stays open.
		adapter.setOnItemClickListener(new PickInterestRateAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(final View view, final int position, final String value) {
				if (listener != null) {
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							dismiss();
							listener.onPicked(view, position, value,title);							
						}
					}, 200);
				}
			}
		});
		// 去除系统默认标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 点击空白区域弹窗消失
		contentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Runs for touches that reach the content view itself, meaning no child consumed
				// them, and consumes them.
				dismiss();
				return true;
			}
		});
		// Content is set only after the no-title feature is requested, because window features
		// cannot be requested once content exists.
		super.setContentView(contentView);
		adjustWindowSize();
	}

	/**
	 * Sizes the window once, after the first layout pass, when the header and list have measured
	 * heights.
	 */
	private void adjustWindowSize() {
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removed first so the window change below, which triggers another layout,
						// does not run this again.
						contentView.getViewTreeObserver().removeGlobalOnLayoutListener(
								this);
						// 测量headerLayout高度
						int headerHeight = headerLayout.getMeasuredHeight();
						// 测量recyclerView高度
						int recyclerViewHeight = recyclerView.getMeasuredHeight();

						Display display = getWindow().getWindowManager().getDefaultDisplay();
						WindowManager.LayoutParams lParams = getWindow().getAttributes();
						// 设置宽度占满屏幕
						lParams.width = display.getWidth();
						// With more than four rows the height is the header plus four average row
						// heights. For example, a header of 50 and a 600-pixel list of 10 rows
						// gives 50 + 60 * 4 = 290. Otherwise the header and the whole list are
						// used.
						if(adapter.getItemCount() > 4) {
							lParams.height = headerHeight + (int)(recyclerViewHeight*1f/adapter.getItemCount()*4);
						}else {
							lParams.height = headerHeight + recyclerViewHeight;
						}
						getWindow().setAttributes(lParams);
						// Brings the initially selected row into view once the size is applied.
						layoutManager.scrollToPosition(selectedPosition);//滑动到默认位置
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Anchors the window to the bottom of the screen.
		getWindow().setGravity(Gravity.BOTTOM);
	}

	public interface OnPickListener {//选择结果的回调接口
		void onPicked(View v, int position,String value,String title);
	}

	@Override
	public void onItemClick(View view, int position, String item) {
		// Records the row as the current selection without closing or reporting.
		this.selectedPosition = position;
		this.selectedValue = item;
	}

	@Override
	public void onRateSelected(int position, String value) {
		this.selectedPosition = position;
		this.selectedValue = value;
		// Closes at once and reports with a null view, unlike the delayed click path set up in the
		// constructor.
		dismiss();
		listener.onPicked(null, position, value,title);
	}

}
