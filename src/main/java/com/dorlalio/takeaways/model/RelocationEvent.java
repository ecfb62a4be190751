/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dorlalio.takeaways.model;

public class RelocationEvent {
}
