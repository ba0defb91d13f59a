/*
 * Shows a list of songs as RecyclerView rows with title, artist, formatted duration and cover art
 * loaded by Glide. Tapping a row first adds one to a per-song counter kept in the "GETDATA" shared
 * preferences under the song's id, then starts PlayerPage with the row position and this adapter's
 * class name as extras. The counter is looked up by position in FavouritesPage.musicListFA, not in
 * the adapter's own list, so the same position indexes both.
 */
package com.elroza.adapters

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.elroza.Music
import com.elroza.R
import com.elroza.activities.FavouritesPage
import com.elroza.activities.PlayerPage
import com.elroza.formatDuration

/**
 * Rows are read straight from musicListFI, which is never copied, so changes made to it elsewhere
 * show only after a notify call.
 */
class FavouriteAdapter(private val musicListFI:ArrayList<Music>):RecyclerView.Adapter<FavouriteAdapter.FavouriteViewHolder>() {
    class FavouriteViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){ //this class connects contentsOfFavourites with XML file
        val musicTitleTextView:TextView=itemView.findViewById(R.id.titleFI)
        val musicArtistTextView:TextView=itemView.findViewById(R.id.artistFI)
        val musicImageImageView: ShapeableImageView =itemView.findViewById(R.id.imageFI)
        val musicDurationTextView:TextView=itemView.findViewById(R.id.durationFI)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.favourite_item,parent,false) //inflated file is connected with FavouriteViewHolder,which is connected with favourite XML file
        return FavouriteViewHolder(view)
    }

    override fun getItemCount(): Int {
        return musicListFI.size
    }

    override fun onBindViewHolder(holder: FavouriteViewHolder, position: Int) {
        val music=musicListFI[position]

        holder.musicTitleTextView.text=music.title
        holder.musicArtistTextView.text=music.artist
        holder.musicDurationTextView.text=formatDuration(music.duration)

        // One drawable serves as both placeholder and error image, so a row shows it while loading
        // or when the art fails to load.
        Glide.with(holder.itemView.context).load(music.artUri).apply(
            RequestOptions().placeholder(R.drawable.skybluesplash).error(
            R.drawable.skybluesplash).centerCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(
                holder.musicImageImageView)

        // The position is the one captured at bind time. An exception from either step, such as an
        // index out of range in musicListFA, appears as a short toast.
        holder.itemView.setOnClickListener{
            try {
                changeMusicRank(holder.itemView.context, FavouritesPage.musicListFA,position)
                sendIntent(context=holder.itemView.context,ref=FavouriteAdapter::class.java.name,pos=position)
            }catch (e: Exception) {
                Toast.makeText(holder.itemView.context,e.message.toString(),Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun sendIntent(context: Context, ref: String, pos: Int) {

        // If a player service already exists, its player's completion listener is removed before
        // the new screen starts.
        if(PlayerPage.musicService!=null)
            PlayerPage.musicService!!.player?.setOnCompletionListener(null)

        val intent=Intent(context,PlayerPage::class.java)
        intent.putExtra("index",pos)
        intent.putExtra("class",ref)
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * Read, increment and write of a counter keyed by song id: a missing key reads 0, so the first
     * tap stores 1, and a stored 4 becomes 5. Both calls open the same preferences file, so the
     * editor writes to the store that was read.
     */
    private fun changeMusicRank(context: Context,musicList:ArrayList<Music>,position:Int) {
        val prefs = context.getSharedPreferences("GETDATA" , MODE_PRIVATE)
        val editor = context.getSharedPreferences("GETDATA" , MODE_PRIVATE).edit()
        var rank = prefs.getInt(musicList[position].id, 0)
        editor.apply {
            putInt(musicList[position].id, ++rank)
            apply()
        }
    }
}
