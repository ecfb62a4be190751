/*
 * Abstract base for fragments that load their content lazily. onCreateView returns the view from
 * the subclass's initView, and onActivityCreated then calls initData. setUserVisibleHint keeps
 * isVisible in step with the visibility hint and calls onVisible, which runs lazyLoad, or
 * onInvisible. Subclasses must supply initView and lazyLoad.
 */
package com.dorlalio.takeaways.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorlalio.common.utils.ActivityCollector;
import com.dorlalio.common.utils.JumpPermissionManagement;

@Deprecated
public abstract class CustomerBaseFragment extends Fragment {

    /**
     * 标志位   进入页面为true
     */
    protected boolean isVisible = false;      //当前Fragment是否可见

    private boolean isCheckPermission = false;

    protected abstract View initView();
    protected abstract void lazyLoad();
    protected void initData(){
    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
      // The inflater, container and saved state are ignored, so the view comes only from initView.
      return initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super has stored it. lazyLoad therefore runs on every call
        // with a true hint, not just the first one.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
    protected void onVisible(){
        lazyLoad();
    }

   protected void onInvisible(){

   }
   @Override
   public void onDestroy() {
        super.onDestroy();
    }
    private void startAppSettings() {
        isCheckPermission = true;

        JumpPermissionManagement.GoToSetting(ActivityCollector.getTopActivity());
    }

}
