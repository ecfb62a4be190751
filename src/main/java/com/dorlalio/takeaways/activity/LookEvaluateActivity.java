/*
 * Shows one submitted takeaway review: shop scores and text, the ordered products, the rider's
 * details and any merchant reply, plus buttons to edit or delete the review. initView sets the
 * layout, binds the views and registers with EventBus. initData then reads comment_id and peitype
 * from the launching Intent, sets up the photo grid and calls requestComment. Both requests post
 * through HttpUtils with this activity as the callback, and onSuccess branches on the URL: the
 * detail response fills the screen through initShop, initProductsV3 and initStaff, while the
 * delete response closes the screen. peitype decides the layout: "0" shows a delivery rating in
 * the shop block, and "1" shows the rider block instead.
 */
package com.dorlalio.takeaways.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlalio.common.model.BaseEvent;
import com.dorlalio.common.model.LookMerchantEvaluationData;
import com.dorlalio.common.model.PhotoModel;
import com.dorlalio.common.model.ProductModel;
import com.dorlalio.common.model.Response_LookMerchantEvaluation;
import com.dorlalio.common.model.SharedResponse;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.FullyLinearLayoutManager;
import com.dorlalio.common.widget.GridViewForScrollView;
import com.dorlalio.common.widget.MyRatingBar;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.adapter.EvaluationProductAdapter;
import com.dorlalio.takeaways.adapter.PhontoGrildviewAdapter;
import com.dorlalio.takeaways.dialog.CommonDialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRequestSuccessCallback so that HttpUtils can hand responses back to onSuccess and
 * call the two animate hooks.
 */
