/*
 * Shows the songs of one playlist as rows and handles taps on them. Binding fills each row's
 * title, artist and cover, and attaches two listeners. A row tap adds one to the song's play count
 * in the "GETDATA" preferences, then opens PlayerPage with the row index. The menu button offers
 * two actions: remove the song from the shared playlist and save it, or share the audio file with
 * another app. The shared playlist is reached through PlaylistsPage.musicPlaylist.allPlaylist and
 * PlaylistMusics.playlistPosition.
 */
package com.elroza.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import com.google.gson.GsonBuilder
import com.elroza.Music
import com.elroza.R
import com.elroza.activities.PlayerPage
import com.elroza.activities.PlaylistMusics
import com.elroza.activities.PlaylistsPage
import java.io.File

/**
 * playlistMusicList only sets the row count and what each row shows. Removal and play counting
 * work on the shared playlist at PlaylistMusics.playlistPosition instead.
 */
class PlaylistMusicAdapter(private var playlistMusicList: ArrayList<Music>): RecyclerView.Adapter<PlaylistMusicAdapter.PlaylistMusicViewHolder>()  {
    /**
     * Looks up the four child views once per inflated row, so binding a recycled row needs no
     * further findViewById calls.
     */
    class PlaylistMusicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val musicTitleTextView: TextView = itemView.findViewById(R.id.titlePMI)
        val musicArtistTextView: TextView = itemView.findViewById(R.id.artistPMI)
        val musicImageImageView: ShapeableImageView = itemView.findViewById(R.id.imagePMI)
        val musicItemImageButton: ImageButton = itemView.findViewById(R.id.musicItemMenu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistMusicAdapter.PlaylistMusicViewHolder {
        return PlaylistMusicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.playlistmusic_item,parent,false))
    }

    override fun getItemCount(): Int {
        return playlistMusicList.size
    }

    /**
     * The click listeners capture the position this row had when it was bound, and later use it to
     * index both lists.
     */
    override fun onBindViewHolder(holder: PlaylistMusicAdapter.PlaylistMusicViewHolder, position: Int) {
        val music = playlistMusicList[position]
        holder.musicTitleTextView.text = music.title
        holder.musicArtistTextView.text = music.artist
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

        // The menu is anchored to the row's own button, so it opens next to the row that was
        // tapped.
        holder.musicItemImageButton.setOnClickListener {
            val context = holder.itemView.context
            showPopupMenu(context, position, holder.musicItemImageButton)
        }

        holder.itemView.setOnClickListener {
            // This local hides the adapter's field, so the play count uses the song at this index
            // in the shared playlist.
            val playlistMusicList = PlaylistsPage.musicPlaylist.allPlaylist[PlaylistMusics.playlistPosition].playlist // Hedef playlistin müzik listesi

            // The count is saved before PlayerPage starts, so it is already stored when the player
            // opens.
            changeMusicRank(holder.itemView.context,playlistMusicList, position)

            // The adapter's class name goes along as the "class" extra, together with the index.
            sendIntent(holder.itemView.context, ref = PlaylistMusicAdapter::class.java.name, position)
        }
    }

    private fun sendIntent(context: Context, ref: String, pos: Int) {
        // When a music service exists, the player's completion listener is set to null before
        // PlayerPage starts, so the old listener no longer runs when the current track ends.
        PlayerPage.musicService?.let {
            PlayerPage.musicService!!.player?.setOnCompletionListener(null)
        }
        val intent = Intent(context, PlayerPage::class.java)
        // PlayerPage must read these extras with the same "index" and "class" keys.
        intent.putExtra("index", pos)
        intent.putExtra("class", ref)
        ContextCompat.startActivity(context, intent, null)
    }

    private fun showPopupMenu(context: Context, pos: Int, anchorView: View) {
        val popupMenu = PopupMenu(context,anchorView)
        popupMenu.menuInflater.inflate(R.menu.playlistmusic_menu,popupMenu.menu)

        // Both menu items, and any other id, return true, which marks the click as handled.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.removePMM -> {
                    removeMusicFromPlaylist(context,pos)
                }
                R.id.sendPMM -> {
                    // The file path comes from the adapter's own list, at the position captured at
                    // bind time.
                    sendFile(context, playlistMusicList[pos].path)
                }
            }
            true
        }

        popupMenu.show()
    }

    /**
     * Nothing changes unless the user confirms. "No" only closes the dialog.
     */
    private fun removeMusicFromPlaylist(context: Context,pos: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(playlistMusicList[pos].title)
            .setMessage(R.string.can_it_be_removed)
            .setPositiveButton(R.string.yes){ _, _ ->
                PlaylistsPage.musicPlaylist.allPlaylist[PlaylistMusics.playlistPosition].playlist.removeAt(pos)
                // After the removal, the whole remaining playlist is written as JSON under the
                // playlist's name. This replaces the stored copy with the shortened list.
                val editor = context.getSharedPreferences("GETDATA",Context.MODE_PRIVATE).edit()
                val data = GsonBuilder().create().toJson(PlaylistsPage.musicPlaylist.allPlaylist[PlaylistMusics.playlistPosition].playlist)
                editor.putString(PlaylistsPage.musicPlaylist.allPlaylist[PlaylistMusics.playlistPosition].name, data)
                editor.apply()
                // Every row is rebound, because the positions after the removed song have shifted.
                notifyDataSetChanged()
                // The empty-playlist warning shows only once the last song is removed. For
                // example, 1 song becomes 0 and the warning turns VISIBLE.
                PlaylistMusics.binding.nomusicwarningAPM.visibility = if (PlaylistsPage.musicPlaylist.allPlaylist[PlaylistMusics.playlistPosition].playlist.size == 0) View.VISIBLE else View.GONE
            }
            .setNegativeButton(R.string.no){ dialog, _ ->
                dialog.dismiss()
            }
        builder.create()
        builder.show()
    }

    /**
     * The play count is an Int stored under the song's id. A missing key reads as 0, so a first
     * play stores 1, and a stored 2 becomes 3.
     */
    private fun changeMusicRank(context: Context,musicList: ArrayList<Music>,position: Int) {
        val sharedPreferences = context.getSharedPreferences("GETDATA", Context.MODE_PRIVATE)
        val editor = context.getSharedPreferences("GETDATA", Context.MODE_PRIVATE).edit()

        // Şarkının sıralamasını al
        val songRank = sharedPreferences.getInt(musicList[position].id, 0)

        // Şarkının sıralamasını artır
        editor.putInt(musicList[position].id, songRank + 1)
        // apply() writes the change in the background and does not report failure.
        editor.apply()

    }

    /**
     * The authority must match a FileProvider set up for the app. Otherwise getUriForFile throws
     * IllegalArgumentException.
     */
    private fun sendFile(context: Context, filePath: String) {
        // content URI oluştur
        val fileUri = FileProvider.getUriForFile(context, "com.elroza.fileprovider", File(filePath))

        // Dosyayı paylaşmak için intent oluştur
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The wildcard audio type lets any app that accepts audio appear in the chooser.
        shareIntent.type = "audio/*" // Ses dosyası türü (uygulamanıza göre ayarlayın)
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)

        // Paylaşım uygulamalarını göster
        val chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.share_elroza))

        // İzinleri ayarla
        val resInfoList = context.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // shareIntent carries no FLAG_GRANT flags. Because of that, each app able to take the
        // share is granted read access to the content URI here, one package at a time.
        for (resolveInfo in resInfoList) {
            val packageName: String = resolveInfo.activityInfo.packageName
            context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Paylaşım uygulamalarını başlat
        ContextCompat.startActivity(context, chooserIntent, null)
    }
}
