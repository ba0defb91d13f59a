/*
 * Lists songs in a RecyclerView, either all songs or search results while MainActivity.search is
 * set, and binds title, artist, duration and Glide-loaded art for each row. Tapping a row adds one
 * to that song's counter in the "GETDATA" preferences, then opens PlayerPage with the position and
 * a tag naming which list that position refers to. Each row's overflow button opens a popup menu
 * whose send item shares the song file through a FileProvider URI. updateMusicList replaces the
 * shown list with a copy, and sortMusicList reorders the current list in place; both redraw every
 * row.
 */
package com.elroza.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.elroza.Music
import com.elroza.R
import com.elroza.activities.MainActivity
import com.elroza.activities.PlayerPage
import com.elroza.formatDuration
import java.io.File
import java.util.Comparator

/**
 * musicList starts out as the caller's own list and is shared with it until updateMusicList swaps
 * in a fresh copy. After that swap, sorting no longer reorders the caller's list.
 */
class MusicAdapter(private var musicList:ArrayList<Music>): RecyclerView.Adapter<MusicAdapter.ViewHolder>() {
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){ //this class connects musicList with XML file
        val musicTitleTextView:TextView=itemView.findViewById(R.id.titleMI)
        val musicDurationTextView:TextView=itemView.findViewById(R.id.durationMI)
        var musicArtImageView: ShapeableImageView =itemView.findViewById(R.id.imageMI)
        var musicArtistTextView: TextView =itemView.findViewById(R.id.artistMI)
        var moreImageButton: ImageButton =itemView.findViewById(R.id.moreMI)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.music_item,parent,false) //inflated file is connected with ViewHolder,which is connected with music XML file
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position:Int) {
        val music=musicList[position]

        holder.musicTitleTextView.text=music.title
        holder.musicDurationTextView.text= formatDuration(music.duration)
        holder.musicArtistTextView.text=music.artist
        // Selecting both text views lets a marquee ellipsize, if the layout sets one, scroll long
        // text.
        holder.musicArtistTextView.isSelected=true
        holder.musicTitleTextView.isSelected=true

        Glide.with(holder.itemView.context)
            .load(music.artUri)
            .apply(
            RequestOptions()
                .placeholder(R.drawable.skybluesplash)
                .error(R.drawable.skybluesplash)
                .centerCrop()
        )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.musicArtImageView)

        holder.itemView.setOnClickListener{
            when{
                // While searching, the source tag is Music's class name instead of this adapter's,
                // so the receiver can tell a search-result index apart, and the song ranked is the
                // search result at this position.
                MainActivity.search -> {
                    changeMusicRank(holder.itemView.context, MainActivity.musicListSearch,position)
                    sendIntent(context=holder.itemView.context, ref= Music::class.java.name,pos=position)
                }
                else->{
                    // Outside search, the position indexes MainActivity.musicListMA, so the
                    // counted song is the one at that position in that list.
                    changeMusicRank(holder.itemView.context, MainActivity.musicListMA,position)
                    sendIntent(context=holder.itemView.context, ref= MusicAdapter::class.java.name,pos=position)
                }
            }
        }

        holder.moreImageButton.setOnClickListener {
            showPopupMenu(holder.itemView.context,position,holder.moreImageButton)
        }
    }

    /**
     * A missing id reads as 0 and is stored as 1. Any other stored value goes up by one.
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

    /**
     * pos is fixed at bind time, but the path is read from musicList only when the item is
     * clicked. Every click returns true, so the click counts as handled even for unmatched ids.
     */
    private fun showPopupMenu(context: Context,pos:Int,anchor: View) {
            val popUp= PopupMenu(context,anchor)
            popUp.menuInflater.inflate(R.menu.player_menu,popUp.menu)
            popUp.setOnMenuItemClickListener{
                when(it.itemId){
                    R.id.sendFilePM->{
                        sendFile(context,musicList[pos].path)
                    }

                }
                return@setOnMenuItemClickListener true
            }
            popUp.show()
        }

    //shares the audio file through the system chooser
    @SuppressLint("QueryPermissionsNeeded")
    private fun sendFile(context: Context, filePath: String) {
        // The authority must match a FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths, and
        // nothing here catches it.
        val fileUri: Uri = FileProvider.getUriForFile(
            context,
            "com.elroza.fileprovider",
            File(filePath)
        )

        val shareIntent = Intent(Intent.ACTION_SEND)
        // Any app that accepts audio can appear in the chooser. The file travels as a content URI
        // in EXTRA_STREAM, not as a path.
        shareIntent.type = "audio/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)

        val chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.share_elroza))
        // A content URI is unreadable by other apps until granted, so every activity that can
        // handle the chooser gets read access. On Android 11 and later, package
        // visibility can shorten this list, and the lint warning about that is suppressed.
        val resInfoList = context.packageManager.queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // grant every resolved app access to the shared file
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Launch the share dialog
        ContextCompat.startActivity(context, chooserIntent, null)
    }

    /**
     * A new list is created before copying, so later changes to searchList do not reach the
     * adapter. An empty searchList gives zero rows.
     */
    fun updateMusicList(searchList:ArrayList<Music>){
        musicList= ArrayList()
        musicList.addAll(searchList)
        notifyDataSetChanged()
    }

    /**
     * Sorts whatever list is current. Before any updateMusicList call, this also reorders the list
     * the adapter was built with.
     */
    fun sortMusicList(comparator: Comparator<Music>) {
        musicList.sortWith(comparator)
        notifyDataSetChanged()
    }

    /**
     * Unlike the favourites version, this leaves the player's completion listener alone.
     */
    private fun sendIntent(context: Context,ref:String,pos:Int){
        val intent=Intent(context,PlayerPage::class.java)
        intent.putExtra("index",pos)
        intent.putExtra("class",ref)
        ContextCompat.startActivity(context,intent,null)
    }

    override fun getItemCount(): Int {
        return musicList.size
    }
}
