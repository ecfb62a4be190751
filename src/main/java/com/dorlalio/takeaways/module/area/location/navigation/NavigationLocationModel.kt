/*
 * Model for the navigation screen, declaring nothing beyond the contract.
 */
package com.dorlalio.takeaways.module.area.location.navigation

class NavigationLocationModel : NavigationLocationContract.Model {
}
