/*
 * Base activity that the app's screens extend; it wires the shared toolbar, title and right-hand
 * views, an optional network-change listener, the photo-picking flow and payment-result delivery.
 * The toolbar, listener and back-button setup runs in initLogic, and onDestroy undoes the listener
 * and detaches the IM presenter. Picking a photo runs from toStartPictureChoose through a choice
 * dialog and a permission request to PictureSelectorHelper. The picker's results come back through
 * onActivityResult and reach subclasses in pictureResult. Payment outcomes reach PayResultEvent
 * from two places: request codes and the pay_result extra in onActivityResult, and flags kept in
 * EGetSSPUtils that onStart reads once.
 */
package com.dorlalio.takeaways.app

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.dorlalio.library.base.listener.PermissionListener
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.library.image2.album.AlbumConstant
import com.dorlalio.library.image2.album.PictureSelectorHelper
import com.dorlalio.takeaway.libs.app.DorlaLioBaseActivity
import com.dorlalio.takeaways.module.common.dialog.BottomTopDialog
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.DefaultPictureChooseParams
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.pay.PayDataEvent
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.pay.PayResultEvent
import com.dorlalio.takeaways.module.broadcast.NetBroadcastReceiver
import com.dorlalio.takeaways.module.im.IMContract
import com.dorlalio.takeaways.module.im.IMPresenter
import com.dorlalio.takeaways.module.update.helper.UpdateHelper
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dLog
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import java.util.Locale

abstract class DorlaLioActivity<P : BasePresenter<out BaseView,out BaseModel>, VB: ViewBinding> : DorlaLioBaseActivity<P, VB>() ,IMContract.IMView{
    /**
     * Stays null unless needNetChangeBroadcast returns true, so onDestroy unregisters only a
     * callback that initLogic actually added.
     */
    private var netChangeCallback: NetBroadcastReceiver.NetChangeCallback? = null
    val imPresenter: IMPresenter by lazy {
        // Lazy means the presenter is only built
        // on first access, though onDestroy touches it and so builds it at least then.
        IMPresenter(this)
    }

