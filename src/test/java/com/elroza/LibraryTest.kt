package com.elroza

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.elroza.activities.FavouritesPage
import com.elroza.activities.MainActivity
import com.elroza.activities.PlayerPage
import com.elroza.activities.PlaylistMusics
import com.elroza.activities.PlaylistsPage
import com.elroza.activities.RecentPage
import com.elroza.activities.Selection
import com.elroza.start.next
import com.elroza.start.startApp
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private fun prefs(context: Context) = context.getSharedPreferences("GETDATA", Context.MODE_PRIVATE)

    @Test
    fun likedSongsAreListedAfterARestartAndPlayFromFavourites() {
        var main = startWithSongs()
        val player = playRow(main, 1)
        tap(PlayerPage.binding.likeAP)
        backTo(player, main)
        main = startWithSongs()
        val playlists = openPlaylists(main)
        tap(playlists.findViewById(R.id.favoritesLL))
        val favourites: FavouritesPage = next(playlists)
        val list = favourites.findViewById<RecyclerView>(R.id.favouriteRV)
        assertEquals(listOf("River Song"), titles(list, R.id.titleFI))
        tap(rows(list)[0])
        next<PlayerPage>(favourites)
        idle()
        assertTrue(PlayerPage.musicService!!.player!!.isPlaying)
        assertEquals("River Song", PlayerPage.binding.titleAP.text)
        assertEquals(2, prefs(main).getInt(FavouritesPage.musicListFA[0].id, 0))
    }

    @Test
    fun recentListsTheTwentyNewestSongsOnEachVisitAndPlaysOneAndTheMainListKeepsItsOrder() {
        val main = startWithSongs(manySongs())
        tap(main.findViewById(R.id.optionsMenu))
        choose(R.id.nomi_boyicha)
        val playlists = openPlaylists(main)
        tap(playlists.findViewById(R.id.recentLL))
        val recent: RecentPage = next(playlists)
        assertEquals("Song 00", MainActivity.musicListMA[0].title)
        assertEquals(20, RecentPage.musicListRA.size)
        assertEquals("Song 20", RecentPage.musicListRA[0].title)
        assertEquals("Song 01", RecentPage.musicListRA[19].title)
        tap(rows(recent.findViewById(R.id.recentRV))[1])
        next<PlayerPage>(recent)
        idle()
        assertEquals("Song 19", PlayerPage.binding.titleAP.text)
        assertTrue(PlayerPage.musicService!!.player!!.isPlaying)
        val later = openPlaylists(startApp(manySongs(22)))
        tap(later.findViewById(R.id.recentLL))
        next<RecentPage>(later)
        assertEquals(listOf("Song 21", "Song 02"), listOf(RecentPage.musicListRA.first().title, RecentPage.musicListRA.last().title))
        assertEquals(20, RecentPage.musicListRA.size)
    }

    private fun addPlaylist(page: PlaylistsPage, name: String) {
        tap(page.findViewById(R.id.addPlaylistAP))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputEditText>(R.id.playlistNamePAD)!!.setText(name)
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    @Test
    fun playlistsAreAddedOnceEachAndDeletedAfterYes() {
        val page = openPlaylists(startWithSongs())
        addPlaylist(page, "My Mix")
        addPlaylist(page, " MyMix ")
        assertEquals("A playlist with this name already exists", lastToast())
        addPlaylist(page, "   ")
        assertEquals(listOf("My Mix"), PlaylistsPage.musicPlaylist.allPlaylist.map { it.name })
        assertEquals(View.GONE, page.findViewById<View>(R.id.nomusicwarningAP).visibility)
        addPlaylist(page, "Road")
        val list = page.findViewById<RecyclerView>(R.id.playlistRV)
        assertEquals(listOf("My Mix", "Road"), titles(list, R.id.playlistPI))
        tap(rows(list)[1])
        assertEquals(1, startedActivity(page).getIntExtra("index", -1))
        tap(rows(list)[0].findViewById(R.id.editPI))
        choose(R.id.removePM)
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(prefs(page).getString("playlists", null)!!.contains("Road"))
        assertEquals(listOf("Road"), PlaylistsPage.musicPlaylist.allPlaylist.map { it.name })
        assertEquals(listOf("Road"), titles(list, R.id.playlistPI))
    }

    @Test
    fun playlistSongsAreChosenInSelectionPlayedSharedAndRemoved() {
        val main = startWithSongs()
        prefs(main).edit().putString("lang", "ru").apply()
        val page = openPlaylists(main)
        addPlaylist(page, "Mix")
        tap(rows(page.findViewById(R.id.playlistRV))[0])
        val songs: PlaylistMusics = next(page)
        tap(songs.findViewById(R.id.addMusicToPlaylist))
        val selection: Selection = next(songs)
        val list = selection.findViewById<RecyclerView>(R.id.selectionRV)
        assertEquals(listOf("Night Drive", "River Song", "Morning Light"), titles(list, R.id.titleSI))
        tap(selection.findViewById(R.id.acceptFS))
        assertEquals("You must choose at least one song", lastToast())
        tap(rows(list)[0])
        tap(rows(list)[1])
        tap(rows(list)[1])
        selection.findViewById<SearchView>(R.id.searchselectionAS).setQuery("night", false)
        idle()
        assertTrue(rows(list)[0].findViewById<CheckBox>(R.id.checkboxSI).isChecked)
        selection.findViewById<SearchView>(R.id.searchselectionAS).setQuery("morning", false)
        idle()
        tap(rows(list)[0].findViewById(R.id.checkboxSI))
        tap(selection.findViewById(R.id.acceptFS))
        assertEquals("Done", lastToast())
        assertTrue(prefs(main).getString("Mix", null)!!.contains("Morning Light"))
        backTo(selection, songs)
        val rows = rows(songs.findViewById(R.id.playlistmusicRV))
        assertEquals(listOf("Night Drive", "Morning Light"), rows.map { it.findViewById<TextView>(R.id.titlePMI).text.toString() })
        assertEquals("Нашел 2 песни в Mix", songs.findViewById<TextView>(R.id.countMusicAPM).text)
        tap(rows[1].findViewById(R.id.musicItemMenu))
        choose(R.id.sendPMM)
        assertTrue(startedActivity(songs).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("song0.wav"))
        tap(rows[1])
        next<PlayerPage>(songs)
        idle()
        assertEquals("Morning Light", PlayerPage.binding.titleAP.text)
        tap(rows[0].findViewById(R.id.musicItemMenu))
        choose(R.id.removePMM)
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(listOf("Morning Light"), PlaylistsPage.musicPlaylist.allPlaylist[0].playlist.map { it.title })
        assertTrue(!prefs(main).getString("Mix", null)!!.contains("Night Drive"))
        tap(rows(songs.findViewById(R.id.playlistmusicRV))[0].findViewById(R.id.musicItemMenu))
        choose(R.id.removePMM)
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(View.VISIBLE, songs.findViewById<View>(R.id.nomusicwarningAPM).visibility)
    }

    @Test
    fun selectionListsEachSongOnceAndScrollingHidesTheAcceptBar() {
        val main = startWithSongs(manySongs())
        val page = openPlaylists(main)
        addPlaylist(page, "Mix")
        tap(rows(page.findViewById(R.id.playlistRV))[0])
        val songs: PlaylistMusics = next(page)
        tap(songs.findViewById(R.id.addMusicToPlaylist))
        backTo(next(songs), songs)
        tap(songs.findViewById(R.id.addMusicToPlaylist))
        val selection: Selection = next(songs)
        assertEquals(21, selection.findViewById<RecyclerView>(R.id.selectionRV).adapter!!.itemCount)
        val bar = selection.supportFragmentManager.findFragmentById(R.id.fragmentSelectionAS)!!.requireView()
        selection.findViewById<NestedScrollView>(R.id.scrollViewAS).scrollTo(0, 300)
        idle(400)
        assertEquals(bar.height.toFloat(), bar.translationY)
        selection.findViewById<NestedScrollView>(R.id.scrollViewAS).scrollTo(0, 100)
        idle(400)
        assertEquals(0f, bar.translationY)
    }
}
