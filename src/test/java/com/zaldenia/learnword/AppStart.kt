package com.zaldenia.learnword

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): sends the launcher intent, follows each activity that a screen starts,
 * prints each screen's activity and texts, and writes a screenshot of the last screen. With
 * -Dgranted the call and overlay permissions are granted first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        Host.boot()
        if (System.getProperty("granted") != null) {
            Host.grantCalls()
            Host.grantOverlay()
        }
        var intent = Host.app.packageManager.getLaunchIntentForPackage(Host.app.packageName)
        var screen: Activity? = null
        while (intent != null) {
            screen = Host.launch(intent)
            println("== ${screen.javaClass.name}")
            Host.texts(screen.window.decorView).forEach { println("   $it") }
            intent = Host.next(screen)
        }
        val root = screen!!.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot", "target/screenshot.png")).absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: $file")
    }
}
