/*
 * Three SDK theme colors; the config builder defaults to ORANGE.
 */
package com.dorlalio.im.config;

public enum IMThemeStyle {
    ORANGE,

    GREEN,

    BLUE

}
