/*
 * Starts the app as the launcher does and checks which screen opens next, given the permissions
 * granted beforehand. routeFromLauncher launches the package's launch intent and returns the next
 * intent that activity started, so any grants must come before it is called.
 */
package com.zaldenia.learnword

import android.content.Intent
import com.zaldenia.learnword.activity.GetStartActivity
import com.zaldenia.learnword.activity.HomeActivity
import com.zaldenia.learnword.utils.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts from the launcher and SplashActivity routes by the granted permissions. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    @Before
    fun boot() = Host.boot()

    private fun routeFromLauncher(): Intent? {
        val launcher = Host.app.packageManager.getLaunchIntentForPackage(Host.app.packageName)!!
        return Host.next(Host.launch(launcher))
    }

    @Test
    fun missingCallPermissionsLeadToOnboardingAndDefaultsAreWritten() {
        assertEquals(GetStartActivity::class.java.name, routeFromLauncher()!!.component!!.className)
        val prefs = PreferenceManager(Host.app)
        // Even without grants, the default start and end times are written.
        assertEquals("10:00", prefs.getStartTime())
        assertEquals("17:00", prefs.getEndTime())
    }

    @Test
    fun grantedCallAndOverlayPermissionsLeadHome() {
        Host.grantCalls()
        Host.grantOverlay()
        assertEquals(HomeActivity::class.java.name, routeFromLauncher()!!.component!!.className)
        // Reaching home also leaves the intro flag set.
        assertEquals(true, PreferenceManager(Host.app).isIntroFirst())
    }

    @Test
    fun callPermissionsWithoutOverlayStillLeadToOnboarding() {
        // Call permissions alone are not enough; the overlay grant is also needed to reach home.
        Host.grantCalls()
        assertEquals(GetStartActivity::class.java.name, routeFromLauncher()!!.component!!.className)
    }
}
