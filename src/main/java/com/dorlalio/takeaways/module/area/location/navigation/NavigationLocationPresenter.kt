/*
 * Presenter that wires the view to a new NavigationLocationModel and adds no logic.
 */
package com.dorlalio.takeaways.module.area.location.navigation

class NavigationLocationPresenter(v: NavigationLocationContract.View) :
    NavigationLocationContract.Presenter(v, NavigationLocationModel()) {
}
