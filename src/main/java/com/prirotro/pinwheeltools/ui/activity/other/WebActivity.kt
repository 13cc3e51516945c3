/*
 * Opens a page in an in-app WebView. start packs the title and URL into intent extras that
 * onViewCreated reads back, so the "title" and "url" keys must match on both sides.
 */
package com.prirotro.pinwheeltools.ui.activity.other

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.prirotro.pinwheeltools.databinding.ActivityWebBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity

/**
 * Shows a web page (user agreement, privacy policy) under the given title.
 */
class WebActivity : BaseActivity<ActivityWebBinding>() {

    companion object {
        fun start(context: Context, title: String, url: String) {
            context.startActivity(
                Intent(context, WebActivity::class.java).putExtra("title", title).putExtra("url", url)
            )
        }
    }

    override fun getViewBinding() = ActivityWebBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        binding.title.text = intent.getStringExtra("title")
        // With a WebViewClient set, links followed on the page load in this WebView instead of
        // being handed to another app.
        binding.webView.webViewClient = WebViewClient()
        // A missing url extra loads an empty string.
        binding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
