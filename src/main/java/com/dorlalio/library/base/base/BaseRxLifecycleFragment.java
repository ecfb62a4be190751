/*
 * Fragment version of BaseActivity with RxLifecycle added: each fragment lifecycle event goes into
 * a BehaviorSubject, which lifecycle, bindUntilEvent and bindToLifecycle read. The presenter is
 * created in onCreateView the first time only and survives view recreation. viewBinding, EventBus
 * registration and the shown loading dialog follow the view and are undone in onDestroyView. The
 * loading dialog comes from an ActivityDelegate built lazily on the host activity, so the dialog
 * methods need the fragment attached.
 */
package com.dorlalio.library.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.library.base.mvp.BaseModel;
import com.dorlalio.library.base.mvp.BasePresenter;
import com.dorlalio.library.base.mvp.BaseView;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Fragment 基类 (MVP + RxLifecycle + ViewBinding)
 * onCreateView：createPresenter → createViewBinding；onViewCreated：EventBus 注册 → initLogic → initData。
 * 视图销毁时释放 viewBinding，Fragment 销毁时释放 presenter。
 */
public abstract class BaseRxLifecycleFragment<P extends BasePresenter<? extends BaseView, ? extends BaseModel>, VB extends ViewBinding>
        extends Fragment implements LifecycleProvider<FragmentEvent>, BaseView, IActivityInterface {

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    protected P presenter;

    protected VB viewBinding;

    /**
     * Created on the first showLoadingDialog call and kept until the fragment itself is gone.
     */
    private ActivityDelegate activityDelegate;

    protected abstract VB createViewBinding();

    protected abstract P createPresenter();

    /**
     * Empty by default, whereas BaseActivity makes initLogic and initData abstract.
     */
    protected void initLogic() {
    }

    protected void initData() {
    }

    protected boolean needEventBus() {
        return false;
    }

    public P getPresenter() {
        return presenter;
    }

    public VB getViewBinding() {
        return viewBinding;
    }

    @Override
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    /**
     * compareTo follows the FragmentEvent declaration order, so binding to DESTROY_VIEW also ends
     * the stream on DESTROY or DETACH, unlike the exact-match bindUntilEvent used by the activity
     * version.
     */
    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // A stream bound after the event (a page already removed) ends at once.
        return RxLifecycle.bind(lifecycleSubject.filter(e -> e.compareTo(event) >= 0));
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends a stream at the event that closes the current one; for example, a
        // stream bound after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is recreated, for example on returning from the back stack, the existing
        // presenter is kept.
        if (presenter == null) {
            presenter = createPresenter();
        }
        viewBinding = createViewBinding();
        // A null binding falls back to Fragment's default, which gives no view unless a layout id
        // was passed to the Fragment constructor.
        return viewBinding == null ? super.onCreateView(inflater, container, savedInstanceState) : viewBinding.getRoot();
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Emitted before initLogic and initData, so bindToLifecycle called there pairs the stream
        // with DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        if (needEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initLogic();
        initData();
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        // Closing events are emitted before super, so bound streams end while the fragment is
        // still in the earlier state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Unregistering together with the view matches the registration in onViewCreated, so a
        // recreated view registers once again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Any dialog shown while the view existed is hidden with it, but the delegate itself is
        // kept for later use.
        hideLoadingDialog();
        super.onDestroyView();
        // Cleared after super.onDestroyView, so a fragment kept on the back stack does not hold on
        // to its old view tree.
        viewBinding = null;
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (presenter != null) {
            // The field is nulled here as well, unlike in BaseActivity.
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void showLoadingDialog(DialogInterface.OnCancelListener cancelListener) {
        if (activityDelegate == null) {
            // Built against the host activity with no saved state; getActivityOrContext throws if
            // the fragment is not attached.
            activityDelegate = new ActivityDelegate(getActivityOrContext(), null);
        }
        activityDelegate.showLoadingDialog(cancelListener);
    }

    @Override
    public void hideLoadingDialog() {
        if (activityDelegate != null) {
            activityDelegate.hideLoadingDialog();
        }
    }

    @Override
    public void finishRefresh() {
    }

    /**
     * 宿主 Activity；未附着时抛出 IllegalStateException。
     */
    @Override
    public Activity getActivityOrContext() {
        return requireActivity();
    }

    /**
     * 关闭宿主 Activity。
     */
    @Override
    public void killMySelf() {
        getActivityOrContext().finish();
    }
}
