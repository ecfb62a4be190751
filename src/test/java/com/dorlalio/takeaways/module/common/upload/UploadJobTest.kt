package com.dorlalio.takeaways.module.common.upload

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.library.image2.album.AlbumConstant
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.module.feedback.FeedBackActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.widget.CommonTagsView
import com.dorlalio.takeaways.widget.picture.PictureLayout
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Image pick and upload: on the feedback screen the user adds pictures from the album, and on
 * send they go to the upload host (the upload SDK against the stand-in) before the feedback, which
 * carries their urls; a picture that is gone by then fails the upload and nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class UploadJobTest {

    companion object {
        /** A 1x1 PNG. */
        private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "upload-token" })
        // Storage permissions are granted up front so the album does not stop to ask.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun clean() {
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    /**
     * Runs for up to 15 s, then checks once more; a timeout fails as a bare assertion.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * Each picture is a real file in the cache dir, so an upload has bytes to read and deleting
     * the file takes them away.
     */
    private fun picture(name: String) = File(app.cacheDir, name).apply { writeBytes(Base64.decode(PNG, Base64.DEFAULT)) }

    /** The feedback screen with a reason and a text. */
    private fun feedback(): FeedBackActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeedBackActivity.start(host)
        val feedback = Robolectric.buildActivity(FeedBackActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val tags = feedback.findViewById<CommonTagsView>(R.id.tagView)
        // The reasons load from the backend; the first one is tapped.
        waitUntil { tags.childCount > 0 }
        tags.getChildAt(0).performClick()
        feedback.findViewById<EditText>(R.id.etFeedback).setText("The photo shows the wrong dish")
        return feedback
    }

    @Test
    fun picturesPickedFromTheAlbumAreUploadedBeforeTheFeedbackThatCarriesTheirUrls() {
        val feedback = feedback()
        val pictures = listOf(picture("dish1.png"), picture("dish2.png"))
        // the add cell, then "album" in the choice dialog
        val pictureLayout = feedback.findViewById<PictureLayout>(R.id.pictureLayout)
        // The add cell is always the last child of the picture layout.
        pictureLayout.getChildAt(pictureLayout.childCount - 1).performClick()
        val choice = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialogRecycler)
        // The dialog's list is measured and laid out by hand so its first row exists to click.
        choice.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        choice.layout(0, 0, 1080, choice.measuredHeight)
        // the album ignores a first tap within 600 ms of the (paused) clock's start, as a device just booted would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        choice.getChildAt(0).performClick()

        // the album answers with the pictures
        val album = generateSequence { shadowOf(feedback).nextStartedActivityForResult }
            .first { it.requestCode == AlbumConstant.CHOOSE_REQUEST }
        val media = ArrayList(pictures.map { f -> LocalMedia().apply { path = f.path; realPath = f.path; mimeType = "image/png" } })
        shadowOf(feedback).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media))
        assertEquals(2, pictureLayout.size())

        Thread.sleep(1100) // the send button ignores taps within a second of the last one
        feedback.findViewById<View>(R.id.tvCommit).performClick()

        waitUntil { BackendStandIn.get().requests("/1.0/feedback/feedback").isNotEmpty() }
        // requests(null) returns every request. Object uploads are the PUTs, one per picture.
        val objects = BackendStandIn.get().requests(null).filter { it.method == "PUT" }.map { it.path }
        assertEquals(2, objects.size)
        assertTrue(objects.toString(), objects.all { it.startsWith("/sample-bucket-test/f/") && it.endsWith(".png") })
        val sent = BackendStandIn.get().requests("/1.0/feedback/feedback")[0].body
        // Each url is the backend url plus the object path without its bucket, e.g.
        // "/sample-bucket-test/f/a.png" becomes url + "/f/a.png".
        objects.forEach { assertTrue(sent, sent.contains(BackendStandIn.get().url() + "/" + it.removePrefix("/sample-bucket-test/"))) }
    }

    @Test
    fun aPictureGoneBeforeSendingFailsTheUploadAndNothingIsSent() {
        val gone = picture("gone.png")
        val feedback = feedback()
        // as the album hands it over
        feedback.pictureResult(1, mutableListOf(ImageBean().apply { imageUri = Uri.fromFile(gone) }))
        // The file is deleted after it is picked but before send, so the upload has nothing to
        // read.
        gone.delete()
        Thread.sleep(1100)
        feedback.findViewById<View>(R.id.tvCommit).performClick()

        // startsWith is used because text may follow the failure message in the toast.
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith(app.getString(R.string.upload_failed)) == true }
        assertTrue(BackendStandIn.get().requests("/1.0/feedback/feedback").isEmpty())
        // The screen stays open after the failure.
        assertTrue(!feedback.isFinishing)
    }
}
