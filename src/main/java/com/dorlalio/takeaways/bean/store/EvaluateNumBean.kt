/*
 * Holds review counts per category, each an Int that stays 0 until set.
 */
package com.dorlalio.takeaways.bean.store

class EvaluateNumBean {

    /**
     * all : 3
     * satisfaction : 1
     * general : 2
     * dissatisfied : 0
     * images : 1
     */

    var all = 0
    var satisfaction = 0
    var general = 0
    var dissatisfied = 0
    var images = 0
}
