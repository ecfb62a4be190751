/*
 * Maps an earning entry to display text and an icon. The type code chooses among the order,
 * evaluate and personal branches, and any other code yields an empty string or icon id 0. The
 * enable and has_bind flags are nullable Ints that count as true only when they are exactly 1.
 * Each Kotlin property simply calls its matching explicit method.
 */
package com.dorlalio.takeaways.bean.integral

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.toResString

class EarnItemBean {

    var type: Int? = 0
    var high_point: Int? = 0
    var enable: Int? = 0
    var has_bind: Int? = 0
    var point: Int? = 0
    var tip: String? = null

    val title: String
        @JvmName("titleValue") get() = getTitle()

    fun getTitle(): String {
        return when (type) {
            earn_type_order -> {
                toResString(R.string.earn_order_first)
            }
            earn_type_evaluate -> {
                toResString(R.string.earn_evaluate_first)
            }
            earn_type_personal -> {
                toResString(R.string.earn_personal)
            }
            else -> {
                ""
            }
        }
    }

    val rightTile: String
        @JvmName("rightTileValue") get() = getRightTile()

    fun getRightTile(): String {
        return when (type) {
            earn_type_order -> {
                toResString(R.string.earn_order_right)
            }
            earn_type_evaluate -> {
                // Evaluate and personal rows switch to a disabled label whenever enable is not 1,
                // for example when it is null or 0.
                toResString(if (isEnable()) R.string.earn_evaluate_right else R.string.earn_evaluate_disable)
            }
            earn_type_personal -> {
                toResString(if (isEnable()) R.string.earn_personal_right else R.string.earn_personal_disable)
            }
            else -> {
                ""
            }
        }
    }

    val leftTile: Int
        @JvmName("leftTileValue") get() = getLeftTile()

    fun getLeftTile(): Int {
        return when (type) {
            earn_type_order -> {
                R.mipmap.earn_order
            }
            earn_type_evaluate -> {
                R.mipmap.earn_evaluate
            }
            earn_type_personal -> {
                R.mipmap.earn_personal
            }
            else -> {
                // Any type other than the three constants gets 0 instead of a mipmap id.
                0
            }
        }
    }


    val isEnable: Boolean
        @JvmName("isEnableValue") get() = isEnable()

    fun isEnable(): Boolean {
        // Comparing an Int? to 1 with == already gives false for null, so the null check does not
        // change the result.
        return enable != null && enable == 1
    }

    fun isBand(): Boolean {
        return has_bind != null && has_bind == 1
    }

    fun getBandTitle(): String {
        // Gender and birth entries use a different label when bound than the other types do. When
        // an entry is unbound, every type shows sign_bind_un formatted with point, so point = 5
        // fills the placeholder with 5.
        return if (type == earn_personal_gender || type == earn_personal_Birth) {
            if (isBand()) {
                toResString(R.string.not_set)
            } else {
                toResString(R.string.sign_bind_un, point)
            }
        } else {
            if (isBand()) {
                toResString(R.string.bind_status_un)
            } else {
                toResString(R.string.sign_bind_un, point)
            }
        }
    }


    companion object {
        /**
         * The type codes are distinct powers of two (2, 8, 16), and so are the personal field
         * codes 1 through 16 below.
         */
        const val earn_type_order = 2
        const val earn_type_evaluate = 8
        const val earn_type_personal = 16

        const val earn_personal_gender = 1      //性别
        const val earn_personal_WeChart = 2     //WeChart
        const val earn_personal_Facebook = 4    //Facebook
        const val earn_personal_Birth = 8       //出生年月
        const val earn_personal_Email = 16      //邮箱
    }
}
