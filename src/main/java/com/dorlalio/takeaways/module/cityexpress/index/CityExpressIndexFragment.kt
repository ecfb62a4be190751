/*
 * Drives the city-express home screen. It asks the presenter for all data once, routes each tagged
 * result to the notice, banner or category view or to the weight dialog, and gates the order flow
 * on login, category and weight. The chosen weight lives in selectWeight, which the dialog
 * callback writes and confirm reads. reset clears it together with the category, the label and the
 * dialog's highlight.
 */
package com.dorlalio.takeaways.module.cityexpress.index

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.cityexpress.CityExpressCategoryBean
import com.dorlalio.takeaways.bean.common.AnnouncementBean
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.FragmentCityExpressHomeBinding
import com.dorlalio.takeaways.module.cityexpress.dialog.ExpressCheckConfirmDialog
import com.dorlalio.takeaways.module.cityexpress.dialog.WeightDialog
import com.dorlalio.takeaways.module.cityexpress.helper.CityExpressHelper
import com.dorlalio.takeaways.module.cityexpress.order.confirm.CityExpressConfirmOrderActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toIntValueOrNull
import com.dorlalio.takeaways.utils.toResString

/**
 * 城际快递-首页
 */
class CityExpressIndexFragment : DorlaLioFragment<CityExpressIndexContract.Presenter
        , FragmentCityExpressHomeBinding>()
    , CityExpressIndexContract.View {

    // The dialog is created on first use, so weight data that arrives before any tap is still
    // stored in it through updateCityExpressWeight. The callback can refer to weightDialog itself
    // because it only runs after initialisation.
    private val weightDialog: WeightDialog by lazy {
        WeightDialog(requireContext(),
            object : WeightDialog.OnSelectListener {
                override fun onSelected(position: Int, selectItem: String) {
                    viewBinding?.cityExpressSelectWeight?.text = CityExpressHelper.getCityExpressWeightCompany(selectItem, position == 0)
                    // A label that does not parse to an Int leaves selectWeight null, so confirm
                    // keeps asking for a weight.
                    selectWeight = selectItem.toIntValueOrNull()
                    weightDialog.dismiss()
                }
            })
    }
    private var selectWeight: Int? = null


    override fun createPresenter(): CityExpressIndexContract.Presenter {
        return CityExpressIndexPresenter(this)
    }

    override fun createViewBinding(): FragmentCityExpressHomeBinding {
        return FragmentCityExpressHomeBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding?.apply {
            cityExpressSelectWeight.setOnClickListener {
                selectWeight()
            }

            cityExpressConfirm.setOnClickListener {
                confirm()
            }

            llCityExpressNotice?.updateBackgroundColor(R.color.color_feefe0)
        }
    }

    override fun initData() {
        presenter.requestAllData()
    }


    private fun selectWeight() {
        weightDialog.show()
    }

    // Checks run in order: login, then category, then weight. The first failure returns after
    // opening the login page or showing a toast.
    private fun confirm() {
        if (!DorlaLioUtils.isHasLogin()) {
            DorlaLioUtils.openLoginPage(activity, false)
            return
        }

        val selectCategory = get().cityExpressCategory.getSelectItem() ?: run {
            showToast(R.string.type_of_you_item_tips)
            return
        }

        if (selectWeight == null) {
            showToast(R.string.please_fill_weight_of_you_item)
            return
        }

        // The order page opens only from the confirm dialog's callback. The category is captured
        // now, while selectWeight is read again when the callback runs.
        ExpressCheckConfirmDialog(requireContext()) {
            // 跳转城际快递-提交订单页
            CityExpressConfirmOrderActivity.start(requireContext(), selectCategory, selectWeight!!)
        }.show()
    }

    // Tags outside 1 to 4 are ignored. Each obj is cast with as?, so an object that does not match
    // is passed on as null.
    override fun requestDataResult(what: Int, obj: Any?, obj1: Any?) {
        when (what) {
            1 -> {
                updateAnnouncementData(obj as? AnnouncementBean)
            }

            2 -> {
                updateBannerData(obj as? MutableList<BannerBean>)
            }

            3 -> {
                updateCityExpressCategory(obj as? MutableList<CityExpressCategoryBean>)
            }

            4 -> {
                updateCityExpressWeight(obj as? MutableList<String>)
            }
        }
    }

    private fun updateAnnouncementData(announcementBean: AnnouncementBean?) {
        get().llCityExpressNotice.initData(announcementBean)
    }

    private fun updateBannerData(bannerList: MutableList<BannerBean>?) {
        get().cityExpressBannerView.initData(bannerList)
    }

    private fun updateCityExpressCategory(categoryList: MutableList<CityExpressCategoryBean>?) {
        get().cityExpressCategory.initData(categoryList)
    }

    // Appends to the dialog's list, even if the dialog has never been shown.
    private fun updateCityExpressWeight(weightList: MutableList<String>?) {
        weightDialog.initData(weightList)
    }


    // Returns the form to its empty state: the category selection, the weight label text, the
    // stored weight and the dialog's highlighted row.
    fun reset() {
        get().cityExpressCategory.reset()
        viewBinding?.cityExpressSelectWeight?.text = R.string.please_fill_weight_of_you_item.toResString()
        selectWeight = null
        weightDialog.reset()
    }
}
