/*
 * Empty model for the bag contract that adds no behaviour.
 */
package com.dorlalio.takeaways.module.bag

class MultiBagModel : MultiBagContract.MultiBagModel
