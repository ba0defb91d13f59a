/*
 * Sets up the whole process once, before any activity runs. It copies the saved default theme id
 * into Themes and, on Android 8.0 and later, registers the high-importance notification channel
 * whose id is CHANNEL_ID.
 */
package com.elroza

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.elroza.activities.Themes

@Suppress("DEPRECATION")
class ApplicationClass : Application() {


    override fun onCreate() {
        super.onCreate()

        val sharedPref = getSharedPreferences("GETDATA" , MODE_PRIVATE)
        // Falls back to DefaultTheme_ when no theme id has been saved in GETDATA yet.
        val key = sharedPref.getInt("DEFAULTTHEMEID" , R.style.DefaultTheme_)

        Themes.defaultThemeID = key

        // Notification channels exist only from API 26, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val notifyChannel = NotificationChannel(CHANNEL_ID, "Now Playing Song", NotificationManager.IMPORTANCE_HIGH)
            notifyChannel.description = getString(R.string.important_channel)

            val notifyManager  = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notifyManager.createNotificationChannel(notifyChannel)
        }
    }

    companion object {
        const val CHANNEL_ID = "channel1"
        const val PLAY = "play"
        const val NEXT = "next"
        const val PREVIOUS = "previous"
        const val EXIT = "exit"
    }
}
