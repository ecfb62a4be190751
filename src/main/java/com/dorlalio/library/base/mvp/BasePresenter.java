package com.dorlalio.library.base.mvp;

/**
 * MVP 的 Presenter：持有 View 与 Model，界面销毁时由 detachView 释放。
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected V mView;

    protected M mModel;

    public BasePresenter(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    public M getMModel() {
        return mModel;
    }

    /**
     * 释放 View 与 Model 的引用。
     */
    public void detachView() {
        // Both are null after this, so callbacks that arrive late must check mView before using
        // it.
        mView = null;
        mModel = null;
    }
}
