/*
 * Lets the user pick one of five display languages and restarts the app in it. Every item's click
 * goes through onClickLanguageItem, which maps the clicked view's id to a language code and hands
 * it to setLocale. setLocale changes the resource configuration and layout direction, starts
 * Splash, saves the code under "lang" in the "GETDATA" preferences and finishes this screen. A
 * custom toast asking for a restart is shown only after that call returns.
 */
package com.elroza.activities

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.elroza.R
import com.elroza.databinding.ActivityLanguagesBinding
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

class Languages : AppCompatActivity() {
    private lateinit var binding:ActivityLanguagesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The theme is set before the binding is inflated, so the views take its attributes.
        setTheme(Themes.defaultThemeID)
        binding = ActivityLanguagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The activity draws edge to edge, so the root view is padded by the system bar insets to
        // keep content out from under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        supportActionBar?.apply {
            title = getString(R.string.languages)
        }
        binding.englishFL.setOnClickListener {
            onClickLanguageItem(binding.englishFL)
        }
        binding.uzbekFL.setOnClickListener {
            onClickLanguageItem(binding.uzbekFL)
        }
        binding.russianFL.setOnClickListener {
            onClickLanguageItem(binding.russianFL)
        }
        binding.arabicFL.setOnClickListener {
            onClickLanguageItem(binding.arabicFL)
        }
        binding.koreanFL.setOnClickListener {
            onClickLanguageItem(binding.koreanFL)
        }
    }

    /**
     * An id that matches none of the five branches changes nothing but still shows the restart
     * toast.
     */
    private fun onClickLanguageItem(v:View) {
        when (v.id) {
            binding.englishFL.id -> {
                setLocale("eng")
            }

            binding.russianFL.id -> {
                setLocale("ru")
            }

            binding.uzbekFL.id -> {
                setLocale("uz")
            }

            binding.arabicFL.id -> {
                setLocale("ar")
            }

            binding.koreanFL.id -> {
                setLocale("ko")
            }

        }
        // This runs after setLocale has already started Splash and called finish, so the toast
        // appears while the app is switching screens.
        showToast(
            getString(R.string.restart_app),
            R.drawable.info_icon
        )
    }

    private fun showToast(message: String, icon: Int) {
        val layout = layoutInflater.inflate(R.layout.toast_layout,findViewById(R.id.toastLayout))
        val toastText = layout.findViewById<TextView>(R.id.toastText)
        toastText.text = message
        val toastImage = layout.findViewById<CircleImageView>(R.id.toastImage)
        toastImage.setImageDrawable(ContextCompat.getDrawable(this, icon))
        val toast = Toast(this)
        toast.duration = Toast.LENGTH_SHORT
        // The toast sits at the bottom, 100 pixels above the bottom edge.
        toast.setGravity(Gravity.BOTTOM,0,100)
        toast.view = layout
        toast.show()
    }

    private fun setLocale(lang:String) {
        val locale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        // Locale(lang) takes the saved code as given, so "eng" becomes the locale's language code
        // without being converted.
        conf.locale = locale
        res.updateConfiguration(conf, dm)
        res.configuration.setLayoutDirection(locale)
        // Only "ar" lays out right to left; every other code forces left to right.
        window.decorView.layoutDirection = if (lang == "ar") View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        val refresh = Intent(this, Splash::class.java)
        startActivity(refresh)
        // The same key is read by PlaylistMusics to pick the wording of its count message.
        val editor = getSharedPreferences("GETDATA",MODE_PRIVATE).edit()
        // The inner apply is Kotlin's scope function and returns the editor, and the trailing
        // apply() then writes the change in the background.
        editor.apply {
            putString("lang",lang)
        }.apply()

        this.finish()
    }
}
