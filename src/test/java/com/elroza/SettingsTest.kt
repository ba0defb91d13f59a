/*
 * Opens SettingsPage through MainActivity's options menu and checks its labels and what each row
 * starts: the language, timer and theme pages, the system sound settings, and store links that
 * need an internet connection. Language and theme choices are saved in "GETDATA" and restart the
 * app at Splash, so each test then starts afresh to check that the last choice took effect.
 * Sleep-timer choices are saved as one boolean per choice and pause the playing song when the
 * chosen time passes. Within a loop the same SettingsPage is reused, while next builds a new child
 * page on each pass.
 */
package com.elroza

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.getSystemService
import com.elroza.activities.Languages
import com.elroza.activities.MainActivity
import com.elroza.activities.PlayerPage
import com.elroza.activities.SettingsPage
import com.elroza.activities.Sleeptimer
import com.elroza.activities.Splash
import com.elroza.activities.Themes
import com.elroza.fragments.NowPlaying
import com.elroza.start.next
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * next builds the activity that the menu choice started, and it fails if the menu started
     * nothing.
     */
    private fun openSettings(main: MainActivity): SettingsPage {
        tap(main.findViewById(R.id.optionsMenu))
        choose(R.id.settings)
        return next(main)
    }

    /**
     * Reads the colour an ImageView is tinted with; the casts fail for any other view, or when no
     * colour filter is set.
     */
    private fun tint(view: View) = ((view as ImageView).colorFilter as PorterDuffColorFilter).color

    @Test
    fun settingsShowsItsLabelsAndOpensItsScreens() {
        val main = startWithSongs()
        val settings = openSettings(main)
        // With nothing saved yet the labels read Blue and English, and the language icon takes the
        // blue colour.
        assertEquals("Blue", settings.findViewById<TextView>(R.id.themeTV).text)
        assertEquals("English", settings.findViewById<TextView>(R.id.languageTV).text)
        assertEquals(main.getColor(R.color.blue), tint(settings.findViewById(R.id.languageCIV)))
        // Each tap starts one activity and startedActivity takes it, so the list keeps the rows'
        // order.
        val opened = listOf(R.id.languageSettings, R.id.timerSettings, R.id.themeSettings).map {
            tap(settings.findViewById(it))
            startedActivity(settings).component!!.className
        }
        assertEquals(listOf(Languages::class.java.name, Sleeptimer::class.java.name, Themes::class.java.name), opened)
        // Audio effects opens the system sound settings, not a page of the app.
        tap(settings.findViewById(R.id.audioEffects))
        assertEquals(Settings.ACTION_SOUND_SETTINGS, startedActivity(settings).action)
    }

    @Test
    fun storePagesOpenOnlyWithInternet() {
        val settings = openSettings(startWithSongs())
        // Robolectric's connectivity manager reports an active network by default; here that
        // network is given the internet capability, which the store rows check for.
        val connectivity = shadowOf(settings.getSystemService<ConnectivityManager>())
        val network = settings.getSystemService<ConnectivityManager>()!!.activeNetwork!!
        connectivity.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        tap(settings.findViewById(R.id.checkUpdates))
        // The update check opens a store page whose data names the app's package.
        assertTrue(startedActivity(settings).dataString!!.contains("id=com.elroza"))
        tap(settings.findViewById(R.id.moreApps))
        assertEquals(Intent.ACTION_VIEW, startedActivity(settings).action)
        // With no networks left, the update check shows a toast and starts nothing, so
        // startedActivity gives null.
        connectivity.clearAllNetworks()
        tap(settings.findViewById(R.id.checkUpdates))
        assertEquals("Check your internet or Wi-Fi connection", lastToast())
        assertEquals(null, startedActivity(settings))
    }

    @Test
    fun eachLanguageIsSavedAndTheAppRestartsInIt() {
        val settings = openSettings(startWithSongs())
        // mapOf keeps insertion order, so Arabic is chosen last and is the language that the fresh
        // start below runs in.
        val choices = mapOf(R.id.englishFL to "eng", R.id.uzbekFL to "uz", R.id.russianFL to "ru", R.id.koreanFL to "ko", R.id.arabicFL to "ar")
        for ((card, code) in choices) {
            // Each pass opens a new Languages page from the same settings page, because choosing a
            // language finishes the page.
            tap(settings.findViewById(R.id.languageSettings))
            val languages: Languages = next(settings)
            tap(languages.findViewById(card))
            assertEquals(code, languages.getSharedPreferences("GETDATA", Context.MODE_PRIVATE).getString("lang", null))
            assertTrue(languages.isFinishing)
            // Every choice restarts the app at Splash and does not return to settings.
            assertEquals(Splash::class.java.name, startedActivity(languages).component!!.className)
        }
        val main = startWithSongs()
        // Arabic lays the app out right to left and translates the action bar title and the
        // language label.
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.resources.configuration.layoutDirection)
        val arabic = openSettings(main)
        assertEquals("الإعدادات", arabic.supportActionBar!!.title)
        assertEquals("العربية", arabic.findViewById<TextView>(R.id.languageTV).text)
    }

    @Test
    fun eachThemeIsSavedAndTheScreensTakeItsColour() {
        val settings = openSettings(startWithSongs())
        // Card ids map to the style resource stored under DEFAULTTHEMEID; insertion order makes
        // Brown the last choice.
        val themes = mapOf(R.id.defaultColor to R.style.DefaultTheme_, R.id.redColor to R.style.RedTheme_,
            R.id.greenColor to R.style.GreenTheme_, R.id.purpleColor to R.style.PurpleTheme_, R.id.pinkColor to R.style.PinkTheme_,
            R.id.yellowColor to R.style.YellowTheme_, R.id.brownColor to R.style.BrownTheme_)
        for ((card, style) in themes) {
            tap(settings.findViewById(R.id.themeSettings))
            val page: Themes = next(settings)
            tap(page.findViewById(card))
            assertEquals(style, page.getSharedPreferences("GETDATA", Context.MODE_PRIVATE).getInt("DEFAULTTHEMEID", 0))
            assertEquals(Splash::class.java.name, startedActivity(page).component!!.className)
        }
        val main = startWithSongs()
        // The fresh start's theme resolves colorPrimary to the brown colour, and the mini player's
        // play button is tinted with it.
        val primary = TypedValue().also { main.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, it, true) }
        assertEquals(main.getColor(R.color.brown), primary.data)
        assertEquals(main.getColor(R.color.brown), tint(NowPlaying.binding.playpauseNP))
        assertEquals("Brown", openSettings(main).findViewById<TextView>(R.id.themeTV).text)
    }

    @Test
    fun eachSleepTimerChoiceIsSavedAloneAndOnlyTheLastStopsTheSong() {
        val main = startWithSongs()
        playRow(main, 0)
        val settings = openSettings(main)
        assertEquals("Off", settings.findViewById<TextView>(R.id.timerTV).text)
        // The keys are preference names. The check below requires exactly one of them to be true
        // after each choice, so a new choice must clear the one before it.
        val choices = listOf(R.id.timerOff to "timerOff", R.id.min10 to "min10", R.id.min15 to "min15", R.id.min30 to "min30", R.id.min45 to "min45")
        tap(settings.findViewById(R.id.timerSettings))
        val timer: Sleeptimer = next(settings)
        // These are read through main, because "GETDATA" is the same preference file for every
        // activity of the app.
        val prefs = main.getSharedPreferences("GETDATA", Context.MODE_PRIVATE)
        for ((card, key) in choices) {
            tap(timer.findViewById(card))
            assertEquals("Done", lastToast())
            assertEquals(listOf(key), choices.map { it.second }.filter { prefs.getBoolean(it, false) })
        }
        // After the last choice, min45, the row reads 45 minutes; timerOff then puts it back to
        // Off.
        assertEquals("45 minutes", openSettings(main).findViewById<TextView>(R.id.timerTV).text)
        tap(timer.findViewById(R.id.timerOff))
        assertEquals("Off", openSettings(main).findViewById<TextView>(R.id.timerTV).text)
        // min10 and then min15 are chosen. After 14 minutes (840000 ms) the song still plays, so
        // the 10-minute timer was replaced. One more minute reaches 15, which pauses the song,
        // resets the play icon and sets the label back to Off.
        tap(timer.findViewById(R.id.min10))
        tap(timer.findViewById(R.id.min15))
        idle(14 * 60_000)
        assertTrue(PlayerPage.musicService!!.player!!.isPlaying)
        idle(60_000)
        assertFalse(PlayerPage.musicService!!.player!!.isPlaying)
        assertEquals(R.drawable.play_music, resId(PlayerPage.binding.playpause.drawable))
        assertEquals("Off", openSettings(main).findViewById<TextView>(R.id.timerTV).text)
    }
}
