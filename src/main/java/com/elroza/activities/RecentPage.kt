/*
 * Shows up to 20 of the main screen's songs, ordered by MusicComparator's "byDate" rule, with a
 * warning when there are none. Every time the screen is created, onCreate rebuilds the companion
 * musicListRA from MainActivity.musicListMA and shows it through RecentAdapter. It then tints the
 * warning to the current theme.
 */
package com.elroza.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroza.Music
import com.elroza.MusicComparator
import com.elroza.R
import com.elroza.adapters.RecentAdapter
import com.elroza.databinding.ActivityRecentBinding

class RecentPage : AppCompatActivity() {
    companion object{
        /**
         * The companion list is filled anew on each visit.
         */
        var musicListRA: ArrayList<Music> = ArrayList()
    }

    private lateinit var musicAdapterRA: RecentAdapter
    private lateinit var binding: ActivityRecentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and inflation so the inflated views use it.
        setTheme(Themes.defaultThemeID)
        super.onCreate(savedInstanceState)
        binding = ActivityRecentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.title = getString(R.string.recent)

        val recentRV = binding.recentRV
        recentRV.setHasFixedSize(true)
        recentRV.setItemViewCacheSize(13)
        recentRV.layoutManager = LinearLayoutManager(this)
        // The adapter receives the companion list before that list is refilled below.
        musicAdapterRA = RecentAdapter(musicListRA)
        recentRV.adapter = musicAdapterRA

        // The "byDate" key is passed as is; the ordering it selects is defined inside
        // MusicComparator.
        val comparator = MusicComparator("byDate")

        // Collect up to 20 songs in date order, skipping ones already listed. A sorted copy is
        // walked, so the main screen's list keeps the order that its rows show. The list is
        // emptied first, so songs added since an earlier visit come first.
        musicListRA.clear()
        for(music in MainActivity.musicListMA.sortedWith(comparator)){
            // Duplicates are found through Music equality.
            if(musicListRA.contains(music)) continue
            musicListRA.add(music)
            // Checked after each add, so 35 distinct songs give the first 20 in sorted order and
            // 12 give all 12.
            if(musicListRA.size >= 20) break
        }

        setColorFilterToDrawable(Themes.defaultThemeID)

        // An empty main list leaves musicListRA empty, and then the warning shows.
        binding.nomusicwarningAR.visibility = if(musicListRA.size == 0) View.VISIBLE else View.GONE
    }

    /**
     * Only the warning background is tinted here; a theme id matching none of the seven styles
     * keeps the layout's colour.
     */
    private fun setColorFilterToDrawable(defaultThemeID: Int) {
        val noMusicWarning = binding.nomusicwarningAR
        if(defaultThemeID == R.style.DefaultTheme_){
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.blue))
        }
        else if(defaultThemeID == R.style.RedTheme_){
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.red))
        }
        else if(defaultThemeID == R.style.GreenTheme_){
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.green))
        }
        else if(defaultThemeID == R.style.PurpleTheme_){
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.purple))
        }
        else if(defaultThemeID == R.style.PinkTheme_){
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.pink))
        }
        else if(defaultThemeID == R.style.YellowTheme_){
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.yellow))
        }
        else if(defaultThemeID == R.style.BrownTheme_){
            noMusicWarning.setBackgroundColor(resources.getColor(R.color.brown))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
