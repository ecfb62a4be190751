/*
 * Runs the screen that creates or edits a delivery address: it reads the address id, the known
 * mobile numbers, the express flag and an optional store id from the launching intent, then fills
 * the form from either a prefilled consignee or a fetched address. The mobile view, the map picker
 * result and the photo uploader each write into shared state (the coordinates, the WeChat
 * requirement flag and the picture list). confirm() reads that state back, validates it in a fixed
 * order and hands one map to the presenter for add or update. The embedded map view gets every
 * lifecycle callback forwarded to it.
 */
package com.dorlalio.takeaways.module.address.edit

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.library.base.utils.GpsPermissionUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.common.CommonlyConsignee
import com.dorlalio.takeaways.bean.common.DefaultPictureChooseParams
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.common.UploadResult
import com.dorlalio.takeaways.databinding.ActivityAddressEditBinding
import com.dorlalio.takeaways.module.address.edit.view.AddressMobileView
import com.dorlalio.takeaways.module.area.location.SelectLocationActivity
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.upload.UploadContract
import com.dorlalio.takeaways.module.common.upload.UploadPresenter
import com.dorlalio.takeaways.module.webview.webmap.WebmapActivity
import com.dorlalio.takeaways.utils.DorlaLioEditUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.buildUploadPath
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.getIntValue
import com.dorlalio.takeaways.utils.newHeight
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.picture.PictureLayout

