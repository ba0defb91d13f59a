/*
 * Lets the user pick a sleep timer of off, 10, 15, 30 or 45 minutes, and stops music playback when
 * the chosen time runs out. A tap goes through selectTimer, which shows a custom toast, sets the
 * five companion flags so that exactly one is true, and saves them to the "GETDATA" shared
 * preferences. For a duration it then calls sleepTimer, which reads those flags and posts one
 * delayed stop on the shared main-thread handler. When the delay ends, the stop runs only if a
 * music service exists and the timer is still on. It then stops the player, updates the
 * notification and PlayerPage's play/pause icon, and saves the flags back to off. The flags and
 * handler live in the companion, so every instance of this screen shares them and a pending stop
 * outlives the screen. On creation the five option icons are tinted to match the current theme.
 */
package com.elroza.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.elroza.R
import com.elroza.databinding.ActivitySleeptimerBinding
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Screen holding the sleep-timer choices. Its state lives in companion fields rather than in the
 * instance, so a closed and reopened screen sees the same choice and the same pending countdown.
 */
class Sleeptimer : AppCompatActivity() {

    /**
     * Assigned in onCreate before anything reads it. setColorFilterToDrawable and the click
     * listeners depend on it, so they must run after the assignment.
     */
    private lateinit var binding: ActivitySleeptimerBinding

    companion object {
        /**
         * The code here always writes min10, min15, min30, min45 and timerOff together so that
         * exactly one of them is true. sleepTimer relies on this to decide which delay to post.
         */
        var min10: Boolean = false
        var min15: Boolean = false
        var min30: Boolean = false
        var min45: Boolean = false
        /**
         * Starts as true, so no timer is active when the process starts. This file only writes the
         * saved preferences and never reads them back into these fields.
         */
        var timerOff: Boolean = true
        /** Runs the chosen countdown on the main thread; a new choice cancels the one before. */
        private val timerHandler = Handler(Looper.getMainLooper())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The theme is applied before the layout is inflated so that the inflated views pick up
        // its attributes. setColorFilterToDrawable later compares the same ID against the known
        // style resources.
        setTheme(Themes.defaultThemeID)
        binding = ActivitySleeptimerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Because enableEdgeToEdge lets content draw behind the system bars, the root view is
        // padded by the bar insets. Returning the insets unchanged still passes them on to child
        // views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Must come after binding is assigned, because it reads the five icon views from it.
        setColorFilterToDrawable(Themes.defaultThemeID)

        // The action bar can be absent under some themes, and the safe call then skips setting the
        // title.
        supportActionBar?.title = getString(R.string.sleep_timer)

        // Set click listeners for all timer options
        binding.timerOff.setOnClickListener { selectTimer(0) }
        // Position codes map as follows: 0 is off, and 1 to 4 are 10, 15, 30 and 45 minutes.
        // selectTimer relies on exactly these numbers.
        binding.min10.setOnClickListener { selectTimer(1) }
        binding.min15.setOnClickListener { selectTimer(2) }
        binding.min30.setOnClickListener { selectTimer(3) }
        binding.min45.setOnClickListener { selectTimer(4) }
    }

