/*
 * Shows the About Us screen. initView sets the layout and the toolbar, whose back arrow closes the
 * activity. initData fills the version label and wires four MineItemView rows. Three rows open web
 * pages: two through WebViewActivity with the URL in an Intent extra, and one through
 * Utils.dealWithHomeLinkTitle with an address built from Api. The fourth row asks DownUtils to
 * check for a new app version.
 */
package com.dorlalio.takeaways.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.DownUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.view.MineItemView
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : SwipeBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_about_us)
        setTooBarStyle(toolbar as Toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        tv_title.text = getString(R.string.mine_title_about_us)
    }

    override fun initData() {
        // The version shown is a fixed string passed into the current_version format, not a value
        // read from the package.
        tvVersionName.text = getString(R.string.current_version, "v3.4.0")


        (userAgreement as MineItemView).setOnClickListener {
            val intent = Intent()
            intent.setClass(this,WebViewActivity::class.java)
            intent.putExtra(WebViewActivity.URL, Api.USER_AGREEMENT)
            startActivity(intent)
        }

        (privacy as MineItemView).setOnClickListener {
            val intent = Intent()
            intent.setClass(this,WebViewActivity::class.java)
            // The URL goes under the literal key "WEB_URL" together with a title extra, whereas
            // the user agreement row uses WebViewActivity.URL and sets no title.
            intent.putExtra("WEB_URL", "https://takeaway.example/page/privacy")
            intent.putExtra(WebViewActivity.TITLE, getString(R.string.隐私政策))
            startActivity(intent)
        }
        (aboutUs as MineItemView).setOnClickListener {
            // The page address is the HTTPS prefix, plus the current API host from Api.getApiUrl,
            // plus the about page path.
            Utils.dealWithHomeLinkTitle(
                this@AboutUsActivity, Api.PREFIX_HTTPS + Api.getApiUrl() + "/page/about.htm", null, getString(
                    R.string.关于我们
                )
            )
        }
        (update as MineItemView).setOnClickListener { DownUtils.getAppver(this, true) }
    }
}
