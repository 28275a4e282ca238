/*
 * Tests Home's share dialog and its Back rating dialog on top of HomeUnderTest, opening Home at
 * word ID 5 whenever no intent is passed. tap clicks a Compose node found by content description
 * and then waits for Compose and the main looper. The checks read started intents through
 * Host.next, and read cache files, content-resolver inserts and toasts through Robolectric
 * shadows.
 */
package com.zaldenia.learnword

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaldenia.learnword.activity.HomeActivity
import com.zaldenia.learnword.common.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** Home: the share dialog (share, save, no data, widget share) and the rating dialog on Back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeShareRateTest : HomeUnderTest() {
    /**
     * Every home() call without arguments opens the pager at word 5, so the share card has a word.
     */
    override val homeIntent get() = super.homeIntent.putExtra("ID", 5)

    private fun tap(description: String) {
        compose.onNodeWithContentDescription(description).performClick()
        compose.waitForIdle()
        Host.idle()
    }

    @Test
    fun shareSendsThePageAsAPngFromTheFileProvider() {
        val home = home()
        tap("Share")
        tap("Share image")
        val chooser = Host.next(home)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val png = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream URI must come from the FileProvider registered under the package name plus
        // provider, which Host.boot created.
        assertEquals("${Host.app.packageName}.provider", png.authority)
        // single fails if sharing left no file, or more than one, in the cache images folder.
        val file = File(Host.app.cacheDir, "images").listFiles()!!.single()
        assertEquals(file.name, png.lastPathSegment)
        assertTrue(file.name.endsWith(".png"))
        // 0x89 is the first byte of the PNG signature, so the file holds PNG data, not just the
        // name.
        assertEquals(0x89, file.readBytes()[0].toInt() and 0xff)
    }

    @Test
    fun saveAsksForImagesThenInsertsTheCardIntoMediaStore() {
        val home = home()
        val jpeg = ByteArrayOutputStream()
        // The resolver shadow hands this stream to whoever opens row 1 of the images collection,
        // capturing the bytes the save writes.
        shadowOf(Host.app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg)
        tap("Share")
        tap("Save image")
        // Save asks for READ_MEDIA_IMAGES first; the test grants it and answers with the same
        // request code Home used.
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        shadowOf(Host.app as Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Host.idle()
        val insert = shadowOf(Host.app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/jpeg", insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // FF D8 is the JPEG start-of-image marker, matching the MIME type stored in the insert.
        assertEquals(listOf(0xff, 0xd8), jpeg.toByteArray().take(2).map { it.toInt() and 0xff })
        assertEquals("Image saved successfully!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareWithNoWordsShowsTheNoDataToast() {
        // Category 12 with no favourites marked leaves Home without words.
        prefs.setApplyCategory(12)
        home(Intent(Host.app, HomeActivity::class.java))
        tap("Share")
        assertEquals("No words found", ShadowToast.getTextOfLatestToast())
        // With no words, the share dialog never opens.
        compose.onNodeWithContentDescription("Share image").assertDoesNotExist()
    }

    @Test
    fun widgetShareOpensTheShareDialogOnce() {
        // WID_SHARE opens the share dialog on launch and clears the widget-share preference, so it
        // opens just once.
        home(Intent(Host.app, HomeActivity::class.java).putExtra("ID", 5).putExtra("WID_SHARE", true))
        compose.onNodeWithContentDescription("Share image").assertExists()
        assertFalse(prefs.getWidShare())
    }

    @Test
    fun ratingAboveThreeOpensTheStoreAndBackThenLeaves() {
        val home = home()
        // The first Back shows the rating dialog instead of leaving.
        home.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        // With no lower rating chosen, the dialog's button opens the store page.
        compose.onNodeWithText("Rate on Google Play").performClick()
        val store = Host.next(home)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Constant.RATE_US_URL, store.dataString)
        // Rating sets isRateUs, so the next Back finishes Home without showing the dialog again.
        assertTrue(prefs.isRateUs())
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun ratingOfThreeOrLessSendsTheFeedbackMail() {
        val home = home()
        home.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        // Tapping the second star gives a rating of three or less, which turns the button into
        // Send feedback.
        tap("2")
        compose.onNodeWithText("Send feedback").performClick()
        // The started chooser carries the mail intent in EXTRA_INTENT.
        val mail = Host.next(home)!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The data string is decoded because the rating sits URL-encoded in the mail URI.
        assertTrue(Uri.decode(mail.dataString).contains("Rating :2.0"))
    }

    @Test
    fun maybeLaterCountsAndLeaves() {
        val home = home()
        home.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        // Cancel counts one maybe-later, finishes Home and leaves isRateUs unset.
        tap("Cancel")
        assertEquals(1, prefs.getMaybeLaterCount())
        assertTrue(home.isFinishing)
        assertFalse(prefs.isRateUs())
    }
}
