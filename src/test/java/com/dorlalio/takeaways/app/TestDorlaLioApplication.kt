package com.dorlalio.takeaways.app

import com.blankj.utilcode.util.UtilsFileProvider

/**
 * The process start as the host does it: Robolectric creates this in place of the manifest's
 * [DorlaLioApplication] (it looks for "Test" + that class's name) for the start (RunApp) and every
 * test. A phone creates the manifest's providers before the Application's onCreate; Robolectric
 * creates none, so this creates utilcodex's UtilsFileProvider, whose onCreate initialises blankj's Utils.
 */
class TestDorlaLioApplication : DorlaLioApplication() {
    override fun onCreate() {
        // Looks up the provider by its manifest authority. attachInfo runs its onCreate, which
        // must happen before super.onCreate because the start-up uses blankj's Utils.
        UtilsFileProvider().attachInfo(this, packageManager.resolveContentProvider("$packageName.utilcode.fileprovider", 0))
        super.onCreate()
    }
}
