/*
 * Stops the connection once the configured disconnect time has passed since startTime, checking
 * once per second while the scope is active and a connection is up.
 */
package com.ixvonix.weq.riiwe.utils

import app.config.VpnConfigRepository
import app.connection.ConnectionController
import app.datastore.ActivityTracker
import app.log.d
import app.mainscreen.ConnectManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.disConnect(startTime: Long) {
    d("使用 ${VpnConfigRepository.getLastUserConfig()} 配置 断开连接")
    while (isActive && ConnectManager.isConnected()) {
        // Converts minutes to milliseconds: a disconnectTime of 5 gives 300000 ms.
        if (System.currentTimeMillis() - startTime >= VpnConfigRepository.getLastUserConfig().disconnectTime * 60 * 1000L) {
            ConnectionController.stopConnection()
            ActivityTracker.initialized = true
            // Cancelling the scope makes the next delay throw, which ends the loop.
            cancel()
        }
        delay(1000)
    }
}
