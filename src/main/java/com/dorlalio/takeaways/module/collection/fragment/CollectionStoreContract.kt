/*
 * Declares the collected-store list's view, model and presenter types; none adds members beyond
 * the shared MVP bases.
 */
package com.dorlalio.takeaways.module.collection.fragment

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView

interface CollectionStoreContract {

    interface CollectionStoreView : BaseView

    interface CollectionStoreModel : BaseModel

    abstract class Presenter(v: CollectionStoreView, m: CollectionStoreModel) :
        BasePresenter<CollectionStoreView, CollectionStoreModel>(v, m)

}
