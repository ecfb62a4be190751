/*
 * Shows one full-screen guide image, chosen by the index argument and the stored language. Tapping
 * the image opens WaiMaiMainActivity, passes on the host intent's data and finishes the host. The
 * fragment registers with EventBus in initView and unregisters in onDestroy. While registered, a
 * TYPE_LANGUAGE event reloads the image, which lets it follow choices made in
 * GuideLanguageFragment.
 */
package com.dorlalio.takeaways.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dorlalio.common.model.BaseEvent;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.WaiMaiMainActivity;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideFragment extends WaiMai_BaseFragment {
    /**
     * The value stored under this argument key is 1-based, because the image arrays are read at
     * mIndex - 1. Each array holds one image, so index 1 maps to element 0 and is the only index
     * the arrays can serve.
     */
    public static final String KEY_GUIDE = "index";
    private static final int[] mImages_zh = new int[]{R.mipmap.v3_zm};
    private static final int[] mImages_en = new int[]{R.mipmap.v3_em};
    private static final int[] mImages_km = new int[]{R.mipmap.v3_km};
    Unbinder unbinder;
    private int mIndex = 0;
    ImageView mBgIv;

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_guide, null);
        // initView runs again each time the view is recreated, but unregister happens only in
        // onDestroy. The guard stops a second register call, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGuideView();
    }

    private void initGuideView() {
        mIndex = getArguments().getInt(KEY_GUIDE);
        // The stored language index is 0 for zh, 1 for en and 2 for km, with 0 as the default. Any
        // other value matches no case, so no image is loaded.
        Integer mLanguageInt = Hawk.get("language",0);
        switch (mLanguageInt) {
            case 0:
                Glide.with(getContext()).load(mImages_zh[mIndex - 1]).into(mBgIv);
                break;
            case 1:
                Glide.with(getContext()).load(mImages_en[mIndex - 1]).into(mBgIv);
                break;
            case 2:
                Glide.with(getContext()).load(mImages_km[mIndex - 1]).into(mBgIv);

        }

    }

    public void onViewClicked() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(getActivity(), WaiMaiMainActivity.class);
            // The data URI that started the host activity is carried over so the main activity
            // still receives it.
            if (getActivity().getIntent().getData() != null){
                intent.setData(getActivity().getIntent().getData());
            }
            startActivity(intent);
            // Finishing the host keeps the back button from returning to the guide.
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChange(BaseEvent event) {
        // Events of any other type are ignored. ThreadMode.MAIN keeps the Glide load into mBgIv on
        // the UI thread.
        if (event != null && event.type.equals("TYPE_LANGUAGE")) {
            initGuideView();
        }
    }
}
