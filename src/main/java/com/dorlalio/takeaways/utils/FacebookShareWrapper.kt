/*
 * Asks the activity's own package for protocol versions through a PlatformProvider content
 * provider and collects them into a sorted set. When that set is empty, it tries to launch the
 * Facebook app through its launch intent. The share callback is then invoked in every case. The
 * provider lookup and query use the Facebook SDK's application context, while the authority and
 * URI are built from the activity's package name.
 */
package com.dorlalio.takeaways.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.util.Log
import com.facebook.FacebookSdk
import io.reactivex.rxjava3.disposables.Disposable
import java.util.TreeSet

object FacebookShareWrapper {

    private const val TAG = "FacebookShareWrapper"

    private const val PLATFORM_PROVIDER = ".provider.PlatformProvider"
    private const val PLATFORM_PROVIDER_VERSIONS = "$PLATFORM_PROVIDER/versions"
    private const val PLATFORM_PROVIDER_VERSION_COLUMN = "version"
    private const val FACEBOOK_PACKAGE_NAME = "com.facebook.katana"

    fun startFacebookShareChecking(activity: Activity, shareAction: (() -> Unit)?): Disposable? {
        // Protocol versions exposed by the activity's own platform provider.
        val allAvailableProtocolVersions = fetchAllAvailableProtocolVersionsForAppInfo(activity)
        // An empty set covers three cases alike: no such provider, a failed query, or a provider
        // with no rows.
        if (allAvailableProtocolVersions.size <= 0) {
            // No versions found: try to open the Facebook app
            val launchWebIntent = activity.packageManager.getLaunchIntentForPackage(
                FACEBOOK_PACKAGE_NAME
            )
            // getLaunchIntentForPackage gives null when the package has no launchable activity, so
            // nothing starts then. A failed start is only logged.
            launchWebIntent?.let {
                try {
                    activity.startActivity(it)
                } catch (e: Exception) {
                    Log.e(TAG, " start activity failed intent = $it, error msg = ${e.message}", e)
                }
            }
        }
        // shareAction runs after any launch attempt, and a Disposable is never returned.
        shareAction?.invoke()
        return null
    }


    /**
     * Failures in the provider lookup or the query yield an empty set. The finally block closes
     * the cursor however the try block exits.
     */
    private fun fetchAllAvailableProtocolVersionsForAppInfo(activity: Activity): TreeSet<Int> {
        var cursor: Cursor? = null
        val allAvailableProtocolVersions: TreeSet<Int> = TreeSet()

        val contentResolver: ContentResolver =
            FacebookSdk.getApplicationContext().contentResolver
        val projection = arrayOf(PLATFORM_PROVIDER_VERSION_COLUMN)
        val uri: Uri = buildPlatformProviderVersionURI(activity)

        try {
            val packageManager: PackageManager = FacebookSdk.getApplicationContext().packageManager
            // resolveContentProvider returns null when no provider has that authority, and a
            // RuntimeException is treated the same way.
            val providerInfo: ProviderInfo? = try {
                packageManager.resolveContentProvider(activity.packageName + PLATFORM_PROVIDER, 0)
            } catch (e: RuntimeException) {
                null
            }
            if (providerInfo == null) {
                return allAvailableProtocolVersions
            }
            cursor = try {
                contentResolver.query(uri, projection, null, null, null)
            } catch (ex: Exception) {
                null
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val version = cursor.getInt(cursor.getColumnIndex(PLATFORM_PROVIDER_VERSION_COLUMN))
                    // The TreeSet drops duplicate versions and keeps them in ascending order.
                    allAvailableProtocolVersions.add(version)
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }

        return allAvailableProtocolVersions
    }

    private fun buildPlatformProviderVersionURI(activity: Activity): Uri {
        return Uri.parse("content://" + activity.packageName + PLATFORM_PROVIDER_VERSIONS)
    }
}
