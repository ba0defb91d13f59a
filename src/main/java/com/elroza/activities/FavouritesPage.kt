/*
 * Shows the favourite songs in a list, or a themed warning when there are none. The song list is a
 * companion object shared across instances and is passed to the adapter in onCreate. The screen
 * therefore reflects whatever other code has put into that list by then.
 */
package com.elroza.activities

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.elroza.Music
import com.elroza.R
import com.elroza.adapters.FavouriteAdapter
import com.elroza.databinding.ActivityFavouritesBinding

class FavouritesPage: AppCompatActivity() {
    companion object{
        var musicListFA = ArrayList<Music>()
    }
    private lateinit var binding: ActivityFavouritesBinding
    private lateinit var musicAdapterFA: FavouriteAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the views inflated below.
        setTheme(Themes.defaultThemeID)
        super.onCreate(savedInstanceState)
        binding = ActivityFavouritesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.title = getString(R.string.favorites)
        binding.favouriteRV.setHasFixedSize(true)
        // Keeps up to 13 off-screen rows before they go to the recycled pool.
        binding.favouriteRV.setItemViewCacheSize(13)
        binding.favouriteRV.layoutManager = LinearLayoutManager(this)
        musicAdapterFA = FavouriteAdapter(musicListFA)
        binding.favouriteRV.adapter = musicAdapterFA
        setColorFilterToDrawable(Themes.defaultThemeID)

        // Evaluated once in onCreate from the list's size at that moment.
        binding.nomusicwarningAF.visibility = if (musicListFA.size == 0) View.VISIBLE else View.GONE
    }
    /**
     * Matches the theme id against seven styles and paints the warning's background in that
     * theme's colour; an unknown id leaves the background as it was.
     */
    private fun setColorFilterToDrawable(defaultThemeID: Int){
        when{
            defaultThemeID == R.style.DefaultTheme_ -> {
                binding.nomusicwarningAF.setBackgroundColor(resources.getColor(R.color.blue))
            }
            defaultThemeID == R.style.RedTheme_ -> {
                binding.nomusicwarningAF.setBackgroundColor(resources.getColor(R.color.red))
            }
            defaultThemeID == R.style.GreenTheme_ -> {
                binding.nomusicwarningAF.setBackgroundColor(resources.getColor(R.color.green))
            }
            defaultThemeID == R.style.PurpleTheme_ -> {
                binding.nomusicwarningAF.setBackgroundColor(resources.getColor(R.color.purple))
            }
            defaultThemeID == R.style.PinkTheme_ -> {
                binding.nomusicwarningAF.setBackgroundColor(resources.getColor(R.color.pink))
            }
            defaultThemeID == R.style.YellowTheme_ -> {
                binding.nomusicwarningAF.setBackgroundColor(resources.getColor(R.color.yellow))
            }
            defaultThemeID == R.style.BrownTheme_ -> {
                binding.nomusicwarningAF.setBackgroundColor(resources.getColor(R.color.brown))
            }
        }
    }
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
