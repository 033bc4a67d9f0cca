/*
 * Shows the cities under one province and shows the right-side marker on the row whose name equals
 * selectedCity. A row click posts an EventSelectCityMsg holding the province name and the clicked
 * city name on the default EventBus, then finishes the hosting activity. The selection therefore
 * reaches only subscribers registered on that bus; nothing is returned to the caller directly.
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
import com.nortalin.tool.housecalc.bean.EventSelectCityMsg;
import com.nortalin.tool.housecalc.ui.activity.SelectSLevelActivity;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SelectSLevelAdapter extends RecyclerView.Adapter<SelectSLevelAdapter.ViewHolder> {

    private final SelectSLevelActivity             activity;
    private       LayoutInflater                   inflater;
    private final ArrayList<CityInfo.DataListBean> cities;
    private String selectedCity;
    private String provinceName;

    public SelectSLevelAdapter(final SelectSLevelActivity activity, ArrayList<CityInfo.DataListBean> cities, String provinceName, String selectedCity) {
        this.activity = activity;
        this.cities = cities;
        this.provinceName=provinceName;
        this.selectedCity=selectedCity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTitle.setText(cities.get(position).getName());
        // selectedCity is the receiver of equals here, so it must be non-null whenever a row is
        // bound.
        if(selectedCity.equals(cities.get(position).getName())){
            holder.mTvRightDes.setVisibility(View.VISIBLE);
        }else{
            holder.mTvRightDes.setVisibility(View.GONE);
        }
        holder.mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish, so subscribers get the choice even though
                // this screen closes right away.
                EventBus.getDefault().post(new EventSelectCityMsg(provinceName,cities.get(position).getName()));
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return cities == null ? 0 : cities.size();
    }

    /**
     * Caches one row's title, clickable layout and selection marker, bound through ButterKnife
     * after AutoUtils processes the row.
     */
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
