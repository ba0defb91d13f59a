/*
 * Builds the settings screen: it applies the current theme, inflates a view binding, then fills
 * labels and tints icons from values stored in the "GETDATA" preferences. initializeLayout reads
 * the stored theme id, sleep-timer flags and language code. It writes the theme id back into the
 * shared Themes.defaultThemeID and passes it to setColorFilterToDrawable, which picks one color
 * for twelve views. Row clicks open the Languages, Sleeptimer or Themes screens, the system sound
 * settings, or an external listing. The two listing rows first call isInternetAvailable; when it
 * returns false, they show a custom toast through showToast and open nothing.
 */
package com.elroza.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.elroza.R
import com.elroza.databinding.ActivitySettingsBinding

import de.hdodenhof.circleimageview.CircleImageView

class SettingsPage : AppCompatActivity() {

    /**
     * Assigned in onCreate before initializeLayout or any listener runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to run before super.onCreate and before inflation, so the views pick up the
        // style. It uses Themes.defaultThemeID as held in memory at this moment, so the value
        // reloaded from preferences in initializeLayout only affects tints and labels on this
        // pass, not the window theme.
        setTheme(Themes.defaultThemeID)
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before initializeLayout, because that
        // method writes into binding views.
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.title = getString(R.string.settings)

        // Runs after setContentView and before the listeners are attached, so labels and tints are
        // in place when the screen first draws.
        initializeLayout()

        // Each of these rows starts an explicit activity on top of this one; this screen stays on
        // the back stack.
        binding.languageSettings.setOnClickListener { startActivity(Intent(this, Languages::class.java)) }
        binding.timerSettings.setOnClickListener { startActivity(Intent(this, Sleeptimer::class.java)) }
        binding.themeSettings.setOnClickListener { startActivity(Intent(this, Themes::class.java)) }

        // The connectivity check runs on every tap; with no usable network, only the warning toast
        // appears.
        binding.checkUpdates.setOnClickListener {
            if (isInternetAvailable(this.applicationContext)) {
                // ACTION_VIEW with an https URI leaves the system to choose which installed app
                // opens the link.
                startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.elroza&hl=en-US&ah=Wz5oEDjifRpDRJkd0v4gCWoulFI")))
            } else {
                val warningMessage = getString(R.string.Check_your_internet_or_wifi_connection)
                showToast(warningMessage, R.drawable.warning_icon)
            }
        }

        // Same check, same toast and same URI as the checkUpdates row.
        binding.moreApps.setOnClickListener {
            if (isInternetAvailable(this.applicationContext)) {
                startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.elroza&hl=en-US&ah=Wz5oEDjifRpDRJkd0v4gCWoulFI")))
            } else {
                val warningMessage = getString(R.string.Check_your_internet_or_wifi_connection)
                showToast(warningMessage, R.drawable.warning_icon)
            }
        }

        // Opens the system sound settings screen directly, with no connectivity check.
        binding.audioEffects.setOnClickListener { startActivity(Intent(Settings.ACTION_SOUND_SETTINGS)) }
    }

    /**
     * Returns false whenever there is no active network, no capabilities for it, or no network
     * info. On API 23 and up it is true only when the active network declares
     * NET_CAPABILITY_INTERNET, which states the network claims internet access, not that a request
     * will succeed. Older versions fall back to activeNetworkInfo.isConnected.
     */
    private fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo ?: return false
            networkInfo.isConnected
        }
    }

    /**
     * Inflates the custom toast_layout, puts the message into toastText and the drawable into the
     * round toastImage, then shows it as a short toast.
     */
    private fun showToast(message: String, imageRes: Int) {
        val inflater = layoutInflater
        val layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.toastLayout))

        val textView = layout.findViewById<TextView>(R.id.toastText)
        textView.text = message

        val imageView = layout.findViewById<CircleImageView>(R.id.toastImage)
        imageView.setImageDrawable(ContextCompat.getDrawable(this, imageRes))

        val toast = Toast(this)
        toast.duration = Toast.LENGTH_SHORT
        // Anchored to the bottom edge, horizontally centered offset 0, and lifted 100 pixels up.
        toast.setGravity(Gravity.BOTTOM, 0, 100)
        // The inflated layout replaces the default toast view, so the text and icon set above are
        // what the user sees.
        toast.view = layout
        toast.show()
    }

    /**
     * Maps a theme style id to one color resource and applies it as a color filter to all twelve
     * bound views, six CIV icons and six arrows. An id that matches none of the seven branches
     * leaves every view tinted as the layout defines it.
     */
    private fun setColorFilterToDrawable(defaultThemeID: Int) {
        val languageCIV = binding.languageCIV
        val timerCIV = binding.timerCIV
        val themeCIV = binding.themeCIV
        val headphoneCIV = binding.headphoneCIV
        val checkUpdatesCIV = binding.checkUpdatesCIV
        val moreAppsCIV = binding.moreAppsCIV
        val arrowAS1 = binding.arrowAS1
        val arrowAS2 = binding.arrowAS2
        val arrowAS3 = binding.arrowAS3
        val arrowAS4 = binding.arrowAS4
        val arrowAS5 = binding.arrowAS5
        val arrowAS6 = binding.arrowAS6

        // For example, R.style.RedTheme_ resolves R.color.red and tints all twelve views with it;
        // every branch follows the same pattern with its own color.
        when (defaultThemeID) {
            R.style.DefaultTheme_ -> {
                languageCIV.setColorFilter(resources.getColor(R.color.blue))
                timerCIV.setColorFilter(resources.getColor(R.color.blue))
                themeCIV.setColorFilter(resources.getColor(R.color.blue))
                headphoneCIV.setColorFilter(resources.getColor(R.color.blue))
                checkUpdatesCIV.setColorFilter(resources.getColor(R.color.blue))
                moreAppsCIV.setColorFilter(resources.getColor(R.color.blue))
                arrowAS1.setColorFilter(resources.getColor(R.color.blue))
                arrowAS2.setColorFilter(resources.getColor(R.color.blue))
                arrowAS3.setColorFilter(resources.getColor(R.color.blue))
                arrowAS4.setColorFilter(resources.getColor(R.color.blue))
                arrowAS5.setColorFilter(resources.getColor(R.color.blue))
                arrowAS6.setColorFilter(resources.getColor(R.color.blue))
            }
            R.style.RedTheme_ -> {
                languageCIV.setColorFilter(resources.getColor(R.color.red))
                timerCIV.setColorFilter(resources.getColor(R.color.red))
                themeCIV.setColorFilter(resources.getColor(R.color.red))
                headphoneCIV.setColorFilter(resources.getColor(R.color.red))
                checkUpdatesCIV.setColorFilter(resources.getColor(R.color.red))
                moreAppsCIV.setColorFilter(resources.getColor(R.color.red))
                arrowAS1.setColorFilter(resources.getColor(R.color.red))
                arrowAS2.setColorFilter(resources.getColor(R.color.red))
                arrowAS3.setColorFilter(resources.getColor(R.color.red))
                arrowAS4.setColorFilter(resources.getColor(R.color.red))
                arrowAS5.setColorFilter(resources.getColor(R.color.red))
                arrowAS6.setColorFilter(resources.getColor(R.color.red))
            }
            R.style.GreenTheme_ -> {
                languageCIV.setColorFilter(resources.getColor(R.color.green))
                timerCIV.setColorFilter(resources.getColor(R.color.green))
                themeCIV.setColorFilter(resources.getColor(R.color.green))
                headphoneCIV.setColorFilter(resources.getColor(R.color.green))
                checkUpdatesCIV.setColorFilter(resources.getColor(R.color.green))
                moreAppsCIV.setColorFilter(resources.getColor(R.color.green))
                arrowAS1.setColorFilter(resources.getColor(R.color.green))
                arrowAS2.setColorFilter(resources.getColor(R.color.green))
                arrowAS3.setColorFilter(resources.getColor(R.color.green))
                arrowAS4.setColorFilter(resources.getColor(R.color.green))
                arrowAS5.setColorFilter(resources.getColor(R.color.green))
                arrowAS6.setColorFilter(resources.getColor(R.color.green))
            }
            R.style.PurpleTheme_ -> {
                languageCIV.setColorFilter(resources.getColor(R.color.purple))
                timerCIV.setColorFilter(resources.getColor(R.color.purple))
                themeCIV.setColorFilter(resources.getColor(R.color.purple))
                headphoneCIV.setColorFilter(resources.getColor(R.color.purple))
                checkUpdatesCIV.setColorFilter(resources.getColor(R.color.purple))
                moreAppsCIV.setColorFilter(resources.getColor(R.color.purple))
                arrowAS1.setColorFilter(resources.getColor(R.color.purple))
                arrowAS2.setColorFilter(resources.getColor(R.color.purple))
                arrowAS3.setColorFilter(resources.getColor(R.color.purple))
                arrowAS4.setColorFilter(resources.getColor(R.color.purple))
                arrowAS5.setColorFilter(resources.getColor(R.color.purple))
                arrowAS6.setColorFilter(resources.getColor(R.color.purple))
            }
            R.style.PinkTheme_ -> {
                languageCIV.setColorFilter(resources.getColor(R.color.pink))
                timerCIV.setColorFilter(resources.getColor(R.color.pink))
                themeCIV.setColorFilter(resources.getColor(R.color.pink))
                headphoneCIV.setColorFilter(resources.getColor(R.color.pink))
                checkUpdatesCIV.setColorFilter(resources.getColor(R.color.pink))
                moreAppsCIV.setColorFilter(resources.getColor(R.color.pink))
                arrowAS1.setColorFilter(resources.getColor(R.color.pink))
                arrowAS2.setColorFilter(resources.getColor(R.color.pink))
                arrowAS3.setColorFilter(resources.getColor(R.color.pink))
                arrowAS4.setColorFilter(resources.getColor(R.color.pink))
                arrowAS5.setColorFilter(resources.getColor(R.color.pink))
                arrowAS6.setColorFilter(resources.getColor(R.color.pink))
            }
            R.style.YellowTheme_ -> {
                languageCIV.setColorFilter(resources.getColor(R.color.yellow))
                timerCIV.setColorFilter(resources.getColor(R.color.yellow))
                themeCIV.setColorFilter(resources.getColor(R.color.yellow))
                headphoneCIV.setColorFilter(resources.getColor(R.color.yellow))
                checkUpdatesCIV.setColorFilter(resources.getColor(R.color.yellow))
                moreAppsCIV.setColorFilter(resources.getColor(R.color.yellow))
                arrowAS1.setColorFilter(resources.getColor(R.color.yellow))
                arrowAS2.setColorFilter(resources.getColor(R.color.yellow))
                arrowAS3.setColorFilter(resources.getColor(R.color.yellow))
                arrowAS4.setColorFilter(resources.getColor(R.color.yellow))
                arrowAS5.setColorFilter(resources.getColor(R.color.yellow))
                arrowAS6.setColorFilter(resources.getColor(R.color.yellow))
            }
            R.style.BrownTheme_ -> {
                languageCIV.setColorFilter(resources.getColor(R.color.brown))
                timerCIV.setColorFilter(resources.getColor(R.color.brown))
                themeCIV.setColorFilter(resources.getColor(R.color.brown))
                headphoneCIV.setColorFilter(resources.getColor(R.color.brown))
                checkUpdatesCIV.setColorFilter(resources.getColor(R.color.brown))
                moreAppsCIV.setColorFilter(resources.getColor(R.color.brown))
                arrowAS1.setColorFilter(resources.getColor(R.color.brown))
                arrowAS2.setColorFilter(resources.getColor(R.color.brown))
                arrowAS3.setColorFilter(resources.getColor(R.color.brown))
                arrowAS4.setColorFilter(resources.getColor(R.color.brown))
                arrowAS5.setColorFilter(resources.getColor(R.color.brown))
                arrowAS6.setColorFilter(resources.getColor(R.color.brown))
            }
        }
    }

    /**
     * Reads everything from the private "GETDATA" preferences file and only updates labels and
     * tints; it writes nothing back to preferences.
     */
    private fun initializeLayout() {
        val shared = getSharedPreferences("GETDATA", MODE_PRIVATE)
        // Defaults to "eng" when no language has been stored.
        val lang = shared.getString("lang", "eng")
        // When no id is stored, the current in-memory value is kept. The result is written back to
        // the shared Themes.defaultThemeID, so other code reading it afterwards sees the stored
        // value.
        Themes.defaultThemeID = shared.getInt("DEFAULTTHEMEID", Themes.defaultThemeID)
        // Tints are applied before the theme label is set; both use the same reloaded id.
        setColorFilterToDrawable(Themes.defaultThemeID)
        // An id outside these seven styles leaves themeTV with its layout text.
        when (Themes.defaultThemeID) {
            R.style.DefaultTheme_ -> binding.themeTV.text = getString(R.string.defaultColor)
            R.style.RedTheme_ -> binding.themeTV.text = getString(R.string.redColor)
            R.style.GreenTheme_ -> binding.themeTV.text = getString(R.string.greenColor)
            R.style.PurpleTheme_ -> binding.themeTV.text = getString(R.string.purpleColor)
            R.style.PinkTheme_ -> binding.themeTV.text = getString(R.string.pinkColor)
            R.style.YellowTheme_ -> binding.themeTV.text = getString(R.string.yellowColor)
            R.style.BrownTheme_ -> binding.themeTV.text = getString(R.string.brownColor)
        }
        // The timer label is filled only while Sleeptimer.timerOff is false. The flags are tested
        // in the order off, 10, 15, 30, 45, and the first true one wins. For example, with
        // timerOff false and both min15 and min30 true, the label shows the 15-minute string. With
        // all five false, timerTV keeps its layout text.
        if (!Sleeptimer.timerOff) {
            val timerOff = shared.getBoolean("timerOff", false)
            val timerOn10Min = shared.getBoolean("min10", false)
            val timerOn15Min = shared.getBoolean("min15", false)
            val timerOn30Min = shared.getBoolean("min30", false)
            val timerOn45Min = shared.getBoolean("min45", false)
            if (timerOff) binding.timerTV.text = getString(R.string.off)
            else if (timerOn10Min) binding.timerTV.text = getString(R.string.min_10)
            else if (timerOn15Min) binding.timerTV.text = getString(R.string.min_15)
            else if (timerOn30Min) binding.timerTV.text = getString(R.string.min_30)
            else if (timerOn45Min) binding.timerTV.text = getString(R.string.min_45)
        }
        // lang is nullable, so toString turns a null into "null", which falls to the else branch.
        // Any unrecognized code shows English, as "eng" does.
        when (lang.toString()) {
            "eng" -> binding.languageTV.text = getString(R.string.english)
            "uz" -> binding.languageTV.text = getString(R.string.uzbek)
            "ar" -> binding.languageTV.text = getString(R.string.arabic)
            "ru" -> binding.languageTV.text = getString(R.string.russian)
            "ko" -> binding.languageTV.text = getString(R.string.korean)
            else -> binding.languageTV.text = getString(R.string.english)
        }
    }
}
