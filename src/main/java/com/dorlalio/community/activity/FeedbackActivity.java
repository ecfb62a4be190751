/*
 * Lets the user type feedback, attach photos and submit both. initView binds the views and
 * prefills the phone number from the intent, and initData then wires up the horizontal photo row,
 * the gallery and the submit button. The list mphotoDatalist holds file paths and is shared by
 * several steps: the adapter shows it, the picker preselects from it and refills it, and the
 * upload reads it. Submitting posts a JSON body plus the photo files, and opens a success screen
 * when the server's error field is "0".
 */
package com.dorlalio.community.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.dorlalio.common.galleryfinal.GlideImageLoader;
import com.dorlalio.common.listener.PermissionListener;
import com.dorlalio.common.model.SharedResponse;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.SwipeBaseActivity;
import com.dorlalio.takeaways.adapter.PhotoAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FeedbackActivity extends SwipeBaseActivity {

    EditText mEdContent;
    RecyclerView mPhoneView;
    EditText mEtPhone;
    TextView mTvSubmit;
    TextView tvTitle;
    Toolbar toolbar;
    private PhotoAdapter photoAdapter;
    /**
     * Tags the PhotoAdapter passes to item clicks. NODATA opens the picker and DELETE removes the
     * item at the given position. PREVIEW has no case in the click listener here.
     */
    public static final String NODATA = "NODATA";
    public static final String PREVIEW = "PREVIEW";
    public static final String DELETE = "DELETE";
    /**
     * Holds image file paths. The adapter receives this same instance, and later changes are
     * pushed to it through setData.
     */
    private ArrayList<String> mphotoDatalist = new ArrayList<>();
    private String phone;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);

        // Must come after setContentView so that the views exist when they are looked up.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(v -> finish());
        setTooBarStyle(toolbar);
        tvTitle.setText(R.string.意见反馈);

        // A null or empty extra leaves the phone box blank and stores "" here. RequestData reads
        // the edit text rather than this field.
        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)){
            mEtPhone.setText(phone);
        }else{
            phone = "";
        }
    }

    @Override
    protected void initData() {
        initPhoto();
    }

    private void initPhoto() {
        photoAdapter = new PhotoAdapter(this);
        mPhoneView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter.setData(mphotoDatalist);
        mPhoneView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void ItemClickListener(String tag, int position) {
                switch (tag) {
                    case NODATA:
                        // The picker opens only from onGranted. A denial does nothing and shows no
                        // message.
                        requestRuntimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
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
                        // Removing by position shifts later paths down by one, and setData then
                        // redraws the row.
                        mphotoDatalist.remove(position);
                        photoAdapter.setData(mphotoDatalist);
                        break;
                }
            }
        });
        // GalleryFinal is initialised here, before any tap can call openGallerySingle.
        initGalleryFinal();
      initEvent();
    }

    private void initEvent() {
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestData();

            }
        });

    }
/*客户服务提交数据*/
    private void RequestData() {
        // This local shadows the phone field, so the number sent is whatever the user typed,
        // trimmed.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mEdContent.getText())) {
            ToastUtil.show(getString(R.string.请输入反馈的内容));
            return;
        }
        if (trueData(mphotoDatalist).size() < 0) {
            ToastUtil.show(getString(R.string.请选择图片));
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("phone", phone);
            object.put("content", mEdContent.getText().toString());
            String json = object.toString();
            // trueData removes "photo" entries from mphotoDatalist in place and returns that same
            // list, so the adapter's data changes too.
            ArrayList<String> tureData = trueData(mphotoDatalist);
            Map<String, File> photoMap = new HashMap<>();
            if (tureData.size() > 0) {
                for (int i = 0; i < tureData.size(); i++) {
                    // Keys are numbered from zero. For example, two paths give photo0 and photo1.
                    photoMap.put("photo" + i, new File(tureData.get(i)));
                }
            }
            // onBefore shows a progress dialog and onAfter dismisses it, so the dialog closes
            // whatever the outcome.
            HttpUtils.postFile(this, "client/member/feedback", json, photoMap, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    SharedResponse sharedResponse = new Gson().fromJson(s, SharedResponse.class);
                    // The string "0" means accepted, and the activity closes behind the success
                    // screen. Any other value keeps the form open and shows the server's message.
                    if (sharedResponse.error.equals("0")) {
                        Intent intent = new Intent();
                        intent.setClass( FeedbackActivity.this,FeedbackSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // The adapter is refreshed only when no photos remain.
                        if (mphotoDatalist.size() == 0) {
                            photoAdapter.setData(mphotoDatalist);
                        }
                        ToastUtil.show(sharedResponse.message);
                    }
                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    dismiss(FeedbackActivity.this);
                }

                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    showProgressDialog(FeedbackActivity.this);
                }
            });
        } catch (Exception e) {
            // JSON or file errors are only printed. The user sees no message and no request is
            // sent.
            e.printStackTrace();
        }
    }

    private void initGalleryFinal() {
        ThemeConfig theme = new ThemeConfig.Builder()
                .setIconCamera(R.mipmap.icon_camera)
                .build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), theme)
                .build();
        GalleryFinal.init(coreConfig);
    }

    private void openGallerySingle() {
        // Allows at most 5 images, with the camera enabled and 100x100 cropping. The current paths
        // are marked as already selected.
        final FunctionConfig functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(5)
                .setEnableCamera(true)
                .setEnableCrop(true)
                .setCropHeight(100)
                .setCropWidth(100)
                .setSelected(mphotoDatalist)
                .build();
        // 10001 is the request code checked inside the success callback.
        GalleryFinal.openGalleryMuti(10001, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if (reqeustCode == 10001) {
                    // The list is cleared so the picker's result replaces the selection, which it
                    // was seeded with, instead of appending to it.
                    mphotoDatalist.clear();
                    for (int i = 0; i < resultList.size(); i++) {
                        // 大于2M压缩质量
                        File file = new File(resultList.get(i).getPhotoPath());
                        // The threshold is 1024*1024*2 = 2,097,152 bytes. A 3,000,000-byte file is
                        // stored as the path Utils.compress returns, while a 1,500,000-byte file
                        // keeps its own path.
                        if (file.length() > (1024 * 1024 * 2)) {
                            String compress = Utils.compress(2, resultList.get(i).getPhotoPath());
                            mphotoDatalist.add(compress);
                        } else {
                            mphotoDatalist.add(resultList.get(i).getPhotoPath());
                        }
                    }
                    photoAdapter.setData(mphotoDatalist);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * Removes entries equal to "photo" from the given list and returns that same list, so the
     * caller's list is changed as well.
     */
    private ArrayList<String> trueData(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals("photo")) {
                list.remove(i);
            }
        }
        return list;
    }
}
