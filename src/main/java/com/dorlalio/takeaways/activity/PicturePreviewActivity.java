package com.dorlalio.takeaways.activity;

import androidx.viewpager.widget.ViewPager;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.adapter.SamplePagerAdapter;

import java.util.ArrayList;

/**
 * Full-screen preview of a store's pictures: pages through IMAGELIST, starting at POSITION; a tap
 * on a picture closes it.
 */
public class PicturePreviewActivity extends BaseActivity {

    public static final String POSITION = "position";
    public static final String IMAGELIST = "imageList";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_picture_preview);
        // Null when the extra is absent; it is passed unchanged to SamplePagerAdapter.
        ArrayList<String> imageList = getIntent().getStringArrayListExtra(IMAGELIST);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new SamplePagerAdapter(this, imageList));
        // Defaults to 0. ViewPager clamps an out-of-range position into the valid range.
        viewPager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
    }

    @Override
    protected void initData() {

    }
}