    /**
     * The listener is unregistered and the presenter detached before super.onDestroy, so neither
     * is called back through an activity that is already torn down.
     */
    override fun onDestroy() {
        netChangeCallback?.let {
            NetBroadcastReceiver.unRegister(it)
        }
        imPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Every view lookup uses ?. so layouts without the shared toolbar, back view or title bar are
     * tolerated and simply get no handler.
     */
    override fun initLogic() {
        window.setBackgroundDrawableResource(R.drawable.activity_background)
        findViewById<Toolbar>(R.id.base_toolbar)?.setNavigationOnClickListener { back() }
        findViewById<View>(R.id.common_back)?.setOnClickListener { back() }
        if(needNetChangeBroadcast()){
            initNetChangeBroadcastCallback()
            // Runs right after initNetChangeBroadcastCallback, so the callback passed here has
            // already been created.
            NetBroadcastReceiver.addCallback(netChangeCallback)
        }
    }

    override fun initData() {

    }

    override fun isDarkStatusBar(): Boolean = true

    /******
     * 用来配置是否需要网络状态实时变化回调
     */
    open fun needNetChangeBroadcast():Boolean = false
    /**
     * The null check keeps a single callback instance, so a second call cannot replace the one
     * already handed to NetBroadcastReceiver.
     */
    private fun initNetChangeBroadcastCallback(){
        if (netChangeCallback == null) {
            netChangeCallback = object :NetBroadcastReceiver.NetChangeCallback{
                override fun netChange(network: Boolean, type: Int) {
                    netChangeCallbackMethod(network,type)
                }
            }
        }
    }

    /**
     * Hook for subclasses that opt in through needNetChangeBroadcast; it receives the network flag
     * and type as NetBroadcastReceiver passes them, and does nothing by default.
     */
    open fun netChangeCallbackMethod( network: Boolean, type: Int){}

    /**
     * A resource id of 0, the default, clears the text: setTitleValue() shows the title view with
     * null text rather than looking up resource 0.
     */
    fun setTitleValue(txtResId: Int = 0){
        if (txtResId == 0) {
            setTitleValue(null)
        }else{
            setTitleValue(resources.getString(txtResId))
        }
    }

    /**
     * The title view is made visible even when the text is null, so a cleared title still takes
     * its space.
     */
    fun setTitleValue(txtValue: String?){
        findViewById<TextView>(R.id.common_tv_title)?.let {
            it.visibility = View.VISIBLE
            it.text = txtValue
        }
    }

    fun setTitleVisible(visible: Boolean){
        findViewById<TextView>(R.id.common_tv_title)?.visible(visible)
    }

    /**
     * Both getters look the view up on every access instead of caching it, and are typed non-null.
     */
    val titleView:TextView
        get() = findViewById(R.id.common_tv_title)
    val rightView:TextView
        get() = findViewById(R.id.common_tv_right)
    fun setRightView(txtResId: Int, listener: View.OnClickListener) {
        setRightView(resources.getString(txtResId), -1, listener)
    }
    fun setRightView(text: String, listener: View.OnClickListener) {
        setRightView(text,-1, listener)
    }
    /**
     * A textColor of -1 means keep the view's current colour; the two shorter overloads always
     * pass -1.
     */
    fun setRightView(text: String, textColor: Int, listener: View.OnClickListener) {
        findViewById<TextView>(R.id.common_tv_right)?.let {
            it.visibility = View.VISIBLE
            it.text = text
            if (textColor != -1) it.setTextColor(textColor)
            it.setOnClickListener(listener)
        }
    }

    /**
     * Targets the rightIcon view, which is a different view from the common_iv_right one used by
     * setRightIconAction.
     */
    fun setRightIconView(icon: Int, listener: View.OnClickListener) {
        findViewById<ImageView>(R.id.rightIcon)?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(icon)
            it.setOnClickListener(listener)
        }
    }

    /**
     * The listener is nullable here, so passing null shows the icon without a click handler.
     */
    fun setRightIconAction(iconRes: Int, clickListener: View.OnClickListener?) {
        findViewById<ImageView>(R.id.common_iv_right)?.let {
            it.setImageResource(iconRes)
            it.visibility = View.VISIBLE
            it.setOnClickListener(clickListener)
        }
    }

    /**
     * Fake bold makes the paint draw a simulated bold without changing the typeface, and the call
     * also makes the title visible.
     */
    fun setTitleBold(bold: Boolean){
        findViewById<TextView>(R.id.common_tv_title)?.let {
            it.visibility = View.VISIBLE
            it.paint.isFakeBoldText = bold
        }
    }

    fun setToolbarBg(@ColorInt bgColor: Int) {
        findViewById<View>(R.id.commonToolbarLayout)?.setBackgroundColor(bgColor)
    }

