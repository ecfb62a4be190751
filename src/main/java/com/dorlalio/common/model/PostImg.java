/*
 * Holds one string field, face, and nothing else.
 */
package com.dorlalio.common.model;

public class PostImg {
    public String face;
}
