package com.elroza.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.elroza.Music
import com.elroza.R
import com.elroza.activities.Selection
import com.elroza.formatDuration

/**
 * Rows of songs that can be picked. Picked songs are collected in Selection.selectedMusicsList.
 */
class SelectionAdapter(private var unselectedMusicList: ArrayList<Music>): RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>()  {
    class SelectionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val musicTitleTextView: TextView = itemView.findViewById(R.id.titleSI)
        val musicArtistTextView: TextView = itemView.findViewById(R.id.artistSI)
        val musicImageImageView: ShapeableImageView = itemView.findViewById(R.id.imageSI)
        val musicDurationTextView: TextView = itemView.findViewById(R.id.durationSI)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkboxSI)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        return SelectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.selected_item,parent,false))
    }

    override fun getItemCount(): Int {
        return unselectedMusicList.size
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val music = unselectedMusicList[position]
        holder.musicTitleTextView.text = music.title
        holder.musicArtistTextView.text = music.artist
        holder.musicDurationTextView.text = formatDuration(music.duration)
        // A recycled holder can keep an earlier row's check state, so each bind sets it from
        // Selection.selectedMusicsList.
        holder.checkBox.isChecked = Selection.selectedMusicsList.contains(music)
        // Glide kütüphanesi ile sanatçı fotoğrafını yükle
        Glide.with(holder.itemView.context)
            .load(music.artUri)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.skybluesplash) // Placeholder drawable (isteğe bağlı)
                    .error(R.drawable.skybluesplash) // Hata durumunda gösterilecek drawable (isteğe bağlı)
                    .centerCrop() // Görüntüyü merkezden kırpma
            )
            .transition(DrawableTransitionOptions.withCrossFade()) // Geçiş efekti (isteğe bağlı)
            .into(holder.musicImageImageView)

        holder.checkBox.setOnClickListener {
            // The box has already flipped itself; it is set back and the tap is handled as a row
            // tap, which flips it again and changes the selection.
            holder.checkBox.isChecked = !holder.checkBox.isChecked
            holder.itemView.performClick()
        }
        holder.itemView.setOnClickListener {
            // A row tap flips the box and adds the song to, or removes it from, the shared
            // selection.
            if (holder.checkBox.isChecked) {
                holder.checkBox.isChecked = false
                // remove matches by equals and drops the first equal entry only.
                Selection.selectedMusicsList.remove(unselectedMusicList[position])
            } else {
                holder.checkBox.isChecked = true
                // The contains check keeps a song from being added twice when its row is checked
                // again after a rebind.
                if(!Selection.selectedMusicsList.contains(unselectedMusicList[position])){
                    Selection.selectedMusicsList.add(unselectedMusicList[position])
                }
            }

        }
    }

    /**
     * Copies searchList into a new list, so later changes to searchList do not alter the rows.
     */
    fun updateMusicList(searchList: ArrayList<Music>) {
        unselectedMusicList = arrayListOf()
        unselectedMusicList.addAll(searchList)
        notifyDataSetChanged()
    }
}
