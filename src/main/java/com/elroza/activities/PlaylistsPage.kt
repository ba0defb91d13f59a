/*
 * Shows the user's playlists and lets them create new ones, keeping them in shared preferences as
 * JSON. onCreate loads the stored JSON into the companion MusicPlaylist, gives its allPlaylist to
 * PlaylistAdapter, and wires the favourites, recent and add buttons. The add button opens
 * showPlaylistDialog, whose positive button passes the typed name to addPlaylist. addPlaylist
 * rejects blank names and names that match an existing one once spaces are removed; otherwise it
 * appends the playlist, refreshes the rows and writes the whole list back. The companion holds
 * both the playlist data and the view binding, and the binding is set only once onCreate has run.
 */
package com.elroza.activities

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elroza.MusicPlaylist
import com.elroza.Playlist
import com.elroza.R
import com.elroza.adapters.PlaylistAdapter
import com.elroza.databinding.ActivityPlaylistsBinding
import de.hdodenhof.circleimageview.CircleImageView

class PlaylistsPage : AppCompatActivity() {
    companion object{
        /**
         * Starts empty and is refilled from storage each time onCreate runs.
         */
        var musicPlaylist: MusicPlaylist = MusicPlaylist()
        /**
         * Assigned in onCreate; since it is lateinit, reading it before then throws.
         */
        lateinit var binding: ActivityPlaylistsBinding
    }
    private lateinit var playlistRV: RecyclerView
    private lateinit var playlistAdapter: PlaylistAdapter
    /**
     * Reset to false on each addPlaylist call and set true once a matching name is found.
     */
    private var playlistExists: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and inflation so the views pick up its
        // attributes.
        setTheme(Themes.defaultThemeID)
        super.onCreate(savedInstanceState)

        binding = ActivityPlaylistsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setColorFilterToDrawable(Themes.defaultThemeID)

        supportActionBar?.title = getString(R.string.playlists)

        // This reads the same file that addPlaylist writes.
        val sharedPreferences = getSharedPreferences("GETDATA", MODE_PRIVATE)
        val jsonString = sharedPreferences.getString("playlists", null)
        // The anonymous TypeToken subclass keeps the ArrayList<Playlist> element type, which Gson
        // needs to build Playlist objects rather than generic maps.
        val typeToken = object:TypeToken<ArrayList<Playlist>>(){}.type
        // With nothing stored yet, the in-memory list is left as it is.
        if(jsonString != null) {
            val data: ArrayList<Playlist> = GsonBuilder().create().fromJson(jsonString, typeToken)
            // Clearing and refilling keeps the same list instance, so holders of allPlaylist see
            // the loaded data, and stored entries replace whatever was in memory.
            musicPlaylist.allPlaylist.clear()
            musicPlaylist.allPlaylist.addAll(data)
        }
        playlistRV = binding.playlistRV
        playlistRV.setHasFixedSize(true)
        // Keeps up to 13 off-screen rows bound so they can be reused without rebinding.
        playlistRV.setItemViewCacheSize(13)

        playlistRV.layoutManager = LinearLayoutManager(this)
        playlistAdapter = PlaylistAdapter(musicPlaylist.allPlaylist)
        playlistRV.adapter = playlistAdapter

        // The warning shows only with no playlists: 0 loaded gives VISIBLE, 1 or more gives GONE.
        binding.nomusicwarningAP.visibility = if(musicPlaylist.allPlaylist.size != 0) View.GONE else View.VISIBLE

        binding.favoritesLL.setOnClickListener {
            startActivity(Intent(this, FavouritesPage::class.java))
        }

        binding.recentLL.setOnClickListener {
            startActivity(Intent(this, RecentPage::class.java))
        }

