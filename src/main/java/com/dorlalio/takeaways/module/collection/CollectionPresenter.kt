/*
 * Presenter for the collection screen, always paired with a new CollectionModel.
 */
package com.dorlalio.takeaways.module.collection

class CollectionPresenter(v: CollectionContract.CollectionView) :
    CollectionContract.Presenter(v, CollectionModel())
