/*
 * Declares the collection screen's view, model and presenter types; each extends the shared MVP
 * base types and adds no members.
 */
package com.dorlalio.takeaways.module.collection

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView

interface CollectionContract {

    interface CollectionView : BaseView

    interface CollectionModel : BaseModel

    abstract class Presenter(v: CollectionView, m: CollectionModel) :
        BasePresenter<CollectionView, CollectionModel>(v, m)

}
