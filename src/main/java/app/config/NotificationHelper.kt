/*
 * Holds shared notification state and builds two notification parts: a PendingIntent that opens an
 * activity, and the high-importance "vpn_notice" channel used for function reminders. On Android
 * 8.0 and later, a notification can only be posted to a channel that has already been created, so
 * createNotificationChannel2 has to run before such a post.
 */
package app.config

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ixvonix.weq.riiwe.ACtrlApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import androidx.core.app.NotificationManagerCompat
import kotlin.random.Random

object NotificationHelper {

    @JvmField
    var noticeTimestamp = 0L

    const val vpn_employ_notify = 86
    /**
     * Starts at vpn_employ_notify, which is 86.
     */
    var noticeCode = vpn_employ_notify
    @JvmField
    var noticeJob: Job? = null
    /**
     * Lazy, so the application object is first read when the manager is first used.
     */
    val noticeManager by lazy { NotificationManagerCompat.from(ACtrlApp.application) }
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun createPendingIntent(intent: Intent) : PendingIntent{
        // A new Random seeded with the current time is made on every call, so two calls in the
        // same millisecond get the same request code.
        val requestCode = Random(System.currentTimeMillis()).nextInt()
        // From Android 12 a PendingIntent must state whether it is mutable, so the immutable flag
        // is added only there.
        val pintent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                ACtrlApp.application,
                requestCode, // 每次生成不同的 requestCode 避免缓存
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }else{
            PendingIntent.getActivity(
                ACtrlApp.application,
                requestCode, // 每次生成不同的 requestCode 避免缓存
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return pintent
    }

    fun createNotificationChannel2() {
        // 只有 Android 8.0+ 需要通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an ID that already exists does not add a second channel, so
            // calling this more than once is allowed.
            val channel = NotificationChannel(
                "vpn_notice",  // 通道 ID（唯一）
                "function use",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Function usage reminder"
            }
            val notificationManager = ACtrlApp.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
