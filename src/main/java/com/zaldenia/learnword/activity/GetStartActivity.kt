/*
 * Runs a first-launch gate in front of HomeActivity. The steps are ad consent, then the phone-call
 * permissions, then notifications, then the draw-over-apps permission, after which onClickStart
 * opens HomeActivity. Two views in one layout, viewGetStart and viewOverlay, are swapped by
 * visibility to show which step is pending. Each step's callback (Dexter listeners, the consent
 * manager, an ActivityResultLauncher for the overlay settings screen and an app-op watcher) calls
 * the next step, so control moves through callbacks rather than a single method. The flags
 * isClickOverlay and isClickCall carry state into onResume, which rechecks a permission when the
 * user comes back from Settings.
 */
package com.zaldenia.learnword.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.calldorado.Calldorado
import com.google.android.ump.FormError
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.common.GoogleMobileAdsConsentManager
import com.zaldenia.learnword.databinding.ActivityGetStartBinding
import com.zaldenia.learnword.dialogs.CallBottomSheetFragment
import com.zaldenia.learnword.extentions.setNavigationBar
import com.zaldenia.learnword.utils.PreferenceManager
import io.appmetrica.analytics.AppMetrica
import timber.log.Timber
import java.util.ArrayList
import java.util.HashMap

class GetStartActivity : AppCompatActivity() {

    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    lateinit var binding: ActivityGetStartBinding
    lateinit var progressdialog: ProgressDialog
    /**
     * Set each time showViewCallBottomSheet shows a new sheet; onResume dismisses it through this
     * reference once the call permissions turn up granted.
     */
    var callBottomSheetFragment: CallBottomSheetFragment? = null
    /**
     * True while the user has been sent toward the overlay settings screen; onResume reads it to
     * recheck canDrawOverlays, and it is cleared on a refusal or a grant.
     */
    var isClickOverlay = false
    /**
     * Set by the bottom sheet's action just before app settings open, so the next onResume knows
     * to recheck the call permissions.
     */
    var isClickCall = false
    /**
     * The back-press dialog currently on screen; hideExitDialog dismisses it and sets this back to
     * null.
     */
    private var exitDialog: AlertDialog? = null
    /**
     * Listener registered by the latest overlayPermission call, kept so a later call and onDestroy
     * can unregister it.
     */
    private var overlayWatcher: AppOpsManager.OnOpChangedListener? = null

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts. The callback ignores the result code and rechecks canDrawOverlays
     * itself; when the permission is still missing it only sets isClickOverlay, leaving the toast
     * and view swap to onResume.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // On MIUI at Android 13 or above the overlay check is skipped and the flow goes
            // straight on; the same shortcut recurs in most overlay checks below.
            if (AppUtils.isMIUI()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    onClickStart()
                } else {
                    if (Settings.canDrawOverlays(this@GetStartActivity)) {
                        onClickStart()
                    } else {
                        isClickOverlay = true
                        Log.i("ICO::>", "720")
                    }
                }
            } else {
                if (Settings.canDrawOverlays(this@GetStartActivity)) {
                    onClickStart()
                } else {
                    isClickOverlay = true
                    Log.i("ICO::>", "720")
                }
            }

        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setNavigationBar(R.color.white)
        binding = ActivityGetStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // enableEdgeToEdge draws content behind the system bars, so the root is padded by their
        // sizes; a 63 px status bar, for example, becomes 63 px of top padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Shown only while checkAdsPrivacy waits for the consent form, and dismissed on every exit
        // from that wait.
        progressdialog = ProgressDialog(this)
        progressdialog.setMessage(resources.getString(R.string.please_wait))
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        AppUtils.changeStatusBarColor(this, getColor(R.color.wht_t))
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)
        // Opens the privacy policy page through AppUtils.openLink.
        binding.viewGetStart.txtPP.setOnClickListener {
            AppUtils.openLink(
                "https://www.privacypolicycenter.com/view.php?v=POLICY_ID_PLACEHOLDER&n=Vocabulary",
                this
            )
        }
        // Logs the Calldorado answer once; the same call decides below whether the privacy-rights
        // link is shown.
        Log.i("SPL:CDO", Calldorado.shouldShowUSALegislationDialog(this).toString())
        // Opens the Calldorado US legislation dialog; its result is only logged and changes
        // nothing else in this screen.
        binding.viewGetStart.txtPrivacyRight.setOnClickListener {
            Calldorado.showUSALegislationDialog(this.applicationContext,
                this.supportFragmentManager,
                object : Calldorado.USALegislationDialogResult {
                    override fun onResult(isDataSellEnabledResult: Boolean) {
                        Log.d("RDP", "onClick: result = is data sell allowed" + isDataSellEnabledResult);
                    }
                })
        }
        if (Calldorado.shouldShowUSALegislationDialog(this)) {
            binding.viewGetStart.txtPrivacyRight.visibility = View.VISIBLE
        } else {
            binding.viewGetStart.txtPrivacyRight.visibility = View.GONE
        }
        // The first press, before the ads-privacy flag is stored, gathers consent first; later
        // presses go straight into the permission chain.
        binding.viewGetStart.btnContinue.setOnClickListener {
            val preferenceManager = PreferenceManager.getInstance(this)
            if (!preferenceManager.isAdsPrivacy()) {
                checkAdsPrivacy()
            } else {
                requestPermission()
            }
        }


        // isClickOverlay is set before the settings screen opens, so if the user comes back
        // without granting, onResume shows the overlay view and a toast.
        binding.viewOverlay.btnContinue.setOnClickListener {
            if (AppUtils.isMIUI()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    onClickStart()
                } else {
                    if (!Settings.canDrawOverlays(this)) {
                        isClickOverlay = true
                        Log.i("ICO::>", "365")
                        overlayPermission()
                    } else {
                        onClickStart()
                    }
                }
            } else {
                if (!Settings.canDrawOverlays(this)) {
                    isClickOverlay = true
                    Log.i("ICO::>", "365")
                    overlayPermission()
                } else {
                    onClickStart()
                }
            }
        }
        // At startup, skips the intro and opens HomeActivity when the call and overlay permissions
        // are already held; otherwise picks which view to show.
        checkAllPermissionMain()
    }

    /**
     * Gathers ad consent when AppUtils.isNetworkNotAvailable reports false. A completed form, a
     * form error (the FormError is not read) and a thrown exception all end the same way: both
     * flags are stored and the permission chain starts. When the check reports true, only the
     * slide flag is stored, so the ads-privacy flag stays false and the next Continue press tries
     * consent again.
     */
    private fun checkAdsPrivacy() {
        if (!AppUtils.isNetworkNotAvailable(this)) {
            progressdialog.show()
            try {
                googleMobileAdsConsentManager.gatherConsent(this, object :
                    GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
                    override fun consentGatheringComplete(error: FormError?) {
                        progressdialog.dismiss()
                        PreferenceManager.getInstance(this@GetStartActivity).setAdsPrivacy(true)
                        PreferenceManager.getInstance(this@GetStartActivity).setSlideDia(true)

                        requestPermission()
                    }
                })
            } catch (e: Exception) {
                progressdialog.dismiss()
                val preferenceManager = PreferenceManager.getInstance(this)
                preferenceManager.setAdsPrivacy(true)
                preferenceManager.setSlideDia(true)
                requestPermission()
            }


        } else {
            val preferenceManager = PreferenceManager.getInstance(this)
            preferenceManager.setSlideDia(true)
            requestPermission()

        }
    }

    /**
     * Starts the chain at the first missing step: call permissions, then notifications, then
     * overlay. Each earlier step's callback continues to the later ones, so this method only
     * chooses where to enter.
     */
    private fun requestPermission() {
        if (!AppUtils.checkCallPermission(this)) {
            requestCallPermission()
        } else if (!AppUtils.checkNotificationPermission(this)) {
            requestNotificationPermission()
        } else {
            if (AppUtils.isMIUI()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    onClickStart()
                } else {
                    if (!Settings.canDrawOverlays(this)) {
                        // The overlay view is made visible before the settings screen opens, so it
                        // is on screen when the user returns.
                        binding.viewOverlay.root.visibility = View.VISIBLE
                        overlayPermission()
                    } else {
                        onClickStart()
                    }
                }

            } else {
                if (!Settings.canDrawOverlays(this)) {
                    binding.viewOverlay.root.visibility = View.VISIBLE
                    overlayPermission()
                } else {
                    onClickStart()
                }
            }
        }


    }

    /**
     * Requests the three phone permissions in one system dialog. When all are granted an analytics
     * event is logged and notifications come next. When any is permanently denied, the system
     * dialog no longer appears, so a bottom sheet sends the user to app settings. On a plain
     * refusal the chain still moves on to notifications, and checkGetCallPermission later calls
     * back into this method while the permissions are missing.
     */
    private fun requestCallPermission() {
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.CALL_PHONE)
        permissions.add(Manifest.permission.READ_PHONE_STATE)
        permissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
        Dexter.withContext(this).withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        val bundle = Bundle()
                        if (mFirebaseAnalytics != null) {
                            mFirebaseAnalytics.logEvent("CALL_PERA_EVE", bundle)
                        }
                        requestNotificationPermission()
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        Log.i("SCBS::>", "197")
                        showViewCallBottomSheet()
                    } else {
                        requestNotificationPermission()
                    }
                }

                // Continuing at once lets the system dialog show with no rationale step.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * On Android 13 and above, POST_NOTIFICATIONS is a runtime permission. Grant and denial both
     * continue to checkGetCallPermission, so a refused notification permission never blocks the
     * flow. Below Android 13 there is nothing to request, and since the MIUI shortcut cannot apply
     * there, only the call and overlay checks remain.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(this).withPermission(Manifest.permission.POST_NOTIFICATIONS)
                .withListener(object : com.karumi.dexter.listener.single.PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        checkGetCallPermission()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        checkGetCallPermission()
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?
                    ) {
                        token?.continuePermissionRequest()
                    }

                }).check()

        } else {
            if (AppUtils.checkCallPermission(this)) {
                if (!Settings.canDrawOverlays(this)) {
                    binding.viewOverlay.root.visibility = View.VISIBLE
                    overlayPermission()
                } else {
                    onClickStart()
                }
            } else {
                requestCallPermission()
            }

        }

    }

    /**
     * Unlike requestPermission, a missing overlay permission here only swaps the views and does
     * not open settings; the user must press the overlay view's Continue button to get there.
     */
    private fun checkGetCallPermission() {
        if (AppUtils.checkCallPermission(this)) {
            if (AppUtils.isMIUI()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    onClickStart()
                } else {
                    if (!Settings.canDrawOverlays(this)) {
                        binding.viewOverlay.root.visibility = View.VISIBLE
                        binding.viewGetStart.root.visibility = View.GONE
                    } else {
                        onClickStart()
                    }
                }

            } else {
                if (!Settings.canDrawOverlays(this)) {
                    binding.viewOverlay.root.visibility = View.VISIBLE
                    binding.viewGetStart.root.visibility = View.GONE
                } else {
                    onClickStart()
                }
            }
        } else {
            requestCallPermission()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun overlayPermission() {
        // A local analytics instance, used by the watcher callback below.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val manager = this.getSystemService(APP_OPS_SERVICE) as AppOpsManager
        // checkOpNoThrow returns a mode instead of throwing; MODE_ALLOWED means the overlay app-op
        // is already granted.
        val mode =
            manager.checkOpNoThrow(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(),
                this.packageName
            )
        // An app-op already at MODE_ALLOWED finishes the flow here, but the watcher below is still
        // registered until the activity is destroyed. The settings screen opens only when
        // canDrawOverlays is false.
        if (mode == AppOpsManager.MODE_ALLOWED) {
            // Cleared so that onResume does not show the overlay-required toast after the flow has
            // already moved on.
            isClickOverlay = false
            onClickStart()
        }
        // Watches the SYSTEM_ALERT_WINDOW app-op so that a grant made in Settings is seen while
        // the user is still there. A press replaces the previous press's watcher. On a grant the
        // watcher unregisters itself and calls onClickStart; on MIUI it first starts this
        // activity's own intent with NEW_TASK | CLEAR_TOP | NO_ANIMATION. On a refusal it brings
        // back the overlay view and clears isClickOverlay. The callback comes on a binder thread,
        // so the views are changed on the main thread.
        overlayWatcher?.let { manager.stopWatchingMode(it) }
        manager.startWatchingMode(
            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
            applicationContext.packageName,
            object : AppOpsManager.OnOpChangedListener {
                @SuppressLint("SuspiciousIndentation")
                override fun onOpChanged(op: String, packageName: String) {
                    // The op is read again inside the callback because onOpChanged only names the
                    // op and package, not the new mode.
                    val mode = manager.checkOpNoThrow(
                        AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                        Process.myUid(), this@GetStartActivity.packageName
                    )
                    // Any mode other than MODE_ALLOWED counts as a refusal, including a default
                    // mode.
                    if (mode != AppOpsManager.MODE_ALLOWED) {
                        runOnUiThread {
                            binding.viewGetStart.root.visibility = View.GONE
                            binding.viewOverlay.root.visibility = View.VISIBLE
                        }
                        isClickOverlay = false
                        val bundle = Bundle()
                        mFirebaseAnalytics.logEvent("OVERLAYD_EVE", bundle)
                    } else {
                        val bundle = Bundle()
                        mFirebaseAnalytics.logEvent("OVERLAYD_EVE", bundle)
                        // Unregistered on a grant so that later op changes no longer call
                        // onClickStart.
                        manager.stopWatchingMode(this)

                        // The activity's own launch intent; setFlags replaces its flags instead of
                        // adding to them.
                        val intentmiui = intent
                        // Passing 0 for both animations suppresses the transition when the
                        // activity is restarted below.
                        overridePendingTransition(0, 0)
                        intentmiui.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or Intent.FLAG_ACTIVITY_NO_ANIMATION
                        )
                        // Outside MIUI there is no restart; the flow goes straight to
                        // HomeActivity.
                        if (!AppUtils.isMIUI()) {
                            onClickStart()
                            return
                        }
                        Timber.tag("MIUI::").i("CH")
                        overridePendingTransition(0, 0)
                        startActivity(intentmiui)
                        onClickStart()
                        if (AppUtils.isMIUI()) {
                            isClickOverlay = false
                        }
                    }
                }
            }.also { overlayWatcher = it })
        // The package: URI opens the overlay page for this app only; the outcome arrives in
        // resultLauncher's callback.
        if (!Settings.canDrawOverlays(this)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            resultLauncher.launch(intent)
        }
    }

    /**
     * Ends the intro: stores the intro-done and start flags, logs an analytics event, reports
     * device data, then opens HomeActivity. finish removes this screen so that Back from
     * HomeActivity does not return here.
     */
    fun onClickStart() {
        PreferenceManager.getInstance(this).setIntroDone(true)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        mFirebaseAnalytics.logEvent("POLICY_EVE", bundle)
        passData()
        PreferenceManager.getInstance(this).setStart(true)
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Reads ANDROID_ID (the HardwareIds lint warning is suppressed) and sends it with AppUtils
     * device info to AppMetrica as one "SplashInfo" event.
     */
    @SuppressLint("HardwareIds")
    private fun passData() {
        val id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val extendedEventsMap = HashMap<String, Any>()
        extendedEventsMap["Device"] = AppUtils.getDevcieInfo(this)
        extendedEventsMap["DeviceID"] = id
        AppMetrica.reportEvent("SplashInfo", extendedEventsMap)
    }

    /**
     * Looks up the sheet by tag so that repeated denials do not stack sheets. A new sheet is shown
     * only when none is attached or the attached one is not visible. Its action opens app settings
     * and sets isClickCall for onResume.
     */
    private fun showViewCallBottomSheet() {
        val previous = supportFragmentManager.findFragmentByTag("CallBottomSheetFragment")
        if (previous == null) {
            val callBottomSheet = CallBottomSheetFragment {
                AppUtils.opanSettingToPermission(this@GetStartActivity)
                isClickCall = true
            }
            callBottomSheetFragment = callBottomSheet
            callBottomSheet.show(supportFragmentManager, "CallBottomSheetFragment")
        } else {
            if (!previous.isVisible) {
                val callBottomSheet = CallBottomSheetFragment {
                    AppUtils.opanSettingToPermission(this@GetStartActivity)
                    isClickCall = true
                }
                callBottomSheetFragment = callBottomSheet
                callBottomSheet.show(supportFragmentManager, "CallBottomSheetFragment")
            }
        }
    }

    /**
     * While both the call and overlay permissions are missing, Back shows a warning dialog instead
     * of leaving. The overlay wording is chosen when either view is visible. When either
     * permission is held, Back behaves normally.
     */
    override fun onBackPressed() {
        if (!AppUtils.checkCallPermission(this) && !AppUtils.checkOverlayPermission(this)) {
            showExitDialog(this, binding.viewOverlay.root.visibility == View.VISIBLE || binding.viewGetStart.root.visibility == View.VISIBLE)
        } else {
            super.onBackPressed()
        }


    }
    /**
     * The dialog cannot be cancelled, so only the txt_process text closes it, and closing it does
     * not finish the activity. The transparent window background lets the layout's own background
     * show. The width is 85% of the screen, so 1080 px gives 918 px.
     */
    @SuppressLint("SetTextI18n")
    fun showExitDialog(context: Activity, isOverlay: Boolean) {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.splash_back_dialog, null, false)
        exitDialog =
            AlertDialog.Builder(context).setView(view).setCancelable(false).show()
        val txtYes: TextView = view.findViewById(R.id.txt_process)
        val txtDesc: TextView = view.findViewById(R.id.txt_details_war)
        if (isOverlay) {
            txtDesc.text = context.getString(R.string.img_note_desc_o)
        } else {
            txtDesc.text = context.getString(R.string.spl_war)
        }
        txtYes.setOnClickListener {
            hideExitDialog()
        }

        exitDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        exitDialog!!.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

    }

    /**
     * Runs three checks each time the user returns. The first shows the overlay view and a toast
     * when an overlay request was made but is still missing, then clears the flag so the toast
     * does not repeat. The second refreshes the consent info. The third rechecks the call
     * permissions after the bottom sheet sent the user to settings.
     */
    override fun onResume() {
        super.onResume()
        if (isClickOverlay) {
            // A granted overlay permission is handled by resultLauncher or the watcher, not here;
            // only the MIUI Android 13 shortcut moves on from this branch.
            if (AppUtils.isMIUI()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    onClickStart()
                } else {
                    if (!Settings.canDrawOverlays(this)) {
                        binding.viewOverlay.root.visibility = View.VISIBLE
                        binding.viewGetStart.root.visibility = View.GONE
                        AppUtils.showToast(
                            this,
                            getString(R.string.over_req)
                        )
                        isClickOverlay = false
                    }
                }

            } else {
                if (!Settings.canDrawOverlays(this)) {
                    binding.viewOverlay.root.visibility = View.VISIBLE
                    binding.viewGetStart.root.visibility = View.GONE
                    AppUtils.showToast(
                        this,
                        getString(R.string.over_req)
                    )
                    isClickOverlay = false
                }
            }
        }
        // When AppUtils.isNetworkUnavailable reports false, the consent info is refreshed; both
        // callbacks are empty and any exception is ignored, so the outcome does not affect this
        // screen.
        if (!AppUtils.isNetworkUnavailable(this)) {
            try {
                googleMobileAdsConsentManager.CheckRequestConsentInfoUpdate(this, object :
                    GoogleMobileAdsConsentManager.ConcentMangaerRequestAd {
                    override fun onSuccess() {

                    }

                    override fun onFailed() {

                    }

                })
            } catch (e: Exception) {
            }
        }
        // When the call permissions are granted in settings, the sheet is closed and the startup
        // check decides the next view. Otherwise the sheet is shown again and the flag cleared, so
        // the sheet does not reappear on the next resume unless the user presses its action again.
        if (isClickCall) {
            if (AppUtils.checkCallPermission(this)) {
                callBottomSheetFragment!!.dismiss()
                checkAllPermissionMain()
            } else {
                Log.i("SCBS::>", "538")
                showViewCallBottomSheet()
                isClickCall = false
            }
        }

    }

    /**
     * Decides the startup screen. Call permissions plus overlay (or the MIUI Android 13 shortcut)
     * go straight to HomeActivity without onClickStart, so the intro flags and events are not
     * written on this path. Call permissions alone show the overlay view. Missing call permissions
     * show the get-start view. The notification permission is not checked here.
     */
    private fun checkAllPermissionMain() {
        if (AppUtils.checkCallPermission(this)) {
            if (AppUtils.isMIUI()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    startActivity(
                        Intent(
                            this@GetStartActivity,
                            HomeActivity::class.java
                        )
                    )
                    finish()
                } else {
                    if (!Settings.canDrawOverlays(this)) {
                        binding.viewOverlay.root.visibility = View.VISIBLE
                        binding.viewGetStart.root.visibility = View.GONE
                    } else {
                        startActivity(
                            Intent(
                                this@GetStartActivity,
                                HomeActivity::class.java
                            )
                        )
                        finish()
                    }
                }
            } else {
                if (!Settings.canDrawOverlays(this)) {
                    binding.viewOverlay.root.visibility = View.VISIBLE
                    binding.viewGetStart.root.visibility = View.GONE
                } else {
                    startActivity(
                        Intent(
                            this@GetStartActivity,
                            HomeActivity::class.java
                        )
                    )
                    finish()
                }
            }

        } else {
            binding.viewGetStart.root.visibility = View.VISIBLE
            binding.viewOverlay.root.visibility = View.GONE
        }
    }

    /**
     * Makes the same decision as checkAllPermissionMain, branch for branch.
     */
    private fun checkPermissionMain() {
        if (AppUtils.checkCallPermission(this)) {
            if (AppUtils.isMIUI()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    startActivity(
                        Intent(
                            this@GetStartActivity,
                            HomeActivity::class.java
                        )
                    )
                    finish()
                } else {
                    if (!Settings.canDrawOverlays(this)) {
                        binding.viewOverlay.root.visibility = View.VISIBLE
                        binding.viewGetStart.root.visibility = View.GONE
                    } else {
                        startActivity(
                            Intent(
                                this@GetStartActivity,
                                HomeActivity::class.java
                            )
                        )
                        finish()
                    }
                }
            } else {
                if (!Settings.canDrawOverlays(this)) {
                    binding.viewOverlay.root.visibility = View.VISIBLE
                    binding.viewGetStart.root.visibility = View.GONE
                } else {
                    startActivity(
                        Intent(
                            this@GetStartActivity,
                            HomeActivity::class.java
                        )
                    )
                    finish()
                }
            }

        } else {
            binding.viewGetStart.root.visibility = View.VISIBLE
            binding.viewOverlay.root.visibility = View.GONE
        }
    }


    /**
     * Returns true only when a showing dialog was dismissed; a null or already hidden dialog gives
     * false.
     */
    private fun hideExitDialog(): Boolean {
        if (exitDialog != null) {
            if (exitDialog!!.isShowing) {
                exitDialog!!.dismiss()
                exitDialog = null
                return true
            }
        }
        return false
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * AppOpsManager keeps the listener, which refers to this activity, so it is unregistered here,
     * when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        overlayWatcher?.let { (getSystemService(APP_OPS_SERVICE) as AppOpsManager).stopWatchingMode(it) }
    }
}
