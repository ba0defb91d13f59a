/*
 * Shows a splash screen, then hands off to MainActivity. In onCreate it reads the "GETDATA"
 * preferences to apply night mode and the saved language and layout direction, all before
 * setContentView. It then shows either an image from a saved "artUri" or the bundled skybluesplash
 * drawable. One second later a main-thread callback opens MainActivity. The theme and language
 * steps also write the shared MainActivity.isNightMode flag and change the app-wide default night
 * mode, so later activities see them.
 */
package com.elroza.activities

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.elroza.R
import com.elroza.databinding.ActivitySplashBinding
import java.util.Locale

class Splash : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        // Both run before setContentView so the inflated views pick up the chosen night mode,
        // locale and direction.
        setTheme()
        setLanguage()
        setContentView(binding.root)
        try {
            // The value is null when no art URI was ever saved, which selects the bundled
            // drawable. Any exception from reading, parsing or loading is swallowed, leaving
            // whatever the layout itself shows.
            var artFromSharedPreference =
                getSharedPreferences(
                    "GETDATA",
                    MODE_PRIVATE
                ).getString("artUri", null)
            if (artFromSharedPreference != null) {
                val uri = Uri.parse(artFromSharedPreference)
                binding.skybluesplash.setImageURI(uri)
            } else {
                val drawable = ContextCompat.getDrawable(
                        this,
                        R.drawable.skybluesplash
                    )
                binding.skybluesplash.setImageDrawable(drawable)
            }
        } catch (e: Exception) {
        }

        // After 1000 ms on the main thread, opens MainActivity and finishes, so Back does not
        // return here. When the user has already left with Back, nothing is opened.
        @Suppress("DEPRECATION")
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFinishing) return@postDelayed
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 1000)

    }

    private fun setTheme() {
        try {
            var sharedPreferences =
                getSharedPreferences("GETDATA", MODE_PRIVATE)
            // A missing key defaults to true, so a first run starts in night mode.
            MainActivity.isNightMode =
                sharedPreferences.getBoolean("isNightMode", true)
            if (MainActivity.isNightMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This sets a freshly inflated activity_splash layout rather than binding.root, so the image
     * chosen in onCreate is not reapplied to the new views.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setContentView(R.layout.activity_splash)
    }

    private fun setLanguage() {
        val sharedPreferences =
            getSharedPreferences("GETDATA", MODE_PRIVATE)
        // Defaults to "eng" when unset. Only the exact value "ar" gives right-to-left; any other
        // code, including "eng", gives left-to-right.
        val lang = sharedPreferences.getString("lang", "eng")
        val localLang = Locale(lang.toString())
        val displayMetrics = resources.displayMetrics
        val conf = resources.configuration
        conf.locale = localLang
        resources.updateConfiguration(conf, displayMetrics)
        resources.configuration.setLayoutDirection(localLang)
        window.decorView.layoutDirection = (if (lang == "ar") View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)

    }
}
