/*
 * Shows a translucent screen listing the cities fetched from the server, sorted, with the
 * previously chosen city marked, and returns the tapped city to the caller. initView binds the
 * views, sets the window transitions, starts the request and configures the list. The request
 * callback fills the shared items list and the adapter. The item click handler reads items by
 * position to build the result. Tapping the mask or the toolbar icon closes the screen without
 * setting a result here.
 */
package com.dorlalio.takeaways.activity;

import android.content.Intent;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorlalio.common.EConstant;
import com.dorlalio.common.model.Data_GetCity;
import com.dorlalio.common.model.Response_Get_City;
import com.dorlalio.common.utils.DividerListItemDecoration;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.adapter.SelectCityEnAdapter;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.Yr;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectCityEnActivity extends SwipeBaseActivity {

    /**
     * Held so onDestroy can release the bindings made in initView.
     */
    Unbinder bind;
    TextView tvTitle;
    Toolbar toolbar;
    RecyclerView recyclerView;
    View mask;

    private SelectCityEnAdapter cityAdapter;
    /**
     * Filled only by a successful response. The click handler indexes it by adapter position, so
     * it must keep the same order as the adapter's data.
     */
    private List<Data_GetCity.ItemsEntity> items;
    /**
     * Taken from the launching intent's LAST_CITY_ID extra and used to mark the matching city once
     * the list arrives.
     */
    String cityId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_city_en);

        // Must come before every use of tvTitle, toolbar, recyclerView and mask below, because
        // only this call fills those fields.
        bind = ButterKnife.bind(this);

        getWindow().setBackgroundDrawableResource(R.drawable.translucence_background);

        // The 300 ms slide from the top plus a fade is used for both entering and leaving. The
        // navigation bar background is excluded so it stays still while the content moves.
        TransitionSet set = new TransitionSet();
        set.setDuration(300);
        set.addTransition(new Slide(Gravity.TOP)).addTransition(new Fade());
        set.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setEnterTransition(set);
        getWindow().setExitTransition(set);

        cityId = getIntent().getStringExtra("LAST_CITY_ID");

        tvTitle.setText(R.string.选择已开通城市);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this,R.mipmap.icon_close_city));

        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mask.setOnClickListener(v -> SelectCityEnActivity.this.onBackPressed());
        setTooBarStyle(toolbar);

        // The request starts before the adapter exists. Its success handler uses cityAdapter,
        // which is assigned a few lines below.
        requestCity();

        cityAdapter = new SelectCityEnAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cityAdapter);

        DividerListItemDecoration decoration = new DividerListItemDecoration.Builder(this)
                .setHeight(R.dimen.dp_1)
                .setColorResource(R.color.background).build();
        recyclerView.addItemDecoration(decoration);

        // Reacts to child clicks only. setResult runs before onBackPressed so the id, name and
        // from_activity marker are in place when the screen closes.
        cityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Yr.d(adapter, view, position);
            Intent intent = new Intent();
            intent.putExtra("LAST_CITY_ID", items.get(position).city_id);
            intent.putExtra(EConstant.CITY_NAME, items.get(position).city_name);
            intent.putExtra("from_activity", "START_FOR_RESULT");
            setResult(RESULT_OK, intent);
            cityAdapter.setSelect(position);
            onBackPressed();
        });
    }

    @Override
    protected void initData() {

    }

    private void requestCity() {
        HttpUtils.postUrl(this, "client/data/city", null, true, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onSuccess(String str, String jsonData) {
                // Any exception while parsing or handling is caught here, including a null py
                // during sorting or a null city_id during matching, and is reported as a
                // parse-error toast plus a saved crash record.
                try {
                    Response_Get_City response_get_city = new Gson().fromJson(jsonData, Response_Get_City.class);
                    if (response_get_city.error.equals("0")) {
                        items = response_get_city.data.items;
                        // The list is sorted in place before setNewData, so the adapter and the
                        // click handler see the same order. For example, py values "b" then "a"
                        // leave the "a" city at position 0.
                        Collections.sort(items, new Comparator<Data_GetCity.ItemsEntity>() {
                            @Override
                            public int compare(Data_GetCity.ItemsEntity o1, Data_GetCity.ItemsEntity o2) {
                                return o1.py.compareTo(o2.py);
                            }
                        });
                        cityAdapter.setNewData(items);
                        // Every item is checked. If several items share cityId, the last match
                        // gets the final setSelect call. If cityId is null, nothing is selected.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).city_id.equals(cityId)) {
                                cityAdapter.setSelect(i);
                            }
                        }
                    } else {
                        Utils.exit(SelectCityEnActivity.this, response_get_city.error);
                        ToastUtil.show(response_get_city.message);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getString(R.string.解析异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in initView. A second unbind would throw
        // IllegalStateException.
        bind.unbind();
    }

}