    // Function to handle the selection of each timer
    private fun selectTimer(position: Int) {
        // Every branch sets the flags before calling sleepTimer, because sleepTimer chooses the
        // delay from the flags and not from position. For example, tapping min30 gives
        // selectTimer(3), which sets min30 true and posts a 1,800,000 ms countdown. A position
        // outside 0 to 4 does nothing.
        when (position) {
            // This branch does not call sleepTimer, so a countdown posted earlier stays queued
            // until its delay ends. Only a later duration choice removes it through
            // removeCallbacksAndMessages.
            0 -> {
                val message = getString(R.string.done)
                showToast(message, R.drawable.success_icon)
                timerOff = true
                min10 = false
                min15 = false
                min30 = false
                min45 = false
                // apply writes in the background. The companion fields, not these saved values,
                // are what sleepTimer and the delayed check read. The keys match those the
                // countdown writes when it finishes.
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                editor.putBoolean("timerOff", timerOff)
                editor.putBoolean("min10", min10)
                editor.putBoolean("min15", min15)
                editor.putBoolean("min30", min30)
                editor.putBoolean("min45", min45)
                editor.apply()
            }

            1 -> {
                val message = getString(R.string.done)
                showToast(message, R.drawable.success_icon)
                timerOff = false
                min10 = true
                min15 = false
                min30 = false
                min45 = false
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                editor.putBoolean("timerOff", timerOff)
                editor.putBoolean("min10", min10)
                editor.putBoolean("min15", min15)
                editor.putBoolean("min30", min30)
                editor.putBoolean("min45", min45)
                editor.apply()
                // Called only after the flags are in place, so that sleepTimer sees min10 as the
                // first true flag.
                sleepTimer()
            }

            2 -> {
                val message = getString(R.string.done)
                showToast(message, R.drawable.success_icon)
                timerOff = false
                min10 = false
                min15 = true
                min30 = false
                min45 = false
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                editor.putBoolean("timerOff", timerOff)
                editor.putBoolean("min10", min10)
                editor.putBoolean("min15", min15)
                editor.putBoolean("min30", min30)
                editor.putBoolean("min45", min45)
                editor.apply()
                sleepTimer()
            }

            3 -> {
                val message = getString(R.string.done)
                showToast(message, R.drawable.success_icon)
                timerOff = false
                min10 = false
                min15 = false
                min30 = true
                min45 = false
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                editor.putBoolean("timerOff", timerOff)
                editor.putBoolean("min10", min10)
                editor.putBoolean("min15", min15)
                editor.putBoolean("min30", min30)
                editor.putBoolean("min45", min45)
                editor.apply()
                sleepTimer()
            }

            4 -> {
                val message = getString(R.string.done)
                showToast(message, R.drawable.success_icon)
                timerOff = false
                min10 = false
                min15 = false
                min30 = false
                min45 = true
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                editor.putBoolean("timerOff", timerOff)
                editor.putBoolean("min10", min10)
                editor.putBoolean("min15", min15)
                editor.putBoolean("min30", min30)
                editor.putBoolean("min45", min45)
                editor.apply()
                sleepTimer()
            }
        }
    }

