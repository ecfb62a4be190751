package com.dorlalio.takeaways.module.tickets.submit

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.bean.tickets.PaxExpenseInfo
import com.dorlalio.takeaways.bean.tickets.TicketsRequestBean

/**
 * 提交机票订单：乘机人、价格检查、预订
 */
interface SubmitTicketsOrderContract {

    /**
     * Adds nothing to BaseView; every result reaches the screen through the callbacks below.
     */
    interface View : BaseView

    /**
     * Has no methods; the presenter calls the tickets service itself.
     */
    interface Model : BaseModel

    /**
     * Each call answers only through its callback, which runs after a successful response.
     */
    abstract class Presenter(v: View, m: Model) : BasePresenter<View, Model>(v, m) {

        /**
         * The saved passenger's full record; the callback runs only when it arrives.
         */
        abstract fun getPassengerDetails(id: Int, callback: (PassengerInfoBean) -> Unit)

        /** The saved passengers offered above the seats. */
        abstract fun listPassenger(callback: (MutableList<PassengerInfoBean>?) -> Unit)

        /** The fare of each passenger type for the chosen flights (unit amounts). */
        abstract fun checkPrice(params: HashMap<String, Any>, callback: (ArrayList<PaxExpenseInfo>) -> Unit)

        /** Books the seats; the answer names the order to pay. */
        abstract fun reservation(params: HashMap<String, Any>, callback: (TicketsRequestBean) -> Unit)
    }
}
