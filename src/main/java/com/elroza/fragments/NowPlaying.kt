/*
 * Runs a small now-playing bar that shows the current track's title and art and offers play/pause,
 * next, previous, and a tap that opens PlayerPage. All playback state lives in PlayerPage's static
 * fields (musicService, musiclistPA, songPosition and the repeat/shuffle flags), and the fragment
 * reads and changes them directly. When no service is running, it restores the saved playlist from
 * the GETDATA preferences and starts PlayerPage instead. Each track change it makes writes title,
 * artUri and songPosition back to those preferences. The refresh loop that onResume starts and
 * onPause stops reads those preferences when no player exists, and otherwise follows the live
 * player.
 */
package com.elroza.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elroza.Music
import com.elroza.MusicComparator
import com.elroza.R
import com.elroza.activities.MainActivity
import com.elroza.activities.PlayerPage
import com.elroza.activities.Themes
import com.elroza.adapters.MusicAdapter
import com.elroza.databinding.FragmentNowPlayingBinding
import com.elroza.formatDuration

import de.hdodenhof.circleimageview.CircleImageView

import java.lang.reflect.Type

class NowPlaying : Fragment() {

    /**
     * Static, so other code can reach the current binding and refresh loop; onCreateView replaces
     * binding and handler each time the view is built, and updateUI replaces runnable on each
     * resume.
     */
    companion object{
        @SuppressLint("StaticFieldLeak")
        lateinit var binding: FragmentNowPlayingBinding
        lateinit var  handler: Handler
        lateinit var runnable: Runnable
    }

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so the click
     * listeners and the refresh loop can read it.
     */
    private lateinit var fragmentContext: Context

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_now_playing, container, false)
        binding = FragmentNowPlayingBinding.bind(view)
        // Main-looper handler, so the refresh runnable posted in updateUI touches views on the UI
        // thread.
        handler = Handler(Looper.getMainLooper())

        // Title
        binding.titleNP.isSelected = true
        binding.titleNP.setTextIsSelectable(false)

        // Tints the three control buttons to match the theme style ID held in Themes.
        setColorFilterToDrawable(Themes.defaultThemeID)
        
        // Three cases: a live player is toggled; a missing player (with or without a service)
        // starts PlayerPage at the saved track; an empty library only shows a warning toast.
        binding.playpauseNP.setOnClickListener {
            if(MainActivity.musicListMA.isNotEmpty()){
                if (PlayerPage.musicService?.player != null){
                    if(PlayerPage.musicService!!.player!!.isPlaying){
                        pauseMusic()
                    } else playMusic()
                }
                else createAndPlayMusic()
            }
            else showToast(getString(R.string.empty_music), R.drawable.warning_icon)
        }

        // Opens the full player on the current track, passing this class name, the song position
        // and the player's current position so PlayerPage can continue from there; with no service
        // it starts playback at the saved track instead.
        binding.nowPlayingNP.setOnClickListener {
            if(MainActivity.musicListMA.isNotEmpty()){
                if (PlayerPage.musicService != null) {
                    val intent = Intent(fragmentContext, PlayerPage::class.java)
                    intent.putExtra("class", NowPlaying::class.java.name)
                    intent.putExtra("songPosition", PlayerPage.songPosition)

                    intent.putExtra(
                        "currentPosition",
                        PlayerPage.musicService!!.player!!.currentPosition
                    )
                    startActivity(intent)
                }
                else createAndPlayMusic()
            }
            else showToast(getString(R.string.empty_music), R.drawable.warning_icon)
        }

        // With a running service, the icon switches to pause and createPlayer moves to the next
        // track by the saved skip mode. Without one, the saved playlist is restored and PlayerPage
        // is started on the following index.
        binding.skipNextNP.setOnClickListener {
            if(MainActivity.musicListMA.isNotEmpty()){
                if(PlayerPage.musicService != null){
                    binding.playpauseNP.setImageDrawable(ContextCompat.getDrawable(fragmentContext, R.drawable.pause_music))
                    createPlayer()
                    PlayerPage.musicService?.showNotification(R.drawable.pause_notify)
                }
                else{
                    // GETDATA holds the last track's songPosition, title and artUri, plus
                    // currentPlaylist as a JSON list of Music.
                    val sharedPreferences = fragmentContext.getSharedPreferences("GETDATA", Context.MODE_PRIVATE)
                    val inputSongPosition = sharedPreferences.getInt("songPosition", 0)
                    val currentPlaylist = sharedPreferences.getString("currentPlaylist", null)
                    // The TypeToken keeps the generic element type, so Gson builds Music objects
                    // rather than plain maps for the list items.
                    val listType: Type = object : TypeToken<ArrayList<Music>>() {}.type

                    // A saved position of -1 or a missing playlist leaves musiclistPA as it is.
                    if (currentPlaylist != null && inputSongPosition != -1){
                        val gson = GsonBuilder().create()
                        PlayerPage.musiclistPA = gson.fromJson(currentPlaylist, listType)
                    }
                    val intent = Intent(context, PlayerPage::class.java)
                    // The saved position plus one is sent, so PlayerPage opens on the track after
                    // the one last saved, the first one after the last.
                    intent.putExtra("index", (inputSongPosition + 1) % MainActivity.musicListMA.size)
                    intent.putExtra("class", MusicAdapter::class.java.name)
                    ContextCompat.startActivity(fragmentContext, intent, null)
                }
                // Without a service PlayerPage is only starting, and writes its song data itself.
                if (PlayerPage.musicService != null) changeSongDataDisplay(PlayerPage.musiclistPA, PlayerPage.songPosition)
            }
            else showToast(getString(R.string.empty_music), R.drawable.warning_icon)
        }

        // Mirrors the next-track path but steps backward; with no service it starts PlayerPage one
        // index before the saved position.
        binding.skipPreviousNP.setOnClickListener {
            if(MainActivity.musicListMA.isNotEmpty()){
                if(PlayerPage.musicService != null) {
                    binding.playpauseNP.setImageDrawable(ContextCompat.getDrawable(fragmentContext, R.drawable.pause_music))
                    if (PlayerPage.musicService != null) {
                        val data = fragmentContext.getSharedPreferences("GETDATA", Context.MODE_PRIVATE)
                        // The saved skipType sets exactly one mode flag and clears the other two;
                        // a missing or unrecognised value leaves the flags as they were.
                        val skipType = data.getString("skipType", null)

                        if (skipType == "isRepeat"){
                            PlayerPage.isRepeat = true
                            PlayerPage.isRepeat1 = false
                            PlayerPage.isShuffle = false
                        }
                        if (skipType == "isRepeat1"){
                            PlayerPage.isRepeat1 = true
                            PlayerPage.isRepeat = false
                            PlayerPage.isShuffle = false
                        }
                        if (skipType == "isShuffle"){
                            PlayerPage.isShuffle = true
                            PlayerPage.isRepeat = false
                            PlayerPage.isRepeat1 = false
                        }

                        // Repeat wraps backward, for example from position 0 in a 4-track list to
                        // 3. Repeat-one keeps the same track. Any other case, shuffle or no flag
                        // set, picks a random index, which may be the current one.
                        if (PlayerPage.isRepeat){
                            if (PlayerPage.songPosition == 0) PlayerPage.songPosition = PlayerPage.musiclistPA.size - 1
                            else PlayerPage.songPosition--
                        }
                        else if (PlayerPage.isRepeat1) PlayerPage.songPosition += 0
                        else PlayerPage.songPosition = (0 until PlayerPage.musiclistPA.size).random()
                        // Saving the new track lets the refresh loop's fallback branch show it
                        // while no player exists.
                        val editor = fragmentContext.getSharedPreferences("GETDATA", Context.MODE_PRIVATE).edit()
                        editor.apply {
                            putString("title", PlayerPage.musiclistPA[PlayerPage.songPosition].title)
                            putString("artUri", PlayerPage.musiclistPA[PlayerPage.songPosition].artUri)
                            putInt("songPosition", PlayerPage.songPosition)
                            apply()
                        }
                        // The player is reset before the new source is set; the prepared listener
                        // is registered before prepareAsync so playback starts once asynchronous
                        // preparation finishes.
                        PlayerPage.musicService?.player?.reset()
                        PlayerPage.musicService?.player?.setDataSource(PlayerPage.musiclistPA[PlayerPage.songPosition].path)
                        PlayerPage.musicService?.player?.setOnPreparedListener {
                            PlayerPage.musicService?.player?.start()
                        }
                        PlayerPage.musicService?.player?.prepareAsync()
                    }
                    // The pause icon in the notification matches the track that is now playing.
                    PlayerPage.musicService?.showNotification(R.drawable.pause_notify)
                }
                else{
                    val sharedPreferences = fragmentContext.getSharedPreferences("GETDATA", Context.MODE_PRIVATE)
                    val inputSongPosition = sharedPreferences.getInt("songPosition", 0)
                    val currentPlaylist = sharedPreferences.getString("currentPlaylist", null)
                    val listType: Type = object : TypeToken<ArrayList<Music>>() {}.type

                    if (currentPlaylist != null && inputSongPosition != -1){
                        val gson = GsonBuilder().create()
                        PlayerPage.musiclistPA = gson.fromJson(currentPlaylist, listType)
                    }
                    val intent = Intent(context, PlayerPage::class.java)
                    // Adding the list size before the modulo keeps the operand non-negative: with
                    // 5 tracks and a saved position of 0, (0 + 5 - 1) % 5 gives 4, the last track,
                    // rather than -1.
                    intent.putExtra("index", (inputSongPosition + MainActivity.musicListMA.size - 1) % MainActivity.musicListMA.size)
                    intent.putExtra("class", MusicAdapter::class.java.name)
                    ContextCompat.startActivity(fragmentContext, intent, null)
                }
                // Without a service PlayerPage is only starting, and writes its song data itself.
                if (PlayerPage.musicService != null) changeSongDataDisplay(PlayerPage.musiclistPA, PlayerPage.songPosition)
            }
            else showToast(getString(R.string.empty_music), R.drawable.warning_icon)
        }

        return binding.root
    }

    /**
     * Builds the rank/title/artist/duration text in PlayerPage's songDataAP view. Title, artist
     * and duration come from PlayerPage.musiclistPA at pos, while the id and rank checks use
     * musicList, which both callers pass as that same list.
     */
    private fun changeSongDataDisplay(
        musicList: ArrayList<Music>, pos: Int,
    ) {
        val title = PlayerPage.musiclistPA[pos].title
        val artist = PlayerPage.musiclistPA[pos].artist
        val duration = formatDuration(PlayerPage.musiclistPA[pos].duration)

        val comparator = MusicComparator("byRank")

        // The ranked list is rebuilt from the full library and re-sorted with the byRank
        // comparator on every call, so it reflects the current ranks.
        PlayerPage.rankedMusicList = ArrayList()
        PlayerPage.rankedMusicList.addAll(MainActivity.musicListMA)
        PlayerPage.rankedMusicList.sortWith(comparator)

        // 1-based position of the current track in the ranked list; a track with rank 0 is shown as #0
        var index = 1
        // Matching is by id. For example, a track found at ranked index 2 gives 1 + 2 = 3, shown
        // as #3. A track not found in the ranked list keeps the starting value and shows as #1.
        for (music in PlayerPage.rankedMusicList) {
            if(musicList[pos].id == music.id && musicList[pos].rank != 0){
                index += PlayerPage.rankedMusicList.indexOf(music)
            } else if(musicList[pos].id == music.id && musicList[pos].rank == 0){
                index = 0
            }
        }

        // Four lines, each ending in a newline, including the last.
        PlayerPage.binding.songDataAP.text =
            "#" + index + "\n" +
                    title + "\n" +
                    artist + "\n" +
                    duration + "\n"
    }

    /**
     * Shows a short toast with a custom layout of message text and a round icon, placed at the
     * bottom with a 100-pixel vertical offset.
     */
    @SuppressLint("InflateParams")
    private fun showToast(message: String, icon: Int) {
        // binding.root is passed only for layout parameters; attachToRoot is false, so the toast
        // layout is not added to the fragment's view.
        val layout =
            LayoutInflater.from(requireContext()).inflate(R.layout.toast_layout, binding.root, false)

        val text =
            layout.findViewById<TextView>(R.id.toastText)
        text.text = message
        val image =
            layout.findViewById<CircleImageView>(R.id.toastImage)
        image.setImageDrawable(ContextCompat.getDrawable(requireContext(), icon))

        val toast = Toast(requireContext())
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.BOTTOM, 0, 100)
        toast.view = layout
        toast.show()
    }

    /**
     * Starts PlayerPage at the saved position itself, with no step; it restores musiclistPA from
     * the saved JSON first when a playlist and a valid position are stored.
     */
    private fun createAndPlayMusic() {
        val sharedPreferences = fragmentContext.getSharedPreferences("GETDATA", Context.MODE_PRIVATE)
        val inputSongPosition = sharedPreferences.getInt("songPosition", 0)
        val currentPlaylist = sharedPreferences.getString("currentPlaylist", null)
        val listType: Type = object : TypeToken<ArrayList<Music>>() {}.type

        if (currentPlaylist != null && inputSongPosition != -1){
            val gson = GsonBuilder().create()
            PlayerPage.musiclistPA = gson.fromJson(currentPlaylist, listType)
        }
        // The class extra names MusicAdapter, the same as in both skip paths.
        val intent = Intent(context, PlayerPage::class.java)
        intent.putExtra("index", inputSongPosition)
        intent.putExtra("class", MusicAdapter::class.java.name)
        ContextCompat.startActivity(fragmentContext, intent, null)
    }

    /**
     * Forward counterpart of the previous-track logic and does nothing without a service. With
     * repeat on, the last index wraps to 0, for example position 3 in a 4-track list becomes 0.
     * Repeat-one keeps the position, and any other case picks a random index.
     */
    private fun createPlayer() {
        if (PlayerPage.musicService != null) {
            val data = this.fragmentContext.getSharedPreferences("GETDATA", Context.MODE_PRIVATE)
            val skipType = data.getString("skipType", null)

            if (skipType == "isRepeat"){
                PlayerPage.isRepeat = true
                PlayerPage.isRepeat1 = false
                PlayerPage.isShuffle = false
            }
            if (skipType == "isRepeat1"){
                PlayerPage.isRepeat1 = true
                PlayerPage.isRepeat = false
                PlayerPage.isShuffle = false
            }
            if (skipType == "isShuffle"){
                PlayerPage.isShuffle = true
                PlayerPage.isRepeat = false
                PlayerPage.isRepeat1 = false
            }

            if (PlayerPage.isRepeat){
                if (PlayerPage.musiclistPA.size - 1 == PlayerPage.songPosition) PlayerPage.songPosition = 0
                else PlayerPage.songPosition++
            }
            else if (PlayerPage.isRepeat1) PlayerPage.songPosition += 0
            else PlayerPage.songPosition = (0 until PlayerPage.musiclistPA.size).random()
            // Persists the new track for the refresh loop's fallback branch and for restoring the
            // position later.
            val editor = fragmentContext.getSharedPreferences("GETDATA", Context.MODE_PRIVATE).edit()
            editor.apply {
                putString("title", PlayerPage.musiclistPA[PlayerPage.songPosition].title)
                putString("artUri", PlayerPage.musiclistPA[PlayerPage.songPosition].artUri)
                putInt("songPosition", PlayerPage.songPosition)
                apply()
            }
            // Same reset, set source, then start-on-prepared sequence as the previous-track path,
            // so start runs only after asynchronous preparation.
            PlayerPage.musicService?.player?.reset()
            PlayerPage.musicService?.player?.setDataSource(PlayerPage.musiclistPA[PlayerPage.songPosition].path)
            PlayerPage.musicService?.player?.setOnPreparedListener {
                PlayerPage.musicService?.player?.start()
            }
            PlayerPage.musicService?.player?.prepareAsync()

        }
    }

    /**
     * The icons show the action of the next tap: while playing, the bar, notification and drawer
     * header all show pause.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "UseRequireInsteadOfGet")
    private fun playMusic() {
        PlayerPage.musicService?.player!!.start()
        binding.playpauseNP.setImageDrawable(ContextCompat.getDrawable(fragmentContext.applicationContext, R.drawable.pause_music))
        PlayerPage.musicService?.showNotification(R.drawable.pause_notify)
        val headerView = MainActivity.headerView
        val circleImageView: CircleImageView = headerView.findViewById(R.id.headerImage)
        circleImageView.setImageDrawable(ContextCompat.getDrawable(fragmentContext.applicationContext, R.drawable.pause_header))
    }

    /**
     * Reverse of playMusic: pauses and sets the same three places back to play icons.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "UseRequireInsteadOfGet")
    private fun pauseMusic() {
        PlayerPage.musicService?.player!!.pause()
        binding.playpauseNP.setImageDrawable(ContextCompat.getDrawable(fragmentContext.applicationContext, R.drawable.play_music))
        PlayerPage.musicService?.showNotification(R.drawable.play_notify)
        val headerView = MainActivity.headerView
        val circleImageView: CircleImageView = headerView.findViewById(R.id.headerImage)
        circleImageView.setImageDrawable(ContextCompat.getDrawable(fragmentContext.applicationContext, R.drawable.play_header))
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n", "UseRequireInsteadOfGet")
    private fun updateUI() {
        runnable = Runnable {
            if (PlayerPage.musicService?.player != null){
                binding.titleNP.text = PlayerPage.musiclistPA[PlayerPage.songPosition].title

                // Album art
                Glide
                    .with(fragmentContext.applicationContext)
                    .load(PlayerPage.musiclistPA[PlayerPage.songPosition].artUri)
                    .apply(RequestOptions().placeholder(R.drawable.skybluesplash).error(R.drawable.skybluesplash).centerCrop())
                    .transition(withCrossFade())
                    .into(binding.imageNP)

                // Setting the icon from isPlaying on every tick means playback changes made from
                // any other control show up in the bar within one refresh.
                if(PlayerPage.musicService!!.player!!.isPlaying){
                    binding.playpauseNP.setImageDrawable(ContextCompat.getDrawable(fragmentContext.applicationContext, R.drawable.pause_music))
                }
                else {
                    binding.playpauseNP.setImageDrawable(ContextCompat.getDrawable(fragmentContext.applicationContext, R.drawable.play_music))
                }
            }
            else{
                // These values come from the last track change; the title falls back to the
                // music_title string when nothing is saved yet.
                val data = fragmentContext.getSharedPreferences("GETDATA", Context.MODE_PRIVATE)
                val title = data.getString("title", fragmentContext.getString(R.string.music_title))
                val artUri = data.getString("artUri", null)

                binding.titleNP.text = title

                // Placeholder and error drawables are both skybluesplash, so a missing or failing
                // art URI shows that image.
                Glide
                    .with(fragmentContext.applicationContext)
                    .load(artUri)
                    .apply(RequestOptions().placeholder(R.drawable.skybluesplash).error(R.drawable.skybluesplash).centerCrop())
                    .transition(withCrossFade())
                    .into(binding.imageNP)
            }

            // rerun every .2 seconds
            handler.postDelayed(runnable, 200)
        }

        // run immediately
        handler.postDelayed(runnable, 0)
    }

    /**
     * Keeps the attach-time context for the listeners and the refresh loop.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentContext = context
    }

    /**
     * Compares the theme style ID against seven known styles and tints all three buttons with the
     * matching colour; any other ID leaves the tint unchanged.
     */
    private fun setColorFilterToDrawable(defaultTheme: Int) {
        binding.apply {
            val playPause = playpauseNP
            val skipNext = skipNextNP
            val skipPrevious = skipPreviousNP

            if (defaultTheme == R.style.DefaultTheme_){
                playPause.setColorFilter(resources.getColor(R.color.blue))
                skipNext.setColorFilter(resources.getColor(R.color.blue))
                skipPrevious.setColorFilter(resources.getColor(R.color.blue))
            }
            else if (defaultTheme == R.style.RedTheme_){
                playPause.setColorFilter(resources.getColor(R.color.red))
                skipNext.setColorFilter(resources.getColor(R.color.red))
                skipPrevious.setColorFilter(resources.getColor(R.color.red))
            }
            else if (defaultTheme == R.style.GreenTheme_){
                playPause.setColorFilter(resources.getColor(R.color.green))
                skipNext.setColorFilter(resources.getColor(R.color.green))
                skipPrevious.setColorFilter(resources.getColor(R.color.green))
            }
            else if (defaultTheme == R.style.PurpleTheme_){
                playPause.setColorFilter(resources.getColor(R.color.purple))
                skipNext.setColorFilter(resources.getColor(R.color.purple))
                skipPrevious.setColorFilter(resources.getColor(R.color.purple))
            }
            else if (defaultTheme == R.style.PinkTheme_){
                playPause.setColorFilter(resources.getColor(R.color.pink))
                skipNext.setColorFilter(resources.getColor(R.color.pink))
                skipPrevious.setColorFilter(resources.getColor(R.color.pink))
            }
            else if (defaultTheme == R.style.YellowTheme_){
                playPause.setColorFilter(resources.getColor(R.color.yellow))
                skipNext.setColorFilter(resources.getColor(R.color.yellow))
                skipPrevious.setColorFilter(resources.getColor(R.color.yellow))
            }
            else if (defaultTheme == R.style.BrownTheme_){
                playPause.setColorFilter(resources.getColor(R.color.brown))
                skipNext.setColorFilter(resources.getColor(R.color.brown))
                skipPrevious.setColorFilter(resources.getColor(R.color.brown))
            }
        }
    }

    /**
     * Each resume creates a new runnable and stores it in the companion field; that is the one
     * onPause removes, so one loop runs per visible period.
     */
    override fun onResume() {
        super.onResume()
        updateUI()
    }

    override fun onPause() {
        super.onPause()
        // The refresh loop stops while the fragment is not shown, so each resume runs only one.
        handler.removeCallbacks(runnable)
    }
}
