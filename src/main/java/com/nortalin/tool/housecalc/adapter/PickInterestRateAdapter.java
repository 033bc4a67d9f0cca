/*
 * Lists preset interest-rate choices and appends one footer row where the user types a custom
 * rate. The item count is the list size plus one, and the last position is always the footer. The
 * custom text is held in the shared rate field: the footer's text watcher updates it, rateFilter
 * limits the digits after the point, and the submit button checks it before passing it to
 * OnRateSelectedListener. A click on a preset row passes its position and the current rate to the
 * OnItemClickListener set through setOnItemClickListener.
 */
package com.nortalin.tool.housecalc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortalin.tool.housecalc.AppContext;
import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.bean.PickerViewItemSelectStr;
import com.nortalin.tool.housecalc.util.SimpleTextWatcher;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class PickInterestRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context               context;
    private ArrayList<PickerViewItemSelectStr> items;
    private OnItemClickListener   itemClickListener;
    private OnRateSelectedListener rateSelectedListener;
    private LayoutInflater        inflater;

    /**
     * Preset rows use view type 0 and the footer uses this type.
     */
    private static final int TYPE_FOOTER     = 1;

    /**
     * Current custom-rate text, or "" when the field holds nothing usable; both the submit button
     * and preset clicks read it.
     */
    private String rate;
    private int initialIndex;

    public PickInterestRateAdapter(Context context, ArrayList<PickerViewItemSelectStr> items, String rate, int initialIndex, OnRateSelectedListener rateSelectedListener) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.rate=rate;
        this.initialIndex=initialIndex;
        this.rateSelectedListener = rateSelectedListener;

    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return 0;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_loan_rate_footer, parent, false);
            // Both row kinds are given match-parent width and wrap-content height before their
            // holder binds the child views.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            holder = new FootHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_loan_rate, parent, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            holder = new ItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof FootHolder) {
            final FootHolder footHolder = (FootHolder)viewHolder;
            // Refills the footer field with the remembered rate and puts the cursor at the end, so
            // a rebound footer shows the earlier input.
            if(!TextUtils.isEmpty(rate)){
                footHolder.mEtRate.setText(rate);
                footHolder.mEtRate.setSelection(footHolder.mEtRate.getText().length());
            }

            footHolder.mBtnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input gets a prompt; a value of 0 or less clears the field and gets a
                    // warning; otherwise the footer position (items.size()) and the text go to the
                    // rate listener if one is set.
                    if(TextUtils.isEmpty(rate)){
                        Toast.makeText(AppContext.getInstance(),"请输入自定义利率", Toast.LENGTH_SHORT).show();
                    }else{
                        if(Double.valueOf(rate)<=0){
                            footHolder.mEtRate.setText("");
                            Toast.makeText(AppContext.getInstance(),"自定义利率需大于0", Toast.LENGTH_SHORT).show();
                        }else{
                            if(rateSelectedListener!=null) {
                                rateSelectedListener.onRateSelected(position,rate);
                            }
                        }
                    }
                }
            });
            // The filter is attached before the watcher, so the watcher only sees text the filter
            // let through.
            footHolder.mEtRate.setFilters(new InputFilter[]{rateFilter});
            footHolder.mEtRate.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    String text=footHolder.mEtRate.getText().toString().trim();
                    // A lone "." or empty text resets rate to "", so the submit check never parses
                    // "." alone. Values of 10 or more are cleared with a warning, so "9.5" is kept
                    // and "10" is not. Clearing calls this watcher again with empty text, which
                    // sets rate to "".
                    if(!TextUtils.isEmpty(text)&&!text.equals(".")){
                        Double rateNumber=new Double(text);
                        if(rateNumber<10){
                            rate=text;
                        }else{
                            footHolder.mEtRate.setText("");
                            Toast.makeText(AppContext.getInstance(),"利率需小于10", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        rate="";
                    }

                }
            });
        } else {
            ItemHolder holder = (ItemHolder)viewHolder;
            // Preset positions match list indexes because the footer is always after the last
            // preset.
            holder.mTvRate.setText(items.get(position).getItemSelectText());
            holder.mLayItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(v, position,rate);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer.
        return items == null ? 0 : items.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position,String rate);
    }

    public interface OnRateSelectedListener{
        void onRateSelected(int position,String rate);
    }

    class FootHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_rate)
        EditText mEtRate;
        @BindView(R.id.btnSubmit)
        TextView mBtnSubmit;

        public FootHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);

        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rate)
        TextView mTvRate;
        @BindView(R.id.lay_item)
        RelativeLayout mLayItem;

        public ItemHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Returning null accepts the typed text unchanged, and empty source (a deletion) is always
     * accepted. The check reads the text already in the field, dest, wherever the cursor is. When
     * the field already has n digits after the point, the inserted text is shortened by n - 1
     * characters. With "3.12" in the field, one typed digit is cut to nothing and refused; with
     * "3.1" in the field, n - 1 is 0 and the digit is kept.
     */
    InputFilter rateFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


            CharSequence ret = null;
            if(!"".equals(source.toString())){
                //目标字符串
                String sourceText = dest.toString();
                //拆分后的数组
                String ss[] = sourceText.split("\\.");

                //小数点后最多两位
                if(ss.length>1){

                    if(ss[1].length()+1-2>0){
                        ret = source.subSequence(start,end-(ss[1].length()+1-2));
                    }

                }
            }

            return ret;
        }
    };
}
