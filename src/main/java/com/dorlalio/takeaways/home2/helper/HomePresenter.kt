/*
 * Declares an empty singleton object with no members, state or behavior.
 */
package com.dorlalio.takeaways.home2.helper

object HomePresenter
