/*
 * Describes one tab of the main screen as an id plus a drawable and a string resource id, and
 * builds the four known tabs from their ids. Passing each entry of allTabIds to createTabItemById
 * gives one item per tab, in HOME, TAKEAWAY, ORDER, MINE order. The is…TabItem checks then compare
 * the stored id with the companion constants.
 */
package com.dorlalio.takeaways.bean.main

import com.dorlalio.takeaways.R

class MainTabItem {
    var id: Int = 0
    var iconRes: Int = 0
    var titleRes: Int = 0

    constructor()

    /**
     * id stays 0 here, which equals HOME, so isHomeTabItem returns true for items built this way.
     */
    constructor(iconRes: Int, titleRes: Int) {
        this.iconRes = iconRes
        this.titleRes = titleRes
    }

    constructor(id: Int, iconRes: Int, titleRes: Int) {
        this.id = id
        this.iconRes = iconRes
        this.titleRes = titleRes
    }

    fun isHomeTabItem(): Boolean {
        return id == HOME
    }

    fun isTakeawayTabItem(): Boolean {
        return id == TAKEAWAY
    }

    fun isOrderTabItem(): Boolean {
        return id == ORDER
    }

    fun isMineTabItem(): Boolean {
        return id == MINE
    }

    companion object {
        const val HOME = 0
        const val TAKEAWAY = 1
        const val ORDER = 2
        const val MINE = 3

        /**
         * A new array is built on each read, so changing the returned array affects no other
         * caller.
         */
        val allTabIds: Array<Int>
            get() = arrayOf(HOME, TAKEAWAY, ORDER, MINE)

        fun createTabItemById(id: Int): MainTabItem {
            return when (id) {
                TAKEAWAY -> {
                    MainTabItem(TAKEAWAY, R.drawable.main_takeaway_tab_bg, R.string.takeaway)
                }
                ORDER -> {
                    MainTabItem(ORDER, R.drawable.main_order_tab_bg, R.string.order)
                }
                MINE -> {
                    MainTabItem(MINE, R.drawable.main_mine_tab_bg, R.string.mine)
                }
                else -> {
                    MainTabItem(HOME, R.drawable.main_home_tab_bg, R.string.home)

                }
            }

        }
    }
}