        binding.addPlaylistAP.setOnClickListener { showPlaylistDialog() }
    }

    /**
     * Tints both icons and the warning background to the colour that matches the theme id; an id
     * matching none of the seven styles leaves the layout's own colours.
     */
    private fun setColorFilterToDrawable(DefaultThemeID: Int) {
        val favoritesIV = binding.favoritesIV
        val recentIV = binding.recentIV
        val noMusicWarning = binding.nomusicwarningAP
        if(DefaultThemeID == R.style.DefaultTheme_){
            favoritesIV.setColorFilter(resources.getColor(R.color.blue))
            recentIV.setColorFilter(resources.getColor(R.color.blue))
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.blue))
        }else if(DefaultThemeID == R.style.RedTheme_){
            favoritesIV.setColorFilter(resources.getColor(R.color.red))
            recentIV.setColorFilter(resources.getColor(R.color.red))
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.red))
        }else if(DefaultThemeID == R.style.GreenTheme_){
            favoritesIV.setColorFilter(resources.getColor(R.color.green))
            recentIV.setColorFilter(resources.getColor(R.color.green))
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.green))
        }else if(DefaultThemeID == R.style.PurpleTheme_){
            favoritesIV.setColorFilter(resources.getColor(R.color.purple))
            recentIV.setColorFilter(resources.getColor(R.color.purple))
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.purple))
        }else if(DefaultThemeID == R.style.PinkTheme_){
            favoritesIV.setColorFilter(resources.getColor(R.color.pink))
            recentIV.setColorFilter(resources.getColor(R.color.pink))
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.pink))
        }else if(DefaultThemeID == R.style.YellowTheme_){
            favoritesIV.setColorFilter(resources.getColor(R.color.yellow))
            recentIV.setColorFilter(resources.getColor(R.color.yellow))
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.yellow))
        }else if(DefaultThemeID == R.style.BrownTheme_){
            favoritesIV.setColorFilter(resources.getColor(R.color.brown))
            recentIV.setColorFilter(resources.getColor(R.color.brown))
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.brown))
        }
    }

    private fun showPlaylistDialog(){
        val builder = MaterialAlertDialogBuilder(this)
        // Passing binding.root with attachToRoot false gives the view layout params without adding
        // it to the activity; the dialog takes it through setView.
        val customView = LayoutInflater.from(this).inflate(R.layout.playlist_alertdialog, binding.root, false)

        builder
            .setView(customView)
            .setTitle(getString(R.string.create_playlist))
            .setPositiveButton(getString(R.string.add)){ _, _ ->
                val nameEditText = customView.findViewById<TextInputEditText>(R.id.playlistNamePAD)
                addPlaylist(nameEditText.text.toString())
            }
            .setNegativeButton(getString(R.string.cancel)){ dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Removes only the space character, so tabs stay; "My Mix" and "MyMix" both become "MyMix".
     */
    private fun removeWhiteSpaces(string: String): String{ return string.replace(" ", "") }

    private fun addPlaylist(name: String) {
        // isBlank also covers the empty case, so a name made only of spaces is dropped without any
        // message.
        if(name.isNotEmpty() && !name.isBlank()){
            playlistExists = false
            // Names are compared ignoring spaces
            for(item in musicPlaylist.allPlaylist){
                // With "Road Trip" saved, adding "RoadTrip" or " Road Trip " shows the warning
                // toast and adds nothing.
                if(removeWhiteSpaces(item.name) == removeWhiteSpaces(name)){
                    showToast(getString(R.string.already_exists_playlist), R.drawable.warning_icon)
                    playlistExists = true
                    break
                }
            }
            if(!playlistExists){
                val tempPlaylist = Playlist()
                tempPlaylist.name = name
                tempPlaylist.playlist = ArrayList()
                musicPlaylist.allPlaylist.add(tempPlaylist)
                // A newly added playlist makes the list non-empty, so the warning is hidden
                // without checking the size.
                binding.nomusicwarningAP.visibility = View.GONE
                playlistAdapter.notifyDataSetChanged()
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                // The whole list is serialized under the key that onCreate reads, replacing the
                // earlier value; apply writes to disk in the background.
                val jsonStringPlaylist = GsonBuilder().create().toJson(musicPlaylist.allPlaylist)
                editor.putString("playlists", jsonStringPlaylist)
                editor.apply()
            }
        }

    }

    private fun showToast(text: String, drawableId: Int){
        val layout = layoutInflater.inflate(R.layout.toast_layout, findViewById(R.id.toastLayout))
        val textView = layout.findViewById<TextView>(R.id.toastText)
        textView.text = text
        val imageView = layout.findViewById<CircleImageView>(R.id.toastImage)
        val drawable = ContextCompat.getDrawable(this, drawableId)
        imageView.setImageDrawable(drawable)

        val toast = Toast(this)
        toast.duration = Toast.LENGTH_SHORT
        // Places the toast at the bottom, offset 100 pixels up from the edge.
        toast.setGravity(Gravity.BOTTOM,0,100)
        toast.view = layout
        toast.show()

    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onResume() {
        super.onResume()
        // Redraws every row, so any change to the shared playlists since the last draw shows when
        // the screen comes back.
        playlistAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Calls onResume directly, so the rows are refreshed here and again when the system itself
        // calls onResume.
        onResume()
    }
}
