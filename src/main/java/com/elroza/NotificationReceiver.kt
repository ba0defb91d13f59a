/*
 * Handles the notification's broadcast actions by driving the player held in
 * PlayerPage.musicService. It keeps the player screen and MainActivity's header in step with the
 * player. Previous and next leave the move to prevNextSong, then redraw the song text from the
 * updated songPosition. Play toggles on isPlaying, and exit removes the notification and ends the
 * process. All state lives in the PlayerPage and MainActivity companions, so both must be set up
 * before a broadcast arrives.
 */
package com.elroza

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.elroza.activities.MainActivity
import com.elroza.activities.PlayerPage

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.system.exitProcess

class NotificationReceiver: BroadcastReceiver(){

    override fun onReceive(context: Context?, intent: Intent?){
        // A null intent or an unknown action matches no branch and does nothing.
        when(intent?.action){
            ApplicationClass.PREVIOUS -> {
                prevNextSong(false, context!!)
                changeSongDataDisplay(PlayerPage.musiclistPA, PlayerPage.songPosition)
            }
            ApplicationClass.PLAY -> if(PlayerPage.musicService!!.player?.isPlaying == true) pauseMusic(context!!) else playMusic(context!!)
            ApplicationClass.NEXT -> {
                prevNextSong(true, context!!)
                changeSongDataDisplay(PlayerPage.musiclistPA, PlayerPage.songPosition)
            }
            ApplicationClass.EXIT -> {
                PlayerPage.musicService?.stopForeground(true)
                PlayerPage.musicService = null
                // stopForeground(true) runs first to remove the notification, since exitProcess
                // ends the process at once.
                exitProcess(1)
            }
        }
    }

    private fun playMusic(context: Context){
        PlayerPage.musicService!!.player?.start()
        // The notification is rebuilt so its toggle now shows the pause icon and offers pausing
        // next.
        PlayerPage.musicService!!.showNotification(R.drawable.pause_notify)
        PlayerPage.binding.playpause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause_music))
        MainActivity.headerView.findViewById<CircleImageView>(R.id.headerImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause_header))
    }

    private fun pauseMusic(context: Context){
        PlayerPage.musicService!!.player?.pause()
        PlayerPage.musicService!!.showNotification(R.drawable.play_notify)
        PlayerPage.binding.playpause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_music))
        MainActivity.headerView.findViewById<CircleImageView>(R.id.headerImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_header))
    }

    private fun changeSongDataDisplay(musicList: ArrayList<Music>, pos: Int){
        val title = PlayerPage.musiclistPA[pos].title
        val artist = PlayerPage.musiclistPA[pos].artist
        val duration = formatDuration(PlayerPage.musiclistPA[pos].duration)

        //rank of the current song among all songs; 0 when it has no rank
        val comparator = MusicComparator("byRank")
        // The list is rebuilt from MainActivity.musicListMA on every call, replacing the previous
        // ranked list.
        PlayerPage.rankedMusicList = ArrayList()
        PlayerPage.rankedMusicList.addAll(MainActivity.musicListMA)
        PlayerPage.rankedMusicList.sortWith(comparator)
        // Starting at 1 means adding the zero-based index gives a one-based rank: a song third in
        // the sorted list has index 2 and shows #3.
        var rank = 1
        for (music in PlayerPage.rankedMusicList) {
            if (musicList[pos].id == music.id && musicList[pos].rank != 0) {
                rank += PlayerPage.rankedMusicList.indexOf(music)
                continue
            }
            if (musicList[pos].id == music.id && musicList[pos].rank == 0) {
                rank = 0
            }
        }

        PlayerPage.binding.songDataAP.text =
            "#" + rank + "\n" + title + "\n" + artist + "\n" + duration + "\n"
    }
}
