// Stand-in for the VPN core (a device-level host, not served here): the connection to its VPN
// service. The service runs in this process: started, it goes Connecting -> Connected for the
// selected profile; stopped, Stopping -> Stopped; each state reaches the bound callback on the
// main thread.
package app.connection

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.settings.Settings
import app.state.ConnectState
import com.github.shadowsocks.database.PrivateDatabase

class RemoteService(val state: Int)

class ServiceStats(val txTotal: Long, val rxTotal: Long)

class VpnServiceConnection {
    interface Callback {
        fun changeState(state: ConnectState, msg: String?)
        fun onStateChanged(n1: RemoteService?)
        fun onServiceDisconnected()
        fun onRouteChanged()
        fun onStatsUpdated(stats: ServiceStats)
        fun unbindService()
    }

    fun bind(context: Context, callback: Callback) {
        VpnService.callback = callback
        callback.onStateChanged(RemoteService(VpnService.state.ordinal))
    }

    fun disconnect(context: Context) {
        VpnService.callback?.onServiceDisconnected()
        VpnService.callback = null
    }
}

/** The VPN service of the core, as this host runs it. */
object VpnService {
    var state = ConnectState.Idle
    var callback: VpnServiceConnection.Callback? = null
    private val main = Handler(Looper.getMainLooper())

    private fun report(newState: ConnectState, msg: String? = null) {
        main.post {
            state = newState
            callback?.changeState(newState, msg)
        }
    }

    fun start() {
        if (state == ConnectState.Connecting || state == ConnectState.Connected) return
        report(ConnectState.Connecting)
        val profile = PrivateDatabase.profileDao.get(Settings.profileId)
        if (profile == null) report(ConnectState.Stopped, "No profile selected") else report(ConnectState.Connected)
    }

    fun stop() {
        if (state != ConnectState.Connecting && state != ConnectState.Connected) return
        report(ConnectState.Stopping)
        report(ConnectState.Stopped)
    }
}

/** Stops the VPN service. */
object ConnectionController {
    fun stopConnection() = VpnService.stop()
}
