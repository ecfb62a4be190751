/*
 * Model for the city express screen; it declares no members.
 */
package com.dorlalio.takeaways.module.cityexpress

class CityExpressModel : CityExpressContract.Model {
}
