/*
 * Defines the song record and the top-level helpers that move playback between tracks.
 * prevNextSong moves songPosition with setSongPosition according to the repeat flags. It then
 * refreshes the player screen with setPlayerLayout, restarts the service's MediaPlayer on the new
 * track and saves the now-playing state to the GETDATA preferences. Every helper reads or writes
 * shared state in PlayerPage's companion, so binding must be set and musiclistPA must be non-empty
 * before they run.
 */
package com.elroza

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.gson.GsonBuilder
import com.elroza.activities.FavouritesPage
import com.elroza.activities.PlayerPage.Companion.binding
import com.elroza.activities.PlayerPage.Companion.favouriteIndex
import com.elroza.activities.PlayerPage.Companion.isFavourite
import com.elroza.activities.PlayerPage.Companion.isRepeat
import com.elroza.activities.PlayerPage.Companion.isRepeat1
import com.elroza.activities.PlayerPage.Companion.musicService
import com.elroza.activities.PlayerPage.Companion.musiclistPA
import com.elroza.activities.PlayerPage.Companion.songPosition
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * rank and lyrics are var and can change in place; MusicComparator sorts on rank, duration, title
 * and dateAdded.
 */
data class Music(
    val id:String,
    val title:String,
    val duration: Long=0,
    val path:String,
    val artUri:String,
    val artist:String,
    val dateAdded:String,
    var rank: Int,
    var lyrics: String)

 /**
  * Splits milliseconds into whole minutes and leftover seconds. For example, 125000 ms gives
  * minutes 2 and seconds 125 - 2*60 = 5, which formats as "02:05".
  */
 fun formatDuration(duration: Long): String {
    val minutes = TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS)
    val seconds = (TimeUnit.SECONDS.convert(duration, TimeUnit.MILLISECONDS) -
             minutes * TimeUnit.SECONDS.convert(1, TimeUnit.MINUTES))
    return String.format("%02d:%02d", minutes, seconds)
}
/**
 * Returns the picture embedded in the file at path, or null when it has none; finally releases the
 * retriever on every path.
 */
fun getEmbeddedPicture(path: String): ByteArray ? {
    val retriever = MediaMetadataRetriever()

    return try {
        retriever.setDataSource(path)
        retriever.embeddedPicture
    } catch (e: Exception) {
        retriever.embeddedPicture
    } finally {
        retriever.release()
    }
}
fun prevNextSong(increment: Boolean, context: Context) {
    if (increment){
        setPlayerLayout(context)
        playNextSong(context)
    }
    else{
        setPlayerLayout(context)
        playPreviousSong(context)
    }

    musicService?.showNotification(R.drawable.pause_notify)
}
private fun playNextSong(context: Context)
{
    setSongPosition(increment = true)
    setPlayerLayout(context)

    // A new player gets a completion listener that calls playNextSong again, so playback runs on
    // through the list by itself. An existing player is reset before it gets a new data source.
    if (musicService?.player == null){
        musicService?.player = MediaPlayer()
        musicService?.player!!.setOnCompletionListener {
            playNextSong(context)

        }
    }
    else{
        musicService?.player?.reset()
    }

    musicService?.showNotification(R.drawable.pause_notify)

    musicService?.player?.setDataSource(musiclistPA[songPosition].path)
    // start is called only in the prepared callback, because prepareAsync returns before the
    // source is ready.
    musicService?.player?.setOnPreparedListener {
        musicService?.player?.start()
    }
    musicService?.player?.prepareAsync()

    // Saves the title, artUri, position and the whole list as JSON together; apply writes them in
    // the background.
    val editor = context.getSharedPreferences("GETDATA" , MODE_PRIVATE).edit()
    editor.putString("title", musiclistPA[songPosition].title)
    editor.putString("artUri", musiclistPA[songPosition].artUri)
    editor.putInt("songPosition", songPosition)

    val gson = GsonBuilder().create()
    val jsonString = gson.toJson(musiclistPA)
    editor.putString("currentPlaylist", jsonString)
    editor.apply()


}

/**
 * Steps backward instead of forward; the completion listener of a newly created player still
 * advances forward.
 */
private fun playPreviousSong(context: Context)
{
    setSongPosition(false)
    setPlayerLayout(context)

    if (musicService?.player == null){
        musicService?.player = MediaPlayer()
        musicService?.player!!.setOnCompletionListener {
            playNextSong(context)

        }
    }
    else{
        musicService?.player?.reset()
    }

    musicService?.showNotification(R.drawable.pause_notify)

    musicService?.player?.setDataSource(musiclistPA[songPosition].path)
    musicService?.player?.setOnPreparedListener {
        musicService?.player?.start()
    }
    musicService?.player?.prepareAsync()


    val editor = context.getSharedPreferences("GETDATA" , MODE_PRIVATE).edit()
    editor.putString("title", musiclistPA[songPosition].title)
    editor.putString("artUri", musiclistPA[songPosition].artUri)
    editor.putInt("songPosition", songPosition)
    val gson = GsonBuilder().create()
    val jsonString = gson.toJson(musiclistPA)
    editor.putString("currentPlaylist", jsonString)
    editor.apply()
}

/**
 * With isRepeat the position wraps at both ends (last+1 becomes 0, and 0-1 becomes size-1). With
 * isRepeat1 it stays on the same track. Otherwise it picks a random index from 0 until size, which
 * may be the current one.
 */
fun setSongPosition(increment: Boolean)
{
    if (increment){
        if(isRepeat){
            if(musiclistPA.size-1 == songPosition){
                songPosition = 0
            } else{
                songPosition += 1

            }
        } else if(isRepeat1){
            songPosition += 0

        }  else{
            songPosition = Random.nextInt(0 , musiclistPA.size)
        }
    }
    else{
        if(isRepeat)
        {
            if(songPosition == 0){
                songPosition = musiclistPA.size-1

            } else{
                songPosition -= 1

            }
        } else if(isRepeat1){
            songPosition -= 0

        }  else{
            songPosition = Random.nextInt(0 , musiclistPA.size)
        }
    }
}

/**
 * getFavoriteIndex runs first because it sets isFavourite, which then picks a red or white tint
 * for the like icon.
 */
fun setPlayerLayout(context: Context) {
    favouriteIndex  = getFavoriteIndex(musiclistPA[songPosition].id)
    binding.titleAP.text =  musiclistPA[songPosition].title
    binding.titleAP.isSelected = true
    binding.durationAP.text = formatDuration(musiclistPA[songPosition].duration)

    // skybluesplash shows while the cover loads and also when loading fails.
    Glide.with(context)
        .load(musiclistPA[songPosition].artUri)
        .apply(
            RequestOptions()
                .placeholder(R.drawable.skybluesplash)
                .error(R.drawable.skybluesplash)
                .centerCrop()
        )
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(binding.imageMI)

    if (isFavourite) binding.likeAP.setColorFilter(Color.parseColor("#FFF80B0B")) else binding.likeAP.setColorFilter(
        Color.parseColor("#FFFFFF"))

}

/**
 * Scans the favourites list in order. It returns the first index whose id matches and sets
 * isFavourite to true, or returns -1 and leaves isFavourite false.
 */
fun getFavoriteIndex(id: String): Int{
    isFavourite = false
    FavouritesPage.musicListFA.forEachIndexed { index, music ->
        if (id == music.id){
            isFavourite = true
            return index
        }
    }
    return -1
}
