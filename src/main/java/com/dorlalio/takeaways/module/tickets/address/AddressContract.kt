/*
 * Declares the saved-passenger contract. View and Model add nothing to their bases, and each
 * presenter method returns its result through a callback rather than a return value.
 */
package com.dorlalio.takeaways.module.tickets.address

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.bean.tickets.TicketsNationalityBean

/**
 * 常用乘机人：列表、详情、新增/修改、删除，以及国籍列表
 */
interface AddressContract {

    interface View : BaseView

    interface Model : BaseModel

    abstract class Presenter(v: View, m: Model) : BasePresenter<View, Model>(v, m) {

        abstract fun listPassenger(callback: (List<PassengerInfoBean>?) -> Unit)

        abstract fun getPassengerDetails(id: Int, callback: (PassengerInfoBean?) -> Unit)

        abstract fun postPassenger(bean: PassengerInfoBean, callback: () -> Unit)

        abstract fun deletePassenger(id: Int, callback: () -> Unit)

        /**
         * Only this method takes a showLoading flag, which the implementation passes on to its
         * observer.
         */
        abstract fun getNationality(showLoading: Boolean, callback: (MutableList<TicketsNationalityBean>?) -> Unit)
    }
}
