package com.elroza

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.elroza.activities.MainActivity
import com.elroza.activities.PlayerPage
import com.elroza.activities.SettingsPage
import com.google.android.material.navigation.NavigationView
import com.elroza.start.writeSongs
import de.hdodenhof.circleimageview.CircleImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun list(main: MainActivity) = main.findViewById<RecyclerView>(R.id.musicRV)

    @Test
    fun searchMatchesTitlesInAnyCaseItsResultPlaysAndCountsAndARowSharesItsFile() {
        val main = startWithSongs()
        val search = main.findViewById<SearchView>(R.id.searchView)
        search.setQuery("RIVER", false)
        idle()
        assertEquals(listOf("River Song"), titles(list(main), R.id.titleMI))
        playRow(main, 0)
        assertEquals("River Song", PlayerPage.musiclistPA[PlayerPage.songPosition].title)
        val prefs = main.getSharedPreferences("GETDATA", Context.MODE_PRIVATE)
        assertEquals(listOf(0, 1, 0), MainActivity.musicListMA.map { prefs.getInt(it.id, 0) })
        search.setQuery("", false)
        idle()
        assertEquals(3, list(main).childCount)
        tap(rows(list(main))[2].findViewById(R.id.moreMI))
        choose(R.id.sendFilePM)
        val chooser = startedActivity(main).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(chooser.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("song0.wav"))
    }

    @Test
    fun eachSortOrderOfTheOptionsMenuIsKeptAcrossARestart() {
        var main = startWithSongs()
        playRow(main, 1)
        main = startWithSongs()
        val orders = mapOf(
            R.id.nomi_boyicha to listOf("Morning Light", "Night Drive", "River Song"),
            R.id.davomiyligi_boyicha to listOf("Morning Light", "River Song", "Night Drive"),
            R.id.qoshilgan_vaqt_boyicha to listOf("Night Drive", "River Song", "Morning Light"),
            R.id.reyting_boyicha to listOf("River Song", "Night Drive", "Morning Light"))
        for ((item, titles) in orders) {
            tap(main.findViewById(R.id.optionsMenu))
            choose(item)
            assertEquals(titles, titles(list(main), R.id.titleMI))
        }
        tap(main.findViewById(R.id.optionsMenu))
        choose(R.id.nomi_boyicha)
        main = startWithSongs()
        assertEquals(orders[R.id.nomi_boyicha], titles(list(main), R.id.titleMI))
        tap(main.findViewById(R.id.optionsMenu))
        choose(R.id.settings)
        assertEquals(SettingsPage::class.java.name, startedActivity(main).component!!.className)
    }

    @Test
    fun drawerItemsOpenPlaylistsAboutShareContactRateAndExit() {
        val main = startWithSongs()
        tap(main.findViewById(R.id.menu))
        // The drawer slides on draws, which Robolectric makes only when asked.
        repeat(30) { main.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); idle(20) }
        assertTrue(main.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(main.findViewById<NavigationView>(R.id.navigation_view)))
        val menu = main.findViewById<NavigationView>(R.id.navigation_view).menu
        fun select(id: Int) { menu.performIdentifierAction(id, 0); idle() }
        select(R.id.playlistsNM)
        assertEquals("com.elroza.activities.PlaylistsPage", startedActivity(main).component!!.className)
        select(R.id.aboutNM)
        assertEquals("Total songs: 3\nPlaylists: 0", lastToast())
        select(R.id.shareNM)
        assertTrue(startedActivity(main).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(MainActivity.APP_URL))
        select(R.id.contactMailNM)
        assertEquals(Intent.ACTION_SENDTO, startedActivity(main).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        select(R.id.rateAppNM)
        assertEquals(MainActivity.APP_URL, startedActivity(main).dataString)
        select(R.id.exitNM)
        tap(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.noQML))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(main.isFinishing)
        select(R.id.exitNM)
        tap(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.yesQML))
        assertTrue(main.isFinishing)
    }

    @Test
    fun headerMoonSwitchesToDayModeAndKeepsIt() {
        val main = startWithSongs()
        val night = MainActivity.headerView.findViewById<ImageButton>(R.id.appThemeNH)
        assertEquals(R.drawable.moon, resId(night.drawable))
        // A device merges the two recreates, AppCompat's and the app's; Robolectric refuses the second.
        runCatching { tap(night) }
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertFalse(main.getSharedPreferences("GETDATA", Context.MODE_PRIVATE).getBoolean("isNightMode", true))
        startWithSongs()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(R.drawable.sun, resId(MainActivity.headerView.findViewById<ImageButton>(R.id.appThemeNH).drawable))
    }

    @Test
    fun headerPlayPausesThePlayingSongOrReopensTheLastOne() {
        var main = startWithSongs()
        playRow(main, 1)
        val header = MainActivity.headerView.findViewById<CircleImageView>(R.id.headerImage)
        tap(header)
        assertFalse(PlayerPage.musicService!!.player!!.isPlaying)
        assertEquals(R.drawable.play_header, resId(header.drawable))
        assertEquals(R.drawable.play_notify, notification().actions[1].icon)
        tap(header)
        assertTrue(PlayerPage.musicService!!.player!!.isPlaying)

        main = startWithSongs()
        tap(MainActivity.headerView.findViewById(R.id.headerImage))
        val reopen = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayerPage::class.java.name, reopen.component!!.className)
        assertEquals(1, reopen.getIntExtra("index", -1))
    }

    @Test
    fun backLeavesOnlyOnASecondPressWithinTwoSeconds() {
        val main = startWithSongs()
        fun back() {
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            idle()
        }
        back()
        assertEquals("Press back again to exit", lastToast())
        assertFalse(main.isFinishing)
        back()
        assertTrue(main.isFinishing)
    }

    @Test
    fun permissionIsAskedAgainUnlessDeniedForGoodAndItsGrantReloadsAnEmptyList() {
        val folder = writeSongs(File("target/test-songs"))
        startWithSongs(folder)
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(controller.get()).lastRequestedPermission.requestedPermissions[0])
        fun deny() = controller.get().onRequestPermissionsResult(13, arrayOf(Manifest.permission.READ_MEDIA_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
        val asked = shadowOf(controller.get()).lastRequestedPermission
        deny()
        assertSame(asked, shadowOf(controller.get()).lastRequestedPermission)
        shadowOf(controller.get().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO, true)
        deny()
        assertNotSame(asked, shadowOf(controller.get()).lastRequestedPermission)
        writeSongs(folder, "Late" to "Lou")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        controller.get().onRequestPermissionsResult(13, arrayOf(Manifest.permission.READ_MEDIA_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(listOf("Late"), MainActivity.musicListMA.map { it.title })
    }
}
