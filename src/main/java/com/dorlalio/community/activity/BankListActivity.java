/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.dorlalio.community.activity;

public class BankListActivity {
}
