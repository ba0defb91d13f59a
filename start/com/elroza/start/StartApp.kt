/*
 * Starts the app under Robolectric against a folder of audio files and lets tests follow it from
 * screen to screen. startApp installs the media provider and the service binding over the folder,
 * runs Splash and builds the activity Splash started. next does the same for any later start and
 * records each controller in the shared controllers map, so tests can pause and resume activities.
 * writeSongs makes short tagged WAV files whose lengths and file times grow with their order, and
 * saveScreen renders an activity to a PNG.
 */
package com.elroza.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elroza.R
import com.elroza.activities.MainActivity
import com.elroza.activities.Splash
import com.elroza.stubs.MediaStoreStub
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem

/**
 * Starts the app as a user would, in Robolectric: `mvn test -Dtest=StartApp [-Dmusic.folder=DIR]`.
 * The media store stand-in indexes DIR, or a few short tagged WAV files written to target/songs.
 * It prints the titles that the song list shows and saves the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Without the property, three songs are written fresh on each run.
        val folder = System.getProperty("music.folder")?.let { File(it) }
            ?: writeSongs(File("target/songs"), "Morning Light" to "Anna", "River Song" to "Bek", "Night Drive" to "Chen")
        val main = startApp(folder)
        val list = main.findViewById<RecyclerView>(R.id.musicRV)
        // childCount counts only the rows the RecyclerView has laid out, so a long list prints
        // just its visible rows.
        for (i in 0 until list.childCount) println("song: " + list.getChildAt(i).findViewById<TextView>(R.id.titleMI).text)
        val warning = main.findViewById<TextView>(R.id.nomusicwarning)
        if (warning.isShown) println("warning: " + warning.text)
        println("screen: " + saveScreen(main, File("target/screen.png")))
    }
}

/** Grants the audio permission, points the media store at [folder], opens Splash and follows it to MainActivity. */
fun startApp(folder: File): MainActivity {
    val application = RuntimeEnvironment.getApplication() as Application
    shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
    MediaStoreStub.install(folder)
    val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
    // Advances the main looper's clock by 1 s so that work Splash posts with a delay runs. next
    // needs an activity that Splash has started, or its intent is null and it throws.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    // Clears controllers kept from an earlier start, so the map holds only the activities of this
    // start.
    controllers.clear()
    return next(splash)
}

/** The controllers of the activities that were started, for a test to move them through their lifecycle. */
val controllers = HashMap<Activity, ActivityController<*>>()

/** Builds and shows the activity that [from] started last, as Android would. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> next(from: Activity): T {
    // nextStartedActivity removes the intent it returns, so calling next twice from the same
    // activity needs two starts.
    val intent = shadowOf(from).nextStartedActivity
    // setup runs create, start, resume and visible, and the activity gets the intent as its
    // getIntent.
    val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
    controllers[controller.get()] = controller
    shadowOf(Looper.getMainLooper()).idle()
    return controller.get()
}

/** Writes tagged WAV files of 2, 3, 4 ... seconds, the last one newest, and returns their folder. */
fun writeSongs(folder: File, vararg songs: Pair<String, String>): File {
    MediaStoreStub.tagLibraryLog.level = java.util.logging.Level.OFF
    // Deleting the folder first keeps files from earlier runs out of the index.
    folder.deleteRecursively()
    folder.mkdirs()
    // 8000 samples a second, 16-bit, mono, signed and little-endian make 16000 bytes a second.
    val format = AudioFormat(8000f, 16, 1, true, false)
    songs.forEachIndexed { i, (title, artist) ->
        val file = File(folder, "song$i.wav")
        // 32000 + i × 16000 bytes give 2 s for song0, 3 s for song1 and 4 s for song2.
        val samples = ByteArray(32000 + i * 16000)
        // The frame count is bytes / 2, because each sample is one 2-byte frame.
        AudioSystem.write(AudioInputStream(ByteArrayInputStream(samples), format, samples.size / 2L), AudioFileFormat.Type.WAVE, file)
        val audio = AudioFileIO.read(file)
        val tag = audio.tagOrCreateAndSetDefault
        tag.setField(FieldKey.TITLE, title)
        tag.setField(FieldKey.ARTIST, artist)
        tag.setField(FieldKey.ALBUM, "Album $i")
        audio.commit()
        // Each file is 60 s newer than the one before it, so the last one written is the newest.
        file.setLastModified(1_700_000_000_000L + i * 60_000L)
    }
    return folder
}

/**
 * Draws the decor view at its laid-out size into an ARGB bitmap and writes it as a PNG.
 * createBitmap throws if the view has zero width or height, so the activity must already be laid
 * out. Under Robolectric, real pixels need the NATIVE graphics mode that StartApp sets.
 */
fun saveScreen(activity: Activity, file: File): File {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