class AddressEditActivity : DorlaLioActivity<AddressEditContract.Presenter, ActivityAddressEditBinding>(),
    AddressEditContract.EditView, UploadContract.BaseUploadView {

    /**
     * Request code used both when launching the location picker and when matching its result in
     * onActivityResult.
     */
    private val CODE_LOCATION = 1

    /**
     * Null or empty means a new address; any other value selects the edit path in initData,
     * confirm and onSaveSuccess.
     */
    private var addressId: String? = null
    /**
     * Both coordinates at 0.0 are treated as no location yet, so setMapView does nothing until a
     * real point arrives.
     */
    private var mLatitude: Double = 0.0
    private var mLongitude: Double = 0.0
    /**
     * Set once the device location has been shown on the map, so later setMapView calls do not
     * start location again.
     */
    internal var hasShowLocation = false
    /**
     * Guards the one-time resize of the title holder and map view in setMapView.
     */
    private var hasChangeHeight = false
    private var mobileList: java.util.ArrayList<String>? = null

    override fun createPresenter() = AddressEditPresenter(this)

    override fun createViewBinding() = ActivityAddressEditBinding.inflate(layoutInflater)

    private fun isNewlyAddress() = addressId.isNullOrEmpty()

    /**
     * Reads the launch extras written by start() and wires every listener; for a new address the
     * title uses the append string, otherwise the edit string.
     */
    override fun initLogic() {
        super.initLogic()
        addressId = intent.getStringExtra("id")
        setTitleValue(if (isNewlyAddress()) R.string.append_delivery_address else R.string.edit_delivery_address)
        isExpressAddress = intent.getBooleanExtra("from", false)
        viewBinding?.apply {
            // Measured inside post so the title bar has been laid out; if the binding or title bar
            // is gone, dp(66f) is used as the holder height.
            titleBarHolder.post {
                val height = this@AddressEditActivity.viewBinding?.titleBar?.root?.run {
                    this.height
                } ?: run { dp(66f) }
                this@AddressEditActivity.viewBinding?.apply {
                    titleBarHolder.newHeight(height)
                }
            }
            tvSelectLocation.setOnClickListener { startMap() }
            mobileList = intent.getStringArrayListExtra("data")
            addressMobileView.setExistMobileList(mobileList)
            addressMobileView.setOnHandleListener(object : AddressMobileView.OnHandleListener {
                override fun onGetVerifyCode(mobile: String) {
                    presenter.getVerifyCode(mobile)
                }

                // Express addresses never ask for a code. Otherwise a number that passes the
                // country-code check triggers two server lookups keyed by country code plus
                // number. An invalid number hides the code field and drops the WeChat requirement.
                override fun onMobileChanged(mobile: String) {
                    if (isExpressAddress) {
                        addressMobileView.showOrHideVerify(false)
                    } else {
                        if (CommonUtils.isMobileNo(formatCountryCode(), mobile)) {
                            presenter.needVerify(formatCountryCode() + mobile) { needVerify ->
                                addressMobileView.showOrHideVerify(needVerify?.needVerify() == true)
                            }
                            checkWechat(formatCountryCode(), mobile)
                        } else {
                            addressMobileView.showOrHideVerify(false)
                            isWxNoMust = false
                            updateWxView()
                        }
                    }
                }
            })
            // Every color array has two entries, and the tag labels come from the tag_address
            // string array, so tag positions match that array's order.
            tagsView.apply {
                setTagItemPadding(12, 2)
                setBackgroundColor(arrayOf("#FFFFFF", "#FFECDC"))
                setBorderColor(arrayOf("#C4C4C4", "#FFECDC"))
                setRadius(100f)
                setTextColor(arrayOf("#8C8C8C", "#FF6637"))
                setTextSize(14f)
            }.setTagList(tagsView.resources.getStringArray(R.array.tag_address).asList())
            btnAdd.setOnClickListener {
                confirm()
            }
            tvPictureNotice.setOnClickListener {
                AddressPhotosSampleActivity.start(this@AddressEditActivity)
            }
            pictureLayout.onPictureListener = object : PictureLayout.OnPictureListener() {
                // Inserting opens the picture chooser with the given parameters; the chosen image
                // comes back through pictureResult.
                override fun onInsert() {
                    toStartPictureChoose(DefaultPictureChooseParams(1, false))
                }

                // The edit action removes the picture from the layout instead of editing it.
                override fun onEdit(position: Int, pictureUri: Uri?) {
                    pictureLayout.removePictureUri(pictureUri)
                }

                override fun onSelect(position: Int, pictureUri: Uri?) {
                    super.onSelect(position, pictureUri)
                    BusinessHelper.openPreviewPicture(this@AddressEditActivity, pictureLayout.pictureList, position)
                }
            }
        }
    }

    /**
     * A new address starts from the commonly used consignee; an existing one is fetched by id,
     * which is non-null here because isNewlyAddress returned false.
     */
    override fun initData() {
        if (isNewlyAddress()) {
            presenter.getCommonlyConsignee { setCommonlyConsignee(it) }
        } else {
            presenter.getAddressInfo(addressId!!)
        }
    }

    /**
     * Shows the map, marks the address and, if location permission is held, starts location once.
     * When the map is not ready yet, the same steps are deferred to its ready listener. The
     * permission check happens now, not when the listener fires.
     */
    private fun setMapView() {
        if (mLatitude == 0.0 && mLongitude == 0.0) return
        viewBinding?.mapView?.apply {
            visible(true)
            val hasLocationPermission = GpsPermissionUtil.hasLocationPermission31(this@AddressEditActivity)
            if (mapReady) {
                setGestureEnable(false)
                addAddressMarker()
                if (hasLocationPermission && !hasShowLocation) {
                    startLocation(false, false)
                    hasShowLocation = true
                }
            } else {
                setOnMapReadyListener {
                    setGestureEnable(false)
                    addAddressMarker()
                    if (hasLocationPermission && !hasShowLocation) {
                        startLocation(false, false)
                        hasShowLocation = true
                    }
                }
            }
            // The resize runs in post so the title bar height is measured. Example with a title
            // height of 200 px and dp(1) = 3 px: holder = 200 + 507 = 707 px; map = 400 + 507 +
            // 114 + 24 = 1045 px.
            if (!hasChangeHeight) {
                post {
                    val binding = this@AddressEditActivity.viewBinding!!
                    val titleHeight = binding.titleBar.root.height
                    val mapViewHeight = dp(169f)
                    binding.titleBarHolder.newHeight(titleHeight + mapViewHeight.toFloat())
                    binding.mapView.newHeight(titleHeight * 2f + mapViewHeight + dp(38f) + dp(8f))
                    hasChangeHeight = true
                }
            }
        }
    }

    /**
     * Places the marker at the stored coordinates and moves the camera there at zoom 17; callers
     * must set mLatitude and mLongitude first.
     */
    fun addAddressMarker() {
        viewBinding?.mapView?.apply {
            addMarker(
                mLatitude, mLongitude,
                BitmapFactory.decodeResource(resources, R.mipmap.icon_map_rider),
                "address"
            )
            moveCamera(mLatitude, mLongitude, 17f)
        }
    }

    /**
     * Skips the lookup when either part is missing; the callback sets the WeChat requirement from
     * the response and refreshes the field's visibility.
     */
    private fun checkWechat(countryCode: String?, mobile: String?) {
        if (countryCode == null) return
        if (mobile == null) return
        presenter.needWechatNo(countryCode + mobile) {
            isWxNoMust = it?.needWechat() == true
            updateWxView()
        }
    }

    private var userNativeMapOnly = true

    /**
     * Both pickers receive the current coordinates and report back under CODE_LOCATION. The native
     * picker also receives whether this is a new address.
     */
    private fun startMap() {
        if (userNativeMapOnly) {
            SelectLocationActivity.startForResult(
                this,
                CODE_LOCATION,
                mLatitude,
                mLongitude,
                isNewlyAddress(),
                toResString(R.string.select_delivery_address),
                toResString(R.string.please_input_delivery_address),
                toResString(R.string.select_this_location)
            )
        } else {
            // A missing coordinate is replaced by DorlaLioUtils' stored value before the web map URL
            // is built.
            WebmapActivity.startForResult(
                this,
                CODE_LOCATION,
                BusinessHelper.getWebmapUrl(if (mLatitude == 0.0)
                    DorlaLioUtils.getLat(0.0) else mLatitude, if (mLongitude == 0.0)
                    DorlaLioUtils.getLng(0.0) else mLongitude, get().tvSelectLocation.text.toString()),
                toResString(R.string.select_delivery_address)
            )
        }
    }

    /**
     * Returns an empty string when the binding is gone, so string concatenation and the mobile
     * check never see null.
     */
    private fun formatCountryCode(): String {
        return viewBinding?.addressMobileView?.currentCountryCode ?: ""
    }

    private var isWxNoMust = false

    private var isExpressAddress: Boolean = false

    /**
     * Checks run in this order and stop at the first failure with a toast: name, mobile present,
     * mobile valid for the country code, code if required, picked location, WeChat if required,
     * detail address.
     */
    private fun confirm() {
        viewBinding?.apply {
            val name = etName.text.toString().trim()
            if (name.isEmpty()) {
                showToast(this, toResString(R.string.consignee_tips))
                return
            }
            val mobile = addressMobileView.mobile
            if (mobile.isEmpty()) {
                showToast(this, toResString(R.string.phone_num_tips))
                return
            }
            val countryCode = formatCountryCode()
            if (!CommonUtils.isMobileNo(countryCode, mobile)) {
                showToast(this, R.string.tips_check_mobile)
                return
            }
            if (addressMobileView.needVerifyMobile() && addressMobileView.getVerifyCode().isEmpty()) {
                showToast(this, toResString(R.string.verify_code_tips))
                return
            }

            val address1 = tvSelectLocation.text.toString()
            if (address1.isEmpty()) {
                showToast(this, R.string.please_choose_address_toast)
                return
            }

            val wx = etWeChat.text.toString()
            if (isWxNoMust) {
                if (wx.isEmpty()) {
                    showToast(this, R.string.wechat_no_tips)
                    return
                }
            }

            val address2 = etDetailAddress.text.toString().trim()
            if (address2.isEmpty()) {
                showToast(this, R.string.address_detail_tips)
                return
            }
            // Only the last selected tag survives the loop, sent as a 1-based string; a tag at
            // index 2 becomes "3", and no selection sends "".
            var selectedIndex = ""
            tagsView.getSelectedTagInfo().forEach {
                selectedIndex = (it.index + 1).toString()
            }

            val pictures = pictureLayout.pictures
            val gender = if (rbMale.isChecked) {
                "M"
            } else if (rbFemale.isChecked) {
                "F"
            } else {
                "N"
            }

            // Coordinates go as Double.toString values, so 31.2 is sent as "31.2". The express
            // flag is sent as "1" or "0".
            val map = mapOf(
                "contact" to name,
                "area_code" to countryCode,
                "mobile" to mobile,
                "captcha" to addressMobileView.getVerifyCode(),
                "address1" to address1,
                "address2" to address2,
                "lat" to mLatitude.toString(),
                "lng" to mLongitude.toString(),
                "tag" to selectedIndex,
                "wx_account" to wx,
                "address_photos" to pictures,
                "gender" to gender,
                "is_flash_delivery" to if (isExpressAddress) "1" else "0"
            )

            // addressId is non-null here because isNewlyAddress returned false.
            if (isNewlyAddress()) {
                presenter.addAddress(map)
            } else {
                presenter.updateAddress(addressId!!, map)
            }
        }
    }

    /**
     * The WeChat field is never shown for express addresses. Otherwise it shows when it already
     * holds text or when WeChat is required. The Chinese filter is applied on every call.
     */
    private fun updateWxView() {
        viewBinding?.apply {
            val hasChanged = etWeChat.text?.isNotEmpty() == true
            wechatContainer.visible(!isExpressAddress && (hasChanged || isWxNoMust))
            DorlaLioEditUtils.filterChinese(etWeChat)
        }
    }

    /**
     * The WeChat text is set before updateWxView so an existing account keeps the field visible.
     * Coordinates are stored before setMapView, which reads them.
     */
    override fun setAddressInfo(info: AddressInfo) {
        viewBinding?.apply {
            etName.setText(info.contact)
            etWeChat.setText(info.wx_account)
            addressMobileView.setupMobile(info.area_code, info.mobile, false)

            updateWxView()

            info.apply {
                mLatitude = lat
                mLongitude = lng
            }.run {
                setMapView()
            }
            tvSelectLocation.setText(info.address1)
            etDetailAddress.setText(info.address2?.trim())

            // A gender other than "M" or "F" leaves both buttons unchecked, which confirm sends as
            // "N".
            rbMale.isChecked = info.gender == "M"
            rbFemale.isChecked = info.gender == "F"

            pictureLayout.addPictureUrl(info.pictures)

            tagsView.setSelectItem(info.formatTagIndex())

            // Matches onMobileChanged, where express addresses skip the WeChat lookup.
            if (!isExpressAddress) {
                checkWechat(info.area_code, info.mobile)
            }
        }
    }

    /**
     * The mobile view always receives the consignee, even null. Name and gender are prefilled only
     * when it is present. The listeners are attached after prefilling so setText and setChecked do
     * not mark it as modified.
     */
    private fun setCommonlyConsignee(commonlyConsignee: CommonlyConsignee?) {
        viewBinding?.apply {
            addressMobileView.setCommonlyConsignee(commonlyConsignee)
            commonlyConsignee?.apply {
                etName.setText(contact)
                rbMale.isChecked = gender == "M"
                rbFemale.isChecked = gender == "F"
                // Editing the prefilled name marks the consignee as modified
                etName.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Any edit of the name, even restoring the same text, marks the consignee as
                    // modified.
                    override fun afterTextChanged(s: Editable?) {
                        addressMobileView.setCommonlyConsigneeModified()
                    }
                })
                rgGender.setOnCheckedChangeListener { group, checkedId ->
                    addressMobileView.setCommonlyConsigneeModified()
                }
            }
        }
    }

    override fun verifyCodeSuccess() {
        viewBinding?.addressMobileView?.verifyCodeSuccess()
    }

    /**
     * A store id only matters for an existing address. A new address, or no store id, shows the
     * matching success toast and finishes with RESULT_OK.
     */
    override fun onSaveSuccess() {
        // When a storeId was passed for an existing address, saving does not finish here. The address is re-fetched for
        // that store instead, and the result is handled by the presenter callback.
        getIntValue(this.intent, "storeId")?.takeIf { !isNewlyAddress() }?.let {
            // Only an existing address has an id to re-fetch; a newly added one finishes below.
            presenter.getAddressInfo(addressId!!, it)
        } ?: kotlin.run {
            if (isNewlyAddress()) {
                showToast(this, R.string.add_success)
            } else {
                showToast(this, R.string.update_success)
            }
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                data?.apply {
                    val data = getStringArrayListExtra("data")
                    LogUtils.d("--$data")
                    if (data != null) {
                        mLatitude = data[0].toDouble()
                        mLongitude = data[1].toDouble()
                        get().tvSelectLocation.setText(data[2])
                        setMapView()
                    }
                }
            }
        }
    }

    /**
     * Only the first chosen image is uploaded; an empty list does nothing.
     */
    override fun pictureResult(type: Int, data: MutableList<ImageBean>) {
        if (data.isEmpty()) return
        val imageBean = data[0]
        val param = UploadResult()
        param.file = imageBean.imageUri
        param.path = "o/".buildUploadPath()
        param.name = DorlaLioUtils.getFileName(imageBean.imageUri.toString())
        uploadPresenter.uploadSingleImageByOSS(true, param)
    }

    /**
     * Created on first use, which is the first picture result.
     */
    private val uploadPresenter: UploadContract.Presenter by lazy { UploadPresenter(this) }

    /**
     * Failed uploads add nothing. Each successful result is appended to the picture layout, with a
     * missing URL added as an empty string.
     */
    override fun uploadImageResult(isSuccess: Boolean, uploadResultList: List<UploadResult>?, tag: Any?) {
        if (isSuccess) {
            uploadResultList?.forEach {
                viewBinding?.pictureLayout?.run {
                    addPictureUrl(it.url ?: "")
                }
            }
        }
    }

    /**
     * Only an EditText with a non-null event is checked. The bounds are inclusive screen pixels;
     * with left 100 and width 500, right is 600, so a touch at rawX 650 clears focus.
     */
    private fun clearFocusIfNeed(view: View?, event: MotionEvent?) {
        if (view != null && view is EditText) {
            event ?: return
            val location = IntArray(2)
            // 获取EditText在屏幕上的位置
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + view.measuredWidth
            val bottom = top + view.measuredHeight
            val x = event.rawX
            val y = event.rawY
            if (x >= left && x <= right && y >= top && y <= bottom) {
            } else {
                // 如果未点击到EditText上面，将EditText设置未获取焦点
                view.clearFocus()
            }
        }
    }

    /**
     * Runs before normal dispatch on every touch and only watches the phone number field inside
     * the mobile view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        clearFocusIfNeed(viewBinding?.addressMobileView?.viewBinding?.etPhoneNum, ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The map view must receive the saved state during onCreate; each lifecycle method after this
     * forwards to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding?.mapView?.onCreated(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        viewBinding?.mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        viewBinding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding?.mapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        viewBinding?.mapView?.onStop()
    }

    /**
     * The mobile view and map are released before super.onDestroy.
     */
    override fun onDestroy() {
        viewBinding?.apply {
            addressMobileView?.onDestroy()
            mapView?.onDestroy()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Extras are only written when present: an empty mobile list is dropped, and "from" is
         * written only when true. Missing extras fall back to null or false in initLogic.
         */
        fun start(
            activity: Activity,
            requestCode: Int,
            addressId: String? = null,
            mobileList: ArrayList<String>? = null,
            storeId: Int? = null,
            isExpressAddress: Boolean = false,
        ) {
            val intent = Intent(activity, AddressEditActivity::class.java)
            addressId?.run {
                intent.putExtra("id", addressId)
            }
            mobileList?.takeIf { it.isNotEmpty() }?.run {
                intent.putExtra("data", this)
            }
            storeId?.run { intent.putExtra("storeId", storeId) }
            if (isExpressAddress) {
                intent.putExtra("from", isExpressAddress)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
