/*
 * Shows the recently played songs as rows with title, artist, duration and cover art. A tap on a
 * row adds one to that song's play count in the "GETDATA" preferences and then opens PlayerPage.
 * PlayerPage gets the row index and this adapter's class name as extras. The count reads songs
 * from RecentPage.musicListRA, while the rows are drawn from the list passed to the constructor.
 */
package com.elroza.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.elroza.Music
import com.elroza.R
import com.elroza.activities.PlayerPage
import com.elroza.activities.RecentPage
import com.elroza.formatDuration

/**
 * musicListRI only sets the row count and what each row shows. Clicks look songs up in
 * RecentPage.musicListRA.
 */
class RecentAdapter(private var musicListRI: ArrayList<Music>): RecyclerView.Adapter<RecentAdapter.RecentViewHolder>() {
    class RecentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val musicTitleTextView: TextView = itemView.findViewById(R.id.titleFI)
        val musicArtistTextView: TextView = itemView.findViewById(R.id.artistFI)
        val musicImageImageView: ShapeableImageView = itemView.findViewById(R.id.imageFI)
        /**
         * The row uses the favourite_item layout, so these ids come from that layout.
         */
        val musicDurationTextView: TextView = itemView.findViewById(R.id.durationFI)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
        return RecentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.favourite_item,parent,false))

    }

    override fun getItemCount(): Int {
        return musicListRI.size
    }

    override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
        val music = musicListRI[position]
        holder.musicTitleTextView.text = music.title
        holder.musicArtistTextView.text = music.artist
        // formatDuration turns the song's stored duration into the text shown in the row.
        holder.musicDurationTextView.text = formatDuration(music.duration)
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

        holder.itemView.setOnClickListener {
            // The position is used as an index into RecentPage.musicListRA, so that list must have
            // the same order as the rows.
            changeMusicRank(holder.itemView.context,RecentPage.musicListRA, position)

            sendIntent(holder.itemView.context, ref = RecentAdapter::class.java.name, position)
        }
    }

    /**
     * The count is an Int under the song id, with 0 when the key is missing. A stored 4 becomes 5,
     * and a first play stores 1.
     */
    private fun changeMusicRank(context: Context,musicList: ArrayList<Music>,position: Int) {
        val sharedPreferences = context.getSharedPreferences("GETDATA", Context.MODE_PRIVATE)
        val editor = context.getSharedPreferences("GETDATA", Context.MODE_PRIVATE).edit()

        // Şarkının sıralamasını al
        val songRank = sharedPreferences.getInt(musicList[position].id, 0)

        // Şarkının sıralamasını artır
        editor.putInt(musicList[position].id, songRank + 1)
        editor.apply()

    }

    private fun sendIntent(context: Context, ref: String, pos: Int) {
        // When a music service exists, its player's completion listener is cleared before
        // PlayerPage opens.
        PlayerPage.musicService?.let {
            PlayerPage.musicService!!.player?.setOnCompletionListener(null)
        }
        val intent = Intent(context, PlayerPage::class.java)
        intent.putExtra("index", pos)
        // The class name tells PlayerPage, under the "class" key, that the index came from this
        // adapter.
        intent.putExtra("class", ref)
        ContextCompat.startActivity(context, intent, null)
    }

}
