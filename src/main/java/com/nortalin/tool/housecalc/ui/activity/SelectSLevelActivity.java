/*
 * Second step of the city picker: reads the city and county names from the intent, parses the
 * district list for that city from built-in JSON with Gson, and lists it with the city name as the
 * title. If the city name is null or empty, no title is set and a null list goes to the adapter.
 * The header text is always replaced with the county prompt.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.SwipeBackActivity;
import com.nortalin.tool.housecalc.adapter.SelectSLevelAdapter;
import com.nortalin.tool.housecalc.bean.CityInfo;
import com.nortalin.tool.housecalc.util.RegionData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SelectSLevelActivity extends SwipeBackActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_recycleview_title)
    TextView mTvRecycleViewTitle;

    private ArrayList<CityInfo.DataListBean> cities;
    private SelectSLevelAdapter adapter;
    private String cityName;
    private String countyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        showBackButton();
        loadData();
        initRecyclerView();
    }

    private void loadData() {
        // Both extras are set by SelectFLevelActivity, and each is null when absent.
        cityName = getIntent().getStringExtra("itemCity");
        countyName = getIntent().getStringExtra("itemCounty");
    }

    private void initRecyclerView() {
        if (!TextUtils.isEmpty(cityName)) {
            setTitleText(cityName);
            Gson gson = new Gson();
            // Exact string match: 北京 loads beijingDistricts, and every other non-empty name loads
            // shanghaiDistricts.
            if (cityName.equals("北京")) {
                cities = gson.fromJson(RegionData.beijingDistricts, new TypeToken<List<CityInfo.DataListBean>>() {}.getType());
            } else {
                cities = gson.fromJson(RegionData.shanghaiDistricts, new TypeToken<List<CityInfo.DataListBean>>() {}.getType());
            }
        }
        // This screen reuses the first level's layout, so the header text is overwritten here.
        mTvRecycleViewTitle.setText("选择区县");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built after cities is settled, either parsed or still null, and receives
        // both names.
        adapter = new SelectSLevelAdapter(this, cities, cityName, countyName);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }
}
