/*
 * Shows saved playlists as rows, each with a name, a cover taken from the first song's art and an
 * edit button. Tapping a row opens PlaylistMusics with the position as "index". The edit button
 * opens a popup whose remove item asks for confirmation. On confirmation it removes the playlist
 * from PlaylistsPage.musicPlaylist.allPlaylist, toggles the empty-list warning and saves the whole
 * remaining list as JSON under "playlists" in the "GETDATA" preferences. Names come from the
 * adapter's own list, while covers and deletions use allPlaylist, so a position is taken to mean
 * the same playlist in both.
 */
package com.elroza.adapters

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.GsonBuilder
import com.elroza.Playlist
import com.elroza.R
import com.elroza.activities.PlaylistMusics
import com.elroza.activities.PlaylistsPage

class PlaylistAdapter(private val playlists:ArrayList<Playlist>): RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder>() {
    class PlaylistViewHolder(view: View): RecyclerView.ViewHolder(view){
        val playlistName: TextView =view.findViewById(R.id.playlistPI)
        val playlistImage: ShapeableImageView =view.findViewById(R.id.imagePI)
        val editImageButton: ImageButton =view.findViewById(R.id.editPI)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        return PlaylistViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.playlist_item,parent,false))
    }

    override fun getItemCount(): Int {
        return playlists.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        holder.playlistName.text=playlists[position].name
        // Selecting the name lets a marquee ellipsize, if the layout sets one, scroll long names.
        holder.playlistName.isSelected=true

        // Reads the playlist at the same position in PlaylistsPage.musicPlaylist.allPlaylist. An
        // empty playlist has no first song and loads null, so the row shows the placeholder and not
        // the cover of a playlist that it showed before.
        try {
            Glide.with(holder.itemView.context)
                .load(PlaylistsPage.musicPlaylist.allPlaylist[position].playlist.firstOrNull()?.artUri?.let { Uri.parse(it) })
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.skybluesplash)
                        .error(R.drawable.skybluesplash)
                        .centerCrop()
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.playlistImage)
            notifyDataSetChanged()
        }catch (e:Exception){}

        // The position is captured at bind time. After a deletion, notifyDataSetChanged rebinds
        // every row, so each button picks up its new position.
        holder.editImageButton.setOnClickListener {
            showPopupMenu(holder.itemView.context,position,holder.editImageButton)
        }

        // PlaylistMusics receives only the index, so it has to look up the playlist in a list with
        // the same order.
        holder.itemView.setOnClickListener{
            val intent=Intent(holder.itemView.context,PlaylistMusics::class.java)
            intent.putExtra("index",position)
            ContextCompat.startActivity(holder.itemView.context,intent,null)
        }
    }

    private fun showPopupMenu(context:Context,pos:Int,anchor: View) {
        val popUp= PopupMenu(context,anchor)
        popUp.menuInflater.inflate(R.menu.playlist_menu,popUp.menu)
        // Every click returns true, and only removePM does anything.
        popUp.setOnMenuItemClickListener{menuItem->
            when(menuItem.itemId){
                R.id.removePM->{
                    deletePlaylist(context,playlists[pos].name,pos)
                }
            }
            return@setOnMenuItemClickListener true
        }
        popUp.show()
    }

    /**
     * title is used only as the dialog heading. pos picks which entry of allPlaylist is removed.
     */
    private fun deletePlaylist(context: Context, title:String, pos:Int) {
        val builder=AlertDialog.Builder(context)
        builder.setTitle(title)
            .setMessage(R.string.want_to_delete_playlist)
            .setPositiveButton("HA"){_,_->
                PlaylistsPage.musicPlaylist.allPlaylist.removeAt(pos)
                // The warning shows only when nothing is left. For example, removing the only
                // playlist leaves size 0, so the warning becomes VISIBLE.
                PlaylistsPage.binding.nomusicwarningAP.visibility=if(PlaylistsPage.musicPlaylist.allPlaylist.size==0) VISIBLE else GONE
                notifyDataSetChanged()

                //put new playlist to shared preference
                val editor=context.getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                // The whole remaining list is serialized and replaces the earlier value under the
                // key. An empty list is saved as an empty JSON array.
                val jsonStringPlaylist= GsonBuilder().create().toJson(PlaylistsPage.musicPlaylist.allPlaylist)
                editor.putString("playlists",jsonStringPlaylist)
                // apply() saves in the background, so the method returns without waiting for the
                // write to finish.
                editor.apply()
            }
            .setNegativeButton(R.string.no){di,_->
                di.dismiss()
            }
        builder.create()
        builder.show()
    }
}
