/*
 * Builds and posts a system notification for a push message, and can clear all of the app's
 * notifications. showNotify stops if notifications are disabled, creates the channel on Android
 * 8.0+, and wraps pushJson in a broadcast PendingIntent aimed at WPushReceiver, so a tap reaches
 * WPush.clickNotice. It can download a round large icon before posting under a random id. clearAll
 * cancels every notification the app has posted, not only push ones.
 */
package com.calravio.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.calravio.core.utils.AppUtils
import com.calravio.core.utils.ImageUtils
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.NotificationUtils
import com.calravio.core.utils.Utils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.URL
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/**
 * 推送通知栏展示
 */
object WPushNotifyUtils {


    /**
     * channelId is used both to create the channel and to build the notification, so both refer to
     * the same channel. title and content may be null. The call returns silently with nothing
     * posted when notifications are off.
     */
    fun showNotify(channelId: String, title: String?, content: String?, icon: String?, pushJson: String?) {
        // 如果开启了通知权限的话
        if (!NotificationUtils.areNotificationsEnabled()) {
            return
        }

        // 通知服务
        val mNotifyManager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Android 8.0 后支持创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists is allowed and does not fail. The system
            // then keeps the existing channel's importance and behaviour, so the settings below
            // apply only the first time.
            val mChannel = NotificationChannel(channelId, "消息通知", NotificationManager.IMPORTANCE_HIGH)
            mChannel.setShowBadge(false)
            // 指定闪光是否在此频道发出通知,默认值为false
            mChannel.enableLights(false)
            mChannel.enableVibration(false)
            // Vibration is turned off here, and the pattern is set to a single zero so no pattern
            // is left to play.
            mChannel.vibrationPattern = longArrayOf(0)
            // 设置此频道的通知是否应在锁定屏幕上显示，但前提是该频道的通知必须显示
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            mChannel.lightColor = Color.BLUE // 设置指示灯颜色
            mChannel.setBypassDnd(true)
            mNotifyManager.createNotificationChannel(mChannel)
        }

        // 通知意图
        val intent = Intent(Utils.getApp(), WPushReceiver::class.java)
        // When pushJson is null or empty, the intent carries no extras, but a tap still reaches
        // WPushReceiver.
        if (!TextUtils.isEmpty(pushJson)) {
            // intentToMessage reads msg only with the brand that sent it.
            intent.putExtra("brand", WPushDevice.CALRAVIO.brand)
            intent.putExtra("msg", pushJson)
        }
        // A random id makes each push a new notification rather than replacing the last one, and,
        // as its request code, gives it its own PendingIntent. Colliding hashes would overwrite.
        val notifyId = UUID.randomUUID().hashCode()
        // FLAG_ONE_SHOT lets the PendingIntent fire only once. FLAG_IMMUTABLE is required when
        // targeting Android 12+, and nothing changes the intent later anyway.
        val pIntent = PendingIntent.getBroadcast(Utils.getApp(), notifyId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(Utils.getApp(), channelId)
        } else {
            // Before Android 8.0 channels do not exist, so the builder is made without a channel
            // id.
            NotificationCompat.Builder(Utils.getApp())
        }

        val appIconId = AppUtils.getAppIconId()
        // The app icon resource is the small icon and is reused below as the fallback large icon.
        // setVibrate with zero covers devices before Android 8.0, which ignore channels.
        builder.setContentTitle(title).setContentText(content).setContentIntent(pIntent).setTicker("$title:$content").setWhen(System.currentTimeMillis()).setVibrate(longArrayOf(0)).setSmallIcon(appIconId)

        // 下载并裁圆大图标，失败时使用应用图标
        var bitmap: Bitmap? = null
        if (!TextUtils.isEmpty(icon)) {
            // The Callable reads the whole URL response into memory in 1 KB chunks. It decodes the
            // bytes with ImageUtils.getBitmap using offset 0 and a 120 by 120 size, then rounds
            // the result with ImageUtils.toRound.
            val futureTask = FutureTask<Bitmap>(Callable<Bitmap> {
                var input: InputStream = BufferedInputStream(URL(icon).openStream(), 1024)
                val dataStream = ByteArrayOutputStream()
                val out = BufferedOutputStream(dataStream, 1024)
                val b = ByteArray(1024)
                var read: Int
                input.use {
                    while (input.read(b).also { read = it } != -1) {
                        out.write(b, 0, read)
                    }
                }
                // out buffers up to 1024 bytes. Without this flush, the final partial chunk would
                // be missing from toByteArray.
                out.flush()
                val data = dataStream.toByteArray()
                val bmp = ImageUtils.getBitmap(data, 0, 120, 120)
                val bitmapRond = ImageUtils.toRound(bmp)
                bitmapRond
            })
            try {
                Thread(futureTask).start()
                // get() blocks the calling thread until the download finishes, so the notification
                // is posted only after the icon is ready. Errors thrown inside the Callable arrive
                // here wrapped in an ExecutionException.
                bitmap = futureTask.get()
                if (bitmap != null) {
                    builder.setLargeIcon(bitmap)
                } else {
                    builder.setLargeIcon(BitmapFactory.decodeResource(Utils.getApp().resources, appIconId))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, such as a bad URL, a network error or undecodable data, falls back
                // to the app icon. If icon was empty, no large icon is set at all.
                builder.setLargeIcon(BitmapFactory.decodeResource(Utils.getApp().resources, appIconId))
            }
        }
        val n = builder.build()
        // FLAG_AUTO_CANCEL makes a tap remove the notification.
        n.flags = n.flags or NotificationCompat.FLAG_AUTO_CANCEL
        try {
            // The same notifyId serves as the request code, so each notification and its
            // PendingIntent stay paired.
            mNotifyManager.notify(notifyId, n)
        } catch (t: Exception) {
            LogUtils.w("WPushNotifyUtils", "showNotify error", t)
        }
    }

    fun clearAll() {
        val mNotifyManager =
            Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotifyManager.cancelAll() // 清除所有通知
    }
}
