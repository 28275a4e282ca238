package com.zaldenia.learnword

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.karumi.dexter.DexterActivity
import com.zaldenia.learnword.database.VocasDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/**
 * Android's part under Robolectric: the device id, the FileProvider and WorkManager that the system
 * starts for the manifest, the permissions a user grants, and the activities that a screen starts.
 */
object Host {
    val app: Context get() = ApplicationProvider.getApplicationContext()

    fun boot() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1f00d5a11ce0de")
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val provider = app.packageManager.resolveContentProvider("${app.packageName}.provider", PackageManager.GET_META_DATA)
        Robolectric.buildContentProvider(FileProvider::class.java).create(provider)
        // Each test is a new process: drop the statics that keep the previous test's Application
        // (the view-model factory) and its words database, so the app copies the bundled one again.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        VocasDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.let {
            (it.get(null) as VocasDatabase?)?.close()
            it.set(null, null)
        }
    }

    fun grantCalls() = shadowOf(app as Application).grantPermissions(
        Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS
    )

    fun grantOverlay() = ShadowSettings.setCanDrawOverlays(true)

    /** The overlay app-op, which Robolectric starts allowed and a device starts not allowed. */
    fun overlayOp(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.packageName, mode)

    /** Answers the request Dexter's check() started: builds its DexterActivity, grants or denies, destroys it. */
    fun answerDexter(grant: Boolean, vararg permissions: String) {
        val intent = shadowOf(app as Application).nextStartedActivity
        check(intent?.component?.className == DexterActivity::class.java.name) { "no Dexter request: $intent" }
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, intent).setup()
        if (grant) shadowOf(app as Application).grantPermissions(*permissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        dexter.get().onRequestPermissionsResult(42, arrayOf(*permissions), IntArray(permissions.size) { result })
        dexter.destroy()
    }

    /** Runs the main looper while the database loads on background threads. */
    fun idle() = repeat(10) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    @OptIn(ExperimentalComposeUiApi::class)
    /** The texts a screen shows: TextViews, and Compose text and content descriptions. */
    fun texts(view: View): List<String> = (
        (if (view is ViewRootForTest) view.measureAndLayoutForTest().let { nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode) } else emptyList()) +
            (if (view is TextView && view.isShown) listOf(view.text.toString()) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())
        ).filter { it.isNotBlank() }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText).let { listOfNotNull(it?.text) }) +
            node.children.flatMap { nodeTexts(it) }
}
