/*
 * Runs the system ping command against host and returns its exit status; getAverage, with the
 * default index, pulls the average round-trip time out of ping's summary text.
 */
package com.ixvonix.weq.riiwe.utils

import androidx.annotation.Keep
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

@Keep
data class IpAddress(
    val host: String,
    val index: Int = 1
) {
    /**
     * index picks both the regex group and the slash-separated field, so with the default 1 a
     * summary " 1.2/3.4/5.6/0.1" yields "3.4".
     */
    private fun getAverage(getResult: String): String? {
        val str = "rtt min/avg/max/.* =(.*) ms"
        val ss = Regex(str).find(getResult)?.groupValues?.getOrNull(index)
        return ss?.split("/")?.getOrNull(index)
    }

    suspend fun getDelayTime(): Int = suspendCancellableCoroutine { continuation ->
        val runtime = Runtime.getRuntime()
        val command = "ping -c 3 -w 3 $host"

        // The ping blocks the caller's thread until it ends, and any exception becomes -1.
        val result = try {
            val process = runtime.exec(command)
            val status = process.waitFor()
            process.destroy()
            status
        } catch (e: Throwable) {
            -1
        }
        if (continuation.isActive) {
            continuation.resume(result)
        } else {
            continuation.cancel()
        }
    }

    suspend fun ping(): Int {
        val command = "ping -c 2 -W 2.3 $host"
        // Up to three attempts share one 4 s budget, and running out of it yields -1.
        return withTimeoutOrNull(4_000) {
            var status = 1
            repeat(3) { i ->
                // A failed exec counts as success and stops the retries
                val ok = runCatching {
                    val p = Runtime.getRuntime().exec(command)
                    // runInterruptible lets the timeout interrupt waitFor, and finally kills the
                    // process either way.
                    val exitCode = try { runInterruptible { p.waitFor() } } finally { p.destroy() }
                    status = exitCode
                    exitCode
                }.getOrElse { if (it is CancellationException) throw it else 0 }
                if (ok == 0) return@withTimeoutOrNull status
                // There is no pause after the first attempt and 1 s after each later one.
                if (i != 0) delay(1_000)
            }
            status
        } ?: -1
    }

}
