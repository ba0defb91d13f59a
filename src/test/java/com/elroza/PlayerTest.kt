/*
 * Plays songs through PlayerPage: the tapped row, play/pause, the three-way mode button, the seek
 * bar, automatic advance, favourites, lyrics and sharing. State is read from PlayerPage's static
 * fields and binding, from the service's player, from the notification and from the "GETDATA"
 * preferences, so each check shows that one user action reached all of them. The expected list
 * order is row 0 Night Drive, row 1 River Song, row 2 Morning Light.
 */
package com.elroza

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.elroza.activities.FavouritesPage
import com.elroza.activities.PlayerPage
import com.elroza.activities.PlayerPage.Companion.musicService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @Test
    fun tappedSongPlaysThroughTheServiceWithItsNotification() {
        val main = startWithSongs()
        val player = playRow(main, 1)
        assertEquals("River Song", PlayerPage.musiclistPA[PlayerPage.songPosition].title)
        assertTrue(musicService!!.player!!.isPlaying)
        assertEquals("River Song", notification().extras.getString("android.title"))
        // songDataAP holds four lines, each ending in a newline: "#0", the title, the artist and a
        // mm:ss time, here 00:03 for River Song.
        assertEquals("#0\nRiver Song\nBek\n00:03\n", PlayerPage.binding.songDataAP.text)
        // The value stored under the song's id is 1 after this single play.
        assertEquals(1, main.getSharedPreferences("GETDATA", Context.MODE_PRIVATE).getInt(PlayerPage.musiclistPA[1].id, 0))
        assertEquals(R.drawable.pause_music, resId(PlayerPage.binding.playpause.drawable))
        assertEquals("River Song", player.getSharedPreferences("GETDATA", Context.MODE_PRIVATE).getString("title", null))
    }

    @Test
    fun playPauseSwitchesThePlayerAndEveryIcon() {
        playRow(startWithSongs(), 0)
        tap(PlayerPage.binding.playpause)
        assertFalse(musicService!!.player!!.isPlaying)
        assertEquals(R.drawable.play_music, resId(PlayerPage.binding.playpause.drawable))
        // Notification action 1 is the play/pause button, and its icon follows the player's state.
        assertEquals(R.drawable.play_notify, notification().actions[1].icon)
        tap(PlayerPage.binding.playpause)
        assertTrue(musicService!!.player!!.isPlaying)
        assertEquals(R.drawable.pause_notify, notification().actions[1].icon)
    }

    @Test
    fun modeButtonStepsThroughRepeatRepeatOneAndShuffle() {
        val player = playRow(startWithSongs(), 2)
        val prefs = player.getSharedPreferences("GETDATA", Context.MODE_PRIVATE)
        // From the default mode, one tap gives repeat, saved as skipType "isRepeat". In repeat,
        // next from the last row, 2, wraps to 0, and previous from 0 wraps back to 2.
        tap(PlayerPage.binding.shuffleAP)
        assertEquals("isRepeat", prefs.getString("skipType", null))
        assertEquals(R.drawable.repeat_icon, resId(PlayerPage.binding.shuffleAP.drawable))
        tap(PlayerPage.binding.skipNext)
        assertEquals(0, PlayerPage.songPosition)
        tap(PlayerPage.binding.skipPrevious)
        assertEquals(2, PlayerPage.songPosition)
        // The second tap gives repeat one, in which next replays row 2 and does not move on.
        tap(PlayerPage.binding.shuffleAP)
        assertTrue(PlayerPage.isRepeat1)
        tap(PlayerPage.binding.skipNext)
        assertEquals(2, PlayerPage.songPosition)
        assertEquals("Morning Light", PlayerPage.binding.songDataAP.text.lines()[1])
        // The third tap gives shuffle.
        tap(PlayerPage.binding.shuffleAP)
        assertEquals("isShuffle", prefs.getString("skipType", null))
        assertEquals(R.drawable.shuffle_icon, resId(PlayerPage.binding.shuffleAP.drawable))
    }

    @Test
    fun seekBarFollowsThePlayerAndSeeksIt() {
        playRow(startWithSongs(), 0)
        // After 1200 ms of playback the seek bar is past 1000 and the elapsed time reads 00:01, so
        // progress is counted in milliseconds.
        idle(1200)
        assertTrue(PlayerPage.binding.seekbarAP.progress >= 1000)
        assertEquals("00:01", PlayerPage.binding.executionTime.text)
        // The extension below fires the listener as a user drag would.
        PlayerPage.binding.seekbarAP.onProgressChanged(2500)
        idle()
        assertTrue(musicService!!.player!!.currentPosition >= 2500)
    }

    @Test
    fun nextSongPlaysAtTheEndOfOne() {
        playRow(startWithSongs(), 2)
        // In repeat mode the end of the last row, 2, continues at row 0; 4100 ms of idling is
        // enough here for row 2 to finish.
        tap(PlayerPage.binding.shuffleAP)
        idle(4100)
        assertEquals(0, PlayerPage.songPosition)
        assertTrue(musicService!!.player!!.isPlaying)
        assertEquals("Night Drive", PlayerPage.binding.titleAP.text)
    }

    @Test
    fun likeAddsTheSongToFavouritesAndUnlikeRemovesIt() {
        playRow(startWithSongs(), 1)
        tap(PlayerPage.binding.likeAP)
        // Liking adds exactly one entry; unliking removes it again and clears isFavourite.
        assertEquals(listOf("River Song"), FavouritesPage.musicListFA.map { it.title })
        assertTrue(PlayerPage.isFavourite)
        tap(PlayerPage.binding.likeAP)
        assertTrue(FavouritesPage.musicListFA.isEmpty())
        assertFalse(PlayerPage.isFavourite)
    }

    @Test
    fun lyricsAreSavedShownEditedAndKeptAcrossARestart() {
        playRow(startWithSongs(), 0)
        val binding = PlayerPage.binding
        tap(binding.showLyricsAP)
        // With no lyrics saved yet, the lyrics view offers "Add lyrics".
        assertEquals("Add lyrics", binding.songLyricsAP.text)
        tap(binding.hideLyrics)
        tap(binding.addLyricsAP)
        assertEquals(View.VISIBLE, binding.editLyricsView.visibility)
        binding.editTextAP.setText("la la la")
        tap(binding.saveLyrics)
        assertEquals("Lyrics saved", lastToast())
        assertEquals(View.GONE, binding.editLyricsView.visibility)

        // A second start and play of row 0 reads the lyrics back, so they are stored beyond
        // PlayerPage's binding.
        playRow(startWithSongs(), 0)
        tap(PlayerPage.binding.showLyricsAP)
        assertEquals("la la la", PlayerPage.binding.songLyricsAP.text)
        tap(PlayerPage.binding.editLyrics)
        assertEquals("la la la", PlayerPage.binding.editTextAP.text.toString())
        PlayerPage.binding.editTextAP.setText("changed")
        // Discarding an edit closes both the editor and the lyrics view.
        tap(PlayerPage.binding.discardLyrics)
        assertEquals(View.GONE, PlayerPage.binding.editLyricsView.visibility)
        assertEquals(View.GONE, PlayerPage.binding.lyricsView.visibility)
    }

    @Test
    fun playerMenuSharesTheSongFile() {
        val player = playRow(startWithSongs(), 0)
        tap(PlayerPage.binding.playerMenuAP)
        // Sharing opens a chooser that wraps a send intent, whose stream is a content uri under
        // the "com.elroza.fileprovider" authority.
        choose(R.id.sendFilePM)
        val chooser = startedActivity(player)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.elroza.fileprovider", stream.authority)
        // Row 0 is served from song2.wav.
        assertTrue(stream.path!!.endsWith("song2.wav"))
    }
}

/**
 * Setting progress in code reports fromUser false to the listener, so this also calls the listener
 * held by Robolectric's shadow with fromUser true, as a drag would. The call runs synchronously,
 * and callers idle afterwards so any posted work runs.
 */
private fun android.widget.SeekBar.onProgressChanged(progress: Int) {
    this.progress = progress
    org.robolectric.Shadows.shadowOf(this).onSeekBarChangeListener.onProgressChanged(this, progress, true)
}
