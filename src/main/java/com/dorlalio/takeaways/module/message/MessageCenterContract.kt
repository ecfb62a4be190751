package com.dorlalio.takeaways.module.message

import com.dorlalio.im.bean.IMMessageInfo
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.message.MessageCategoryBean
import com.dorlalio.takeaways.bean.message.MessageItemBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

interface MessageCenterContract {

    interface MessageCenterModel : BaseModel {
        fun listCategoryMessage(): Observable<ResponseBody>

        fun requestMessageList(): Observable<MutableList<MessageCategoryBean>>
    }

    interface MessageCenterView : BaseView {
        fun onListMessageResult(dataList: MutableList<MessageCategoryBean>, imMessageInfo: IMMessageInfo?)
    }

    abstract class Presenter(v: MessageCenterView, m: MessageCenterModel) :
        BasePresenter<MessageCenterView, MessageCenterModel>(v, m) {
        abstract fun listCategoryMessage(showLoading: Boolean)

        abstract fun requestIMTalkMessageNum(t: List<MessageCategoryBean>)

        abstract fun requestMessageList(
            showLoading: Boolean,
            callback: ((List<MessageItemBean>) -> Unit)? = null
        )

        abstract fun updateAllRead(messageId: Int, callBack: (Any?, Boolean) -> Unit?)

        abstract fun requestIMMessageRecent(
            showLoading: Boolean,
            messageItemBean: MessageItemBean?,
            pageSize: Int,
            callback: ((List<MessageItemBean>) -> Unit)? = null
        )
    }
}
