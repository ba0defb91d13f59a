package com.elroza

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.getSystemService
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.elroza.activities.FavouritesPage
import com.elroza.activities.MainActivity
import com.elroza.activities.PlayerPage
import com.elroza.activities.PlaylistsPage
import com.elroza.activities.RecentPage
import com.elroza.activities.Selection
import com.elroza.activities.Sleeptimer
import com.elroza.start.controllers
import com.elroza.start.next
import com.elroza.start.startApp
import com.elroza.start.writeSongs
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * A new process: Robolectric keeps the app's companion objects from test to test, Android would not.
 * Then the app's start on three songs, "Morning Light" the oldest and "Night Drive" the newest, 2, 3
 * and 4 s long.
 */
fun startWithSongs(folder: File = writeSongs(File("target/test-songs"), "Morning Light" to "Anna", "River Song" to "Bek", "Night Drive" to "Chen")): MainActivity {
    PlayerPage.musicService?.player?.release()
    PlayerPage.musicService = null
    PlayerPage::class.java.getDeclaredField("binding").apply { isAccessible = true }.set(null, null)
    PlayerPage.isRepeat = false
    PlayerPage.isRepeat1 = false
    PlayerPage.isShuffle = false
    FavouritesPage.musicListFA = ArrayList()
    RecentPage.musicListRA = ArrayList()
    PlaylistsPage.musicPlaylist = MusicPlaylist()
    Selection.selectedMusicsList = ArrayList()
    Selection.unselectedMusicsList = ArrayList()
    Sleeptimer.timerOff = true
    RuntimeEnvironment.getApplication().onCreate()
    return startApp(folder)
}

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun tap(view: View) {
    view.performClick()
    idle()
}

fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

fun titles(list: RecyclerView, titleId: Int): List<String> = rows(list).map { it.findViewById<TextView>(titleId).text.toString() }

fun lastToast(): String = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text.toString()

fun resId(drawable: Drawable?): Int = shadowOf(drawable).createdFromResId

/** Taps the item of the popup menu that the app showed last. */
fun choose(itemId: Int) {
    val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    idle()
}

/** Taps a row of MainActivity's song list and follows the app into the player, its song prepared. */
fun playRow(main: MainActivity, row: Int): PlayerPage {
    tap(rows(main.findViewById(R.id.musicRV))[row])
    val player: PlayerPage = next(main)
    idle()
    return player
}

fun notification(): Notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService<NotificationManager>()).getNotification(123)

fun startedActivity(activity: Activity) = shadowOf(activity).nextStartedActivity

/** Back from the screen on top: it finishes, and [below] shows again. */
fun backTo(top: Activity, below: Activity) {
    top.finish()
    controllers[below]!!.pause().resume()
    idle()
}

/** Opens the drawer's Playlists page. */
fun openPlaylists(main: MainActivity): PlaylistsPage {
    main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.playlistsNM, 0)
    return next(main)
}

fun manySongs(count: Int = 21): File = writeSongs(File("target/many-songs"), *Array(count) { "Song %02d".format(it) to "Artist" })
