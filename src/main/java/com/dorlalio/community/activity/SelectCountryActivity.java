/*
 * Shows a server-supplied list of country entries and returns the picked entry's code to the
 * calling screen. initView binds the views, shows the loading state and wires the adapter and its
 * click handler. initData posts to "magic/countrycode" with this activity as the callback. The
 * reply then reaches onSuccess, which fills the adapter, or onErrorAnimate, which shows the error
 * state. Both callbacks rely on statusView and mAdapter, which initView sets up.
 */
package com.dorlalio.community.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.dorlalio.common.model.CountryItem;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.community.adapter.CountryAdapter;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.SwipeBaseActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.List;

/**
 * 选择国家代码
 */

public class SelectCountryActivity extends SwipeBaseActivity implements OnRequestSuccessCallback {
    public static final int CODE_COUNTRY = 100;
    /**
     * Filled by SelectCountryActivity$$ViewBinder during ButterKnife.bind.
     */
    LRecyclerView recyclerView;
    MultipleStatusView statusView;
    Toolbar toolbar;
    TextView tvTitle;

    private CountryAdapter mAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_country);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.手机号归属地));
        toolbar.setNavigationOnClickListener(v -> finish());
        // Loading stays visible until onSuccess switches to content or onErrorAnimate switches to
        // error.
        statusView.showLoading();
        mAdapter = new CountryAdapter(this);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // The whole list arrives from the single request in initData, so paging and
        // pull-to-refresh are both off.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        // The picked entry goes back with RESULT_OK as the extras "code" and "code_short", and the
        // screen closes at once.
        mAdapter.setOnClickListener((v, position) -> {
            CountryItem.Country country = mAdapter.getDataList().get(position);
            Intent intent = new Intent();
            intent.putExtra("code", country.code);
            intent.putExtra("code_short", country.code_short);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void initData() {
        HttpUtils.postUrl(this, "magic/countrycode", null, false, this);
    }

    @Override
    public void onBeforeAnimate() {

    }

    @Override
    public void onSuccess(String url, String json) {
        // Content is shown before the reply is checked. A non-"0" error therefore leaves an empty
        // content view plus a toast with the server message.
        statusView.showContent();
        CountryItem obj = new Gson().fromJson(json, CountryItem.class);
        if (obj.error.equals("0")) {
            List<CountryItem.Country> list = obj.data;
            // An empty list leaves the adapter as it was, so the content view stays blank.
            if (!list.isEmpty()) {
                mAdapter.setDataList(list);
            }
        } else {
            ToastUtil.show(obj.message);
        }
    }

    @Override
    public void onErrorAnimate() {
        statusView.showError();
    }
}
