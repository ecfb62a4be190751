/*
 * Lets the user rate a takeaway order: an overall shop score, taste, packaging, and either the
 * shop's own delivery or the rider; a good or bad mark per product; reason tags; text; and up to
 * five photos. The whole review is then posted as JSON plus files. initView chooses between new
 * and edit mode from the "type" extra. initData reads the order model, starts the async tag
 * request, builds the shop, product and rider sections, and in edit mode fills them from an
 * existing review. The rating listeners, the tag selectors and the photo picker write into shared
 * fields. onClick checks those fields, then postData or editData builds the request from them.
 */
package com.dorlalio.takeaways.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.dorlalio.common.galleryfinal.GlideImageLoader;
import com.dorlalio.common.listener.PermissionListener;
import com.dorlalio.common.model.BaseEvent;
import com.dorlalio.common.model.CommentTags;
import com.dorlalio.common.model.LookMerchantEvaluationData;
import com.dorlalio.common.model.ProductModel;
import com.dorlalio.common.model.SharedResponse;
import com.dorlalio.common.model.ShopOrderModel;
import com.dorlalio.common.model.TimeModel;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.FullyLinearLayoutManager;
import com.dorlalio.common.widget.MyRatingBar;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.adapter.EvaluationCommAdapter;
import com.dorlalio.takeaways.adapter.PhotoAdapter2;
import com.dorlalio.takeaways.dialog.PickerViewDialog;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.meiqia.meiqiasdk.util.Yr;
import com.orhanobut.hawk.Hawk;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EvaluateActivity extends SwipeBaseActivity {

    /**
     * Tags that PhotoAdapter2 passes to the item listener. NODATA opens the photo picker and
     * DELETE removes a photo; PREVIEW is not handled in the listener below.
     */
    public static final String NODATA = "NODATA";
    public static final String PREVIEW = "PREVIEW";
    public static final String DELETE = "DELETE";

    Toolbar toolbar;

    TextView tvTitle, tv_taste_eva, tv_pack_eva, tv_deliver_eva;

    MyRatingBar rbShop, rbTaste, rbPack, rbDeliver, rbRider;//评价商家满意度 评分。口味，包装，配送评分

    ImageView ivShopIcon, ivRider, ivRiderEdit;

    TextView tvShopName, tvRiderName, tvEvaPublish, tvTimeTitle, tvArriveTime;

    EditText etShop, etRider;

    RecyclerView rvProducts, rvShopPhoto;

    LinearLayout ll_rider, ll_taste, ll_pack, ll_deliver;
    LinearLayout ll_arrive_time;

    //商家评价标签
    TagFlowLayout tagShop;
    //配送评价标签
    TagFlowLayout tagRider;

    /**
     * Each score stays 0 until its bar is rated. onClick treats 0 as unrated, and postData and
     * editData leave zero scores out.
     */
    private float starNumber_shop;//商家总评分
    private float starNumber_taste;//商家口味评分
    private float starNumber_pack;//商家打包评分
    private float starNumber_deliver;//商家配送评分
    private float starNumber_rider;//骑手评分

    /**
     * Must be non-empty before sending when pei_type is "1". For any other type it is cleared to
     * "" before sending.
     */
    private String deliveryTime;//配送时间
    /**
     * Comma-joined reply ids of the selected rider tags, for example "5,9". It is reset to ""
     * whenever the tag list is rebuilt.
     */
    private String riderTagId;
    /**
     * Comma-joined reply ids of the selected shop tags, built the same way as riderTagId.
     */
    private String shopTagId;

    private LayoutInflater mInflater;

    //食物
    private EvaluationCommAdapter productAdapter;
    private ArrayList<ProductModel> mProductDataList = new ArrayList<ProductModel>();

    //相册
    private PhotoAdapter2 photoAdapter;
    /**
     * Starts with the sentinel "photo", which trueData removes before paths are sent to the
     * gallery or uploaded.
     */
    private ArrayList<String> mPhotoDataList = new ArrayList<String>();

    //商家标签
    private CommentTags.DataBean.ShopBean shopTagBeans;

    //骑手标签
    private CommentTags.DataBean.StaffBean staffTagBeans;

    /**
     * Word labels for each star count, read at index stars - 1, so 3 stars shows element 2.
     */
    private String[] starEvaStrings;

    //订单数据
    private ShopOrderModel mShopOrderModel;

    /**
     * A non-null type means edit mode. commentId stays "" unless an existing review is passed in,
     * and editData sends it as comment_id.
     */
    String type, commentId = "";

    /**
     * Only set in initEditData, from the "peitype" extra; initStaff compares it with "1".
     */
    private String peitype = "";
    /**
     * The delivery minutes sent as pei_time. initRider sets it from the order, initEditData from
     * the stored review, and the time picker from the chosen slot.
     */
    private String pei_time;

    @Override
    protected void initView() {
        // Binding must come after setContentView, because it looks up the ids in the layout just
        // inflated.
        setContentView(R.layout.activity_evaluation);
        ButterKnife.bind(this);
        setTooBarStyle(toolbar);

        // Only null against non-null matters here; the value itself is not inspected.
        type = getIntent().getStringExtra("type");
        if (type != null) {
            tvTitle.setText(R.string.edit_review);
            tvEvaPublish.setText(R.string.保存);
        }else {
            tvTitle.setText(R.string.评价);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluateActivity.this.finish();
            }
        });

    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            // The order being reviewed, passed as a Serializable extra under "model".
            mShopOrderModel = (ShopOrderModel) intent.getSerializableExtra("model");
        }

        // Every section built below reads mShopOrderModel, so without it setup stops after the
        // toast.
        if (mShopOrderModel == null) {
            ToastUtil.show(getString(R.string.数据异常));
            return;
        }

        mInflater = LayoutInflater.from(this);

        starEvaStrings = getResources().getStringArray(R.array.evaluate_words);

        // GalleryFinal has to be configured before openGallerySingle calls openGalleryMuti.
        initGalleryFinal();

        // The request is async and only stores the tag groups. Tags appear when a shop or rider
        // rating changes after the response has come in.
        requestTagData();
        initShop();
        // Fills mProductDataList from the order; in edit mode initEditData later replaces its
        // contents with the stored product list.
        initProducts();
        initRider();

        //edit
        LookMerchantEvaluationData d = (LookMerchantEvaluationData) getIntent().getSerializableExtra("EvaluationModel");
        if (d != null) {
            initEditData(d);
            commentId = d.getDetail().getComment_id();
        }
    }

    /**
     * Prefills the bars, labels, score fields, products, text and rider details from a stored
     * review. Each score must be an integer string of at least 1, since it is parsed with
     * Integer.parseInt and value - 1 indexes starEvaStrings. For example, food "4" gives rbTaste 4
     * stars, label starEvaStrings[3] and starNumber_taste 4.0.
     */
    private void initEditData(LookMerchantEvaluationData d) {

        int score = Integer.parseInt(d.getDetail().getScore());
        rbShop.setStar(score);
        starNumber_shop = Float.valueOf(d.getDetail().getScore());

        // In a new review these rows appear only after the shop bar is rated, so edit mode shows
        // them directly.
        ll_taste.setVisibility(View.VISIBLE);
        int food = Integer.parseInt(d.getDetail().getFood());
        rbTaste.setStar(food);
        tv_taste_eva.setText(starEvaStrings[food - 1]);
        starNumber_taste = Float.valueOf(d.getDetail().getFood());

        ll_pack.setVisibility(View.VISIBLE);
        int casing = Integer.parseInt(d.getDetail().getCasing());
        rbPack.setStar(casing);
        tv_pack_eva.setText(starEvaStrings[casing - 1]);
        starNumber_pack = Float.valueOf(d.getDetail().getCasing());

        ll_deliver.setVisibility(View.VISIBLE);
        int scorePeisong = Integer.parseInt(d.getDetail().getScore_peisong());
        rbDeliver.setStar(scorePeisong);
        tv_deliver_eva.setText(starEvaStrings[scorePeisong - 1]);
        starNumber_deliver = Float.valueOf(d.getDetail().getScore_peisong());

        mProductDataList.clear();
        mProductDataList.addAll(d.getDetail().getProduct_list());

        etShop.setText(d.getDetail().getShop_content());

        // peitype has to be set before initStaff, which reads it.
        peitype = getIntent().getStringExtra("peitype");
        initStaff(d);

        pei_time = d.getDetail().getPei_time();
    }

    /**
     * With peitype "1", shows the rider's face, name, delivery minutes and arrival clock time, and
     * sets the rider score from score_peisong. Any other value hides the rider row and the arrival
     * time. The staff text is prefilled in both cases.
     */
    private void initStaff(LookMerchantEvaluationData d) {
        if (peitype.equals("1")) {
            try {
                Utils.loadStrPictureRoundError(EvaluateActivity.this, "" + d.getDetail().getStaff_face(), R.mipmap.icon_rider, ivRider, 10);
                tvRiderName.setText(d.getDetail().getStaff_name());
                // Builds text of the form minutes + minute unit + "(HH:mm)" + arrival word. The
                // clock time comes from songda, parsed as a long and formatted by
                // Utils.convertDate.
                tvArriveTime.setText(d.getDetail().getPei_time() + getString(R.string.分钟) + "("
                        + Utils.convertDate(Long.parseLong(d.getDetail().getSongda()), "HH:mm") + ")" + getString(R.string.送达));

                int scorePeisong = Integer.parseInt(d.getDetail().getScore_peisong());
                rbRider.setStar(scorePeisong);
                starNumber_rider = scorePeisong;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ll_rider.setVisibility(View.GONE);
            tvArriveTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(d.getDetail().getStaff_content())) {
            String staffContent = d.getDetail().getStaff_content();
            try {
                // The stored staff text is URL-encoded and is decoded as UTF-8. If decoding
                // throws, the rider text box stays empty.
                staffContent = URLDecoder.decode(staffContent, "UTF-8");
                etRider.setText(staffContent);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private void initGalleryFinal() {
        ThemeConfig themeConfig = new ThemeConfig.Builder()
                .setIconCamera(R.mipmap.icon_camera)
                .build();
        CoreConfig coreConfig = new CoreConfig
                .Builder(EvaluateActivity.this, new GlideImageLoader(), themeConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }

    /**
     * Sets up the shop header, the 3-column photo grid and the four shop rating bars. An exception
     * anywhere in this block skips the rest of it and is only logged.
     */
    private void initShop() {
        try {
            Utils.loadStrPictureRoundError(EvaluateActivity.this, mShopOrderModel.getShop_logo() + "", R.mipmap.home_banner_default, ivShopIcon, 10);
            tvShopName.setText(mShopOrderModel.shop_title);

            // Adds the sentinel entry that trueData filters out; it is added once, here.
            mPhotoDataList.add("photo");
            photoAdapter = new PhotoAdapter2(this);
            rvShopPhoto.setLayoutManager(new GridLayoutManager(this, 3));
            photoAdapter.setData(mPhotoDataList);
            rvShopPhoto.setAdapter(photoAdapter);
            photoAdapter.setOnItemClickListener(new PhotoAdapter2.OnItemClickListener() {
                @Override
                public void ItemClickListener(String tag, int posiition) {
                    switch (tag) {
                        case NODATA:
                            String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                            // Storage and camera permissions are needed before the gallery can
                            // open. If any is denied, nothing happens.
                            requestRuntimePermission(permissions, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    openGallerySingle();
                                }

                                @Override
                                public void onDenied(List<String> deniedPermission) {

                                }
                            });
                            break;
                        case DELETE:
                            // Assumes the adapter's position is the index of the same entry in
                            // mPhotoDataList.
                            mPhotoDataList.remove(posiition);
                            photoAdapter.setData(mPhotoDataList);
                            break;
                    }
                }
            });

            // The first rating above 0 shows the taste and pack rows, and the delivery row only
            // when pei_type is "0". The integer part of the rating then picks a tag level.
            rbShop.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float v) {
                    starNumber_shop = v;
                    if (v > 0) {
                        ll_taste.setVisibility(View.VISIBLE);
                        ll_pack.setVisibility(View.VISIBLE);
                        ll_deliver.setVisibility(mShopOrderModel.pei_type.equals("0") ? View.VISIBLE : View.GONE);
                    }
                    // (int) truncates, so 3.5 picks level 3. A result outside 1..5 leaves the
                    // shown tags unchanged, and so does a null shopTagBeans when the tag request
                    // has not yet succeeded.
                    switch ((int) v) {
                        case 1:
                            if (shopTagBeans != null) initShopTag(shopTagBeans.getLevel1());
                            break;
                        case 2:
                            if (shopTagBeans != null) initShopTag(shopTagBeans.getLevel2());
                            break;
                        case 3:
                            if (shopTagBeans != null) initShopTag(shopTagBeans.getLevel3());
                            break;
                        case 4:
                            if (shopTagBeans != null) initShopTag(shopTagBeans.getLevel4());
                            break;
                        case 5:
                            if (shopTagBeans != null) initShopTag(shopTagBeans.getLevel5());
                            break;
                    }

                }
            });

            rbTaste.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float v) {
                    starNumber_taste = v;
                    // Expects v >= 1, since (int) v - 1 indexes the label array; for example 2.0
                    // picks starEvaStrings[1].
                    tv_taste_eva.setText(starEvaStrings[(int) v - 1]);
                }
            });

            rbPack.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float v) {
                    starNumber_pack = v;
                    tv_pack_eva.setText(starEvaStrings[(int) v - 1]);
                }
            });

            rbDeliver.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float v) {
                    starNumber_deliver = v;
                    tv_deliver_eva.setText(starEvaStrings[(int) v - 1]);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivery type "0" has no rider, so the rider section is hidden and nothing else is set up.
     * Otherwise this shows the rider, sets the default arrival time, builds the time picker and
     * wires the rider bar. An exception in this block is only logged and skips the rest of it.
     */
    private void initRider() {
        if (mShopOrderModel.pei_type.equals("0")) {
            ll_rider.setVisibility(View.GONE);
            return;
        }

        try {
            Utils.loadStrPictureRoundError(EvaluateActivity.this, mShopOrderModel.getStaff_face() + "", R.mipmap.icon_rider, ivRider, 10);
            if (!TextUtils.isEmpty(mShopOrderModel.staff_name)) {
                tvRiderName.setText(mShopOrderModel.staff_name);
            }
            // A non-empty spend_number also hides the rider row, but the arrival time and picker
            // are still set up below.
            if (mShopOrderModel.spend_number != null && mShopOrderModel.spend_number.length() > 0) {
                ll_rider.setVisibility(View.GONE);
            }

            // The shown minutes and pei_time come from dispath_time when present, otherwise from
            // the first entry of time.
            if (mShopOrderModel.dispath_time != null) {
                pei_time = mShopOrderModel.dispath_time.getMinute();
                tvArriveTime.setText(mShopOrderModel.dispath_time.getMinute() + getString(R.string.分钟) + "(" + mShopOrderModel.dispath_time.getDate() + getString(R.string.送达) + ")");
            } else {
                pei_time = mShopOrderModel.time.get(0).getMinute();
                tvArriveTime.setText(mShopOrderModel.time.get(0).getMinute() + getString(R.string.分钟) + "(" + mShopOrderModel.time.get(0).getDate() + getString(R.string.送达) + ")");
            }

            // deliveryTime always starts from time.get(0), even when dispath_time set the label.
            // This requires time to be non-empty; otherwise the catch below skips the rest of the
            // setup.
            deliveryTime = mShopOrderModel.time.get(0).getMinute();
            // The tag holds the index in mdataList of the slot shown; 0 is the first slot.
            tvArriveTime.setTag(0);

            //选择送达时间
            mdataList = mShopOrderModel.time;
            dialog = new PickerViewDialog(this);
            dialog.setmDatas(mdataList);
            dialog.setCanceledOnTouchOutside(true);

            // Uses the same 1 to 5 level mapping as the shop bar, feeding the rider tag group.
            rbRider.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float v) {
                    starNumber_rider = v;
                    switch ((int) v) {
                        case 1:
                            if (staffTagBeans != null) initStaffTag(staffTagBeans.getLevel1());
                            break;
                        case 2:
                            if (staffTagBeans != null) initStaffTag(staffTagBeans.getLevel2());
                            break;
                        case 3:
                            if (staffTagBeans != null) initStaffTag(staffTagBeans.getLevel3());
                            break;
                        case 4:
                            if (staffTagBeans != null) initStaffTag(staffTagBeans.getLevel4());
                            break;
                        case 5:
                            if (staffTagBeans != null) initStaffTag(staffTagBeans.getLevel5());
                            break;
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开相册--多张选择
     */
    private void openGallerySingle() {
        // Allows up to 5 photos and the camera. The real paths already picked are preselected, so
        // reopening the picker keeps the earlier choice.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(5)
                .setEnableCamera(true)
                .setCropHeight(100)
                .setCropWidth(100)
                .setSelected(trueData(mPhotoDataList))
                .build();
        // 10001 is the request code that the switch in the callback matches.
        GalleryFinal.openGalleryMuti(10001, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                Yr.d(reqeustCode);
                switch (reqeustCode) {
                    case 10001:
                        // The list is replaced with the gallery result, and the "photo" sentinel
                        // is not added back here.
                        mPhotoDataList.clear();
                        for (int i = 0; i < resultList.size(); i++) {
                            // Files over 2 MiB (1024 * 1024 * 2 = 2,097,152 bytes) go through
                            // Utils.compress, and the path it returns is stored instead of the
                            // original.
                            if (new File(resultList.get(i).getPhotoPath()).length() > 1024 * 1024 * 2) {
                                String path = Utils.compress(2, resultList.get(i).getPhotoPath());
                                mPhotoDataList.add(path);
                            } else {
                                mPhotoDataList.add(resultList.get(i).getPhotoPath());
                            }
                        }
                        photoAdapter.setData(mPhotoDataList);
                        break;
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * Returns a new list of mPhotoDataList's entries without the "photo" sentinel. A null argument
     * gives an empty list.
     */
    private ArrayList<String> trueData(ArrayList<String> mPhotoDataList) {
        ArrayList<String> mList = new ArrayList<>();
        if (mPhotoDataList != null) {
            for (int i = 0; i < mPhotoDataList.size(); i++) {
                String path = mPhotoDataList.get(i);
                if (!TextUtils.equals(path, "photo")) {
                    mList.add(path);
                }
            }
        }
        return mList;
    }

    /**
     * 初始化 数据
     */
    private void initProducts() {
        try {
            productAdapter = new EvaluationCommAdapter(this);
            // The order's products are appended, and their order is the index order that postData
            // matches against getCommScore.
            mProductDataList.addAll(mShopOrderModel.products);
            productAdapter.setmDatalist(mProductDataList);
            rvProducts.setAdapter(productAdapter);

            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
            // Turning off nested scrolling stops the product list from scrolling on its own inside
            // the page.
            rvProducts.setNestedScrollingEnabled(false);
            rvProducts.setLayoutManager(fullyLinearLayoutManager);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到评论配置项
     */
    private void requestTagData() {
        // Only onSuccess does anything. An error sent back by the server, or a response that fails
        // to parse, leaves both tag groups null, so the rating bars then show no tags.
        HttpUtils.postUrl(this, Api.EVALUATE_TAG, null, false, new OnRequestSuccessCallback() {

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }

            @Override
            public void onSuccess(String code, String result) {

                try {
                    CommentTags tags = new Gson().fromJson(result, CommentTags.class);
                    // error "0" marks success; the shop and staff groups are kept for the rating
                    // listeners.
                    if (TextUtils.equals(tags.error, "0")) {
                        shopTagBeans = tags.getData().getShop();
                        staffTagBeans = tags.getData().getStaff();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Shows the given tag list under the shop rating. The saved selection is cleared, because a
     * new adapter starts with nothing selected. When the selection changes, the chosen positions'
     * reply ids are joined with commas: positions {0, 2} with ids 5 and 9 give "5,9," and then
     * "5,9".
     */
    private void initShopTag(final List<CommentTags.DataBean.TagBean> list) {

        shopTagId = "";
        tagShop.setAdapter(new TagAdapter<CommentTags.DataBean.TagBean>(list) {

            @Override
            public View getView(FlowLayout parent, int position, CommentTags.DataBean.TagBean tagBean) {
                // Inflated with attachToRoot false, since the TagFlowLayout adds the returned view
                // itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_comment_tag,
                        tagShop, false);
                tv.setText(tagBean.getTitle());
                return tv;
            }
        });
        tagShop.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                shopTagId = "";
                if (selectPosSet.size() > 0) {
                    for (Integer set : selectPosSet) {
                        // The ids follow the set's iteration order, not the order in which tags
                        // were tapped.
                        String tagID = list.get(set).getReply_id() + ",";
                        shopTagId += tagID;
                    }
                }
                // Removes the trailing comma. An empty selection leaves shopTagId as "".
                if (shopTagId.endsWith(",")) {
                    shopTagId = shopTagId.substring(0,shopTagId.length() - 1);
                }
            }
        });
    }

    /**
     * The same tag display and comma-joined selection as initShopTag, for the rider tags and
     * riderTagId.
     */
    private void initStaffTag(final List<CommentTags.DataBean.TagBean> list) {

        riderTagId = "";
        tagRider.setAdapter(new TagAdapter<CommentTags.DataBean.TagBean>(list) {

            @Override
            public View getView(FlowLayout parent, int position, CommentTags.DataBean.TagBean tagBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_comment_tag,
                        tagRider, false);
                tv.setText(tagBean.getTitle());
                return tv;
            }
        });
        tagRider.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                riderTagId = "";
                if (selectPosSet.size() > 0) {
                    for (Integer set : selectPosSet) {
                        String tagID = list.get(set).getReply_id() + ",";
                        riderTagId += tagID;
                    }
                }
                if (riderTagId.endsWith(",")) {
                    riderTagId = riderTagId.substring(0,riderTagId.length() - 1);
                }
            }
        });
    }

    /**
     * Only created in initRider when the order is not delivery type "0", so onClick checks it for
     * null.
     */
    private PickerViewDialog dialog;
    private ArrayList<TimeModel> mdataList;

    /**
     * Receives clicks from the publish button and the arrival-time row through the view binder,
     * and tells them apart by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_eva_publish:

                // The ratings are checked in order: shop, taste, pack, then delivery or rider. The
                // first one missing shows a toast and stops the publish.
                if (starNumber_shop == 0) {
                    ToastUtil.show(getString(R.string.请给用餐体验满意度打分));
                    return;
                }

                if (starNumber_taste == 0) {
                    ToastUtil.show(getString(R.string.请给口味打分));
                    return;
                }

                if (starNumber_pack == 0) {
                    ToastUtil.show(getString(R.string.请给包装打分));
                    return;
                }

                if (showDeliverNullToast()) {
                    ToastUtil.show(getString(R.string.请给配送打分));
                    return;
                }

                if (type != null) {
                    editData();
                } else {
                    postData();
                }

                break;
            case R.id.ll_arrive_time:
                if (dialog != null) {
                    dialog.show();
                    // The listener is set again on each opening and replaces the one set before.
                    dialog.setOnSelectTimeListener(new PickerViewDialog.OnSelectTimeListener() {
                        @Override
                        public void selectTimeListener(String time, int location) {
                            // deliveryTime takes the string from the picker, while the label, tag
                            // and pei_time come from mdataList at the chosen location.
                            deliveryTime = time;
                            tvArriveTime.setText(mdataList.get(location).getMinute() + getString(R.string.分钟) + "(" + mdataList.get(location).getDate() + getString(R.string.送达) + ")");
                            tvArriveTime.setTag(location);
                            pei_time = mdataList.get(location).getMinute();
                        }
                    });
                }
                break;
        }
    }

    /**
     * pei_type "0" needs a delivery rating and "1" needs a rider rating; any other type needs
     * neither.
     */
    private boolean showDeliverNullToast() {
        if (TextUtils.equals(mShopOrderModel.getPei_type(), "0") && starNumber_deliver == 0) {
            return true;
        } else if (TextUtils.equals(mShopOrderModel.getPei_type(), "1") && starNumber_rider == 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds the review JSON from the form fields and posts it with the selected photos to the
     * comment endpoint. On success it raises the refresh flag, posts an event and closes the
     * screen.
     */
    private void postData() {
        String shopContent = etShop.getText().toString().trim();
        String staffContent = etRider.getText().toString().trim();

        if (mShopOrderModel.getPei_type().equals("1")) {
            if (TextUtils.isEmpty(deliveryTime) || deliveryTime.equals("")) {
                ToastUtil.show(getString(R.string.请选择送达时间));
                return;
            }
        } else {
            deliveryTime = "";
        }
        try {
            final Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", mShopOrderModel.order_id);
            // trim always returns a non-null string, so both texts are always sent, as "" when
            // left empty.
            if (shopContent != null) {
                jsonObject.put("shop_content", shopContent);
            }

            if (staffContent != null) {
                jsonObject.put("staff_content", staffContent);
            }

            if (starNumber_shop != 0) {
                jsonObject.put("score", starNumber_shop);
            }

            // Both scores use the key score_peisong. For pei_type "0" a non-zero delivery score
            // overwrites the rider score written here.
            if (starNumber_rider != 0) {
                jsonObject.put("score_peisong", starNumber_rider);
            }

            if (mShopOrderModel.pei_type.equals("0")) {
                if (starNumber_deliver != 0) {
                    jsonObject.put("score_peisong", starNumber_deliver);
                }
            }

            if (starNumber_taste != 0) {
                jsonObject.put("food", starNumber_taste);
            }

            if (starNumber_pack != 0) {
                jsonObject.put("casing", starNumber_pack);
            }

            if (!TextUtils.isEmpty(shopTagId)) {
                jsonObject.put("shop_tage", shopTagId);
            }

            if (!TextUtils.isEmpty(riderTagId)) {
                jsonObject.put("staff_tage", riderTagId);
            }

            jsonObject.put("staff_id", mShopOrderModel.staff_id);

            // pei_time is sent for every delivery type except "3".
            if (!mShopOrderModel.getPei_type().equals("3")) {
                jsonObject.put("pei_time", pei_time);
            }

            // Maps each product's index to a boolean, sent as 1 for true and 2 for false, under
            // its product_id. For example {0:true, 1:false} gives {id0:1, id1:2}. The keys must be
            // 0 to size - 1 and line up with mProductDataList.
            Map<Integer, Boolean> scoreMap = productAdapter.getCommScore();

            JSONObject jsonObject2 = new JSONObject();
            for (int i = 0; i < scoreMap.size(); i++) {
                if (scoreMap.get(i)) {
                    jsonObject2.put(mProductDataList.get(i).product_id, 1);
                } else {
                    jsonObject2.put(mProductDataList.get(i).product_id, 2);
                }
            }
            jsonObject.put("info", jsonObject2);

            // The "photo" sentinel is removed here, so only real files are uploaded.
            ArrayList<String> fileList = trueData(mPhotoDataList);

            String context_json = jsonObject.toString();
            Map<String, File> uploadFiles = new HashMap<>();
            if (fileList.size() > 0) {
                for (int i = 0; i < fileList.size(); i++) {
                    // Files are sent under the part names photo0, photo1 and so on, in list order.
                    uploadFiles.put("photo" + i, new File(fileList.get(i)));
                }
            }

            HttpUtils.postFile(this, "client/v5/waimai/order/comment", context_json, uploadFiles, new StringCallback() {
                @Override
                public void onSuccess(String data, Call call, Response response) {
                    try {
                        SharedResponse res = gson.fromJson(data, SharedResponse.class);
                        if (res.error.equals("0")) {
                            ToastUtil.show(getString(R.string.评价成功));
                            // The stored flag and the "evaluate" event let other screens know that
                            // the order list needs reloading.
                            Hawk.put("order_need_refresh", true);
                            EventBus.getDefault().post(new BaseEvent<>("", "evaluate", null));
                            EvaluateActivity.this.finish();
                        } else {
                            ToastUtil.show(res.message);
                        }
                    } catch (Exception e) {
                        // A response that cannot be parsed also closes the screen, with no toast.
                        e.printStackTrace();
                        EvaluateActivity.this.finish();
                    }
                }

                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    // The progress dialog is shown when the request starts and dismissed in
                    // onAfter, whatever the outcome.
                    showProgressDialog(EvaluateActivity.this);
                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    dismiss(EvaluateActivity.this);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the same payload as postData, adds comment_id, and posts it to the update endpoint.
     * Unlike postData, it shows no toast on success before closing.
     */
    private void editData() {
        String shopContent = etShop.getText().toString().trim();
        String staffContent = etRider.getText().toString().trim();

        if (mShopOrderModel.getPei_type().equals("1")) {
            if (TextUtils.isEmpty(deliveryTime) || deliveryTime.equals("")) {
                ToastUtil.show(getString(R.string.请选择送达时间));
                return;
            }
        } else {
            deliveryTime = "";
        }
        try {
            final Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", mShopOrderModel.order_id);
            if (shopContent != null) {
                jsonObject.put("shop_content", shopContent);
            }

            if (staffContent != null) {
                jsonObject.put("staff_content", staffContent);
            }

            if (starNumber_shop != 0) {
                jsonObject.put("score", starNumber_shop);
            }

            if (starNumber_rider != 0) {
                jsonObject.put("score_peisong", starNumber_rider);
            }

            if (mShopOrderModel.pei_type.equals("0")) {
                if (starNumber_deliver != 0) {
                    jsonObject.put("score_peisong", starNumber_deliver);
                }
            }

            if (starNumber_taste != 0) {
                jsonObject.put("food", starNumber_taste);
            }

            if (starNumber_pack != 0) {
                jsonObject.put("casing", starNumber_pack);
            }

            if (!TextUtils.isEmpty(shopTagId)) {
                jsonObject.put("shop_tage", shopTagId);
            }

            if (!TextUtils.isEmpty(riderTagId)) {
                jsonObject.put("staff_tage", riderTagId);
            }

            jsonObject.put("staff_id", mShopOrderModel.staff_id);

            if (!mShopOrderModel.getPei_type().equals("3")) {
                jsonObject.put("pei_time", pei_time);
            }

            // commentId comes from the stored review in initData; it stays "" if none was passed.
            jsonObject.put("comment_id", commentId);

            Map<Integer, Boolean> scoreMap = productAdapter.getCommScore();

            JSONObject jsonObject2 = new JSONObject();
            for (int i = 0; i < scoreMap.size(); i++) {
                if (scoreMap.get(i)) {
                    jsonObject2.put(mProductDataList.get(i).product_id, 1);
                } else {
                    jsonObject2.put(mProductDataList.get(i).product_id, 2);
                }
            }
            jsonObject.put("info", jsonObject2);

            ArrayList<String> fileList = trueData(mPhotoDataList);

            String context_json = jsonObject.toString();
            Map<String, File> uploadFiles = new HashMap<>();
            if (fileList.size() > 0) {
                for (int i = 0; i < fileList.size(); i++) {
                    uploadFiles.put("photo" + i, new File(fileList.get(i)));
                }
            }

            // The same multipart upload as postData, sent to the update path instead.
            HttpUtils.postFile(this, "client/v5/waimai/order/updcomment", context_json, uploadFiles, new StringCallback() {
                @Override
                public void onSuccess(String data, Call call, Response response) {
                    try {
                        SharedResponse res = gson.fromJson(data, SharedResponse.class);
                        if (res.error.equals("0")) {
                            Hawk.put("order_need_refresh", true);
                            EventBus.getDefault().post(new BaseEvent<>("", "evaluate", null));
                            EvaluateActivity.this.finish();
                        } else {
                            ToastUtil.show(res.message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // As in postData, an unparsable reply closes the screen without a message.
                        EvaluateActivity.this.finish();
                    }
                }

                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    showProgressDialog(EvaluateActivity.this);
                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    dismiss(EvaluateActivity.this);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
