/*
 * Robolectric tests that a phone-state broadcast makes the app register an
 * AfterCallFeatureFragment as the after-call custom view, showing a word of the applied level.
 * Each test starts from Host.boot with level 4 applied and no view registered. It then idles so
 * the receiver and its database work finish before the view is read.
 */
package com.zaldenia.learnword

import android.app.Application
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import com.calldorado.Calldorado
import com.zaldenia.learnword.activity.HomeActivity
import com.zaldenia.learnword.cdo.AfterCallFeatureFragment
import com.zaldenia.learnword.database.VocasDatabase
import com.zaldenia.learnword.utils.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The after-call word: PhoneStateReceiver hands AfterCallFeatureFragment to the Calldorado stand-in. */
@RunWith(RobolectricTestRunner::class)
class AfterCallTest {
    @Before
    fun boot() {
        Host.boot()
        PreferenceManager(Host.app).setApplyLevel(4)
        // Clearing the view first means any view found later was registered by this test's
        // broadcast.
        Calldorado.setAftercallCustomView(Host.app, null)
    }

    @Test
    fun phoneStateRegistersAViewWithAWordOfTheLevelWhoseIconOpensHomeAtIt() {
        Host.app.sendBroadcast(
            Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE)
        )
        Host.idle()

        val root = (Calldorado.getAftercallCustomView() as AfterCallFeatureFragment).rootView
        val shown = { id: Int -> root.findViewById<TextView>(id)!!.text.toString() }
        // single fails unless exactly one level-4 word has the shown text, so the displayed word
        // must come from that level.
        val word = runBlocking(Dispatchers.IO) { VocasDatabase.getDatabase(Host.app).wordsDao().getAllWordsData(4) }
            .single { it.Words == shown(R.id.txtWord) }
        assertEquals(word.Description, shown(R.id.txtDesc))

        root.findViewById<View>(R.id.imgApp)!!.performClick()
        val sent = shadowOf(Host.app as Application).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The started intent carries the word's ID under the extra "ID" and resolves to
        // HomeActivity.
        assertEquals(word.ID, sent.getIntExtra("ID", 0))
        assertEquals(HomeActivity::class.java.name, Host.app.packageManager.resolveActivity(sent, 0)!!.activityInfo.name)
    }

    @Test
    fun withNoWordAtTheLevelTheViewShowsNone() {
        // Emptying the table leaves no word at any level.
        VocasDatabase.getDatabase(Host.app).openHelper.writableDatabase.execSQL("DELETE FROM Words_tb")
        // This broadcast has no EXTRA_STATE, yet the view is still registered, with an empty word.
        Host.app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        Host.idle()
        val root = (Calldorado.getAftercallCustomView() as AfterCallFeatureFragment).rootView
        assertEquals("", root.findViewById<TextView>(R.id.txtWord)!!.text.toString())
    }
}
