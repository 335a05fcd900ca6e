/*
 * Loads one page from the intent into a WebView with JavaScript and DOM storage turned on, and
 * keeps link navigation inside the view. A chrome client shows the progress bar until loading
 * reaches 100. The back callback walks the page history before closing. On a fresh start the URL
 * extra is loaded; after recreation the saved WebView state is restored instead, so the history is
 * kept rather than replaced by a reload.
 */
package tm.jan.beletvideo.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.view.isVisible
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.ActivityWebViewBinding

/**
 * Shows a web page inside the app (payment, learn more): the extras "web_url" (the page) and
 * "web_title" (the toolbar title).
 */
@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {
    private lateinit var binding: ActivityWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.bind(layoutInflater.inflate(R.layout.activity_web_view, null, false))
        setContentView(binding.root)

        binding.webToolbar.title = intent.getStringExtra("web_title")
        binding.webToolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Links open in this view, not in a browser.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Any value under 100 shows the bar, so it appears again for each new page
                    // loaded inside the view.
                    binding.webProgress.isVisible = newProgress < 100
                }
            }
        }

        // Back goes through the page history first, then leaves.
        onBackPressedDispatcher.addCallback(this) {
            // This enabled callback handles the dispatcher's back events, so the toolbar arrow,
            // which goes through the dispatcher, also steps back through the page history.
            if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
        }

        if (savedInstanceState == null) {
            // A missing URL extra leaves the view blank.
            intent.getStringExtra("web_url")?.let { binding.webView.loadUrl(it) }
        } else {
            binding.webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the back and forward list into the same bundle that onCreate restores from.
        binding.webView.saveState(outState)
    }
}
