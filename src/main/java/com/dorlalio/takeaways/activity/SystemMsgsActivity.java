/*
 * Shows the paged list of system notices (category 1) and marks them read on the server. initView
 * sets the layout, binds the views and wires the mark-all-read button. initData uses those views,
 * so it relies on initView running first: it sets up the adapters and the refresh, load-more,
 * click and retry listeners, then starts a refresh. requestMsg pulls pages from Api.MSG_LIST into
 * the shared data list that the adapter shows. requestReadMsg posts to Api.MSG_READ and then
 * either reloads everything or flips one entry, picked by readId, to read.
 */
package com.dorlalio.takeaways.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.dorlalio.common.model.Data;
import com.dorlalio.common.model.Data_WaiMai_Msg;
import com.dorlalio.common.model.Response_WaiMai_Msg;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.adapter.OrderMsgAdapter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  描述：系统通知
 */
public class SystemMsgsActivity extends SwipeBaseActivity {

    Toolbar toolbar;
    TextView tvTitle;
    LRecyclerView rvMsg;
    MultipleStatusView statusview;
    TextView tvRightMenu;

    private OrderMsgAdapter msgAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Next page to request; refresh and retry reset it to 1, while load-more and the auto-fill in
     * requestMsg raise it.
     */
    private int pageNum = 1;
    /**
     * Holds only the latest response's items; data holds everything loaded so far.
     */
    private List<Data_WaiMai_Msg.ItemsEntity> items;
    /**
     * All loaded messages in display order, given to the adapter and indexed by adapter position
     * in the click handler.
     */
    List<Data_WaiMai_Msg.ItemsEntity> data = new ArrayList<>();
    /**
     * Position of the last clicked message, read later by the async callback in requestReadMsg.
     */
    private int readId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_msg);
        ButterKnife.bind(this);
        setTooBarStyle(toolbar);
        tvTitle.setText(R.string.系统通知);
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setText(getString(R.string.全部已读));
        tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id -1 asks the server to mark every message read; on success the callback
                // reloads the whole list.
                requestReadMsg("-1");//全部已读
            }
        });
    }

    @Override
    protected void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        msgAdapter = new OrderMsgAdapter(this, 2);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(msgAdapter);
        rvMsg.setAdapter(lRecyclerViewAdapter);
        rvMsg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMsg.setHeaderViewColor(R.color.themColor, R.color.themColor, R.color.white);
        rvMsg.setFooterViewColor(R.color.themColor, R.color.themColor, R.color.white);
        rvMsg.setFooterViewHint(getString(R.string.拼命加载中), getString(R.string.已经全部为你呈现了), getString(R.string.网络不给力啊点击再试一次吧));
        rvMsg.setRefreshProgressStyle(22);//设置头部加载样式
        rvMsg.setLoadingMoreProgressStyle(22);//设置底部加载样式
        rvMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ELog.i("下拉刷新");
                // Paging restarts here; requestMsg clears data when it gets a page-1 response.
                pageNum = 1;
                requestMsg();
            }
        });
        rvMsg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ELog.i("上拉加载");
                pageNum = pageNum + 1;
                requestMsg();
            }
        });
        rvMsg.setLoadMoreEnabled(true);
        msgAdapter.setOnMsgClickListener(new OrderMsgAdapter.OnMsgClickListener() {
            @Override
            public void onMsgClick(int position) {
                // Stored before the request goes out, because the callback has no other way to
                // know which entry to update.
                readId = position;
                Data_WaiMai_Msg.ItemsEntity itemsEntity = data.get(position);
                // Only link-type messages with a non-empty link navigate; every unread message is
                // still marked read below.
                if (itemsEntity.ext_type.equals("link") && !TextUtils.isEmpty(itemsEntity.ext_link)) {
                    Utils.dealWithHomeLink(context, itemsEntity.ext_link, null);
                }
                // Messages whose is_read is not "0" send no request.
                if (data != null && data.size() > 0 && data.get(position).is_read.equals("0")) {
                    requestReadMsg(data.get(position).message_id);
                }
            }
        });
        statusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    statusview.showLoading();
                    // Retry reloads from the first page, like a pull-down refresh.
                    pageNum = 1;
                    requestMsg();
                }
            }
        });
        // Fires the refresh listener, which loads page 1, so the list fills when the screen opens.
        rvMsg.refresh();
    }

    /**
     *  描述：消息已读
     */
    private void requestReadMsg(final String message_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_id", message_id);
            // Sends the same category value that requestMsg uses for the list.
            jsonObject.put("cate", 1);
            HttpUtils.postUrl(this, Api.MSG_READ, jsonObject.toString(), true, new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String status, String response) {
                    try {
                        Data data = new Gson().fromJson(response, Data.class);
                        // An error of "0" means success; any other code goes to Utils.exit, and
                        // the server message is shown.
                        if (data.error.equals("0")) {
                            if (TextUtils.equals(message_id, "-1")) {
                                rvMsg.refresh();
                            } else {
                                List<Data_WaiMai_Msg.ItemsEntity> data1 = SystemMsgsActivity.this.data;
                                // Updates in place instead of reloading; for example, clicking
                                // position 3 sets entry 3's is_read to "1" and passes the list to
                                // the adapter again.
                                Data_WaiMai_Msg.ItemsEntity itemsEntity = data1.get(readId);
                                itemsEntity.is_read = "1";
                                data1.set(readId, itemsEntity);
                                msgAdapter.setData(data1);
                            }
                        } else {
                            Utils.exit(SystemMsgsActivity.this, data.error);
                            ToastUtil.show(data.message);
                        }
                    } catch (Exception e) {
                        // Any failure while parsing or updating is reported by a toast and saved
                        // through saveCrashInfo2File.
                        ToastUtil.show(getString(R.string.数据解析异常));
                        Utils.saveCrashInfo2File(e);
                    }
                }

                @Override
                public void onBeforeAnimate() {

                }

                @Override
                public void onErrorAnimate() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     *  描述：留言内容
     *
     */
    private void requestMsg() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", pageNum);
            jsonObject.put("cate", 1);
            HttpUtils.postUrl(this, Api.MSG_LIST, jsonObject.toString(), true, new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String status, String response) {
                    Response_WaiMai_Msg responseWaiMaiMsg = new Gson().fromJson(response, Response_WaiMai_Msg.class);
                    if (responseWaiMaiMsg.error.equals("0")) {
                        // A page-1 response replaces earlier items, so a refresh does not append
                        // them twice.
                        if (pageNum == 1 && data.size() > 0) {
                            data.clear();
                        }
                        items = responseWaiMaiMsg.data.items;
                        statusview.showContent();
                        // An empty first page shows the empty view, an empty later page ends
                        // paging with setNoMore, and any other page is appended.
                        if (pageNum == 1 && items.size() == 0) {
                            statusview.showEmpty();
                        } else if (items.size() == 0) {
                            rvMsg.setNoMore(true);
                        } else {
                            data.addAll(items);
                            msgAdapter.setData(data);
                            // While fewer than 20 items are loaded, the next page is fetched at
                            // once; for example, a first page of 8 items gives 8 < 20, so page 2
                            // is requested, and this repeats until 20 are reached or an empty page
                            // stops loading.
                            if (data.size() < 20) {
                                pageNum = pageNum + 1;
                                requestMsg();
                            }
                        }
                        // Ends the refresh or load-more animation and passes it this page's item
                        // count.
                        rvMsg.refreshComplete(items.size());
                    } else {
                        statusview.showError();
                        ToastUtil.show(responseWaiMaiMsg.message);
                    }
                }

                @Override
                public void onErrorAnimate() {
                    // A failed request shows the error view, whose retry button reloads from page
                    // 1.
                    statusview.showError();
                }

                @Override
                public void onBeforeAnimate() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
