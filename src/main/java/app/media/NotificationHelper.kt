/*
 * Builds and posts the foreground notification for the playback service, with a tap action, a
 * play/pause action and a stop action. showNotification copies any matching extras from the
 * incoming intent into the fields, so the settings persist across calls and an intent without them
 * keeps the earlier values. On Android O and later it first creates a low-importance channel keyed
 * by the package name. It then builds the notification in media style and hands it to
 * startForeground under a fixed id, so each call replaces the same notification.
 */
package app.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.sytevio.oceansoundsforsleep.R
import com.sytevio.soundlooper.player.PlayService

/**
 * Each field starts at a default and changes only when an intent passed to showNotification
 * carries the matching extra.
 */
class NotificationHelper(var service : PlayService) {

    var notificationIcon : Int = android.R.drawable.ic_media_play
    var notificationIconColor : Int = android.R.color.white
    var notificationTitle : String = "Sounds are playing"
    var notificationText : String = "Service active"
    /**
     * While this is null, showNotification falls back to the app's launch intent for the tap
     * action.
     */
    var clickTarget : Intent ?= null

    fun showNotification(intent: Intent, isPlay :Boolean){
        // The current field value is the fallback, so an intent carrying only control extras
        // leaves the earlier icon, color, title and text in place.
        notificationIcon = intent.getIntExtra("notificationIcon", notificationIcon)
        notificationIconColor = intent.getIntExtra("notificationIconColor", notificationIconColor)
        notificationTitle = intent.getStringExtra("notificationTitle") ?: notificationTitle
        notificationText = intent.getStringExtra("notificationText") ?: notificationText
        clickTarget= intent.getParcelableExtra<Intent>("notificationClickTarget") ?: clickTarget
        // This one is not stored, so it reverts to true on any call whose intent lacks the extra.
        val shouldShowPlayPauseButton: Boolean = intent.getBooleanExtra("shouldShowPlayPauseButton",true)

        val channelId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The user-visible name of the channel.
                val name: CharSequence = "Media Play Background Service for ${service.applicationContext.packageName}"
                val importance: Int = NotificationManager.IMPORTANCE_LOW
                // The id built here must equal the string this branch returns, because the builder
                // below posts to that returned id.
                val mChannel = NotificationChannel("NotificationChannelId_${service.applicationContext.packageName}", name, importance)
                // Configure the notification channel.
                // Sets the notification light color for notifications posted to this
                // channel, if the device supports this feature.
                mChannel.lightColor = service.resources.getColor(android.R.color.holo_orange_dark)
                mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

                val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(mChannel)
                "NotificationChannelId_${service.applicationContext.packageName}"
            } else {
                ""
            }


        val builder = NotificationCompat.Builder(service.baseContext, channelId)
        // Falls back to the launch intent without storing it as click target
        var target = clickTarget
        if(target == null) target = service.application.packageManager.getLaunchIntentForPackage(service.application.packageName)
        target?.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Request code 0 keeps the tap intent separate from the service intents, which use 1 and
        // 2.
        val clickPendingIntent = PendingIntent.getActivity(service.baseContext, 0 , target, 0)

        val stopIntent = Intent(service , PlayService::class.java)
        stopIntent.putExtra("stopService", true)
        // Intent matching ignores extras, so the distinct request codes 1 and 2 keep stop and
        // pause as separate PendingIntents. Otherwise FLAG_CANCEL_CURRENT on one would cancel the
        // other.
        val stopPendingIntent = PendingIntent.getService(service,1, stopIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        val pauseIntent = Intent(service , PlayService::class.java)
        pauseIntent.putExtra("pauseService", true)
        val pausePendingIntent = PendingIntent.getService(service,2, pauseIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        // The compact view shows actions 0 and 1. When the play/pause button is hidden, action 0
        // is still added with a transparent icon, the label "Nothing" and no intent, so stop stays
        // at index 1. When shown, isPlay true picks the play drawable and the "Play" label.
        builder
            .setContentTitle(notificationTitle)
            .setContentText(notificationText)
            .setContentIntent(clickPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(notificationIcon)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setShowActionsInCompactView(0, 1)
            )
        .addAction( if(shouldShowPlayPauseButton) if(isPlay) R.drawable.play_service_notification_button_state else R.drawable.pause_service_notification_button_state else android.R.color.transparent ,if(shouldShowPlayPauseButton) if(isPlay) "Play" else "Pause" else "Nothing", if(shouldShowPlayPauseButton) pausePendingIntent else null)
        .addAction(R.drawable.close_service_notification_button_state,"Stop",stopPendingIntent)
            .setColor(service.resources.getColor(notificationIconColor))


        // The fixed id 123401 makes every call update the one foreground notification instead of
        // adding another.
        service.startForeground(123401 ,
            builder.build())
    }

}
