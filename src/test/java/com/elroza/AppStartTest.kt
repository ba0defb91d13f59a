package com.elroza

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.getSystemService
import androidx.recyclerview.widget.RecyclerView
import com.elroza.activities.MainActivity
import com.elroza.activities.Themes
import com.elroza.start.writeSongs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startShowsTheSongsNewestFirst() {
        val main = startWithSongs(writeSongs(File("target/test-songs"), "Alpha" to "A", "Beta" to "B"))
        assertNotNull(RuntimeEnvironment.getApplication().getSystemService<NotificationManager>()!!.getNotificationChannel(ApplicationClass.CHANNEL_ID))
        assertEquals(R.style.DefaultTheme_, Themes.defaultThemeID)
        val list = main.findViewById<RecyclerView>(R.id.musicRV)
        assertEquals(listOf("Beta", "Alpha"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleMI).text.toString() })
        assertEquals(View.GONE, main.findViewById<View>(R.id.nomusicwarning).visibility)
    }

    @Test
    fun startAppliesTheSavedThemeNightModeAndLanguage() {
        RuntimeEnvironment.getApplication().getSharedPreferences("GETDATA", Context.MODE_PRIVATE).edit()
            .putInt("DEFAULTTHEMEID", R.style.RedTheme_).putBoolean("isNightMode", false).putString("lang", "ru").commit()
        val main = startWithSongs(writeSongs(File("target/test-songs")))
        assertEquals(R.style.RedTheme_, Themes.defaultThemeID)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals("Пока нет музыки", main.findViewById<TextView>(R.id.nomusicwarning).text)
    }

    @Test
    fun withNoSongsTheWarningShowsAndItsTapTellsWhy() {
        val main = startWithSongs(writeSongs(File("target/test-songs")))
        val warning = main.findViewById<TextView>(R.id.nomusicwarning)
        assertEquals(View.VISIBLE, warning.visibility)
        warning.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.empty_music), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text)
    }
}
