/*
 * Screen that inflates activity_abnormal_detail and binds its annotated views through ButterKnife
 * when BaseActivity calls initView.
 */
package com.dorlalio.takeaways.abnormal.activity;

import butterknife.ButterKnife;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.BaseActivity;

public class AbnormalDetailActivity extends BaseActivity {

    @Override
    public void initView() {
        // The layout must be set before bind, because binding looks the views up in it.
        setContentView(R.layout.activity_abnormal_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }
}
