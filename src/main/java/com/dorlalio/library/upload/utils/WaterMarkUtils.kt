/*
 * Declares a singleton object with no members of its own.
 */
package com.dorlalio.library.upload.utils

object WaterMarkUtils
