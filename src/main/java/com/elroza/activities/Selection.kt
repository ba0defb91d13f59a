/*
 * Lists the songs of MainActivity.musicListMA for selection, filters them by title as the user
 * types, and slides a bottom fragment out of view while the scroll view moves down. The list,
 * adapter, search results and scroll offset live in the companion object, so they are static and
 * outlive any one activity instance. onCreate builds the list and adapter before any listener can
 * fire, and the search listener reads both.
 */
package com.elroza.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroza.Music
import com.elroza.R
import com.elroza.adapters.SelectionAdapter
import com.elroza.databinding.ActivitySelectionBinding

class Selection : AppCompatActivity() {

    private lateinit var binding: ActivitySelectionBinding
    private lateinit var selectionRV: RecyclerView

    companion object {
        /**
         * Rebuilt empty on every query change, so it only ever holds matches for the latest text;
         * it is lateinit and throws if read before the first query.
         */
        lateinit var musicListSearchSA: ArrayList<Music>
        /**
         * Kept at class level, so a new visit starts comparing against the last offset from the
         * previous visit.
         */
        var previousScroll: Int = 0
        /**
         * Set to true once any query arrives and never reset to false here.
         */
        var search: Boolean = false
        lateinit var selectionAdapter: SelectionAdapter
        var unselectedMusicsList: ArrayList<Music> = ArrayList()
        var selectedMusicsList : ArrayList<Music> = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(Themes.defaultThemeID)
        super.onCreate(savedInstanceState)
        binding = ActivitySelectionBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)

        // init: a fresh copy each time, so a second visit does not list every song twice
        unselectedMusicsList = ArrayList(MainActivity.musicListMA)
        selectionRV = binding.selectionRV
        selectionRV.setHasFixedSize(true)
        selectionRV.setItemViewCacheSize(13)
        selectionRV.layoutManager = LinearLayoutManager(this)
        selectionAdapter = SelectionAdapter(unselectedMusicsList)
        selectionRV.adapter = selectionAdapter

        // Hide the bottom fragment while scrolling down, show it again while scrolling up
        binding.scrollViewAS.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > previousScroll) {
                hideFragmentWithAnimation()
                previousScroll = scrollY
            } else if (scrollY < previousScroll) {
                showFragmentWithAnimation()
                previousScroll = scrollY
            }
        }

        binding.backAS.setOnClickListener {
            super.onBackPressed()
        }
        binding.searchselectionAS.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                musicListSearchSA = ArrayList()
                // A null query leaves the adapter on its previous list.
                if (newText != null){
                    // Matching ignores case; an empty query matches every title, so clearing the
                    // box shows the full list again.
                    for (music in unselectedMusicsList) if (music.title.lowercase().contains(newText.lowercase())) musicListSearchSA.add(music)
                    search = true
                    selectionAdapter.updateMusicList(musicListSearchSA)
                }
                return true
            }
        })
    }

    private fun hideFragmentWithAnimation() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentSelectionAS)
        // Moving the fragment down by its own height takes it fully off its place; an unmeasured
        // view falls back to 0, so it stays put.
        fragment?.view?.animate()?.translationY(fragment.view?.height?.toFloat() ?: 0f)?.setDuration(300)?.start()
    }

    private fun showFragmentWithAnimation() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentSelectionAS)
        fragment?.view?.animate()?.translationY(0f)?.setDuration(300)?.start()
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onBackPressed()", "androidx.appcompat.app.AppCompatActivity"))
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
