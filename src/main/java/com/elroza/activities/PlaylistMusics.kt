/*
 * Shows the songs of one playlist, chosen by the "index" extra, and keeps that view current. The
 * playlists live in PlaylistsPage's shared musicPlaylist, and every lookup goes through
 * playlistPosition. onCreate first restores the chosen playlist's song list from JSON saved in
 * "GETDATA" under the playlist's name, then builds the list adapter, theme colour and cover from
 * it. onResume, which onStart also calls, refreshes the empty-list warning, the adapter, the count
 * message and the cover, so songs added in Selection show up on return.
 */
package com.elroza.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elroza.Music
import com.elroza.R
import com.elroza.activities.PlaylistsPage.Companion.musicPlaylist
import com.elroza.adapters.PlaylistMusicAdapter
import com.elroza.databinding.ActivityPlaylistmusicsBinding

class PlaylistMusics : AppCompatActivity() {

    /**
     * binding and playlistPosition are static, so they can be reached without a reference to this
     * activity; playlistPosition stays -1 until onCreate sets it.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var binding: ActivityPlaylistmusicsBinding
        var playlistPosition: Int = -1
    }

    private lateinit var playlistMusicRV: RecyclerView
    private lateinit var playlistMusicAdapter: PlaylistMusicAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(Themes.defaultThemeID)
        super.onCreate(savedInstanceState)
        binding = ActivityPlaylistmusicsBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)
        // A missing "index" extra falls back to 0, the first playlist.
        playlistPosition = intent.getIntExtra("index", 0)


        // Restoring the playlist's songs from the saved JSON
        try {
            val sharedPreferences = getSharedPreferences("GETDATA", MODE_PRIVATE)
            // Returns null when nothing was saved under this playlist's name, and the in-memory
            // list is then kept.
            val jsonStringPlaylist =
                sharedPreferences.getString(musicPlaylist.allPlaylist[playlistPosition].name, null)
            // The TypeToken keeps the generic type ArrayList<Music> so Gson builds Music objects
            // rather than plain maps.
            val typeToken = object : TypeToken<ArrayList<Music>>() {}.type
            if (jsonStringPlaylist != null) {
                musicPlaylist.allPlaylist[playlistPosition].playlist =
                    GsonBuilder().create().fromJson(jsonStringPlaylist, typeToken)
            }
        } catch (_: Exception){}


        playlistMusicRV = binding.playlistmusicRV
        playlistMusicRV.setHasFixedSize(true)
        // Up to 13 off-screen item views are kept, so they can be shown again without rebinding.
        playlistMusicRV.setItemViewCacheSize(13)
        playlistMusicRV.layoutManager = LinearLayoutManager(this)
        // The adapter is given the list restored just above, so it must be created after that
        // restore.
        playlistMusicAdapter =
            PlaylistMusicAdapter(musicPlaylist.allPlaylist[playlistPosition].playlist)
        playlistMusicRV.adapter = playlistMusicAdapter
        // This must run after binding is assigned, because it colours the warning view.
        setColorFilterToDrawable(Themes.defaultThemeID)

        binding.nomusicwarningAPM.visibility =
            if (musicPlaylist.allPlaylist[playlistPosition].playlist.size == 0) View.VISIBLE else View.GONE
        // The cover comes from the first song's artUri, and only when the list has at least one
        // song.
        if (musicPlaylist.allPlaylist[playlistPosition].playlist.size >= 1) binding.playlistImageAPM.setImageURI(
            musicPlaylist.allPlaylist[playlistPosition].playlist[0].artUri.toUri()
        )

        binding.addMusicToPlaylist.setOnClickListener {
            startActivity(Intent(this, Selection::class.java))
        }
    }

    /**
     * Picks the warning background for the current theme style; a style not listed here leaves the
     * background as the layout sets it.
     */
    private fun setColorFilterToDrawable(defaultThemeID: Int) {
        when (defaultThemeID) {
            R.style.DefaultTheme_ -> {
                binding.nomusicwarningAPM.setBackgroundColor(resources.getColor(R.color.blue))
            }

            R.style.RedTheme_ -> {
                binding.nomusicwarningAPM.setBackgroundColor(resources.getColor(R.color.red))
            }

            R.style.GreenTheme_ -> {
                binding.nomusicwarningAPM.setBackgroundColor(resources.getColor(R.color.green))
            }

            R.style.PurpleTheme_ -> {
                binding.nomusicwarningAPM.setBackgroundColor(resources.getColor(R.color.purple))
            }

            R.style.PinkTheme_ -> {
                binding.nomusicwarningAPM.setBackgroundColor(resources.getColor(R.color.pink))
            }

            R.style.YellowTheme_ -> {
                binding.nomusicwarningAPM.setBackgroundColor(resources.getColor(R.color.yellow))
            }

            R.style.BrownTheme_ -> binding.nomusicwarningAPM.setBackgroundColor(resources.getColor(R.color.brown))
        }
    }

    /**
     * Runs each time the screen returns to the front, for example after Selection adds songs to
     * this playlist.
     */
    override fun onResume() {
        super.onResume()
        binding.nomusicwarningAPM.visibility =
            if (musicPlaylist.allPlaylist[playlistPosition].playlist.size == 0) View.VISIBLE else View.GONE
        // A full refresh, so every row is redrawn whatever changed in the list.
        playlistMusicAdapter.notifyDataSetChanged()
        // The count message follows the saved "lang" code and defaults to "eng". It is written on
        // every resume, so it counts songs added in Selection. Any other code leaves the text as it
        // is in the layout, and "ar" shows the English wording.
        when (getSharedPreferences("GETDATA", MODE_PRIVATE).getString("lang", "eng")) {
            "eng" -> {
                binding.countMusicAPM.text =
                    "Found ${playlistMusicAdapter.itemCount} songs in the ${musicPlaylist.allPlaylist[playlistPosition].name}"
                // Selecting the TextView lets a marquee scroll a long message, if the layout
                // enables one.
                binding.countMusicAPM.isSelected = true
            }

            "ar" -> {
                binding.countMusicAPM.text =
                    "Found ${playlistMusicAdapter.itemCount} songs in the ${musicPlaylist.allPlaylist[playlistPosition].name}"
                binding.countMusicAPM.isSelected = true
            }

            "uz" -> {
                binding.countMusicAPM.text =
                    "${musicPlaylist.allPlaylist[playlistPosition].name} da ${playlistMusicAdapter.itemCount} ta elroza topildi"
                binding.countMusicAPM.isSelected = true
            }

            "ru" -> {
                binding.countMusicAPM.text =
                    "Нашел ${playlistMusicAdapter.itemCount} песни в ${musicPlaylist.allPlaylist[playlistPosition].name}"
                binding.countMusicAPM.isSelected = true
            }

            "ko" -> {
                binding.countMusicAPM.text =
                    "${musicPlaylist.allPlaylist[playlistPosition].name} 노래 ${playlistMusicAdapter.itemCount} 개를 찾았습니다."
                binding.countMusicAPM.isSelected = true
            }

        }
        // Repeats the cover update from onCreate, so a new first song also changes the image.
        if (musicPlaylist.allPlaylist[playlistPosition].playlist.size >= 1) binding.playlistImageAPM.setImageURI(
            musicPlaylist.allPlaylist[playlistPosition].playlist[0].artUri.toUri()
        )
    }

    /**
     * Because onStart calls onResume and the system calls onResume right after, the refresh runs
     * twice on a normal start.
     */
    override fun onStart() {
        super.onStart()
        onResume()
    }

}