    // Function to show custom toast
    private fun showToast(message: String, imageResId: Int) {
        val inflater = layoutInflater
        // If no view with the toastLayout ID exists in this screen, findViewById returns null and
        // inflate returns the new layout root without attaching it anywhere.
        val layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.toastLayout))

        val toastTextView: TextView = layout.findViewById(R.id.toastText)
        toastTextView.text = message

        val toastImageView: CircleImageView = layout.findViewById(R.id.toastImage)
        // The icon is loaded from the drawable passed by the caller. Every caller in this file
        // passes success_icon.
        toastImageView.setImageDrawable(ContextCompat.getDrawable(this, imageResId))

        val toast = Toast(this)
        toast.duration = Toast.LENGTH_SHORT
        // The toast is anchored to the bottom edge and lifted 100 pixels by the y offset.
        toast.setGravity(Gravity.BOTTOM, 0, 100)
        // The inflated layout, holding the message text and the round icon, is shown instead of
        // the standard toast text view.
        toast.view = layout
        toast.show()
    }

    // Set the color filter for the drawable based on the theme
    private fun setColorFilterToDrawable(themeID: Int) {
        // These five icons always receive the same tint. Each theme branch below sets all of them
        // to one color.
        val timer1 = binding.timerAS1
        val timer2 = binding.timerAS2
        val timer3 = binding.timerAS3
        val timer4 = binding.timerAS4
        val timer5 = binding.timerAS5

        // themeID is matched against the style resources. For example, RedTheme_ tints all five
        // icons with R.color.red. A theme ID not listed here leaves the icons with their default
        // color.
        when (themeID) {
            R.style.DefaultTheme_ -> {
                timer1.setColorFilter(resources.getColor(R.color.blue))
                timer2.setColorFilter(resources.getColor(R.color.blue))
                timer3.setColorFilter(resources.getColor(R.color.blue))
                timer4.setColorFilter(resources.getColor(R.color.blue))
                timer5.setColorFilter(resources.getColor(R.color.blue))
            }

            R.style.RedTheme_ -> {
                timer1.setColorFilter(resources.getColor(R.color.red))
                timer2.setColorFilter(resources.getColor(R.color.red))
                timer3.setColorFilter(resources.getColor(R.color.red))
                timer4.setColorFilter(resources.getColor(R.color.red))
                timer5.setColorFilter(resources.getColor(R.color.red))
            }

            R.style.GreenTheme_ -> {
                timer1.setColorFilter(resources.getColor(R.color.green))
                timer2.setColorFilter(resources.getColor(R.color.green))
                timer3.setColorFilter(resources.getColor(R.color.green))
                timer4.setColorFilter(resources.getColor(R.color.green))
                timer5.setColorFilter(resources.getColor(R.color.green))
            }

            R.style.PurpleTheme_ -> {
                timer1.setColorFilter(resources.getColor(R.color.purple))
                timer2.setColorFilter(resources.getColor(R.color.purple))
                timer3.setColorFilter(resources.getColor(R.color.purple))
                timer4.setColorFilter(resources.getColor(R.color.purple))
                timer5.setColorFilter(resources.getColor(R.color.purple))
            }

            R.style.PinkTheme_ -> {
                timer1.setColorFilter(resources.getColor(R.color.pink))
                timer2.setColorFilter(resources.getColor(R.color.pink))
                timer3.setColorFilter(resources.getColor(R.color.pink))
                timer4.setColorFilter(resources.getColor(R.color.pink))
                timer5.setColorFilter(resources.getColor(R.color.pink))
            }

            R.style.YellowTheme_ -> {
                timer1.setColorFilter(resources.getColor(R.color.yellow))
                timer2.setColorFilter(resources.getColor(R.color.yellow))
                timer3.setColorFilter(resources.getColor(R.color.yellow))
                timer4.setColorFilter(resources.getColor(R.color.yellow))
                timer5.setColorFilter(resources.getColor(R.color.yellow))
            }

            R.style.BrownTheme_ -> {
                timer1.setColorFilter(resources.getColor(R.color.brown))
                timer2.setColorFilter(resources.getColor(R.color.brown))
                timer3.setColorFilter(resources.getColor(R.color.brown))
                timer4.setColorFilter(resources.getColor(R.color.brown))
                timer5.setColorFilter(resources.getColor(R.color.brown))
            }
        }
    }

    // Function to handle sleep timer logic for each timer selection
    private fun sleepTimer() {
        // Only the first true flag in this order starts a countdown, so selectTimer must set the
        // flags before calling here. If every duration flag is false, no countdown is started.
        // A countdown still pending from an earlier choice is cancelled first. The countdown keeps
        // the application context, not this screen, which may be closed long before it ends.
        timerHandler.removeCallbacksAndMessages(null)
        val context = applicationContext
        when {
            min10 -> timerHandler.postDelayed({
                // The delay is in milliseconds. For example, 10 * 60 * 1000 = 600,000 ms. The
                // largest case, 45 minutes, is 2,700,000, which still fits in Int before the
                // toLong conversion.
                // The check runs after the delay, so choosing "off" (selectTimer(0)) before the
                // delay ends makes a pending countdown skip the stop. It also does nothing if no
                // service exists when the delay ends.
                if (PlayerPage.musicService != null && !timerOff) {
                    // The null check just before this runs on the same main thread, so
                    // musicService is still set here. Only then is the player stopped.
                    PlayerPage.musicService!!.player!!.stop()
                    // The notification is rebuilt with the play icon, so it matches the stopped
                    // player.
                    PlayerPage.musicService!!.showNotification(R.drawable.play_notify)
                    // The play/pause button on PlayerPage switches to the play icon, using the
                    // application context so that it does not depend on this screen.
                    PlayerPage.binding.playpause.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.play_music
                        )
                    )
                    // These are the same values that selectTimer(0) writes. A new countdown
                    // therefore needs a new choice. They are saved through the application context
                    // because this screen may already be finished.
                    timerOff = true
                    min10 = false
                    min15 = false
                    min30 = false
                    min45 = false
                    val editor = context.getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                    editor.putBoolean("timerOff", timerOff)
                    editor.putBoolean("min10", min10)
                    editor.putBoolean("min15", min15)
                    editor.putBoolean("min30", min30)
                    editor.putBoolean("min45", min45)
                    editor.apply()
                }
            }, (10 * 60 * 1000).toLong())

            // Same stop as the 10-minute case, after 15 * 60 * 1000 = 900,000 ms. It runs only
            // when min10 is false and min15 is true.
            min15 -> timerHandler.postDelayed({
                if (PlayerPage.musicService != null && !timerOff) {
                    PlayerPage.musicService!!.player!!.stop()
                    PlayerPage.musicService!!.showNotification(R.drawable.play_notify)
                    PlayerPage.binding.playpause.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.play_music
                        )
                    )
                    // Resets to the off state, so a later check sees timerOff and skips the stop.
                    timerOff = true
                    min10 = false
                    min15 = false
                    min30 = false
                    min45 = false
                    val editor = context.getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                    editor.putBoolean("timerOff", timerOff)
                    editor.putBoolean("min10", min10)
                    editor.putBoolean("min15", min15)
                    editor.putBoolean("min30", min30)
                    editor.putBoolean("min45", min45)
                    editor.apply()
                }
            }, (15 * 60 * 1000).toLong())

            // Same stop after 30 * 60 * 1000 = 1,800,000 ms. It is reached only when both shorter
            // flags are false.
            min30 -> timerHandler.postDelayed({
                if (PlayerPage.musicService != null && !timerOff) {
                    PlayerPage.musicService!!.player!!.stop()
                    PlayerPage.musicService!!.showNotification(R.drawable.play_notify)
                    PlayerPage.binding.playpause.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.play_music
                        )
                    )
                    timerOff = true
                    min10 = false
                    min15 = false
                    min30 = false
                    min45 = false
                    val editor = context.getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                    editor.putBoolean("timerOff", timerOff)
                    editor.putBoolean("min10", min10)
                    editor.putBoolean("min15", min15)
                    editor.putBoolean("min30", min30)
                    editor.putBoolean("min45", min45)
                    editor.apply()
                }
            }, (30 * 60 * 1000).toLong())

            // The last case, reached only when min45 is the single true flag. It waits 45 * 60 *
            // 1000 = 2,700,000 ms.
            min45 -> timerHandler.postDelayed({
                if (PlayerPage.musicService != null && !timerOff) {
                    PlayerPage.musicService!!.player!!.stop()
                    PlayerPage.musicService!!.showNotification(R.drawable.play_notify)
                    PlayerPage.binding.playpause.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.play_music
                        )
                    )
                    timerOff = true
                    min10 = false
                    min15 = false
                    min30 = false
                    min45 = false
                    // Saves the reset flags under the same "GETDATA" keys that selectTimer uses,
                    // so the saved values show the timer as off once playback has stopped.
                    val editor = context.getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                    editor.putBoolean("timerOff", timerOff)
                    editor.putBoolean("min10", min10)
                    editor.putBoolean("min15", min15)
                    editor.putBoolean("min30", min30)
                    editor.putBoolean("min45", min45)
                    editor.apply()
                }
            }, (45 * 60 * 1000).toLong())
        }
    }
}
