package com.dorlalio.library.upload.bean

import com.dorlalio.library.upload.utils.UploadUtils

/**
 * 水印参数，buildWaterMark 将各项拼接成以逗号分隔的 "参数名_值" 字符串。

参数名	字段
image	waterMarkImageContent
text	waterMarkStrContent（转换为 base64 字符串）
t	t
g	g
x	x
y	y
voffset	voffset
shadow	shadow
color	color
size	size
rotate	rotate
fill	fill
order	order
align	align
interval	interval
 */
class WaterMarkBean{
    // 水印文字内容
    var waterMarkStrContent : String? = null
    // 水印图片内容
    var waterMarkImageContent : String? = null // base64
    //水印位置
    var g = "se"
    //水印透明度
    var t : Int? = null
    // 右下角的水平偏移，单位像素
    var x : Int? = null
    //右下角垂直方向偏移，单位像素。
    var y : Int? = null
    //设置旋转角度 水印顺时针旋转角度。
    //取值范围：[0，360]。默认值：0。
    var rotate : Int? = null
    //图片或文字填充模式
    var fill : Int? = null
    //设置阴影效果:在水印阴影文字下添加阴影色块。
    //取值范围：[0，100]。默认值：0。
    var shadow : Int? = null
    //设置字体颜色 数字RGB码。
    //默认值：000000（黑色）。
    var color : String? = null
    //设置字体大小在水印为文本水印时，该参数有效。
    var size : Int ? = null
    //设置文字排行方式文字排列方式的取值：1（水平由左至右）2（垂直由右至左）
    var order : Int? = null
    //设置文字排列方式文字排列方式的取值：1 - 9，各值含义如下图所示。默认值：1。
//    9 8 7
//    6 5 4
//    3 2 1
    var align : Int? = null
    //控制文字水印字体间距
    //取值范围：大于零。默认值：0
    var interval : Int? = null
    //控制文字水印之间的跨度
    //取值范围：大于零。默认值：70
    var voffset : Int? = null

    /**
     * Parameters are appended in a fixed order. Image comes first and text second; text gets a
     * leading comma only if image was written. Every later item always starts with a comma.
     * Example: image "abc", t = 50, default g gives "image_abc,t_50,g_se".
     */
    fun buildWaterMark(): String {
        val sb = StringBuffer()
        waterMarkImageContent?.let {
            sb.append("image_$it")
        }

        waterMarkStrContent?.let {
            // Text is Base64-encoded by UploadUtils before it is appended; image content is
            // appended as given.
            val base = UploadUtils.strToBase64(it)
            if (sb.isEmpty()) {
                sb.append("text_$base")
            } else {
                sb.append(",text_$base")
            }
        }

        t?.let {
            sb.append(",t_$it")
        }

        // g is non-null with default "se", so the position item is always present.
        g.let {
            sb.append(",g_$it")
        }
        x?.let {
            sb.append(",x_$it")
        }

        y?.let {
            sb.append(",y_$it")

        }
        voffset?.let {
            sb.append(",voffset_$it")
        }
        shadow ?.let {
            sb.append(",shadow_$it")
        }
        color?.let {
            sb.append(",color_$it")
        }
        size?.let {
            sb.append(",size_$it")
        }
        rotate?.let {
            sb.append(",rotate_$it")
        }
        fill?.let {
            sb.append(",fill_$it")
        }
        order?.let {
            sb.append(",order_$it")
        }
        align?.let {
            sb.append(",align_$it")
        }
        interval?.let {
            sb.append(",interval_$it")
        }
        return sb.toString()
    }
}
