/*
 * Sets the picker's look by filling the PictureSelectorStyle base class in the constructor. It
 * chooses the window animations, then builds title bar, selection and bottom bar style objects. It
 * fills each object with drawables, colors and strings taken from the given Context, then
 * registers it on the base class. The Context is used only during construction and is not stored.
 */
package com.dorlalio.library.image2.album.style

import android.content.Context
import androidx.core.content.ContextCompat
import com.dorlalio.library.image2.R
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil

/**
 * Every setting is applied in init, so a new instance must be created to pick up resource changes
 * such as another theme or locale.
 */
class CustomAlbumStyle(context: Context) : PictureSelectorStyle() {

    /**
     * Each style object is fully set up before its setter call, so nothing changes it after
     * registration.
     */
    init {
        // 相册启动和销毁动画
        windowAnimationStyle =
                PictureWindowAnimationStyle(R.anim.ps_anim_enter, R.anim.ps_anim_exit)

        // 相册标题UI样式
        var titleBarStyle = TitleBarStyle()
        // Hides the cancel button and places the album title on the left, with a grey arrow
        // drawable on its right.
        titleBarStyle.isHideCancelButton = true
        titleBarStyle.isAlbumTitleRelativeLeft = true
        titleBarStyle.titleAlbumBackgroundResource = R.drawable.ps_album_bg
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow)
        titleBarStyle.previewTitleLeftBackResource = R.drawable.ps_ic_normal_back
        // Registers the finished title bar settings on the base style.
        setTitleBarStyle(titleBarStyle)

        // 相册列表勾选图标样式
        var selectMainStyle = SelectMainStyle()
        // Marks selections with numbers in the grid list but not on the preview screen, while the
        // preview still shows a gallery strip of the selected items.
        selectMainStyle.isSelectNumberStyle = true
        selectMainStyle.isPreviewSelectNumberStyle = false
        selectMainStyle.isPreviewDisplaySelectGallery = true
        selectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector)
        selectMainStyle.previewSelectBackground = R.drawable.ps_preview_checkbox_selector
        selectMainStyle.selectNormalBackgroundResources = R.drawable.ps_select_complete_normal_bg
        selectMainStyle.selectNormalTextColor =
                ContextCompat.getColor(context, R.color.ps_color_53575e)
        selectMainStyle.selectNormalText = context.getString(R.string.done)
        selectMainStyle.adapterPreviewGalleryBackgroundResource = R.drawable.ps_preview_gallery_bg
        // Converts 52 dp to pixels for the current screen; for example, at a density of 3 this
        // gives about 156 px.
        selectMainStyle.adapterPreviewGalleryItemSize = DensityUtil.dip2px(context, 52F)
        selectMainStyle.previewSelectText = context.getString(R.string.select)
        selectMainStyle.previewSelectTextSize = 14
        selectMainStyle.previewSelectTextColor =
                ContextCompat.getColor(context, R.color.ps_color_white)
        selectMainStyle.previewSelectMarginRight = DensityUtil.dip2px(context, 6F)
        selectMainStyle.selectBackgroundResources = R.drawable.ps_select_complete_bg
        // The "done" text and background used once items are selected, set beside the normal,
        // nothing-selected look set above.
        selectMainStyle.selectText = context.getString(R.string.done_num)
        selectMainStyle.selectTextColor = ContextCompat.getColor(context, R.color.ps_color_white)
        selectMainStyle.mainListBackgroundColor =
                ContextCompat.getColor(context, R.color.ps_color_black)
        // Positions the complete button at the top and the preview select control at the bottom,
        // and leaves out the edge spacing for grid items.
        selectMainStyle.isCompleteSelectRelativeTop = true
        selectMainStyle.isPreviewSelectRelativeBottom = true
        selectMainStyle.isAdapterItemIncludeEdge = false
        // Registers the selection settings on the base style.
        setSelectMainStyle(selectMainStyle)

        // 底部导航栏UI样式
        var bottomNavBarStyle = BottomNavBarStyle()
        // Sets the preview bar's half-grey background, grey "preview" text at size 16 when nothing
        // is selected, and white text once items are selected.
        bottomNavBarStyle.bottomPreviewNarBarBackgroundColor =
                ContextCompat.getColor(context, R.color.ps_color_half_grey)
        bottomNavBarStyle.bottomPreviewNormalText = context.getString(R.string.preview)
        bottomNavBarStyle.bottomPreviewNormalTextColor =
                ContextCompat.getColor(context, R.color.ps_color_9b)
        bottomNavBarStyle.bottomPreviewNormalTextSize = 16
        // Turns off the count tips on the complete button.
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.bottomPreviewSelectText = context.getString(R.string.preview_num)
        bottomNavBarStyle.bottomPreviewSelectTextColor =
                ContextCompat.getColor(context, R.color.ps_color_white)
        // Registers the bottom bar, the last of the three sub-styles.
        setBottomBarStyle(bottomNavBarStyle)
    }
}
