/*
 * Packs a region code into four 8-bit fields of a Long and reads them back, with country in bits
 * 24-31, province in 16-23, city in 8-15 and district in 0-7. The single-field getters mask and
 * shift one field down to its own value, the RegionCode functions keep a field and those above it,
 * buildAreaCode assembles the fields, and the isKh, isCn and isLa checks compare the country field
 * with the AREA_ values.
 */
package com.dorlalio.library.base.utils

/**
 * Keeps the low 32 bits, so any bits above bit 31 never reach a field.
 */
private var mask:Long = 4294967295L

private const val CITY:Int = 8
private const val COUNTRY:Int = 24

private const val DISTRICT :Int = 0
private const val PROVINCE :Int = 16

/**
 * 区域码
 */
fun Long?.country(defaultValue :Long?=null):Long?{
    // Returns defaultValue on a null receiver.
    if (this == null) return defaultValue
    return this.bitAnd(this!!, mask).shr(COUNTRY)
}
fun Long?.countryRegionCode(defaultValue :Long?=null):Long{
    // The !! throws NullPointerException on a null receiver.
    return this!!.regionCodeConvert(COUNTRY)
}
fun Long?.provinceRegionCode(defaultValue :Long?=null):Long{
    return this!!.regionCodeConvert(PROVINCE)
}
fun Long?.cityRegionCode(defaultValue :Long?=null):Long{
    return this!!.regionCodeConvert(CITY)
}
fun Long?.districtRegionCode(defaultValue :Long?=null):Long{
    return this!!.regionCodeConvert(DISTRICT)
}
/**
 * Clears the lowest size bits and keeps the rest up to bit 31; for 0x01020304, size 16 gives
 * 0x01020000.
 */
private  fun Long.regionCodeConvert(size:Int):Long {
    return this.and(mask.shr(size).shl(size))
}
fun Long?.province(defaultValue :Long?=null):Long?{
    if (this == null) return defaultValue
    // For 0x01020304, masking with 0x00FFFFFF and shifting by 16 gives 2.
    return this.bitAnd(this!!, mask.shr(8)).shr(PROVINCE)
}

fun Long?.city(defaultValue :Long?=null):Long?{
    if (this == null) return defaultValue
    return this.bitAnd(this!!, mask.shr(CITY + 8)).shr(CITY)
}


fun Long?.district(defaultValue :Long?=null):Long?{
    if (this == null) return defaultValue
    return this.bitAnd(this!!, mask.shr(COUNTRY))
}

var AREA_KH = 1
var AREA_CN = 0x56
var AREA_LA = 0x08
fun Long.isKh():Boolean{
    return this.isCountry(AREA_KH)
}
fun Long.isCn(): Boolean {
    return this.isCountry(AREA_CN)
}
fun Long.isLa(): Boolean {
    return this.isCountry(AREA_LA)
}
private fun Long.isCountry(areaCode:Int): Boolean {
    val country = country()
    return country?.toLong() == areaCode.toLong()
}
/**
 * Example: (1, 2, 3, 4) gives 0x01020304; each part must fit in 8 bits or it carries into the
 * field above.
 */
fun Any.buildAreaCode(country:Int,province:Int,city:Int,district:Int): Long {
    return (district.toLong() + city.shl(CITY) + province.shl(PROVINCE) + country.shl(COUNTRY))
}
fun Long?.bitAnd(bit1: Long,bit2: Long):Long{
    return bit1.and(bit2)
}
