/*
 * First step of a two-level city picker: parses a built-in JSON city list with Gson, lists it, and
 * on a tap opens SelectSLevelActivity with the tapped city name and the county it was given. It
 * registers on the default EventBus in onCreate and unregisters in onDestroy. Between those calls,
 * an EventSelectCityMsg post finishes this screen. A tap also moves the adapter's clicked flag to
 * the tapped row.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.SwipeBackActivity;
import com.nortalin.tool.housecalc.adapter.SelectFLevelAdapter;
import com.nortalin.tool.housecalc.bean.CityInfo;
import com.nortalin.tool.housecalc.bean.EventSelectCityMsg;
import com.nortalin.tool.housecalc.util.RegionData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一层级
 */
public class SelectFLevelActivity extends SwipeBackActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private ArrayList<CityInfo.DataListBean> cities;
    private SelectFLevelAdapter adapter;

    /**
     * Index of the row whose clicked flag was last set. As an int field it starts at 0, so the
     * first tap clears row 0's flag before setting the tapped row.
     */
    private int selectedPosition;
    private String itemCity;
    private String itemCounty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        // Registration lets onEvent receive posts. onDestroy unregisters, so the bus does not keep
        // calling a destroyed screen.
        EventBus.getDefault().register(this); //注册事件总线
        showBackButton();
        setTitleText("选择城市");
        loadData();
        initRecyclerView();
    }

    private void loadData() {
        Gson gson = new Gson();
        // The list comes from the RegionData.citiesBasic string, and the adapter later reads these
        // same objects.
        cities = gson.fromJson(RegionData.citiesBasic, new TypeToken<List<CityInfo.DataListBean>>() {}.getType());
        // Each extra is null when the caller did not supply it. itemCity goes to the adapter,
        // while itemCounty is only passed on to the next level.
        itemCity = getIntent().getStringExtra("itemCity");
        itemCounty = getIntent().getStringExtra("itemCounty");
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SelectFLevelAdapter(this, cities, itemCity);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter.setOnCityClickListener(new SelectFLevelAdapter.OnCityClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The next screen is opened before the highlight changes here.
                Intent intent = new Intent(SelectFLevelActivity.this, SelectSLevelActivity.class);
                intent.putExtra("itemCity", cities.get(position).getName());
                intent.putExtra("itemCounty", itemCounty);
                startActivityWithAnimation(intent);
                // Example: with row 2 selected, tapping row 5 clears row 2, sets row 5 and redraws
                // the whole list. Tapping row 2 again clears and resets the same row, so it stays
                // set.
                if (selectedPosition >= 0) {
                    adapter.getCities().get(selectedPosition).setClicked(false);
                    selectedPosition = position;
                    adapter.getCities().get(position).setClicked(true);
                    adapter.notifyDataSetChanged();
                } else {
                    selectedPosition = position;
                }
            }
        });
    }

    /**
     * The default bus delivers EventSelectCityMsg posts to this method by its onEvent name. Any
     * non-null message closes the screen.
     */
    public void onEvent(EventSelectCityMsg obj) {
        if (obj != null) {
            finishWithAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
