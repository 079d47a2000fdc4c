/*
 * Drives the main connect screen: onCreate hands taps to listener objects that each receive this
 * activity, and ConnectManager reports state changes through a VpnStateHandler bound to it.
 * Connecting is posted to the root view as a TaskRunner. After a connection, onConnected waits up
 * to 15 s for the connecting ad, then for the connect ad, and may open AcceleratActivity when
 * acceleratePending is set. The flags are public fields, so code outside this class that is handed
 * the activity can reach them. Native ads show only for an ad install referrer, and onResume may
 * end the app in one region.
 */
package com.ixvonix.weq.riiwe.ui.mm

import app.ad.AdScene
import app.ad.AdShowPosition
import app.ad.ChannelUtils
import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.base.BaseActivity
import com.cocrlye.baby.vpn.app.R
import com.ixvonix.weq.riiwe.ACtrlApp
import com.ixvonix.weq.riiwe.ui.AcceleratActivity
import com.ixvonix.weq.riiwe.ui.dialog.GgActivity
import common.ActionClickListener
import app.config.AnalyticsLogger
import app.config.InstallReferrerManager
import app.contract.SimpleResultContract
import app.databinding.MainContentBinding as ActivityMainBinding
import app.datastore.CountryCodeStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.mainscreen.BoostClickListener
import app.mainscreen.ConnectManager
import app.mainscreen.ConnectToggleListener
import app.mainscreen.HideGroupClickListener
import app.mainscreen.LoadAdCoroutine
import app.mainscreen.NoOpClickListener
import app.mainscreen.PermissionResultCallback
import app.mainscreen.showAccelerateDialog
import app.mainscreen.ShowCompletedAdCoroutine
import app.mainscreen.ShowConnectingAdCoroutine
import app.mainscreen.ShowRrLambda
import app.mainscreen.VpnCheckClickListener
import app.mainscreen.VpnStateHandler
import utils.adjustToolbar
import vpn.VpnController
import app.vpn2.TaskRunner
import app.state.ConnectState as VpnState

class MmActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    @JvmField
    var isBusy = false
    @JvmField
    var lastClickTime = 0L
    @JvmField
    var acceleratePending = false

    @JvmField
    var connectPending = false
    @JvmField
    var manualDisconnect = false
    @JvmField
    var connectFinished = false
    /**
     * Both launchers are registered as fields because registerForActivityResult must run before
     * the activity reaches STARTED. Each routes its result to a PermissionResultCallback that
     * holds this activity.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(SimpleResultContract(), PermissionResultCallback(this))

    val vpnResultLauncher = registerForActivityResult(SimpleResultContract(), PermissionResultCallback(this))
    /**
     * When true, the next onResume skips the region check once. The resume job sets it back to
     * false either way.
     */
    var skipVpnCheck = false
    /**
     * Gates onBackPressed and exitActivity. Both repaint methods set it back to true.
     */
    @JvmField
    var canMoveToBack = true



    /**
     * Spins a view about its own centre (0.5 of its width and height), one full turn per 1000 ms,
     * repeating until cancelled. The repaint methods cancel it.
     */
    @JvmField
    val rotateAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adjustToolbar(binding.toolBar)


        binding.layoutFastServer.setOnClickListener(ActionClickListener(this, 1))

        binding.layoutConnectBtn.setOnClickListener(ConnectToggleListener(this))


        binding.centerButton.setOnClickListener (VpnCheckClickListener(this) )


        binding.accelerateBtn.setOnClickListener (BoostClickListener(this))


        // The cast stores the handler as a plain function of the state. onDestroy clears it so
        // ConnectManager no longer refers to this activity.
        ConnectManager.stateListener = VpnStateHandler(this) as (VpnState) -> Unit

        // Passing false lets the analytics event tell a fresh launch apart from a call made by
        // onNewIntent.
        showVpnGuide(intent, fromNew = false)

        // Paints the button from the current state before any state callback arrives.
        updateConnectionUi()

        // The native ad is loaded only for an ad referrer. The block waits for RESUMED, joins the
        // load job when loadAds returns one, then shows the ad. Otherwise the container is emptied
        // and set to GONE so it takes no space.
        if (InstallReferrerManager.isAdReferrer()) {
            lifecycleScope.launch {
                whenResumed {
                    AdScene.vhomeNative.loadAds(true)?.join()
                    showNativeAd(binding.adContainer, AdScene.vhomeNative, AdShowPosition.HomeNative)
                }
            }
        } else {
            binding.adContainer.removeAllViews()
            binding.adContainer.visibility = View.GONE
        }

        // An intent with autoConnect true starts a connection unless one is already up.
        // onNewIntent repeats this check for later intents.
        if (intent?.getBooleanExtra("autoConnect", false) == true && !ConnectManager.isConnected()) {
            startConnect()
        }


        lifecycleScope.launch { showAccelerateDialog(this@MmActivity) }


        // Setting any click listener makes the mask clickable, so taps stop there instead of
        // reaching the views beneath.
        binding.maskView.setOnClickListener(
            NoOpClickListener.INSTANCE
        )


        binding.accelerate.closeView.setOnClickListener { ShowRrLambda(this@MmActivity).invoke() }
        binding.accelerate.okButton.setOnClickListener(
            HideGroupClickListener(this@MmActivity)
        )
    }


    override fun onResume() {
        super.onResume()


        // Server name and icon are read again on every resume, so a change to defaultServer made
        // elsewhere shows on return.
        binding.serverName.text = ConnectManager.defaultServer.name
        binding.serverIcon.setImageResource(ConnectManager.defaultServer.icon())


        ConnectManager.startPing()

        // Preloads the three ad scenes used here: home native, result native and the connect ad.
        AdScene.vhomeNative.loadAds()
        AdScene.resultNative.loadAds()
        AdScene.vconnect.loadAds()


        // After 200 ms the region check runs only if the activity is still RESUMED and
        // skipVpnCheck is false. The flag is then cleared so it spares just one resume.
        lifecycleScope.launch {
            delay(200)


            launch {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !skipVpnCheck) {
                    AnalyticsLogger.logEventByName("h_1")

                    shutdownApp()

                }

                skipVpnCheck = false
            }


        }

    }

    // In the CN region a notice is shown and every process of the app is then terminated.
    private suspend fun shutdownApp() {
        // Joins the country code load when a job exists. RESUMED is checked again because that
        // wait may span a pause.
        CountryCodeStore.loadJob?.join()
        if (CountryCodeStore.getCurrentCountryCode() != "CN" || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        Toast.makeText(this, R.string.vpn_tip, Toast.LENGTH_LONG).show()
        // Keeps the long toast on screen for 3000 ms before any process is killed.
        delay(3000)
        val am = ACtrlApp.instance.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // The app's other processes are killed first and its own pid last, so the loop finishes
        // before this process ends.
        for (p in am.runningAppProcesses) {
            if (p.pid != Process.myPid()) Process.killProcess(p.pid)
        }
        Process.killProcess(Process.myPid())
        System.exit(0)
    }


    suspend fun prepareVpn() {
        // coroutineScope makes prepareVpn return only after LoadAdCoroutine and any children it
        // starts in that scope have completed.
        coroutineScope { LoadAdCoroutine(this)() }

    }

    /**
     * Any state other than connected, Idle or Stopped leaves the UI untouched.
     */
    fun updateConnectionUi() {
        if (ConnectManager.isConnected()) {


            showConnectedUi()
        } else if (ConnectManager.state == VpnState.Idle || ConnectManager.state == VpnState.Stopped) {

            showDisconnectedUi()
        }
    }

    fun startConnect() {
        // Posting to the root view runs the TaskRunner on the main thread after the current
        // message, not inline with the caller.
        binding.root.post(TaskRunner(this, 1))
    }

    suspend fun startConnectRetry() {

        // If chooseServer finds a server, the pending start is cancelled and the method returns.
        // With none, the pending accelerate is dropped, the disconnected UI is shown and a toast
        // asks to try again. Any exception is logged and the UI is repainted from the real state.
        runCatching {
            ConnectManager.selectedServer = ConnectManager.chooseServer()
            if (ConnectManager.selectedServer != null) {

                VpnController.cancelStart()
                return
            }
            acceleratePending = false


            showDisconnectedUi()

            Toast.makeText(this, "Try it Again.", Toast.LENGTH_SHORT).show()
        }.onFailure {
            AnalyticsLogger.logEventByName("lisnk_ct_background")
            updateConnectionUi()
        }

    }


    fun showVpnGuide(intent: Intent?, fromNew: Boolean) {


        AnalyticsLogger.logEventByName(if (fromNew) "vc_guide_on_new" else "vc_guide_not_on_new")


        // launchWhenResumed suspends this block whenever the activity drops below RESUMED, so the
        // waits and the start of the guide happen only while it is resumed.
        lifecycleScope.launchWhenResumed {


            // Joins the referrer fetch when a job is returned, before isAdReferrer is read below.
            InstallReferrerManager.fetchReferrer()?.join()
            delay(102)


            if (!checkScreen()) return@launchWhenResumed

            // The guide opens only when four conditions all hold: the intent has FromLoading set,
            // startupState is 1, no connection is up, and the referrer is an ad referrer.
            if (intent?.getBooleanExtra("FromLoading", false) == true) {

                if (ACtrlApp.startupState == 1 && !ConnectManager.isConnected() && InstallReferrerManager.isAdReferrer()
                ) {

                    startActivity(Intent(this@MmActivity, GgActivity::class.java))
                    // onGranted and onRetry both connect with acceleratePending set, so the
                    // accelerate screen opens after connecting; onDenied does nothing.
                    GgActivity.resultListener = object : GgActivity.ResultListener {
                        override fun onGranted() {

                            // The callback waits until this activity is resumed again, and
                            // checkScreen still passes, before it connects.
                            lifecycleScope.launchWhenResumed {
                                if (checkScreen()) {
                                    acceleratePending = true
                                    startConnect()
                                }
                            }
                        }

                        override fun onDenied() {}
                        override fun onRetry() {

                            lifecycleScope.launchWhenResumed {
                                if (checkScreen()) {
                                    acceleratePending = true
                                    startConnect()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With noWait true, the connecting ad is awaited for at most 15000 ms, the connected UI is
     * drawn, and the connect ad is shown without waiting, so acceleratePending is left alone. With
     * noWait false, the method suspends until the connect ad finishes, then opens the accelerate
     * screen if the flag is set.
     */
    suspend fun onConnected(noWait: Boolean, position: AdShowPosition) {
        // withTimeoutOrNull cancels the connecting-ad coroutine after 15 s and yields null, so a
        // stuck ad cannot hold back the connected UI.
        withTimeoutOrNull(15000L) { ShowConnectingAdCoroutine(this@MmActivity)() }
        showConnectedUi()
        if (noWait) {
            showAd(this, AdScene.vconnect, position, null)
            return
        }
        connectAndAwait(position)
        if (acceleratePending) {
            acceleratePending = false
            startActivity(Intent(this, AcceleratActivity::class.java))
        }
    }

    /**
     * Stops and hides the spinner, switches to the connected images and shows the connect icon
     * again, which showWaitingForPing may have hidden.
     */
    fun showConnectedUi() {
        canMoveToBack = true
        binding.rotateView.visibility = View.GONE
        binding.ivConnectBg.setImageResource(R.mipmap.icon_connect_bg_connected)
        binding.layoutConnectBtn.setBackgroundResource(R.mipmap.ic_connected_bg)
        binding.connectText.setImageResource(R.mipmap.ic_connected_text)
        rotateAnimation.cancel()
        binding.rotateView.clearAnimation()
        binding.accelerateBtn.setBackgroundResource(R.mipmap.ic_acceletate_bg)
        binding.accelerateText.setImageResource(R.mipmap.ic_accelerate)
        binding.connectIcon.visibility = View.VISIBLE
    }

    /**
     * Like onBackPressed, this sends the task to the background rather than finishing, so the
     * activity stays alive.
     */
    override fun exitActivity() {
        if (canMoveToBack) {
            moveTaskToBack(true)
        }
    }

    /**
     * Same steps as showConnectedUi but with the disconnected images.
     */
    fun showDisconnectedUi() {
        canMoveToBack = true
        binding.ivConnectBg.setImageResource(R.mipmap.icon_connect_bg_disconnected)
        binding.layoutConnectBtn.setBackgroundResource(R.mipmap.ic_disconncet_bg)
        binding.connectText.setImageResource(R.mipmap.ic_connect_text)
        rotateAnimation.cancel()
        binding.rotateView.visibility = View.GONE
        binding.rotateView.clearAnimation()
        binding.accelerateBtn.setBackgroundResource(R.mipmap.ic_acceletate_bg)
        binding.accelerateText.setImageResource(R.mipmap.ic_accelerate)
        binding.connectIcon.visibility = View.VISIBLE
    }

    /**
     * Waits at most 15 s for the completed ad, then until the connect ad finishes. Only after that
     * does it hide the connect icon and show the wait-for-ping text.
     */
    suspend fun showWaitingForPing(position: AdShowPosition) {
        withTimeoutOrNull(15000L) { ShowCompletedAdCoroutine(this@MmActivity)() }
        connectAndAwait(position)

        binding.connectIcon.visibility = View.GONE
        binding.connectText.setImageResource(R.mipmap.ic_wait_for_ping)
    }


    /**
     * When canMoveToBack is false, back presses are ignored: super is not called, so the activity
     * is not finished.
     */
    override fun onBackPressed() {
        if (canMoveToBack) {
            moveTaskToBack(true)
        }


    }

    override fun onDestroy() {
        super.onDestroy()

        VpnController.release()
        ConnectManager.stateListener = null
        // The guide's listener holds this activity, so it goes with it.
        GgActivity.resultListener = null
    }


    /**
     * The new intent is passed on explicitly because getIntent keeps returning the launch intent
     * unless setIntent is called.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        showVpnGuide(intent, fromNew = true)
        if (intent?.getBooleanExtra("autoConnect", false) == true && !ConnectManager.isConnected()) {
            startConnect()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    // Shows the connect ad and suspends until it has finished.
    suspend fun connectAndAwait(position: AdShowPosition) {
        // The ad's finish callback hands Unit to cont through ChannelUtils.deliver, which ends the
        // wait. Cancelling the caller also ends it, since the suspension is cancellable.
        suspendCancellableCoroutine<Unit> { cont ->
            showAd(this, AdScene.vconnect, position) { ChannelUtils.deliver(cont, Unit) }
        }
    }



    /** The boost pop-up is shown only when it is not showing already. */
    fun shouldShowAccelerateDialog(): Boolean = binding.group.visibility != View.VISIBLE

    /** Counts the pop-up down from seconds, then clicks its close while it still shows. */
    suspend fun showAccelerateAd(seconds: Int) {
        // Example: with seconds 3 and the pop-up showing, the label reads 3(s), 2(s), then 1(s),
        // one second apart, and then the close is clicked if the pop-up still shows. Hiding the
        // group earlier ends the loop and skips the click.
        var left = seconds
        while (left > 0 && binding.group.visibility == View.VISIBLE) {
            binding.accelerate.timeView.text = "$left(s)"
            delay(1000)
            left--
        }
        if (binding.group.visibility == View.VISIBLE) {
            binding.accelerate.closeView.callOnClick()
        }
    }
}
