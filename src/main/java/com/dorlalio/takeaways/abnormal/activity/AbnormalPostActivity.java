/*
 * Feedback screen where the user picks tags from a flow layout and attaches up to nine photos.
 * initView binds the views, sets up the photo grid and the gallery library, then fills the tag
 * layout. PhotoAdapter reports clicks with Photo's type keys. The add slot asks for storage and
 * camera permissions and then opens the gallery, and delete removes one path. mphotoDatalist is
 * one list shared by the adapter, the gallery's preselection and its result callback, which
 * replaces its contents.
 */
package com.dorlalio.takeaways.abnormal.activity;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.dorlalio.common.galleryfinal.GlideImageLoader;
import com.dorlalio.common.listener.PermissionListener;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.abnormal.Photo;
import com.dorlalio.takeaways.activity.BaseActivity;
import com.dorlalio.takeaways.adapter.PhotoAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AbnormalPostActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowlayout;
    @BindView(R.id.photo_rv)
    RecyclerView mPhoneView;
    private TagAdapter<String> mAdapter;
    /**
     * Starts empty and is replaced in initView before the TagAdapter is built, because the adapter
     * takes the array when it is constructed.
     */
    private String[] mVals = new String[]{};
    private PhotoAdapter photoAdapter;
    /**
     * Local file paths of the attached photos. This same list object is handed to PhotoAdapter,
     * used as the gallery's preselection and rewritten by the gallery callback.
     */
    private ArrayList<String> mphotoDatalist = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_abnormal_post);
        // Must run after setContentView and before any use of tvTitle, mFlowlayout or mPhoneView,
        // which stay null until they are bound.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.异常反馈);
        initRecycleView();
        // GalleryFinal is initialised here so it is ready before openGallerySingle can be reached
        // from a grid click.
        initGalleryFinal();
        mVals = new String[]{"重复订单", "商家出餐超时", "讨厌啦讨厌啦讨厌啦.........", "哈哈哈", "超时订单", "商家出餐超时", "重复订单", "超时订单", "商家出餐超时"};
        mFlowlayout.setAdapter(mAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the flow layout as parent but with attachToRoot false: the parent
                // supplies the layout params, and the returned view is handed back to the layout
                // to add.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.adapter_abnormal_post_type,
                        mFlowlayout, false);
                tv.setText(s);

                return tv;
            }
        });

        mFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    for (Integer selected : selectPosSet) {
                    }
                }

            }
        });
    }


    private void initRecycleView() {
        photoAdapter = new PhotoAdapter(this);
        // Three columns, so nine photos fill three full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mPhoneView.setLayoutManager(gridLayoutManager);
        photoAdapter.setData(mphotoDatalist);
        mPhoneView.setAdapter(photoAdapter);
//实现监听事件

        photoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void ItemClickListener(String type, int position) {
                // type is one of Photo's keys; for DELETE, position indexes mphotoDatalist.
                switch (type) {
                    case Photo.PREVIEW:
                        break;
                    case Photo.NODATA:
                        // The gallery can also shoot with the camera, so all three permissions are
                        // asked for. BaseActivity requests only the ones not yet granted and calls
                        // onGranted once all are held.
                        requestRuntimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                openGallerySingle();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {

                            }
                        });
                        break;
                    case Photo.DELETE:
                        // position is an int, so this removes by index, not by value. setData then
                        // redraws the grid with the shortened list.
                        mphotoDatalist.remove(position);
                        photoAdapter.setData(mphotoDatalist);
                        break;
                }
            }
        });
    }
    private void initGalleryFinal() {

        ThemeConfig theme = new ThemeConfig.Builder()
                .setIconCamera(R.mipmap.icon_camera)
                .build();
        // GlideImageLoader loads the images, and the theme changes only the camera icon.
        CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), theme).build();
        GalleryFinal.init(coreConfig);
    }

    /**
     * 打开图片选择（多选）
     */
    private void openGallerySingle() {
        // Request code 10001 is checked again in the callback. The builder caps the selection at
        // 9, enables the camera and a 100x100 crop, and preselects the paths already attached.
        GalleryFinal.openGalleryMuti(10001, new FunctionConfig.Builder().setMutiSelectMaxSize(9).setEnableCamera(true).setEnableCrop(true)
                .setCropHeight(100).setCropWidth(100).setSelected(mphotoDatalist).build(), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if (reqeustCode == 10001) {
                    // The result is the whole new selection, so the old list is cleared rather
                    // than appended to.
                    mphotoDatalist.clear();
                    for (int i = 0; i < resultList.size(); i++) {
                        File file = new File(resultList.get(i).getPhotoPath());
                        // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. A 3 MB photo goes
                        // through Utils.compress with argument 2 and the returned value is stored.
                        // A 1.5 MB photo keeps its own path.
                        if (file.length() > 2 * 1024 * 1024) {
                            mphotoDatalist.add(Utils.compress(2, resultList.get(i).getPhotoPath()));
                        } else {
                            mphotoDatalist.add(resultList.get(i).getPhotoPath());
                        }
                    }
                    // Hands the refilled list back to the adapter so the grid redraws.
                    photoAdapter.setData(mphotoDatalist);

                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    @Override
    protected void initData() {

    }
}
