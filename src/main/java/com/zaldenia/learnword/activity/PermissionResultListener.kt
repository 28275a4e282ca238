/*
 * Handles the result of a Dexter single-permission request for notifications. A grant stores true
 * and checks the switch. A permanent denial opens this app's system details screen. A plain denial
 * changes nothing.
 */
package com.zaldenia.learnword.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.zaldenia.learnword.utils.PreferenceManager

class PermissionResultListener(
    private val preferenceManager: PreferenceManager,
    private val checkedState: MutableState<Boolean>,
    private val activity: Activity
) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        preferenceManager.setNotification(true)
        checkedState.value = true
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        // The settings screen is the only way forward here, because the system dialog will no
        // longer appear. The preference and the switch keep their previous values.
        if (response.isPermanentlyDenied) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest?,
        token: PermissionToken
    ) {
        // Goes on with the request without showing a custom explanation first.
        token.continuePermissionRequest()
    }
}