public class LookEvaluateActivity extends SwipeBaseActivity implements OnRequestSuccessCallback {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //--------------------dian jia--------------
    @BindView(R.id.rb_shop)
    MyRatingBar rbShop;
    @BindView(R.id.iv_shop_icon)
    ImageView ivShopIcon;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rb_taste)
    MyRatingBar rbTaste;
    @BindView(R.id.rb_pack)
    MyRatingBar rbPack;

    //------------------qi shou--------------------------
    @BindView(R.id.iv_rider)
    ImageView ivRider;
    @BindView(R.id.tv_rider_name)
    TextView tvRiderName;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.rb_rider)
    MyRatingBar rbRider;
    @BindView(R.id.rb_deliver)
    MyRatingBar rbDeliver;

    @BindView(R.id.ll_rider)
    LinearLayout ll_rider;
    @BindView(R.id.ll_deliver)
    LinearLayout ll_deliver;
    @BindView(R.id.ll_arrive_time)
    LinearLayout ll_arrive_time;

    @BindView(R.id.shop_tag)
    TagFlowLayout tagShop;

    @BindView(R.id.rider_tag)
    TagFlowLayout tagRider;

    /**
     * 店铺评价
     */
    @BindView(R.id.tv_shop_content)
    TextView tvShopContent;
    /**
     * 商家回复
     */
    @BindView(R.id.ll_reply)
    LinearLayout ll_reply;
    /**
     * 商家回复的内容
     */
    @BindView(R.id.tv_reply)
    TextView tvReply;

    @BindView(R.id.PhotoGrid)
    GridViewForScrollView mPhotoGridview;
    @BindView(R.id.tv_rider_content)
    TextView tvRiderContent;

    /**
     * 口味评分
     */
    @BindView(R.id.tv_taste_eva)
    TextView tv_taste_eva;
    /**
     * 包装评分
     */
    @BindView(R.id.tv_pack_eva)
    TextView tv_pack_eva;
    /**
     * 配送评分
     */
    @BindView(R.id.tv_deliver_eva)
    TextView tv_deliver_eva;

    @BindView(R.id.ll_good)
    LinearLayout ll_good_foods;
    @BindView(R.id.ll_bad)
    LinearLayout ll_bad_foods;
    @BindView(R.id.tag_good_foods)
    TagFlowLayout tagGoodFoods;
    @BindView(R.id.tag_bad_foods)
    TagFlowLayout tagBadFoods;

    @BindView(R.id.rv_products)
    RecyclerView rvProducts;

    @BindView(R.id.editEvaluate)
    TextView tvEditEvaluate;
    @BindView(R.id.deleteEvaluate)
    TextView tvDeleteEvaluate;

    private PhontoGrildviewAdapter mPhotoAdapter;
    private LayoutInflater mInflater;

    private EvaluationProductAdapter productAdapter;
    private ArrayList<ProductModel> mProductDatalist = new ArrayList<>();

    /**
     * comment_id identifies the review in both the detail request and the delete request. peitype
     * is compared with "0" and "1" to decide which rating and rider views are shown.
     */
    private String comment_id, peitype = "";
    /**
     * Holds the data from the last successful detail response and is passed to the edit screen. It
     * stays null until that response has been handled.
     */
    private LookMerchantEvaluationData dataEdit;
    @BindView(R.id.bottomLayout)
    View bottomLayout;
    @BindView(R.id.bottomLayoutBitmap)
    View bottomLayoutBitmap;

    /**
     * The photo models and their URLs are kept index-aligned: imageList[i] is
     * mPhotoDataList[i].getPhoto(), so a grid position can be passed straight to the preview
     * screen.
     */
    private ArrayList<PhotoModel> mPhotoDataList = new ArrayList<>();
    private ArrayList<String> imageList;

    /**
     * Rating words from R.array.evaluate_words, looked up by score minus one.
     */
    private String[] starEvaStrings;

    public static final String PREVIEW = "PREVIEW";
    public static final String NODATA = "NODATA";
    public static final String DELETE = "DELETE";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_evaluation_look);
        // Binding must come after setContentView; otherwise the ids are not yet in the view tree
        // and the required lookups fail.
        ButterKnife.bind(this);
        setTooBarStyle(toolbar);

        tvTitle.setText(R.string.查看评价);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This registration is paired with the unregister call in onDestroy, so onNewOrderEvent
        // receives events only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // If there is no Intent, comment_id stays null and peitype keeps its initial empty string.
        if (intent != null) {
            comment_id = intent.getStringExtra("comment_id");
            peitype = intent.getStringExtra("peitype");
        }
        imageList = new ArrayList<>();
        mInflater = LayoutInflater.from(this);
        starEvaStrings = getResources().getStringArray(R.array.evaluate_words);

        mPhotoAdapter = new PhontoGrildviewAdapter(mPhotoDataList, this);
        mPhotoAdapter.setType(2);
        mPhotoGridview.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnPicItemClickListener(new PhontoGrildviewAdapter.OnPicItemClickListener() {
            @Override
            public void picItemClick(View view, int postion) {
                Intent intent = new Intent(LookEvaluateActivity.this, PicturePreviewActivity.class);
                intent.putExtra(PicturePreviewActivity.POSITION, postion);
                // The list is passed as it stands at tap time, so it holds whatever URLs initShop
                // last filled in.
                intent.putStringArrayListExtra(PicturePreviewActivity.IMAGELIST, imageList);

                // The preview scales up from the center of the tapped thumbnail, starting at zero
                // size; for a 200×150 thumbnail it starts at (100, 75) within that view.
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
                ActivityCompat.startActivity(LookEvaluateActivity.this, intent, options.toBundle());
            }
        });

        // The request is sent before the click listeners are attached. The edit click sends
        // dataEdit, which stays null until the response has been handled.
        requestComment();
        tvEditEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentEdit = new Intent(LookEvaluateActivity.this, EvaluateActivity.class);
                // intent here is the launching Intent captured from initData, so its "model" extra
                // is forwarded unchanged, together with peitype, the loaded review and type
                // "edit".
                intentEdit.putExtra("model", (Serializable) intent.getSerializableExtra("model"));
                intentEdit.putExtra("peitype", peitype);
                intentEdit.putExtra("EvaluationModel", dataEdit);
                intentEdit.putExtra("type", "edit");
                startActivity(intentEdit);
            }
        });
        // Deleting first goes through a confirmation dialog, and no request is sent until the user
        // confirms.
        tvDeleteEvaluate.setOnClickListener(v -> deleteComment());
    }

    @Subscribe
    public void onNewOrderEvent(BaseEvent msg) {
        // EventBus calls this for each posted BaseEvent while the activity is registered. Only
        // type "evaluate" triggers a new detail request, which repaints the page through
        // onSuccess.
        if (msg.type.equals("evaluate")) {
            requestComment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取评价
     */
    private void requestComment() {
        // The body is {"comment_id": id}; with org.json, putting a null id drops the key. The
        // reply comes back to onSuccess under this same URL string, which must match the case
        // label there exactly.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("comment_id", comment_id);
            HttpUtils.postUrl(this, "client/v5/waimai/order/comment_detail",
                    jsonObject.toString(), true, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the products into a good group (pingjia equal to "1") and a second group, shows each
     * group as tags in its own row, and hides a row whose group is empty. For example, pingjia
     * values "1", "0" and null put one name in the good row and two in the bad row, because
     * TextUtils.equals also accepts null.
     */
    private void initProducts(Response_LookMerchantEvaluation bean) {
        try {
            ProductModel productModel;
            ArrayList<String> goodArray = new ArrayList<String>();
            ArrayList<String> badArray = new ArrayList<String>();
            mProductDatalist.addAll(bean.getData().getDetail().getProduct_list());
            for (int i = 0; i < mProductDatalist.size(); i++) {
                productModel = mProductDatalist.get(i);
                if (TextUtils.equals(productModel.pingjia, "1")) {//好评
                    goodArray.add(productModel.getProductName());
                } else {
                    badArray.add(productModel.getProductName());//差评
                }
            }
            if (goodArray.size() == 0) {
                ll_good_foods.setVisibility(View.GONE);
            } else {
                ll_good_foods.setVisibility(View.VISIBLE);
                TagAdapter<String> goodAdapter = new TagAdapter<String>(goodArray) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflated with attach set to false: the parent only supplies layout
                        // parameters, and the flow layout adds the returned view itself.
                        TextView tv = (TextView) mInflater.inflate(R.layout.item_foods_tag,
                                tagShop, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                tagGoodFoods.setAdapter(goodAdapter);
            }
            if (badArray.size() == 0) {
                ll_bad_foods.setVisibility(View.GONE);
            } else {
                ll_bad_foods.setVisibility(View.VISIBLE);
                TagAdapter<String> badAdapter = new TagAdapter<String>(badArray) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.item_foods_tag,
                                tagShop, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                tagBadFoods.setAdapter(badAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the product list in rvProducts. Nested scrolling is turned off, so the drag goes to
     * the surrounding scroll container instead of being taken by the list.
     */
    private void initProductsV3(Response_LookMerchantEvaluation bean) {
        try {
            // A new adapter is built on each response, so a refetch replaces the list instead of
            // adding to it.
            productAdapter = new EvaluationProductAdapter(bean.data.getDetail().getProduct_list());
            rvProducts.setAdapter(productAdapter);
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
            rvProducts.setNestedScrollingEnabled(false);
            rvProducts.setLayoutManager(linearLayoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shop tag adapter with one that shows each string as an item_foods_tag view.
     * initShop only calls this with a non-empty array.
     */
    private void initShopTag(String[] shopTageStr) {

        try {
            TagAdapter<String> shopAdapter = new TagAdapter<String>(shopTageStr) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_foods_tag,
                            tagShop, false);
                    tv.setText(s);
                    return tv;
                }
            };
            tagShop.setAdapter(shopAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as initShopTag, but for the rider tags in tagRider. It is also called only with a
     * non-empty array.
     */
    private void initStaffTag(String[] tageStr) {
        try {
            TagAdapter<String> staffAdapter = new TagAdapter<String>(tageStr) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_foods_tag,
                            tagRider, false);
                    tv.setText(s);
                    return tv;
                }
            };
            tagRider.setAdapter(staffAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the shop block. The logo loads outside the try, but everything else shares one try, so
     * the first failure there skips every later step in this method, including photos, reply and
     * tags. Such a failure can be a score that is not an integer, or one that falls outside the
     * word array.
     */
    private void initShop(Response_LookMerchantEvaluation bean) {
        // Concatenating with "" turns a null logo into the text "null" instead of passing null on.
        Utils.loadStrPictureRoundError(this,
                bean.getData().getDetail().getShop_logo() + "", R.mipmap.home_banner_default, ivShopIcon, 10);
        try {
            tvShopName.setText(bean.getData().getDetail().getShop_title());
            String shopContent = bean.getData().getDetail().getShop_content();
            // Null or empty shop text hides the view. Non-empty text is URL-decoded as UTF-8, so
            // "+" and "%20" both become spaces.
            if (!TextUtils.isEmpty(shopContent)) {
                tvShopContent.setText(URLDecoder.decode(shopContent, "UTF-8"));
            } else {
                tvShopContent.setVisibility(View.GONE);
            }
            int rbShopValue = Integer.parseInt(bean.getData().getDetail().getScore());
            rbShop.setStar(rbShopValue);

            int tasteValue = Integer.parseInt(bean.getData().getDetail().getFood());
            rbTaste.setStar(tasteValue);
            // Score n shows word n-1 of evaluate_words, so a taste score of 5 picks index 4. A
            // score of 0 would give index -1 and throw, which ends the try.
            tv_taste_eva.setText(starEvaStrings[tasteValue - 1]);

            int packValue = Integer.parseInt(bean.getData().getDetail().getCasing());
            rbPack.setStar(packValue);
            tv_pack_eva.setText(starEvaStrings[packValue - 1]);

            // The delivery rating belongs to the shop block only when peitype is "0". For "1", the
            // same score_peisong value is shown as the rider rating in initStaff instead.
            if (peitype.equals("0")) {
                ll_deliver.setVisibility(View.VISIBLE);
                int deliverValue = Integer.parseInt(bean.getData().getDetail().getScore_peisong());
                rbDeliver.setStar(deliverValue);
                tv_deliver_eva.setText(starEvaStrings[deliverValue - 1]);
            } else {
                ll_deliver.setVisibility(View.GONE);
            }

            // a refresh after editing reloads the photos, so drop the previous ones first
            mPhotoDataList.clear();
            imageList.clear();
            mPhotoDataList.addAll(bean.getData().getDetail().getPhotos());
            for (int i = 0; i < mPhotoDataList.size(); i++) {
                imageList.add(mPhotoDataList.get(i).getPhoto());
            }
            // The grid is refreshed only after both lists have been rebuilt, so grid positions and
            // preview URLs line up.
            mPhotoAdapter.notifyDataSetChanged();

            // The reply row is shown only for a non-empty reply. A decode failure here is caught
            // on its own, so the tag steps below still run.
            if (bean.getData().getDetail().getReply() != null
                    && bean.getData().getDetail().getReply().length() > 0) {
                ll_reply.setVisibility(View.VISIBLE);
                try {
                    tvReply.setText(URLDecoder.decode(
                            bean.getData().getDetail().getReply(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (bean.getData().getDetail().getShop_tage() != null
                    && bean.getData().getDetail().getShop_tage().length > 0) {
                String[] shopTage = bean.getData().getDetail().getShop_tage();
                initShopTag(shopTage);
            }

            if (bean.getData().getDetail().getStaff_tage() != null
                    && bean.getData().getDetail().getStaff_tage().length > 0) {
                String[] tageStr = bean.getData().getDetail().getStaff_tage();
                initStaffTag(tageStr);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * With peitype "1", this fills the rider row with the rider's face, name, arrival text and
     * delivery score. Any other value hides the rider row, the arrival time and
     * bottomLayoutBitmap. The rider comment further down is set for any peitype whenever it is
     * non-empty.
     */
    private void initStaff(Response_LookMerchantEvaluation bean) {
        if (peitype.equals("1")) {
            try {
                Utils.loadStrPictureRoundError(this,
                        bean.getData().getDetail().getStaff_face() + "",
                        R.mipmap.icon_rider, ivRider, 10);
                tvRiderName.setText(bean.getData().getDetail().getStaff_name());
                // The arrival text is pei_time, then the minutes word, then the arrival time
                // formatted as HH:mm in brackets, then the delivered word. With pei_time "30" and
                // songda converting to 12:05, it reads 30, the minutes word, (12:05), the
                // delivered word. songda must parse as a long; otherwise the rating below is
                // skipped as well.
                tvArriveTime.setText(bean.getData().getDetail().getPei_time() + getString(R.string.分钟) + "(" +
                        Utils.convertDate(Long.parseLong(bean.getData().getDetail().getSongda()),
                                "HH:mm")
                        + ")" + getString(R.string.送达));
                int deliverValue = Integer.parseInt(bean.getData().getDetail().getScore_peisong());
                rbRider.setStar(deliverValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ll_rider.setVisibility(View.GONE);
            // onSuccess sets bottomLayoutBitmap again after this method returns, so its final
            // visibility is decided there.
            bottomLayoutBitmap.setVisibility(View.GONE);
            tvArriveTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getData().getDetail().getStaff_content())) {
            String staffContent = bean.getData().getDetail().getStaff_content();
            try {
                tvRiderContent.setText(URLDecoder.decode(staffContent, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(String url, String result) {
        Gson gson = new Gson();
        switch (url) {
            case "client/v5/waimai/order/comment_detail":
                try {
                    Response_LookMerchantEvaluation bodyResponse = gson.fromJson(result, Response_LookMerchantEvaluation.class);
                    if (bodyResponse.error.equals("0")) {
                        // dataEdit is stored before any view is filled, so the edit button has the
                        // loaded data even if a later render step fails.
                        dataEdit = bodyResponse.data;
                        initShop(bodyResponse);
                        initProductsV3(bodyResponse);
                        initStaff(bodyResponse);

                        // can_operate "1" shows the edit/delete bar, and bottomLayoutBitmap also
                        // needs peitype "1" to show. Any other can_operate value hides both.
                        if (bodyResponse.data.getDetail().can_operate.equals("1")) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            if (peitype.equals("1")) {
                                bottomLayoutBitmap.setVisibility(View.VISIBLE);
                            } else {
                                bottomLayoutBitmap.setVisibility(View.GONE);
                            }
                        } else {
                            bottomLayout.setVisibility(View.GONE);
                            bottomLayoutBitmap.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero error code is handed to Utils.exit first, and then the
                        // server's message is shown.
                        Utils.exit(this, bodyResponse.error);
                        ToastUtil.show(bodyResponse.message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "client/v5/waimai/order/delcomment":
                try {
                    SharedResponse response = gson.fromJson(result, SharedResponse.class);
                    if (response.error.equals("0")) {
                        ToastUtil.show(getString(R.string.删除成功));
                        // The order_need_refresh flag is written to Hawk storage before finishing,
                        // so it outlives this activity.
                        Hawk.put("order_need_refresh", true);
                        finish();
                    } else ToastUtil.show(response.message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Required by OnRequestSuccessCallback and left empty on this screen, as is onErrorAnimate
     * below.
     */
    @Override
    public void onBeforeAnimate() {
    }

    @Override
    public void onErrorAnimate() {
    }

    /**
     * Does nothing when comment_id is empty. Otherwise it shows a confirmation dialog, and only
     * the right button sends the delete request, after dismissing the dialog.
     */
    private void deleteComment() {
        if (TextUtils.isEmpty(comment_id)) return;
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setLeftButton(getString(R.string.取消), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setRightButton(getString(R.string.确定), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                requestDeleteComment();
            }
        });
        commonDialog.setMessage(getString(R.string.delete_review_msg));
        commonDialog.show();
    }

    /**
     * The body is {"comment_id": id}, and the reply arrives at onSuccess in the delcomment case.
     * On success that case closes the screen, and otherwise it shows the server's message.
     */
    private void requestDeleteComment() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("comment_id", comment_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrl(this, "client/v5/waimai/order/delcomment",
                jsonObject.toString(), true, this);
    }

}
