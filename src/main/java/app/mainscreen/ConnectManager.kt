/*
 * Holds the single shared VPN connection state, takes callbacks from VpnServiceConnection, picks a
 * server and probes servers in the background. changeState and onStateChanged both write state,
 * but only changeState shows a toast and notifies stateListener. chooseServer draws a
 * load-weighted random server and saves a Profile for it, storing the new id in
 * Settings.profileId. startPing pings every loaded server at once on the IO scope and sorts the
 * results into reachableServers and unreachableServers.
 */
package app.mainscreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull


import app.connection.RemoteService
import app.connection.ServiceStats
import app.connection.VpnServiceConnection

import app.state.ConnectState

import app.config.AnalyticsLogger
import app.log.d
import app.log.i
import app.settings.Settings
import app.vpn.VpnListLoader.loadVpnList
import app.vpn3.ServerInfo

import android.annotation.SuppressLint
import android.widget.Toast

import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.ixvonix.weq.riiwe.ACtrlApp
import com.ixvonix.weq.riiwe.utils.IpAddress

import java.util.Collections

import kotlin.random.Random
import vpn.VpnController

@SuppressLint("StaticFieldLeak")
object ConnectManager : VpnServiceConnection.Callback{
    @JvmField
    val instance = this

    var retryCount = 0
    var pingJob : Job? = null
    @JvmField
    var selectedServer: ServerInfo? = null
    val serviceConnection = VpnServiceConnection()
    var state = ConnectState.Idle
    /**
     * While defaultServer == fastServer, chooseServer draws from the whole loaded list instead of
     * a single server.
     */
    var fastServer = ServerInfo(0, "1.1.1.1", 43, "", "", "Fast Server","", 0,"fast")
    var defaultServer = fastServer
    /**
     * Synchronized because startPing fills both sets from an IO coroutine; no code here clears
     * either set.
     */
    var reachableServers = Collections.synchronizedSet(mutableSetOf<ServerInfo>())
    var unreachableServers = Collections.synchronizedSet(mutableSetOf<ServerInfo>())
    /**
     * SupervisorJob stops one failed launch from cancelling the scope, so later startPing calls
     * can still launch.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    var stateListener:((ConnectState) -> Unit)? = null

    var flag = false
    @JvmField
    var serviceHandle: Job? = null
    @JvmField
    var linkEstablished = false
    @JvmField
    var connectRequested = false
    var resultPageFinished = false
    fun isConnected():Boolean{
        return state == ConnectState.Connected
    }

    override fun changeState(
        state: ConnectState,
        msg: String?
    ) {
        // Once state is updated, the toast and then the listener follow; onStateChanged updates
        // state without notifying the listener.
        this.state = state
        msg?.let {
            Toast.makeText(ACtrlApp.context, it, Toast.LENGTH_SHORT).show()
        }
        stateListener?.invoke(state)
    }

    override fun onStateChanged(n1: RemoteService?) {
        try{
            // The remote integer is used as an index into ConnectState.values(); a null service or
            // an out-of-range index is caught and gives Idle.
            state = ConnectState.values()[n1!!.state]
        }catch (e:Throwable){
            state = ConnectState.Idle
        }
    }

    override fun onServiceDisconnected() {

    }
    override fun onRouteChanged() {

    }

    override fun onStatsUpdated(stats: ServiceStats) {

    }

    /**
     * The binding is dropped and then made again with this object as the callback.
     */
    override fun unbindService() {
        serviceConnection.disconnect(ACtrlApp.context)
        serviceConnection.bind(ACtrlApp.context, this)
    }


    fun chooseServer():ServerInfo? {
        val servers = mutableListOf<ServerInfo>()
        // Example: servers with loads 3 and 0 give a four-entry list, so the first is picked with
        // probability 3/4.
        val serverList = if(defaultServer == fastServer){
            loadVpnList()
        }else{
            listOf(defaultServer)
        }
        // A server with a positive load is added that many times, weighting the random pick
        serverList.forEach {server ->
            val load = server.load
            if(load>0){
                repeat(load){
                    servers.add(server)
                }
            }else{
                servers.add(server)
            }
        }
        // Seeded with the current time in milliseconds.
        val random = Random(System.currentTimeMillis())
        // An empty list gives null, so no Profile is written and Settings.profileId keeps its old
        // value.
        selectedServer = if(servers.isNotEmpty()) servers[random.nextInt(servers.size)] else null
        selectedServer?.let {serverInfo ->
            AnalyticsLogger.logEventByName("lisnk_ct")
            d("final choose server$selectedServer")
            Settings.profileId = Profile().apply {
                name = serverInfo.country
                host = serverInfo.ip
                password = serverInfo.isp
                method = serverInfo.region
                remotePort = serverInfo.pingMs
                // id is zeroed before create runs, then replaced by its result, which becomes
                // Settings.profileId.
                id = 0L
                // A null next order falls back to 0.
                userOrder = PrivateDatabase.profileDao.nextOrder()?:0
                id = PrivateDatabase.profileDao.create(this)
            }.id
        }
        return selectedServer
    }

    fun startPing() {
        // Nothing happens if a ping run is still active, the state is Connected, or there is no
        // active network.
        if (pingJob?.isActive == true) return
        if (isConnected()) return
        if (VpnController.connectivityManager.activeNetwork == null) return
        val allServers = loadVpnList()
        pingJob = scope.launch(Dispatchers.IO) {
            // At 15 seconds the timeout cancels the unfinished child launches. Their servers keep
            // whatever pingSuccess value they already had.
            withTimeoutOrNull(15000L) {
                allServers.forEach {
                    launch {
                        val ipAddress = IpAddress(it.ip)
                        // pingSuccess ends up true only when ping() returns 0.
                        val ping = ipAddress.ping() != 0
                        it.pingSuccess = !ping
                    }
                }
            }
            // Neither set is cleared between runs, so a server can end up in both.
            reachableServers.addAll(allServers.filter { it.pingSuccess })
            unreachableServers.addAll(allServers.filter { !it.pingSuccess })
            i("Ping", "结束ping $reachableServers")
        }
    }
}
