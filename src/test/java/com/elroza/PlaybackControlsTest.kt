/*
 * Drives playback through the notification's action buttons and through the NowPlaying mini
 * player, then checks that PlayerPage's static position and binding, the service's player, the
 * notification and the mini player all agree. In the list these tests expect, row 0 is Night
 * Drive, row 1 River Song and row 2 Morning Light. Each test first taps the mode button once,
 * which PlayerTest shows selects repeat, so skips step through the list in order and do not jump
 * at random.
 */
package com.elroza

import android.content.Context
import com.elroza.activities.PlayerPage
import com.elroza.activities.PlayerPage.Companion.musicService
import com.elroza.fragments.NowPlaying
import com.elroza.start.controllers
import com.elroza.start.next
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaybackControlsTest {
    @Test
    fun notificationButtonsSkipAndPauseTheSong() {
        playRow(startWithSongs(), 1)
        tap(PlayerPage.binding.shuffleAP)
        // As the assertions below show, the notification's actions are indexed 0 previous, 1
        // play/pause and 2 next; each press is followed by idle() before anything is checked.
        fun press(action: Int) { notification().actions[action].actionIntent.send(); idle() }
        press(2)
        assertEquals(2, PlayerPage.songPosition)
        assertEquals("Morning Light", PlayerPage.binding.songDataAP.text.lines()[1])
        assertEquals("Morning Light", notification().extras.getString("android.title"))
        // From row 2, two presses of previous step 2 to 1, then 1 to 0.
        press(0)
        press(0)
        assertEquals(0, PlayerPage.songPosition)
        assertTrue(musicService!!.player!!.isPlaying)
        press(1)
        assertFalse(musicService!!.player!!.isPlaying)
        assertEquals(R.drawable.play_music, resId(PlayerPage.binding.playpause.drawable))
        press(1)
        assertTrue(musicService!!.player!!.isPlaying)
    }

    @Test
    fun miniPlayerShowsThePlayingSongAndControlsIt() {
        val main = startWithSongs()
        playRow(main, 1)
        tap(PlayerPage.binding.shuffleAP)
        idle(300)
        assertEquals("River Song", NowPlaying.binding.titleNP.text)
        tap(NowPlaying.binding.playpauseNP)
        assertFalse(musicService!!.player!!.isPlaying)
        assertEquals(R.drawable.play_music, resId(NowPlaying.binding.playpauseNP.drawable))
        tap(NowPlaying.binding.skipNextNP)
        idle(300)
        assertEquals(2, PlayerPage.songPosition)
        assertTrue(musicService!!.player!!.isPlaying)
        assertEquals("Morning Light", NowPlaying.binding.titleNP.text)
        assertEquals("Morning Light", PlayerPage.binding.songDataAP.text.lines()[1])
        // Previous from row 2 goes back to row 1 at once, before any idling.
        tap(NowPlaying.binding.skipPreviousNP)
        assertEquals(1, PlayerPage.songPosition)
        // Playing 1000 ms into River Song before opening the full player checks that the service
        // position and the seek bar carry over and do not restart at 0.
        idle(1000)
        tap(NowPlaying.binding.nowPlayingNP)
        val player: PlayerPage = next(main)
        assertEquals("River Song", PlayerPage.binding.titleAP.text)
        assertTrue(musicService!!.player!!.currentPosition >= 1000)
        assertTrue(PlayerPage.binding.seekbarAP.progress >= 1000)
        assertTrue(player.intent.getStringExtra("class") == NowPlaying::class.java.name)
    }

    @Test
    fun miniPlayerWithoutAServiceOpensTheSavedSongsNeighboursAndRefreshesOnlyWhileShown() {
        // The second start reads back what the first one saved: position 2 and the title Morning
        // Light.
        playRow(startWithSongs(), 2)
        val main = startWithSongs()
        idle(300)
        assertEquals("Morning Light", NowPlaying.binding.titleNP.text)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // With position 2 saved among three songs, next starts an activity with index (2 + 1) mod
        // 3 = 0, previous with 1, and the mini player's body with 2 itself.
        tap(NowPlaying.binding.skipNextNP)
        assertEquals(0, app.nextStartedActivity.getIntExtra("index", -1))
        tap(NowPlaying.binding.skipPreviousNP)
        assertEquals(1, app.nextStartedActivity.getIntExtra("index", -1))
        tap(NowPlaying.binding.nowPlayingNP)
        assertEquals(2, app.nextStartedActivity.getIntExtra("index", -1))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GETDATA", Context.MODE_PRIVATE)
        assertEquals(2, prefs.getInt("songPosition", -1))
        // While the main activity is paused, a changed saved title is not shown even after 300 ms;
        // after resume, the next refresh picks it up.
        controllers[main]!!.pause()
        prefs.edit().putString("title", "River Song").apply()
        idle(300)
        assertEquals("Morning Light", NowPlaying.binding.titleNP.text)
        controllers[main]!!.resume()
        idle(300)
        assertEquals("River Song", NowPlaying.binding.titleNP.text)
    }
}
