/*
 * Posts a repeating, ongoing reminder notification that asks the user to connect. It runs only if
 * ConnectManager reports no connection and the notification permission is granted. After creating
 * the channel, it wakes once a second while the coroutine is active. On each pass it checks
 * whether noticeTime minutes have passed since NotificationHelper.noticeTimestamp. If so, it
 * builds a notice, posts it under a fresh NotificationHelper.noticeCode and records the time.
 */
package app.config

import android.Manifest
import android.app.Notification
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.mainscreen.ConnectManager
import com.cocrlye.baby.vpn.app.R
import com.ixvonix.weq.riiwe.ACtrlApp
import com.ixvonix.weq.riiwe.ui.ll.LlActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.showNotice() {
    // Connection state is checked only here on entry, so the loop keeps posting reminders after a
    // later connection until the scope is cancelled.
    if (ConnectManager.instance.isConnected()) return
    if (ContextCompat.checkSelfPermission(
            ACtrlApp.instance,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        // This runs once before the loop so the channel exists before the first notice, which is
        // built for the "vpn_notice" channel id.
        NotificationHelper.createNotificationChannel2()
        // Cancellation ends the loop either at this check or by interrupting the delay at the
        // bottom.
        while (isActive) {
            val currentTimeMillis = System.currentTimeMillis()
            val lastUserConfig = VpnConfigRepository.getLastUserConfig()
            // The setting is in minutes, so 30 gives 30 * 60 * 1000 = 1,800,000 ms. A value of 0
            // makes every one-second pass post a notice.
            val timeInMillis = lastUserConfig.noticeTime * 60 * 1000L
            if (currentTimeMillis - NotificationHelper.noticeTimestamp >= timeInMillis) {
                // The id is raised before posting, so each reminder gets a new id and sits beside
                // earlier ones instead of replacing them.
                NotificationHelper.noticeCode++
                val managerCompat = NotificationHelper.noticeManager
                val code = NotificationHelper.noticeCode


                val application = ACtrlApp.instance
                val builder = NotificationCompat.Builder(application, "vpn_notice")
                builder.setOngoing(true)
                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                builder.setContentTitle(application.getString(R.string.app_name))
                builder.setContentText(application.getString(R.string.remind_connect))
                builder.setWhen(System.currentTimeMillis())
                builder.setSmallIcon(R.mipmap.ic_launcher)
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                val intent = Intent(application, LlActivity::class.java)
                intent.putExtra("autoConnect", true)
                builder.setContentIntent(NotificationHelper.createPendingIntent(intent))
                var real = BitmapFactory.decodeResource(application.resources, R.mipmap.ic_launcher)
                // The icon is downscaled only below API 27. For a 256x128 icon with 64x64 limits,
                // the ratio is min(0.25, 0.5) = 0.25, giving 64x32. coerceAtLeast(1) keeps a zero
                // dimension from dividing by zero.
                if (real != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                    val resources: Resources = application.resources
                    val maxWidth =
                        resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width)
                    val maxHeight =
                        resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height)
                    if (real.width > maxWidth || real.height > maxHeight) {
                        val ratio = Math.min(
                            maxWidth.toDouble() / real.width.coerceAtLeast(1),
                            maxHeight.toDouble() / real.height.coerceAtLeast(1)
                        )
                        val width = Math.ceil(ratio * real.width).toInt()
                        val height = Math.ceil(ratio * real.height).toInt()
                        real = Bitmap.createScaledBitmap(real, width, height, true)
                    }
                }
                builder.setLargeIcon(real)
                val text = application.getString(R.string.connect)
                val intent2 = Intent(application, LlActivity::class.java)
                intent2.putExtra("autoConnect", true)
                // The action button gets its own intent with the same extra, so both the button
                // and a tap on the notice open LlActivity with autoConnect set.
                val pendingIntent = NotificationHelper.createPendingIntent(intent2)
                builder.addAction(
                    R.mipmap.ic_launcher,
                    text,
                    pendingIntent
                )
                val builtNotification = builder.build()
                val bundle = builtNotification.extras
                var useSideChannel = false
                if (bundle != null) {
                    useSideChannel = bundle.getBoolean("android.support.useSideChannel")
                }
                if (useSideChannel
                ) {
                    managerCompat.notify(code, builtNotification)
                } else {
                    managerCompat.notify(code, builtNotification)
                }

                // The time is stamped after posting, so the next reminder waits a full interval
                // from this moment.
                NotificationHelper.noticeTimestamp = System.currentTimeMillis()
            }
            // Poll once per second instead of spinning
            delay(1000)
        }
    }
}
