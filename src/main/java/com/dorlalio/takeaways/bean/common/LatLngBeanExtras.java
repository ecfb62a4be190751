/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorlalio.takeaways.bean.common;

@SuppressWarnings("unused")
public class LatLngBeanExtras {
}
