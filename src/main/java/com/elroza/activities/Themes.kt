/*
 * Lets the user pick one of seven colour themes and restarts the app flow so the pick takes
 * effect. Each colour view's click passes a fixed index from 0 to 6 to setColorTheme. That method
 * shows a custom toast, stores the matching style id in the companion's defaultThemeID and saves
 * it under "DEFAULTTHEMEID" in "GETDATA". It then launches Splash and finishes. defaultThemeID is
 * process-wide state, and onCreate applies it before inflating, so this screen and any other
 * reader use the last id written.
 */
package com.elroza.activities

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.elroza.R
import com.elroza.databinding.ActivityThemesBinding
import de.hdodenhof.circleimageview.CircleImageView

class Themes : AppCompatActivity() {

    private lateinit var binding: ActivityThemesBinding

    /**
     * Holds the selected style id for the whole process. It starts at DefaultTheme_ and changes
     * only through setColorTheme here.
     */
    companion object {
        var defaultThemeID = R.style.DefaultTheme_
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Applies whatever theme id is currently held in defaultThemeID, before the views are
        // inflated.
        setTheme(defaultThemeID)
        binding = ActivityThemesBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Edge-to-edge lets content draw behind the system bars. Padding the root view R.id.main
        // by the bar insets keeps it clear of them. The insets are returned unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main)
        ) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        supportActionBar?.title = getString(R.string.theme)

        // Index mapping: 0 default, 1 red, 2 green, 3 purple, 4 pink, 5 yellow, 6 brown. The same
        // order is used by the when branches in setColorTheme.
        binding.defaultColor.setOnClickListener { setColorTheme(0) }
        binding.redColor.setOnClickListener { setColorTheme(1) }
        binding.greenColor.setOnClickListener { setColorTheme(2) }
        binding.purpleColor.setOnClickListener { setColorTheme(3) }
        binding.pinkColor.setOnClickListener { setColorTheme(4) }
        binding.yellowColor.setOnClickListener { setColorTheme(5) }
        binding.brownColor.setOnClickListener { setColorTheme(6) }
    }

    /**
     * Builds a short toast from toast_layout with the given text and drawable, placed at the
     * bottom of the screen 100 px up, instead of the plain text toast.
     */
    private fun showToast(text: String, icon: Int) {
        val layout = layoutInflater.inflate(
            R.layout.toast_layout, findViewById(R.id.toastLayout)
        )
        val toastTxt = layout.findViewById<TextView>(R.id.toastText)
        toastTxt.text = text

        val toastImage = layout.findViewById<CircleImageView>(R.id.toastImage)
        toastImage.setImageDrawable(ContextCompat.getDrawable(this, icon))
        val toast = Toast(this)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.BOTTOM, 0, 100)
        toast.view = layout
        toast.show()
    }

    /**
     * Every branch follows the same steps: toast, assign the style id, then persist it. apply()
     * updates the in-memory preferences at once and writes to disk in the background. An index
     * outside 0 to 6 matches no branch, so nothing is changed or saved, but the restart below
     * still runs.
     */
    private fun setColorTheme(position: Int) {
        when (position) {
            0 -> {
                showToast(getString(R.string.defaultColor), R.drawable.success_icon)
                defaultThemeID = R.style.DefaultTheme_
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                editor.putInt("DEFAULTTHEMEID", defaultThemeID)
                editor.apply()

            }
            1 -> {
                showToast(getString(R.string.redColor), R.drawable.success_icon)
                defaultThemeID = R.style.RedTheme_
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                editor.putInt("DEFAULTTHEMEID", defaultThemeID)
                editor.apply()

            }
            2 -> {
                showToast(getString(R.string.greenColor), R.drawable.success_icon)
                defaultThemeID = R.style.GreenTheme_
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                editor.putInt("DEFAULTTHEMEID",defaultThemeID)
                editor.apply()


            }
            3 -> {
                showToast(getString(R.string.purpleColor), R.drawable.success_icon)
                defaultThemeID = R.style.PurpleTheme_
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                editor.putInt("DEFAULTTHEMEID", defaultThemeID)
                editor.apply()

            }
            4 -> {
                showToast(getString(R.string.pinkColor), R.drawable.success_icon)
                defaultThemeID = R.style.PinkTheme_
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                editor.putInt("DEFAULTTHEMEID", defaultThemeID)
                editor.apply()
            }
            5 -> {
                showToast(getString(R.string.yellowColor), R.drawable.success_icon)
                defaultThemeID = R.style.YellowTheme_
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                editor.putInt("DEFAULTTHEMEID", defaultThemeID)
                editor.apply()
            }
            6 -> {
                showToast(getString(R.string.brownColor), R.drawable.success_icon)
                defaultThemeID = R.style.BrownTheme_
                val editor = getSharedPreferences("GETDATA", MODE_PRIVATE).edit()
                editor.putInt("DEFAULTTHEMEID", defaultThemeID)
                editor.apply()
            }
        }
        // Going through Splash recreates the screens so the new style takes effect; Splash
        // forwards to MainActivity after a second. finish() removes this screen from the back
        // stack.
        startActivity(Intent(this, Splash::class.java))
        finish()
    }

}
