/*
 * Shows a paged list of order notification messages (cate 2) loaded from Api.MSG_LIST, and lets
 * the user mark one message or all of them read through Api.MSG_READ. initView sets up the toolbar
 * and a right-hand menu that marks everything read. initData wires the LRecyclerView's refresh and
 * load-more listeners and the retry button, then starts the first refresh. Every load reads and
 * updates the shared pageNum field and appends to data, which the adapter displays. Tapping an
 * unread item marks it read first, then opens either a web page or the order detail.
 */
package com.dorlalio.takeaways.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.dorlalio.common.model.Data;
import com.dorlalio.common.model.Data_WaiMai_Msg;
import com.dorlalio.common.model.Response_WaiMai_Msg;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.CommonUtils;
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

public class OrderMsgsActivity extends SwipeBaseActivity {

    LRecyclerView rvMsg;
    MultipleStatusView statusview;
    Toolbar toolbar;
    TextView tvTitle;
    /**
     * All loaded messages in display order. Adapter positions index into this list, and a page-1
     * reply clears it.
     */
    List<Data_WaiMai_Msg.ItemsEntity> data = new ArrayList<>();

    /**
     * Page sent by the next requestMsg call. Refresh and retry reset it to 1, while load-more and
     * the top-up loop increment it.
     */
    private int pageNum = 1;
    /**
     * Holds only the most recent page, so refreshComplete reports that page's count.
     */
    private List<Data_WaiMai_Msg.ItemsEntity> items;
    private OrderMsgAdapter msgAdapter;
    TextView tvRightMenu;
    private LRecyclerViewAdapter lRecyclerViewAdapter;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_msg);
        ButterKnife.bind(this);
        setTooBarStyle(toolbar);
        tvTitle.setText(R.string.订单通知);
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setText(getString(R.string.全部已读));
        tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null item sends message_id "-1", which the reply handler treats as mark-all
                // and answers with a full refresh.
                requestReadMsg(null, 0);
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

        msgAdapter = new OrderMsgAdapter(this, 1);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(msgAdapter);
        rvMsg.setAdapter(lRecyclerViewAdapter);
        rvMsg.addItemDecoration(Utils.setDivider(this, R.dimen.dp_1, R.color.background));
        rvMsg.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rvMsg.setHeaderViewColor(R.color.themColor, R.color.themColor, R.color.white);
        rvMsg.setFooterViewColor(R.color.themColor, R.color.themColor, R.color.white);
        rvMsg.setFooterViewHint(getString(R.string.拼命加载中),
                getString(R.string.已经全部为你呈现了),
                getString(R.string.网络不给力啊点击再试一次吧));
        rvMsg.setRefreshProgressStyle(22);
        rvMsg.setLoadingMoreProgressStyle(22);
        rvMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the reply handler clear data before adding, so a
                // refresh does not duplicate items.
                pageNum = 1;
                requestMsg();
            }
        });
        rvMsg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment happens before the request, so pageNum already names the page
                // whose reply arrives next.
                pageNum += 1;
                requestMsg();
            }
        });
        rvMsg.setLoadMoreEnabled(true);
        msgAdapter.setOnMsgClickListener(new OrderMsgAdapter.OnMsgClickListener() {
            @Override
            public void onMsgClick(int position) {
                itemClick(position);
            }
        });
        statusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    statusview.showLoading();
                    // Retry reloads the list from the first page.
                    pageNum = 1;
                    requestMsg();
                }
            }
        });

        // Starts the first load; nothing else in initData requests page 1.
        rvMsg.refresh();
    }

    /**
     * Unread items ("0") go through requestReadMsg, which opens the item once the server replies.
     * Read items open at once.
     */
    private void itemClick(int position) {
        Data_WaiMai_Msg.ItemsEntity item = data.get(position);
        if (item == null) {
            return;
        }
        if ("0".equals(item.is_read)) {
            requestReadMsg(item, position);
        } else {
            openNextPage(item);
        }
    }

    private void openNextPage(Data_WaiMai_Msg.ItemsEntity item) {
        // The web page opens only when ext_type is "link" and ext_link is non-empty. A link-type
        // item with an empty link falls through to the order detail.
        if (item.ext_type.equals("link")
                && !TextUtils.isEmpty(item.ext_link)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("WEB_URL", item.ext_link);
            startActivity(intent);
        } else { //跳转到订单详情
            skipOrderDetail(item);
        }
    }

    /**
     * Sends one read request with cate 2, matching requestMsg. On error code "0", mark-all
     * refreshes the whole list, while a single message gets is_read set to "1" at position in data
     * and the list is handed to the adapter again.
     */
    private void requestReadMsg(Data_WaiMai_Msg.ItemsEntity item, final int position) {
        JSONObject obj = new JSONObject();
        try {
            // "-1" marks all messages as read
            String id = "-1";
            if (item != null) {
                id = item.message_id;
            }
            obj.put("message_id", id);
            obj.put("cate", 2);
            // Copied into a final local so the anonymous callback can compare it after the request
            // returns.
            final String messageId = id;
            HttpUtils.postUrl(this, Api.MSG_READ, obj.toString(), true, new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String url, String json) {
                    try {
                        Data data = new Gson().fromJson(json, Data.class);
                        if (data.error.equals("0")) {
                            if (TextUtils.equals(messageId, "-1")) {
                                rvMsg.refresh();
                            } else {
                                List<Data_WaiMai_Msg.ItemsEntity> itemsEntities = OrderMsgsActivity.this.data;
                                Data_WaiMai_Msg.ItemsEntity dataBean = itemsEntities.get(position);
                                dataBean.is_read = "1";
                                itemsEntities.set(position, dataBean);
                                msgAdapter.setData(itemsEntities);
                            }
                        } else {
                            Utils.exit(OrderMsgsActivity.this, data.error);
                            ToastUtil.show(data.message);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(getString(R.string.数据解析异常));
                        Utils.saveCrashInfo2File(e);
                    }
                    // This sits outside the try block, so a single tapped item still opens after a
                    // parse failure or a server error.
                    if (!TextUtils.equals(messageId, "-1")) {
                        openNextPage(item);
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


    private void skipOrderDetail(Data_WaiMai_Msg.ItemsEntity item) {
        // Order detail opens only for a non-empty order_id other than "0"; any other item returns
        // silently.
        if (item == null || TextUtils.isEmpty(item.order_id)) {
            return;
        }
        if ("0".equals(item.order_id)) {
            return;
        }
        CommonUtils.INSTANCE.startOrderDetail(context, item.order_id, "ORDER_MSG");
    }


    /**
     * 获取消息
     */
    private void requestMsg() {
        JSONObject obj = new JSONObject();
        try {
            // The callback reads pageNum when the reply arrives, not when the request was sent, so
            // the reply is matched to the field's current value.
            obj.put("page", pageNum);
            obj.put("cate", 2);
            HttpUtils.postUrl(this, Api.MSG_LIST, obj.toString(), true, new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String url, String json) {
                    Response_WaiMai_Msg response = new Gson().fromJson(json, Response_WaiMai_Msg.class);
                    if (response.error.equals("0")) {
                        // A page-1 reply replaces the list rather than appending to it.
                        if (pageNum == 1 && data.size() > 0) {
                            data.clear();
                        }
                        items = response.data.items;

                        // showContent runs first; showEmpty then overrides it when page 1 is
                        // empty.
                        statusview.showContent();
                        if (pageNum == 1
                                && items.size() == 0) {
                            statusview.showEmpty();
                        } else if (items.size() == 0) {
                            rvMsg.setNoMore(true);
                        } else {
                            data.addAll(items);
                            msgAdapter.setData(data);
                            // keep fetching pages until at least 20 items are loaded
                            if (data.size() < 20) {
                                // Worked example: with 8-item pages, page 1 leaves 8 items, page 2
                                // brings the total to 16, and page 3 brings it to 24, which stops
                                // the loop. An empty page ends the loop early through setNoMore.
                                pageNum++;
                                requestMsg();
                            }
                        }
                        // Reports this page's count. On the top-up path, this runs after the next
                        // request has already been sent.
                        rvMsg.refreshComplete(items.size());
                    } else {
                        // A server error shows the error view, and its retry button reloads from
                        // page 1.
                        statusview.showError();
                        ToastUtil.show(response.message);
                    }
                }

                @Override
                public void onBeforeAnimate() {

                }

                @Override
                public void onErrorAnimate() {
                    // A failed request also shows the error view, which offers the same retry from
                    // page 1.
                    statusview.showError();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
