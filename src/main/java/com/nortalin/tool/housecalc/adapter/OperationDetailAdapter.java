/*
 * Feeds a sticky-header list with one row per repayment period and groups the rows under a header
 * for each year. getView fills a row with the period number and four amounts: interest, principal
 * paid, remaining principal and total repayment. getHeaderId returns the item's year, so the list
 * shows one header per run of items with the same year, and getHeaderView writes that year into
 * the header. Row views and header views both keep their TextViews in a holder stored as the
 * view's tag, so a recycled view skips the lookups.
 */
package com.nortalin.tool.housecalc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.bean.OperationByArea;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class OperationDetailAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context                   context;
    private ArrayList<OperationByArea> items;
    private LayoutInflater            inflater;
    /**
     * Always prints two decimals and groups digits in threes, so 1234567.5 shows as "1,234,567.50"
     * and 0.004 as "0.00".
     */
    DecimalFormat amountFormat = new DecimalFormat("###,###,##0.00");

    public OperationDetailAdapter(Context context, ArrayList<OperationByArea> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DetailHolder holder;
        // A null view means nothing can be recycled: inflate a row, run AutoUtils on it once and
        // cache its TextViews in a new holder.
        if (view == null) {
            view = inflater.inflate(R.layout.item_display_result_detail, null);
            holder = new DetailHolder();
            AutoUtils.auto(view);
            holder.interestText = (TextView)view.findViewById(R.id.tv_repay_interest);
            holder.monthLimitText = (TextView)view.findViewById(R.id.tv_month_limit);
            holder.principalPaidText = (TextView)view.findViewById(R.id.tv_pay_principal);
            holder.remainPrincipalText = (TextView)view.findViewById(R.id.tv_remain_principal);
            holder.totalRepayText = (TextView)view.findViewById(R.id.tv_total_repay_sum);
            view.setTag(holder);
        } else {
            holder = (DetailHolder)view.getTag();
        }
        OperationByArea item = items.get(i);
        // The stored period is shown plus one with the suffix 期, so a stored 0 appears as "1期".
        holder.monthLimitText.setText((item.getMonthLimit() + 1) + "期");
        holder.interestText.setText(amountFormat.format(Double.valueOf(item.getRepayInterest())));
        holder.principalPaidText.setText(amountFormat.format(Double.valueOf(item.getRepayPrincipal())));
        holder.remainPrincipalText.setText(amountFormat.format(Double.valueOf(item.getRemainPrincipal())));
        holder.totalRepayText.setText(amountFormat.format(Double.valueOf(item.getRepayAverageRepayInterest())));
        return view;
    }
    static class DetailHolder {
        TextView interestText;
        TextView monthLimitText;
        TextView totalRepayText;
        TextView principalPaidText;
        TextView remainPrincipalText;
    }

    @Override
    public long getHeaderId(int i) {
        // Equal ids share one header, so the list must be ordered by year for each year to form a
        // single group.
        return items.get(i).getYearLimit();
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderHolder holder;
        if (view == null) {
            holder = new HeaderHolder();
            view = inflater.inflate(R.layout.item_display_result_detail_header, null);
            AutoUtils.auto(view);
            holder.yearText = (TextView)view.findViewById(R.id.tv_year);
            view.setTag(holder);
        } else {
            holder = (HeaderHolder)view.getTag();
        }
        OperationByArea item = items.get(i);
        // Wraps the year as "第N年"; year 2 shows as "第2年".
        holder.yearText.setText("第" + item.getYearLimit() + "年");
        return view;
    }

    class HeaderHolder {
        TextView yearText;
    }
}
