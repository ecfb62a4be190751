/*
 * Represents one ranking category as a numeric id plus a display title, and implements Parcelable
 * by writing id then title. The companion turns an id into a built category with its title. The
 * four is-checks compare id against the same constants, so an id outside 1 to 4 matches none of
 * them.
 */
package com.dorlalio.takeaways.bean.ranking

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.toResString

class RankingCategoryBean() : Parcelable {

    var id: Int = 0
    var title: String? = null

    /**
     * Reads in the same order writeToParcel writes, id then title; changing one order without the
     * other swaps values between fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString()
    }

    constructor(id: Int) : this() {
        this.id = id
    }

    constructor(id: Int,title: String?) : this() {
        this.id = id
        this.title = title
    }

    val isSoaring: Boolean
        /**
         * The getter is renamed because a Boolean property named isSoaring compiles to a JVM
         * method isSoaring() that would clash with the function below; the same holds for the
         * other three properties.
         */
        @JvmName("isSoaringValue") get() = isSoaring()

    fun isSoaring(): Boolean {
        return id == RANKING_BIGGEST_GAINER
    }

    val isPositiveReview: Boolean
        @JvmName("isPositiveReviewValue") get() = isPositiveReview()

    fun isPositiveReview(): Boolean {
        return id == RANKING_POSITIVE_REVIEW
    }

    val isHot: Boolean
        @JvmName("isHotValue") get() = isHot()

    fun isHot(): Boolean {
        return id == RANKING_BEST_SELLING
    }

    val isTurnBack: Boolean
        @JvmName("isTurnBackValue") get() = isTurnBack()

    fun isTurnBack(): Boolean{
        return id == RANKING_RETURNING_CUSTOMER_RATE
    }

    companion object {
        /**
         * 涨幅
         */
        const val RANKING_BIGGEST_GAINER = 1
        /**
         * 好评
         */
        const val RANKING_POSITIVE_REVIEW = 2

        /**
         * 回头率
         */
        const val RANKING_RETURNING_CUSTOMER_RATE = 3

        const val RANKING_BEST_SELLING = 4

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks for it by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RankingCategoryBean> {
            override fun createFromParcel(parcel: Parcel): RankingCategoryBean {
                return RankingCategoryBean(parcel)
            }

            override fun newArray(size: Int): Array<RankingCategoryBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Ids 2, 3 and 4 get their own title; every other id, including 1, 0 or unknown values,
         * yields the biggest-gainer category, so buildRankingById(9) returns a category with id 1,
         * not 9.
         */
        fun buildRankingById(id: Int): RankingCategoryBean {
            return when(id){
                RANKING_RETURNING_CUSTOMER_RATE -> {
                    RankingCategoryBean(RANKING_RETURNING_CUSTOMER_RATE, toResString(R.string.ranking_category_turnback))
                }
                RANKING_POSITIVE_REVIEW -> {
                    RankingCategoryBean(RANKING_POSITIVE_REVIEW, toResString(R.string.ranking_category_good))
                }
                RANKING_BEST_SELLING -> {
                    RankingCategoryBean(RANKING_BEST_SELLING, toResString(R.string.ranking_category_hot))
                }
                else -> {
                    RankingCategoryBean(RANKING_BIGGEST_GAINER, toResString(R.string.ranking_category_soaring))
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

}