    /**
     * GONE rather than INVISIBLE, so the view stops taking layout space.
     */
    fun hideRightView(){
        findViewById<TextView>(R.id.common_tv_right)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Returns null for a null context; otherwise it returns the locale that DorlaLioLanguageUtils
     * has stored for the app's language.
     */
    override fun getLocale(context: Context?): Locale? {
        return if (context == null) null else DorlaLioLanguageUtils.getLanguageLocale(context)
    }

    /**
     * Public wrapper, so code outside the class hierarchy can reach the superclass
     * runtime-permission request.
     */
    fun requestPermission(permissions: Array<String>, listener: PermissionListener) {
        super.requestRuntimePermission(permissions, listener)
    }

    /**
     * Empty hook that onActivityResult calls for request codes 4100 and 4104; subclasses override
     * it to react when the user comes back.
     */
    open fun toOpenPermissionBack(requestCode: Int) {

    }
    /**
     * The dialog lists R.array.picture_selection. Choosing its first entry gives type 1 (album),
     * and any other entry gives type 2 (camera). The optional method receives that type before the
     * permission request starts.
     */
    fun toStartPictureChoose(
        params: DefaultPictureChooseParams?,
        method:((Int)->Unit)? = null
    ) {
        val dialog = BottomTopDialog(this, resources.getStringArray(R.array.picture_selection))
        dialog.setPositionClick(object : BottomTopDialog.OnDialogClick {
            override fun onClick(item: String, dialog: Dialog) {
                dialog.dismiss()
                // The tapped text is matched against a fresh read of the same array, so only an
                // exact match with the first entry takes the album branch.
                if (item == resources.getStringArray(R.array.picture_selection)[0]) {
                    method?.invoke(1)
                    startPictureChoose(type = 1, params = params)
                } else {
                    method?.invoke(2)
                    startPictureChoose(type = 2, params = params)
                }
            }
        })
        dialog.show()
    }

    // ========== 启动图片选择 ==========
    private fun startPictureChoose(
        type: Int = 1,
        params: DefaultPictureChooseParams?,
    ) {
        // Captured because inside the PermissionListener object `this` refers to the listener, not
        // the activity.
        val tempActivity: Activity = this
        // 1. 转换参数为库专用参数（防护空值）
        val tempParams = (params ?: DefaultPictureChooseParams(1)).changeToPictureParams()

        // 2. 分类型处理
        when (type) {
            //相册
            1 -> {
                // 相册权限：读写存储
                requestPermission(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    object : PermissionListener {
                        override fun onGranted() {
                            // The album opens only after both storage permissions are granted;
                            // onDenied is empty, so a denial ends the flow and pictureResult is
                            // never called.
                            PictureSelectorHelper.openAlbum(tempActivity, tempParams)
                        }

                        override fun onDenied(permissions: MutableList<String>) {

                        }
                    }
                )
            }
            //拍照
            else -> {
                // 拍照权限：相机 + 读写存储
                requestPermission(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ),
                    object : PermissionListener {
                        override fun onGranted() {
                            // The camera needs CAMERA as well as both storage permissions before
                            // takePhoto runs.
                            PictureSelectorHelper.takePhoto(tempActivity, tempParams)
                        }

                        override fun onDenied(permissions: MutableList<String>) {

                        }
                    }
                )
            }
        }
    }

