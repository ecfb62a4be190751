/*
 * Empty FileProvider subclass; it behaves exactly like its AndroidX parent.
 */
package com.dorlalio.common.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
