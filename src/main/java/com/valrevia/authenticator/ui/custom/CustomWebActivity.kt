/*
 * Shows a web page in a WebView, with the toolbar title and the page address both taken from the
 * launching intent's extras "title" and "posturl". onCreate reads the extras, sets up the toolbar,
 * enables JavaScript, installs PageWebClient and starts loading with the progress bar shown. The
 * client hides the bar when a page finishes. Back walks the WebView history before leaving, and Up
 * closes the activity.
 */
package com.valrevia.authenticator.ui.custom

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import me.id.auth.R

class CustomWebActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; onBackPressed and PageWebClient read it, so they depend on onCreate
     * having run first.
     */
    lateinit var webView : WebView
    lateinit var progressBar : ProgressBar

    /**
     * Back steps through the page history first, and only falls through to the default behaviour
     * when no earlier page exists.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        }
        else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_web)
        // Falls back to the no_title string when the extras bundle or its "title" entry is absent.
        val title : String = if (intent.extras != null) {
            intent.extras!!.getString("title") ?: getString(R.string.no_title)
        } else {
            getString(R.string.no_title)
        }

        // A missing bundle or missing "posturl" throws IllegalArgumentException here, ending
        // onCreate before any view is set up.
        val posturl : String  = if (intent.extras != null) {
            intent.extras!!.getString("posturl") ?: throw IllegalArgumentException("no url supplied")
        } else {
            throw IllegalArgumentException("no url supplied")
        }

        val nToolbar = findViewById<Toolbar>(R.id.toolbar)
        nToolbar.setTitle(title)
        setSupportActionBar(nToolbar)
        // Show the Up button in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progressBar)

        this.webView.settings.javaScriptEnabled = true
        this.webView.isHorizontalScrollBarEnabled = false
        this.webView.webViewClient = PageWebClient()
        // Shown before loading starts; only onPageFinished hides it again.
        this.progressBar.visibility = View.VISIBLE
        this.webView.loadUrl(posturl)
    }

    inner class PageWebClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.visibility = View.GONE
        }

        /**
         * Loads each followed link in this same WebView and returns true to mark the load as
         * handled here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Stays false for any item other than Up, so other menu items are reported as not handled.
        var rc = false
        when (item.itemId) {
            android.R.id.home -> {
                // This ID represents the Home or Up button. In the case of this
                // activity, the Up button is shown.
                finish()
                rc = true
            }
        }
        return rc
    }
}
