package com.dorlalio.takeaways.module.collection.fragment

/**
 * Empty model; it has no members of its own.
 */
class CollectionStoreModel : CollectionStoreContract.CollectionStoreModel
