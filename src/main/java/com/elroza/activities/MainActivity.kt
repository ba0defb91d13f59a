/*
 * Builds the app's main screen: it reads device audio from the media store into a shared song list
 * and shows it in a RecyclerView through MusicAdapter, with live title search and four sort
 * orders. onCreate must run its steps in order: permission request, theme, binding, loading songs,
 * applying saved ranks, creating the adapter, and only then initializeLayout, because that method
 * re-sorts the adapter and wires the drawer header. The header's play button, night-mode switch
 * and navigation menu are set up there. Sort type, night mode, ranks, favourites and playlists are
 * read from and written to the one "GETDATA" preferences file, and the favourites are saved back
 * in onResume. onResume also replaces the NowPlaying fragment each time the screen returns to the
 * front.
 */
package com.elroza.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elroza.Music
import com.elroza.MusicComparator
import com.elroza.Playlist
import com.elroza.R
import com.elroza.adapters.MusicAdapter
import com.elroza.databinding.ActivityMainBinding
import com.elroza.fragments.NowPlaying
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.util.Locale

class MainActivity : AppCompatActivity() {
    companion object{
        /**
         * Store link that the rate item opens and that is appended to the share text.
         */
        const val APP_URL = "https://play.google.com/store/apps/details?id=com.elroza&hl=en-US&ah=Wz5oEDjifRpDRJkd0v4gCWoulFI"
        /**
         * Two request codes for the two permission branches in requestPermissions;
         * onRequestPermissionsResult accepts either of them.
         */
        private const val PERMISSION_REQUEST_CODE1 = 13
        private const val PERMISSION_REQUEST_CODE2 = 123
        /**
         * These live in the companion, so they outlive any one instance and other classes can
         * reach them as MainActivity.x; musicListMA is replaced whenever onCreate runs, including
         * after recreate().
         */
        lateinit var musicListMA : ArrayList<Music>
        lateinit var musicListSearch : ArrayList<Music>
        lateinit var navigationView: NavigationView
        lateinit var headerView: View
        var isNightMode: Boolean = true
        /**
         * Set to true by any search text change and reset to false in initializeLayout.
         */
        var search: Boolean = false
    }
    /**
     * Time in milliseconds of the last back press that only showed the toast; 0 until the first
     * press.
     */
    private var backPressedTime = 0L
    private lateinit var musicAdapterMA : MusicAdapter
    private lateinit var toggle: ActionBarDrawerToggle
    private lateinit var binding: ActivityMainBinding
    /**
     * Order matters here: binding must exist before loadAllMusic sets the warning's visibility,
     * and musicAdapterMA must exist before initializeLayout sorts it.
     */
    @SuppressLint("NotifyDataSetChanged", "CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the list is loaded, so on first launch the query usually finds nothing;
        // onRequestPermissionsResult recreates the activity once access is granted.
        requestPermissions()
        setTheme(Themes.defaultThemeID)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val musicRecycler = findViewById<RecyclerView>(R.id.musicRV)
        musicRecycler.setHasFixedSize(true)
        // Keeps up to 13 off-screen rows bound instead of rebinding them on scroll.
        musicRecycler.setItemViewCacheSize(13)
        musicRecycler.layoutManager = LinearLayoutManager(this)
        musicListMA = loadAllMusic()
        // Overwrites the rank of 0 given to each song at load time with the value saved under that
        // song's id.
        setCurrentRank()
        musicAdapterMA = MusicAdapter(musicListMA)
        musicRecycler.adapter = musicAdapterMA
        binding.nomusicwarning.setOnClickListener{
            // The toast shows only while the warning is visible and the list is really empty.
            if (binding.nomusicwarning.visibility == View.VISIBLE){
                if (musicListMA.isEmpty()){
                    showToast(getString(R.string.empty_music), R.drawable.warning_icon)
                }
            }
        }
        binding.menu.setOnClickListener{
            val drawerLayout = binding.drawerLayout
            val navigationView = binding.navigationView
            val drawerBackgroundView = binding.drawerBackgroundView
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(navigationView)
            } else {
                drawerLayout.openDrawer(navigationView)
            }
            // The background listener is set again on every menu click; each call replaces the
            // previous one, so it stays a single listener.
            drawerBackgroundView.setOnClickListener{
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                }
            }
        }
        binding.searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                // A new list is built on each keystroke. An empty query matches every title,
                // because contains("") is true, so clearing the box lists all songs again.
                musicListSearch = ArrayList()
                if(newText != null){
                    for (music in musicListMA)
                        // Both sides are lowercased with Locale.ROOT, so "Rock" matches "rock"
                        // whatever the device language is.
                        if(music.title.lowercase(Locale.ROOT).contains(newText.lowercase(Locale.ROOT)))
                            musicListSearch.add(music)
                    search = true
                    // A null text leaves the adapter as it was; only non-null text swaps in the
                    // filtered list.
                    musicAdapterMA.updateMusicList(searchList = musicListSearch)
                }
                return true
            }
        })
        binding.optionsMenu.setOnClickListener {
            val optionsMenuButton = binding.optionsMenu
            val popupMenu = PopupMenu(this, optionsMenuButton)
            popupMenu.inflate(R.menu.options_menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.settings -> {
                        startActivity(Intent(this, SettingsPage::class.java))
                        true
                    }
                    R.id.reyting_boyicha -> {
                        // Each sort item sorts the adapter now and also stores the same key
                        // string, so initializeLayout can rebuild the comparator from it on the
                        // next start.
                        val comparator = MusicComparator("byRank")
                        musicAdapterMA.sortMusicList(comparator)
                        val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                        editor.putString("sortType", "byRank")
                        editor.apply()
                        true
                    }
                    R.id.qoshilgan_vaqt_boyicha -> {
                        val comparator = MusicComparator("byDate")
                        musicAdapterMA.sortMusicList(comparator)
                        val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                        editor.putString("sortType", "byDate")
                        editor.apply()
                        true
                    }
                    R.id.nomi_boyicha -> {
                        val comparator = MusicComparator("byName")
                        musicAdapterMA.sortMusicList(comparator)
                        val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                        editor.putString("sortType", "byName")
                        editor.apply()
                        true
                    }
                    R.id.davomiyligi_boyicha -> {
                        val comparator = MusicComparator("byDuration")
                        musicAdapterMA.sortMusicList(comparator)
                        val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                        editor.putString("sortType", "byDuration")
                        editor.apply()
                        true
                    }
                    else -> false
                }
            }
            popupMenu.show()
        }
        initializeLayout()
        // Merges the saved favourites JSON into FavouritesPage.musicListFA; the contains check
        // skips items already present, so when onCreate runs again after recreate() the entries
        // are not doubled.
        val sharedPreferences = getSharedPreferences("GETDATA", MODE_PRIVATE)
        val jsonString = sharedPreferences.getString("musicListFA",null)
        val typeTokenArrayList = object : TypeToken<ArrayList<Music>>(){}.type
        if (jsonString != null){
            val dataList: ArrayList<Music> = GsonBuilder().create().fromJson(jsonString,typeTokenArrayList)
            for (item in dataList){
                if (!FavouritesPage.musicListFA.contains(item)){
                    FavouritesPage.musicListFA.add(item)
                }
            }
        }
    }
    /**
     * Tints the header image and the night button with the colour that matches the current theme
     * style; a theme id not listed in the when leaves both views unchanged.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setColorFilterToDrawable(defaultThemeID: Int) {
        val headerImage = headerView.findViewById<CircleImageView>(R.id.headerImage)
        val nightImage = headerView.findViewById<ImageButton>(R.id.appThemeNH)
        when {
            defaultThemeID == R.style.DefaultTheme_ -> {
                headerImage.setColorFilter(resources.getColor(R.color.blue))
                nightImage.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.blue))
            }
            defaultThemeID == R.style.RedTheme_ -> {
                headerImage.setColorFilter(resources.getColor(R.color.red))
                nightImage.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red))
            }
            defaultThemeID == R.style.GreenTheme_ -> {
                headerImage.setColorFilter(resources.getColor(R.color.green))
                nightImage.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green))
            }
            defaultThemeID == R.style.PurpleTheme_ -> {
                headerImage.setColorFilter(resources.getColor(R.color.purple))
                nightImage.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.purple))
            }
            defaultThemeID == R.style.PinkTheme_ -> {
                headerImage.setColorFilter(resources.getColor(R.color.pink))
                nightImage.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.pink))
            }
            defaultThemeID == R.style.YellowTheme_ -> {
                headerImage.setColorFilter(resources.getColor(R.color.yellow))
                nightImage.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.yellow))
            }
            defaultThemeID == R.style.BrownTheme_ -> {
                headerImage.setColorFilter(resources.getColor(R.color.brown))
                nightImage.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.brown))
            }
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item is reported as handled, whether or not the drawer toggle consumed it.
        if(toggle.onOptionsItemSelected(item))
            return true
        return true
    }
    /**
     * Starts PlayerPage from the last saved queue and position. The saved list is loaded into
     * PlayerPage.musiclistPA only when JSON exists and the position isn't -1; otherwise the player
     * keeps whatever list it already had. NEW_TASK is needed because the activity is started from
     * the application context, not from an activity.
     */
    private fun createAndPlayMusic() {
        try {
            val getMusic = this.getSharedPreferences("GETDATA", MODE_PRIVATE)
            // Defaults to 0 when no position was ever saved.
            val position = getMusic.getInt("songPosition", 0)
            val json = getMusic.getString("currentPlaylist", null)
            val listType = object : TypeToken<ArrayList<Music>>() {}.type
            if (json != null && position != -1) {
                PlayerPage.musiclistPA = GsonBuilder().create().fromJson(json, listType)
            }
            val playmusic = Intent(applicationContext, PlayerPage::class.java)
            playmusic.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            playmusic.putExtra("index", position)
            playmusic.putExtra("class", MusicAdapter::class.java.name)
            ContextCompat.startActivity(applicationContext, playmusic, null)
        } catch (e: Exception) {
            // Any failure above, such as malformed JSON, still opens the player, but at index 0.
            val playmusic = Intent(applicationContext, PlayerPage::class.java)
            playmusic.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            playmusic.putExtra("index", 0)
            playmusic.putExtra("class", MusicAdapter::class.java.name)
            ContextCompat.startActivity(applicationContext, playmusic, null)
        }
    }
    /**
     * Wires the drawer, header and navigation menu. It needs headerView, musicAdapterMA and
     * musicListMA to be set already, and it assigns the companion's navigationView and headerView,
     * which setColorFilterToDrawable then reads.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initializeLayout() {
        navigationView = findViewById(R.id.navigation_view)
        headerView = navigationView.getHeaderView(0)
        // A freshly built screen starts with the full list, not a search result.
        search = false
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        toggle = ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.app_name)
        val nightImage = headerView.findViewById<ImageButton>(R.id.appThemeNH)
        val playstopImage = headerView.findViewById<CircleImageView>(R.id.headerImage)
        setColorFilterToDrawable(Themes.defaultThemeID)
        // With songs present, an existing music service is toggled between play and pause, and the
        // header icon and notification icon are updated to match; with no service yet, playback
        // starts from the saved queue instead.
        playstopImage.setOnClickListener {
            if (musicListMA.isNotEmpty()) {
                if (PlayerPage.musicService != null) {
                    if (PlayerPage.musicService!!.player?.isPlaying == true) {
                        PlayerPage.musicService!!.player?.pause()
                        headerView.findViewById<CircleImageView>(R.id.headerImage).setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.play_header))
                        PlayerPage.musicService!!.showNotification(R.drawable.play_notify)
                    } else {
                        PlayerPage.musicService!!.player?.start()
                        headerView.findViewById<CircleImageView>(R.id.headerImage).setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.pause_header))
                        PlayerPage.musicService!!.showNotification(R.drawable.pause_notify)
                    }
                } else {
                    createAndPlayMusic()
                }
            }else showToast(getString(R.string.empty_music), R.drawable.warning_icon)
        }
        val getMusic = this.getSharedPreferences("GETDATA", MODE_PRIVATE)
        try {
            // Defaults to true, so a first launch shows the moon icon; the if/else only picks the
            // matching icon.
            isNightMode = getMusic.getBoolean("isNightMode", true)
            if (isNightMode) {
                isNightMode = true
                nightImage.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.moon))
            } else {
                isNightMode = false
                nightImage.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.sun))
            }
        } catch (_: Exception) {
        }
        val sharedPreferences = this.getSharedPreferences("GETDATA", MODE_PRIVATE)
        val sortType = sharedPreferences.getString("sortType", null)
        // Restores the last chosen order at startup; with no saved key the list keeps the media
        // store's order, newest first.
        if (sortType != null) {
            musicAdapterMA.sortMusicList(MusicComparator(sortType))
            musicAdapterMA.notifyDataSetChanged()
        }
        // Each tap flips the stored flag, applies the app-wide night mode and restarts the
        // activity. recreate() only returns after scheduling the restart, so the save below still
        // runs with the new value.
        nightImage.setOnClickListener {
            if (isNightMode) {
                nightImage.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.sun))
                isNightMode = false
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                recreate()
            } else {
                nightImage.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.moon))
                isNightMode = true
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                recreate()
            }
            val editor = this.getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
            editor.putBoolean("isNightMode", isNightMode)
            editor.apply()
        }
        navigationView.setNavigationItemSelectedListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.playlistsNM -> {
                    startActivity(Intent(this, PlaylistsPage::class.java))
                }
                // The playlist count comes from the saved "playlists" JSON and is 0 when nothing
                // is stored; the song count is the adapter's itemCount.
                R.id.aboutNM -> {
                    val sharedPreferences = getSharedPreferences("GETDATA", MODE_PRIVATE)
                    val jsonString = sharedPreferences.getString("playlists", null)
                    val typeToken = object : TypeToken<ArrayList<Playlist>>() {}.type
                    var count = 0
                    if (jsonString != null) {
                        val dataList: ArrayList<Playlist> = GsonBuilder().create().fromJson(jsonString, typeToken)
                        count = dataList.size
                    }
                    showToast(getString(R.string.total_songs)+": "+musicAdapterMA.itemCount + "\n" + getString(R.string.number_of_playlists) + ": " + count, R.drawable.info_icon)
                }
                R.id.shareNM -> {
                    shareApp()
                }
                R.id.exitNM -> {
                    showAlertDialog()
                }
                R.id.contactMailNM -> {
                    // ACTION_SENDTO with a bare mailto: URI offers only email apps, and the
                    // address, subject and body travel as extras.
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:")

                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))

                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.theme))
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.message_text))

                    intent.putExtra(Intent.EXTRA_CC, arrayOf("contact@mail.example"))
                    intent.putExtra(Intent.EXTRA_BCC, arrayOf("contact@mail.example"))
                    try {
                        startActivity(Intent.createChooser(intent, "Email yuborish"))
                    } catch (e: ActivityNotFoundException) {
                        showToast(getString(R.string.email_not_found), R.drawable.warning_icon)
                    }

                }
                R.id.rateAppNM -> {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(APP_URL)))
                }
            }
            // Returning true marks the tapped item as selected for every case, including ids that
            // match no branch.
            true
        }
    }
    /**
     * Shows a short toast built from the custom toast_layout with the given text and icon, placed
     * 100 pixels above the bottom edge. Every user message in this screen goes through it.
     */
    @SuppressLint("InflateParams")
    private fun showToast (massage: String, image: Int){
        val layout = layoutInflater.inflate(R.layout.toast_layout, findViewById(R.id.toastLayout))
        val textView = layout.findViewById<TextView>(R.id.toastText)
        textView.text = massage
        val imageView = layout.findViewById<CircleImageView>(R.id.toastImage)
        imageView.setImageDrawable(ContextCompat.getDrawable(this, image))
        val toast = Toast(this)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.BOTTOM, 0, 100)
        toast.view = layout
        toast.show()
    }
    private fun requestPermissions() {
        // Android 13 and later use READ_MEDIA_AUDIO, and older versions use READ_EXTERNAL_STORAGE;
        // each branch asks only when its permission is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_MEDIA_AUDIO), PERMISSION_REQUEST_CODE1)
            }
        } else {
            val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE2)
            }
        }
    }
    /**
     * On a full grant with an empty list, it recreates the activity so that onCreate runs the
     * media query again, this time with access. If songs are already loaded, nothing happens.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE1 || requestCode == PERMISSION_REQUEST_CODE2) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                // Permission granted
                if(musicListMA.size == 0)
                    recreate()
            } else if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
                // Permission denied: asked again only while the system still shows its dialog.
                // After a permanent denial it answers at once, and an empty answer means a request
                // is still open, so asking again then would loop.
                requestPermissions()
            }
        }
    }
    /**
     * Shares a plain-text message with the store link through the system chooser and falls back to
     * an error toast if that fails.
     */
    private fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.recomment_app)+ "\n" + APP_URL)
        try {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.sharep_app)))
        } catch (e: Exception) {
            showToast(getString(R.string.error_occured), R.drawable.error_icon)
        }
    }private fun showAlertDialog() {
        // The custom dialog layout is inflated against binding.root without being attached, so it
        // takes that parent's layout parameters. Yes closes every activity in this task, and No
        // only dismisses the dialog.
        val customDialog = LayoutInflater.from(this).inflate(R.layout.quit_music_layout, binding.root,false)
        val builder = MaterialAlertDialogBuilder(this).setView(customDialog)
        val alertDialog = builder.create()
        val yesQML = customDialog.findViewById<Button>(R.id.yesQML)
        val noQML = customDialog.findViewById<Button>(R.id.noQML)
        yesQML.setOnClickListener {
            finishAffinity()
        }
        noQML.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }
    /**
     * Queries the media store for entries flagged as music, newest first, and keeps only rows
     * whose file path still exists on disk. A null cursor gives an empty list, and use closes the
     * cursor after the loop. It also sets the empty-list warning's visibility, so binding must
     * already be inflated.
     */
    @SuppressLint("Recycle", "Range")
    private fun loadAllMusic(): ArrayList<Music> {
        val musicList = ArrayList<Music>()
        var musics: Music
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ALBUM_ID,
        )
        val cursor: Cursor? =
            contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Audio.Media.IS_MUSIC + "!=0",
                null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC"
            )
        cursor?.use {
            val titleCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
            val idCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            val timeCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
            val pathCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            val albumIdCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
            val artistCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
            val dateCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)
            // Column indexes are looked up once before the loop and then reused for every row.
            while (it.moveToNext()) {
                val title = it.getString(titleCol)
                val id = it.getString(idCol)
                val duration = it.getLong(timeCol)
                val path = it.getString(pathCol)
                val albumId = it.getLong(albumIdCol).toString()
                val artist = it.getString(artistCol).toString()
                val addArt = (Uri.parse("content://media/external/audio/albumart")).toString()
                val additionDate = it.getString(dateCol)
                val art = Uri.withAppendedPath(Uri.parse(addArt), albumId).toString()
                musics = Music(id = id, title = title, artUri = art, path = path, duration = duration,
                    artist = artist, dateAdded = additionDate, rank = 0, lyrics="null")
                val file = File(musics.path)
                // Entries whose files were removed but are still indexed by the media store are
                // skipped here.
                if (file.exists()) musicList.add(musics)
            }
        }
        binding.nomusicwarning.visibility = if (musicList.size != 0) View.GONE else View.VISIBLE
        return musicList
    }
    /**
     * Ranks are stored as separate ints keyed by each song's id, so a song with no saved key gets
     * 0.
     */
    private fun setCurrentRank (){
        val sharedPreferences = getSharedPreferences("GETDATA", MODE_PRIVATE)
        for (music in musicListMA){
            music.rank = sharedPreferences.getInt(music.id, 0)
        }
    }
    /**
     * Saves the current favourites list back to preferences each time the screen resumes, which
     * keeps the merge in onCreate in step with it.
     */
    override fun onResume() {
        super.onResume()
        //For favourites
        val editor1 = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
        val jsonStringMusic = GsonBuilder().create().toJson(FavouritesPage.musicListFA)
        editor1.putString("musicListFA", jsonStringMusic)
        editor1.apply()
        //for now playing
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val nowPlayingFragment = supportFragmentManager.findFragmentByTag("nowPlayingTag")
        // Removing any earlier NowPlaying before adding a new one leaves exactly one fragment
        // under the tag and rebuilds it on each resume.
        if (nowPlayingFragment != null){
            fragmentTransaction.remove(nowPlayingFragment)
        }
        val nowPlayingF = NowPlaying()
        fragmentTransaction.add(R.id.nowPlayingAM, nowPlayingF, "nowPlayingTag")
        fragmentTransaction.commit()
    }
    /**
     * A second press within 2000 ms exits. For example, a press at t=10000 shows the toast and
     * records the time; a press at 11500 (a 1500 ms gap) exits, while one at 12500 (a 2500 ms gap)
     * shows the toast again and resets the time.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()

        if (currentTime - backPressedTime < 2000) {
            super.onBackPressed()
        } else {
            showToast(getString(R.string.pressBack), R.drawable.warning_icon)
            backPressedTime = currentTime
        }
    }
}
