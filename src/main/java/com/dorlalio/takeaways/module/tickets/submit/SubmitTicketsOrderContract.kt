package com.dorlalio.takeaways.module.tickets.submit

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean

/**
 * 提交机票订单：乘机人
 */
interface SubmitTicketsOrderContract {

    interface View : BaseView

    interface Model : BaseModel

    abstract class Presenter(v: View, m: Model) : BasePresenter<View, Model>(v, m) {

        /**
         * The saved passenger's full record; the callback runs only when it arrives.
         */
        abstract fun getPassengerDetails(id: Int, callback: (PassengerInfoBean) -> Unit)
    }
}
