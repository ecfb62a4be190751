/*
 * Has no fields, so only its type carries meaning to a receiver.
 */
package com.dorlalio.takeaways.bean.event

class CustomerUpdateEvent