    /**
     * Read only for request 37158 when the result carries no data URI; if it was never assigned,
     * no result is delivered.
     */
    private lateinit var imageUri:Uri
    /**
     * Each if block tests its own condition, so one result can trigger more than one block; the
     * pay_result check below runs whatever the request code. Picture results go to pictureResult
     * with type 1 for album and system-chooser results and type 2 for camera results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //处理数据
        if (resultCode == Activity.RESULT_OK && requestCode == AlbumConstant.CHOOSE_REQUEST && data != null){
            // The library's result list is converted into the app's ImageBean list before it
            // reaches subclasses.
            val mDatas = PictureSelectorHelper.parsePictureDataList(this, data)
            pictureResult(type = 1, data = DorlaLioUtils.parseImageBean(mDatas).toMutableList())
        }
        if (resultCode == Activity.RESULT_OK && requestCode == AlbumConstant.CHOOSE_SYS_REQUEST && data != null) {
            val imageBean = ImageBean()
            imageBean.imageUri = data.data
            // The file path is resolved only on API 26 and later; on older versions only imageUri
            // is set and imageUrl keeps its default.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                imageBean.imageUrl = getPicPath(data.data!!)
            }
            pictureResult(type = 1,mutableListOf(imageBean))
        }
        //拍照
        if (resultCode == Activity.RESULT_OK && requestCode == AlbumConstant.TAKE_PHOTO_REQUEST && data != null){
            val mDatas = PictureSelectorHelper.parsePictureDataList(this, data)
            pictureResult(type = 2,data = DorlaLioUtils.parseImageBean(mDatas).toMutableList())
        }
        // Unlike the other picture branches this one does not require data, because a camera
        // capture can return without an intent or URI.
        if (resultCode == Activity.RESULT_OK && requestCode == AlbumConstant.TAKE_PHOTO_SYS_REQUEST) {
            val imageBean = ImageBean()
            val imgUri = data?.data ?: (if (::imageUri.isInitialized) imageUri else null)
            if (imgUri != null) {
                imageBean.imageUri = imgUri
                // Uri.path is the URI's path component, not a path resolved through MediaStore as
                // in the system-chooser branch.
                imageBean.imageUrl = imgUri.path
                pictureResult(type = 2,mutableListOf(imageBean))
            }
        }

        // Both codes are handed to toOpenPermissionBack unchanged, whatever the result code is.
        if (requestCode == 4100 || requestCode == 4104) {
            toOpenPermissionBack(requestCode)
        }
        //云闪付支付返回
        if (requestCode == 4099){
            val payInfo = PayInfo.getPayInfo()
            PayResultEvent.post(PayDataEvent.create(payInfo,5), 2, "")
        }
        //首次绑定返回的处理方案
        if (requestCode == 4105) {
            val payInfo = PayInfo.getPayInfo()
            PayResultEvent.post(PayDataEvent.create(payInfo,14), 2, "")
        }
        // Read for any request code whose result carries extras. "success" posts status 0 with the
        // success text, "cancel" posts -1 and "fail" posts -2; any other value posts nothing.
        val result = data?.extras?.getString("pay_result")//得到银联返回码
        //银联支付返回
        result?.let {
            when (it) {
                    //      result = "fail"    交易失败
                    //      result = "cancel"  用户取消
                    "success" -> {
                        val payInfo = PayInfo.getPayInfo()
                        PayResultEvent.post(
                            PayDataEvent.create(payInfo,9),
                            0,
                            toResString(R.string.pay_success)
                        )
                    }
                    "cancel" -> {
                        val payInfo = PayInfo.getPayInfo()
                        PayResultEvent.post(
                            PayDataEvent.create(payInfo,9),
                            -1,
                            toResString(R.string.pay_cancel)
                        )
                    }
                    "fail" -> {
                        val payInfo = PayInfo.getPayInfo()
                        PayResultEvent.post(
                            PayDataEvent.create(payInfo,9),
                            -2,
                            toResString(R.string.pay_error)
                        )
                    }
                }
        }

        // On request code 6553 UpdateHelper is told to start the install step; the result code is
        // not checked.
        if (requestCode == 6553 ) {
            UpdateHelper.postStartInstall(this)
        }
    }

    /**
     * Each flag is removed before its event is posted, so a stored flag produces one event on the
     * next onStart and not one on every restart.
     */
    override fun onStart() {
        super.onStart()
        if (EGetSSPUtils.getBoolean("result_u_pay")) {
            EGetSSPUtils.remove("result_u_pay")
            val payInfo = PayInfo.getPayInfo()
            PayResultEvent.post(PayDataEvent.create(payInfo,8), 2, "")
        }
        if (EGetSSPUtils.getBoolean("result_one_pay")) {
            EGetSSPUtils.remove("result_one_pay")
            val payInfo = PayInfo.getPayInfo()
            PayResultEvent.post(PayDataEvent.create(payInfo,12), 2, "")
        }
    }

    /**
     * Asks the content resolver for the DATA column of the URI; it returns null when there is no
     * cursor or the cursor has no first row.
     */
    private fun getPicPath(uri: Uri):String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver?.query(uri, projection, null, null)
        if (cursor == null || !cursor.moveToFirst()) return null
        return cursor.getString(cursor.getColumnIndex(projection[0]))
    }

    /**
     * Only logs the new screen size in dp; the configuration change is otherwise left to the
     * superclass.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dLog("onConfigurationChanged", "ScreenHeight = ${newConfig.screenHeightDp}, ScreenWidth = ${newConfig.screenWidthDp}")
    }

    /**
     * Empty hook that subclasses override to receive chosen images: type 1 for album or system
     * chooser, type 2 for camera, with a list that may hold several beans.
     */
    open fun pictureResult(type: Int = 1, data: MutableList<ImageBean>) {}

}
