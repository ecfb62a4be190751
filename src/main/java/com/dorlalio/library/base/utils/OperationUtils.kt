/*
 * Does decimal arithmetic on nullable Double and Float by turning each operand into a BigDecimal
 * through its toString, so 0.1 + 0.2 gives 0.3 instead of the binary sum. A null operand counts as
 * zero. divide, multiply and formatDigits round half-up to digits decimal places, four by default.
 * sum and sub keep the exact result until it is converted back.
 */
package com.dorlalio.library.base.utils

import java.math.BigDecimal

object OperationUtils {

    fun sum(doubleValue1:Double?,doubleValue2:Double?):Double{
        // toString gives the short decimal form, so 0.1 becomes exactly 0.1 and not the long
        // binary expansion that BigDecimal(0.1) would hold; NaN or Infinity make the constructor
        // throw NumberFormatException.
        val decimal1 = BigDecimal(doubleValue1?.toString()?:"0")
        val decimal2 = BigDecimal(doubleValue2?.toString()?:"0")
        return decimal1.add(decimal2).toDouble()
    }
    fun sum(floatValue1:Float?,floatValue2:Float?):Float{
        val decimal1 = BigDecimal(floatValue1?.toString() ?: "0")
        val decimal2 = BigDecimal(floatValue2?.toString() ?: "0")
        return decimal1.add(decimal2).toFloat()
    }
    fun sub(doubleValue1:Double?,doubleValue2:Double?):Double{
        val decimal1 = BigDecimal(doubleValue1?.toString() ?: "0")
        val decimal2 = BigDecimal(doubleValue2?.toString() ?: "0")
        return decimal1.subtract(decimal2).toDouble()
    }
    fun sub(floatValue1:Float?,floatValue2:Float?):Float{
        val decimal1 = BigDecimal(floatValue1?.toString() ?: "0")
        val decimal2 = BigDecimal(floatValue2?.toString() ?: "0")
        return decimal1.subtract(decimal2).toFloat()
    }
    fun divide(doubleValue1:Double?,doubleValue2:Double?,digits:Int = 4):Double{
        // A null divisor returns 0.0 while a null dividend counts as 0; a zero divisor makes
        // BigDecimal.divide throw ArithmeticException.
        return doubleValue2?.let {
            val decimal1 = BigDecimal(doubleValue1?.toString() ?: "0")
            val decimal2 = BigDecimal(doubleValue2.toString())
            // Example: divide(2.0, 3.0, 2) gives 0.67, and divide(1.0, 3.0) gives 0.3333.
            decimal1.divide(decimal2, digits, BigDecimal.ROUND_HALF_UP).toDouble()
        }?:0.0
    }
    fun divide(floatValue1:Float?,floatValue2:Float?,digits:Int = 4):Float{
        return floatValue2?.let {
            val decimal1 = BigDecimal(floatValue1?.toString() ?: "0")
            val decimal2 = BigDecimal(floatValue2.toString())
            decimal1.divide(decimal2, digits, BigDecimal.ROUND_HALF_UP ).toFloat()
        }?:0F
    }

    fun multiply(doubleValue1:Double?,doubleValue2:Double?,digits:Int = 4):Double{
        val decimal1 = BigDecimal(doubleValue1?.toString() ?: "0")
        val decimal2 = BigDecimal(doubleValue2?.toString() ?: "0")
        // Rounds the exact product, so multiply(0.125, 1.0, 2) gives 0.13.
        return decimal1.multiply(decimal2).setScale(digits,BigDecimal.ROUND_HALF_UP).toDouble()
    }
    fun multiply(floatValue1:Float?,floatValue2:Float?,digits:Int = 4):Float{
        val decimal1 = BigDecimal(floatValue1?.toString() ?: "0")
        val decimal2 = BigDecimal(floatValue2?.toString() ?: "0")
        return decimal1.multiply(decimal2).setScale(digits,BigDecimal.ROUND_HALF_UP).toFloat()
    }
    fun formatDigits(value:Float?,digits: Int):Float{
        // A null value returns 0; formatDigits(2.345, 2) gives 2.35.
        return value?.let {
            val decimal1 = BigDecimal(value.toString() ?: "0")
            decimal1.setScale(digits, BigDecimal.ROUND_HALF_UP).toFloat()
        }?:0F
    }
    fun formatDigits(value:Double?,digits: Int):Double{
        return value?.let {
            val decimal1 = BigDecimal(value.toString() ?: "0")
            decimal1.setScale(digits, BigDecimal.ROUND_HALF_UP).toDouble()
        }?:0.0
    }
    fun bigDecimalToFloat(bigDecimal:BigDecimal?):Float{
        // A null BigDecimal maps to 0.
        return bigDecimal?.toFloat()?:0f;
    }
    fun bigDecimalToDouble(bigDecimal:BigDecimal?):Double{
        return bigDecimal?.toDouble()?:0.0;
    }
}
