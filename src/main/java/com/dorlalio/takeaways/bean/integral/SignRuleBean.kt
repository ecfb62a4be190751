/*
 * Empty class with no members, so its instances carry no data.
 */
package com.dorlalio.takeaways.bean.integral

class SignRuleBean
