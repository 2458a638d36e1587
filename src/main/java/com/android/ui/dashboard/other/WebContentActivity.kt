/*
 * Shows a titled WebView page chosen by an integer intent extra, with both the title and the URL
 * taken from the cached localization data. onCreate reads the selection, enables JavaScript on the
 * WebView, sets the title and loads the matching URL, then wires the back button to finish the
 * activity.
 */
package com.android.ui.dashboard.other

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings

import app.main.base.BaseActivity

import com.android.R
import com.android.databinding.ActivityWebContentBinding

class WebContentActivity : BaseActivity<ActivityWebContentBinding>(), View.OnClickListener {
    override fun getLayoutResId(): Int = R.layout.activity_web_content
    override lateinit var view: View
    private var selection: Int = 0
    override fun onClick(v: View) {

    }

    companion object {
        const val FAQ = 0
        const val TERMS = 1
        const val P_POLICY = 2
        const val ABOUT_US = 3
        const val SELECTION = "selection"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selection = intent.getIntExtra(SELECTION, 0)
        binding.wvWebContentActivity.clearHistory()
        val webSettings: WebSettings = binding.wvWebContentActivity.settings
        webSettings.javaScriptEnabled = true
        // Only ABOUT_US, TERMS and P_POLICY have branches; any other value, including the default
        // 0 for a missing extra, leaves the title and the page as the layout sets them.
        when (selection) {
            ABOUT_US -> {
                binding.tvWebContentTitle.text = cache.localization.value?.title_about
                binding.wvWebContentActivity?.loadUrl(ABOUT_URL)
            }

            TERMS -> {
                binding.tvWebContentTitle.text = cache.localization.value?.title_terms
                binding.wvWebContentActivity?.loadUrl(TERMS_URL)
            }

            P_POLICY -> {
                binding.tvWebContentTitle.text = cache.localization.value?.title_privacy_policy
                binding.wvWebContentActivity?.loadUrl(PRIVACY_URL)
            }
        }
        binding.ivWebContentBackButton.setOnClickListener { finish() }

    }

    /**
     * These run when the instance is constructed, before onCreate, so each URL keeps the value it
     * had then, or null if the localization value was null.
     */
    private val ABOUT_URL = cache.localization.value?.TXT_ABOUT
    private val PRIVACY_URL = cache.localization.value?.PRIVACY_POLICY_URL
    private val TERMS_URL = cache.localization.value?.TERMS_OF_SERVICE_URL

}
