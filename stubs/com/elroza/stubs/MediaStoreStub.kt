/*
 * Serves the media authority's queries from the audio files in the "music.folder" folder,
 * rebuilding an in-memory table on every query, and registers MusicService's binder for
 * bindService.
 */
package com.elroza.stubs

import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import com.elroza.MusicService
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Stand-in for parts of the device that Robolectric lacks; on the test class path only, the app keeps
 * asking the real ones.
 * - The media store: a ContentProvider under the authority "media" that indexes the audio files of
 *   the folder named by the system property "music.folder". Title, artist and album come from each
 *   file's tags (jaudiotagger; where one is missing, the file's name or MediaStore.UNKNOWN_STRING,
 *   as on a device), the duration from the file, DATE_ADDED from the file's time. Each
 *   query() is answered with the caller's projection, selection and sort order by an in-memory
 *   SQLite table.
 * - The audio output: each indexed file gets its real duration as ShadowMediaPlayer's media info, so
 *   that prepare, start, the position and completion run as on a device.
 * - The system's service binding: bindService hands MusicService's binder to the caller.
 */
class MediaStoreStub : ContentProvider() {
    companion object {
        /** Held here, since java.util.logging forgets the level of a logger that nobody holds. */
        val tagLibraryLog: Logger = Logger.getLogger("org.jaudiotagger").apply { level = Level.OFF }

        fun install(folder: File) {
            System.setProperty("music.folder", folder.absolutePath)
            Robolectric.setupContentProvider(MediaStoreStub::class.java, MediaStore.AUTHORITY)
            val application = RuntimeEnvironment.getApplication() as Application
            val binder = Robolectric.setupService(MusicService::class.java).onBind(null)
            shadowOf(application).setComponentNameAndServiceForBindService(ComponentName(application, MusicService::class.java), binder)
        }
    }

    override fun onCreate() = true

    /**
     * The uri is ignored, so every media uri gets the same audio rows, unlike the platform media
     * store, which chooses the table by uri.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, album TEXT, artist TEXT, duration INTEGER, date_added INTEGER, _data TEXT, album_id INTEGER, is_music INTEGER)")
        val albums = ArrayList<String>()
        val files = File(System.getProperty("music.folder")).listFiles()?.sorted() ?: emptyList()
        for (file in files) {
            val audio = try { AudioFileIO.read(file) } catch (e: Exception) { continue }
            val tag = audio.tag
            val album = tag?.getFirst(FieldKey.ALBUM)?.ifEmpty { null } ?: MediaStore.UNKNOWN_STRING
            if (album !in albums) albums.add(album)
            val duration = (audio.audioHeader.preciseTrackLength * 1000).toLong()
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.absolutePath), ShadowMediaPlayer.MediaInfo(duration.toInt(), 0))
            val row = ContentValues()
            row.put("title", tag?.getFirst(FieldKey.TITLE)?.ifEmpty { null } ?: file.nameWithoutExtension)
            row.put("album", album)
            row.put("artist", tag?.getFirst(FieldKey.ARTIST)?.ifEmpty { null } ?: MediaStore.UNKNOWN_STRING)
            row.put("duration", duration)
            row.put("date_added", file.lastModified() / 1000)
            row.put("_data", file.absolutePath)
            row.put("album_id", albums.indexOf(album) + 1)
            row.put("is_music", 1)
            db.insert("audio", null, row)
        }
        return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder)
    }

    /**
     * Here getType and insert give null, and delete and update change nothing, unlike the platform
     * media store.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
