/*
 * Empty model implementing the collection screen's model contract.
 */
package com.dorlalio.takeaways.module.collection

class CollectionModel :CollectionContract.CollectionModel
