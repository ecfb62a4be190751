package com.dorlalio.takeaways

import org.greenrobot.eventbus.EventBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test starts with a new default EventBus, as a new process would. Robolectric empties the main
 * looper between tests; an event posted from a background thread just before that leaves the old
 * bus's main-thread poster waiting for a message that never comes, so no later background event would
 * reach a main-thread subscriber. Registered in META-INF/services.
 */
class EventBusReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // The field is static, hence the null receiver; the next EventBus.getDefault() builds a
        // new bus.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
