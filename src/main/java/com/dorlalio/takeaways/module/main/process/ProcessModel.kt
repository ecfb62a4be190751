/*
 * Model with no members, matching the empty process model contract.
 */
package com.dorlalio.takeaways.module.main.process

class ProcessModel : ProcessContract.ProcessModel
