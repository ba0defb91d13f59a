/*
 * Merges the tracks held in Selection.selectedMusicsList into the playlist at
 * PlaylistMusics.playlistPosition when the accept button is tapped. It then saves that whole
 * playlist as JSON in the "GETDATA" shared preferences and shows an icon toast. An empty selection
 * only shows a warning and changes nothing.
 */
package com.elroza.fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.gson.GsonBuilder
import com.elroza.R
import com.elroza.activities.PlaylistMusics
import com.elroza.activities.PlaylistsPage
import com.elroza.activities.Selection
import com.elroza.databinding.FragmentSelectionBinding
import de.hdodenhof.circleimageview.CircleImageView

class SelectionFragment : Fragment() {
    private lateinit var binding: FragmentSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view =inflater.inflate(R.layout.fragment_selection, container, false)
        binding= FragmentSelectionBinding.bind(view)
        // The click handler holds no state of its own; the shared companion lists are read at tap
        // time.
        binding.acceptFS.setOnClickListener {
            addChoosenItems()
        }
        return view
    }
    private fun addChoosenItems(){
        if(Selection.selectedMusicsList.size>=1){
            // Only add selected musics that the current playlist doesn't contain yet
            for(music in Selection.selectedMusicsList)
                // Membership uses the music's equals, so a track already in the playlist is
                // skipped; a repeat inside the selection is skipped too, since its first copy was
                // just added.
                if(music !in PlaylistsPage.musicPlaylist.allPlaylist[PlaylistMusics.playlistPosition].playlist
                ) PlaylistsPage.musicPlaylist.allPlaylist[PlaylistMusics.playlistPosition].playlist.add(music)
            val editor = requireContext().getSharedPreferences("GETDATA", Context.MODE_PRIVATE).edit()
            val jsonStringPlaylistMusics = GsonBuilder().create().toJson(PlaylistsPage.musicPlaylist.allPlaylist[PlaylistMusics.playlistPosition].playlist)
            // Keyed by playlist name, so each save replaces that name's stored entry with the full
            // merged list.
            editor.putString(PlaylistsPage.musicPlaylist.allPlaylist[PlaylistMusics.playlistPosition].name, jsonStringPlaylistMusics)
            // apply() writes to disk asynchronously and does not block the click.
            editor.apply()
            showToast(getString(R.string.done),R.drawable.success_icon)
            // The selection is emptied only after saving, so the next selection starts fresh.
            Selection.selectedMusicsList.clear()
        }else {
            showToast(getString(R.string.you_must_choose),R.drawable.warning_icon)
        }
    }
    private fun showToast(message: String,image:Int) {
        val inflater = LayoutInflater.from(requireContext())
        // binding.root only supplies layout params; attachToRoot is false, so the toast view is
        // not added to the fragment.
        val layout = inflater.inflate(R.layout.toast_layout, binding.root, false)

        val text: TextView = layout.findViewById(R.id.toastText)
        text.text = message
        val thumbnail:CircleImageView=layout.findViewById(R.id.toastImage)
        thumbnail.setImageDrawable(ContextCompat.getDrawable(requireContext(),image))
        val toast = Toast(requireContext())
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.BOTTOM, 0, 100)
        toast.view = layout
        toast.show()
    }
}
