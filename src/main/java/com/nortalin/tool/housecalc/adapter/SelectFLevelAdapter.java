/*
 * Shows a list of cities by name and shows the right-side marker only on the row whose name equals
 * selectedCity. A row click passes the view and position to the OnCityClickListener and, only when
 * a listener is set, records that row's name as the new selection. The adapter does not re-render
 * rows itself, so the marker moves only when rows are bound again. getCities returns the list
 * object the adapter reads from.
 */
package com.nortalin.tool.housecalc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.bean.CityInfo;
import com.nortalin.tool.housecalc.ui.activity.SelectFLevelActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class SelectFLevelAdapter extends RecyclerView.Adapter<SelectFLevelAdapter.ViewHolder> {

    private final SelectFLevelActivity            activity;
    private       LayoutInflater                  inflater;
    private       OnCityClickListener             itemClickListener;
    private final ArrayList<CityInfo.DataListBean> cities;
    private String selectedCity;

    public SelectFLevelAdapter(final SelectFLevelActivity activity, ArrayList<CityInfo.DataListBean> cities,String selectedCity) {
        this.activity = activity;
        this.cities = cities;
        this.selectedCity=selectedCity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public SelectFLevelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectFLevelAdapter.ViewHolder holder, final int position) {
        holder.mTitle.setText(cities.get(position).getName());
        // The row name is the receiver of equals, so a null selectedCity simply marks no row.
        if(cities.get(position).getName().equals(selectedCity)){
            holder.mTvRightDes.setVisibility(View.VISIBLE);
        }else{
            holder.mTvRightDes.setVisibility(View.GONE);
        }
        holder.mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(v, position);
                    // The name is recorded after the listener runs, and nothing is recorded when
                    // no listener is set.
                    selectedCity=cities.get(position).getName();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return cities == null ? 0 : cities.size();
    }

    public void setOnCityClickListener(OnCityClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the same list object the adapter displays, so changing it changes what later binds
     * show.
     */
    public ArrayList<CityInfo.DataListBean> getCities() {
        return cities;
    }

    public interface OnCityClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView mTitle;
        @BindView(R.id.rl_item)
        RelativeLayout mRlItem;
        @BindView(R.id.tv_right_des)
        TextView mTvRightDes;

        public ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }
}
