/*
 * Runs at launch to write first-run preferences, then sends the user to HomeActivity or
 * GetStartActivity and finishes itself in every path. onCreate sets the content, writes the
 * defaults, and launches a coroutine. That coroutine uses AppUtils.checkCallPermission and
 * checkOverlayPermission to choose the next screen.
 */
package com.zaldenia.learnword.activity.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.zaldenia.learnword.R
import com.zaldenia.learnword.activity.GetStartActivity
import com.zaldenia.learnword.activity.HomeActivity
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.extentions.preferences
import com.zaldenia.learnword.extentions.setNavigationBar
import com.zaldenia.learnword.extentions.setStatusBar
import com.zaldenia.learnword.ui.theme.VOCATheme
import com.zaldenia.learnword.utils.PreferenceManager
import java.time.LocalTime
import kotlinx.coroutines.delay

class SplashActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setStatusBar()
        setNavigationBar(R.color.white)
        setContent {
            VOCATheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier
                        .fillMaxSize(), color = MaterialTheme.colorScheme.background
                ) {
                    splashScreenView()
                }
            }
        }
        // Defaults are written only while isIntroDone is false. LocalTime.of(10, 0).toString()
        // stores "10:00" and LocalTime.of(17, 0) stores "17:00".
        val preferenceManager = PreferenceManager(this)
        if (!preferenceManager.isIntroDone()) {
            preferenceManager.setApplyBackground(getColor(R.color.get_start_bg))
            preferenceManager.setStartTime(LocalTime.of(10, 0).toString())
            preferenceManager.setEndTime(LocalTime.of(17, 0).toString())
        }
        // Set only after the day's first counted launch and not after its second, so the hint
        // shows on one launch a day.
        if (preferenceManager.isFirstLaunchOfDay() && preferenceManager.isSecondLaunchOfDay().not()) {
            preferenceManager.setDiaWidget(true)
        }
        AppUtils.changeStatusBarColor(this, getColor(R.color.get_start_bg))
        // The coroutine starts once the lifecycle reaches CREATED and suspends for 1ms before
        // deciding, so routing runs after onCreate has returned.
        lifecycleScope.launchWhenCreated {
            delay(1)
            Log.i("SPL::INT", this@SplashActivity.preferences.isIntroDone().toString())
            // If both checks are true, setIntroFirst(true) is stored and the user goes to
            // HomeActivity. Otherwise, a false call check goes to GetStartActivity. If only the
            // overlay check is false, MIUI devices on API 33 or later still go to HomeActivity and
            // all others go to GetStartActivity.
            if (AppUtils.checkCallPermission(this@SplashActivity) && AppUtils.checkOverlayPermission(this@SplashActivity)) {
                preferenceManager.setIntroFirst(true)
                startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                // Each branch calls finish after startActivity, so pressing back on the next
                // screen does not return to the splash.
                finish()
            } else if (AppUtils.checkCallPermission(this@SplashActivity).not()) {
                startActivity(Intent(this@SplashActivity, GetStartActivity::class.java))
                finish()
            } else if (AppUtils.checkOverlayPermission(this@SplashActivity).not()) {
                if (AppUtils.isMIUI()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                        finish()
                    } else {
                        startActivity(Intent(this@SplashActivity, GetStartActivity::class.java))
                        finish()
                    }
                } else {
                    startActivity(Intent(this@SplashActivity, GetStartActivity::class.java))
                    finish()
                }
            } else {
                startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                finish()
            }
        }
    }
}
