/*
 * Concrete bag presenter that builds its own new MultiBagModel.
 */
package com.dorlalio.takeaways.module.bag

class MultiBagPresenter(v: MultiBagContract.MultiBagView) :
    MultiBagContract.Presenter(v, MultiBagModel())
