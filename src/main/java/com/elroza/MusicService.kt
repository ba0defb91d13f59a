/*
 * Runs a bound service that holds the app's MediaPlayer and shows the foreground media
 * notification. A client binds, gets a MyBinder, and calls currentService() to reach this
 * instance. Binding also creates the media session, so showNotification can only run after onBind.
 * Each showNotification call reads the current song from PlayerPage's shared list and position. It
 * builds four broadcast actions that NotificationReceiver handles, and reposts the notification
 * under one fixed id.
 */
package com.elroza

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.app.NotificationCompat

import com.elroza.activities.PlayerPage

class MusicService : Service() {
    private var myBinder = MyBinder()
    /**
     * Nullable, and callers reach it with safe calls, so play and pause calls do nothing while it
     * is null.
     */
    var player: MediaPlayer? = null
    private lateinit var mediaSession: MediaSessionCompat

    inner class MyBinder : Binder(){
        fun currentService(): MusicService{
            return this@MusicService
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        // This is the only place the lateinit session is set; showNotification reads its token and
        // throws if no client has bound yet.
        mediaSession = MediaSessionCompat(baseContext, "My Music")
        return myBinder
    }

    /**
     * playpauseBTN is the icon for the toggle action: callers pass the pause icon while playing
     * and the play icon while paused.
     */
    fun showNotification(playpauseBTN: Int){
        //pending intents to handle buttons on notification
        val previntent = Intent(baseContext, NotificationReceiver::class.java).setAction(ApplicationClass.PREVIOUS)
        // All four use request code 0, yet they stay separate because their intents differ in
        // action.
        val prevPendingIntent = PendingIntent.getBroadcast(baseContext, 0, previntent, PendingIntent.FLAG_MUTABLE)
        val playintent = Intent(baseContext, NotificationReceiver::class.java).setAction(ApplicationClass.PLAY)
        val playPendingIntent = PendingIntent.getBroadcast(baseContext, 0, playintent, PendingIntent.FLAG_MUTABLE)
        val nextintent = Intent(baseContext, NotificationReceiver::class.java).setAction(ApplicationClass.NEXT)
        val nextPendingIntent = PendingIntent.getBroadcast(baseContext, 0, nextintent, PendingIntent.FLAG_MUTABLE)
        val exitintent = Intent(baseContext, NotificationReceiver::class.java).setAction(ApplicationClass.EXIT)
        val exitPendingIntent = PendingIntent.getBroadcast(baseContext, 0, exitintent, PendingIntent.FLAG_MUTABLE)

        //for updating notification image
        var img = getEmbeddedPicture(PlayerPage.musiclistPA[PlayerPage.songPosition].path)
        //embedded art if present, otherwise the default splash image
        val bitmapImg = if (img!=null){
            BitmapFactory.decodeByteArray(img, 0, img.size)
        }
        else
            BitmapFactory.decodeResource(resources, R.drawable.skybluesplash)

        //notification
        val notification = NotificationCompat.Builder(baseContext, ApplicationClass.CHANNEL_ID)
            .setContentTitle(PlayerPage.musiclistPA[PlayerPage.songPosition].title)
            .setContentText(PlayerPage.musiclistPA[PlayerPage.songPosition].artist)
            .setSmallIcon(R.drawable.music_icon)
            .setLargeIcon(bitmapImg)
            .setStyle(androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.sessionToken))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .addAction(R.drawable.prev_notify, "Previous", prevPendingIntent)
            .addAction(playpauseBTN, "Play", playPendingIntent)
            .addAction(R.drawable.next_notify, "Next", nextPendingIntent)
            .addAction(R.drawable.cancel_icon, "Exit", exitPendingIntent)
            .build()

        // Reusing id 123 makes each call replace the existing notification rather than add
        // another, and it keeps the service in the foreground.
        startForeground(123, notification)
    }
}
