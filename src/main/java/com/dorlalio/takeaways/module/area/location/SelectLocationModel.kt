/*
 * Empty model satisfying the location selection contract, with no members.
 */
package com.dorlalio.takeaways.module.area.location

class SelectLocationModel : SelectLocationContract.Model {
}
