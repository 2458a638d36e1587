package com.teldetro.katana.activities

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/** Base of the ticket screens: a progress spinner over the screen while a call runs. */
open class BaseActivity : AppCompatActivity() {
    /** The spinner on screen, null when none is shown. */
    var progressBar: ProgressBar? = null
        private set

    /** Shows the spinner; while one is shown this does nothing. */
    fun showProgress() {
        if (progressBar != null) return
        progressBar = ProgressBar(this)
        findViewById<ViewGroup>(android.R.id.content)
            .addView(progressBar, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
    }

    fun hideProgress() {
        progressBar?.let { (it.parent as ViewGroup).removeView(it) }
        progressBar = null
    }
}
