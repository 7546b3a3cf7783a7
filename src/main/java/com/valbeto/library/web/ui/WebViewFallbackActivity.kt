/*
 * Shows the URL passed in the launching intent in an in-app web view, with JavaScript on and a
 * fallback client handling its pages. The toolbar shows the URL as its subtitle. The back key
 * steps back through the page history before the normal activity behaviour applies.
 */
package com.valbeto.library.web.ui

import analytics.FallbackWebViewClient
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.valbeto.library.web.databinding.ActivityWebViewFallbackBinding
import base.BaseActivity

class WebViewFallbackActivity : BaseActivity() {

    private lateinit var binding: ActivityWebViewFallbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewFallbackBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // The intent must carry EXTRA_URL. If it does not, this throws and the activity fails to
        // start.
        val url = requireNotNull(intent.getStringExtra(EXTRA_URL))
        binding.toolbar.apply {
            subtitle = url
            setNavigationOnClickListener(::onClick)
        }


        binding.webView.apply {
            settings.javaScriptEnabled = true
            webViewClient = FallbackWebViewClient(this@WebViewFallbackActivity)
            loadUrl(url)
        }
    }

    private fun onClick(view: View) {
        return
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    companion object {
        /**
         * The key is the class's full name plus a suffix, so it does not clash with other extras.
         */
        val EXTRA_URL: String = WebViewFallbackActivity::class.java.canonicalName + ".EXTRA_URL"
    }
}
