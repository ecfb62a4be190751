package com.dorlalio.takeaways.module.collection.fragment

/**
 * Always pairs the view with a new CollectionStoreModel.
 */
class CollectionStorePresenter(v: CollectionStoreContract.CollectionStoreView) :
    CollectionStoreContract.Presenter(v, CollectionStoreModel())
