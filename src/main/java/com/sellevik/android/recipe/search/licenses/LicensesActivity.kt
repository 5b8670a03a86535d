/*
 * Shows a licenses page in a WebView. onCreate inflates the layout, sets up the toolbar and hands
 * a LicensesPresenter built on this activity to lifecycle.a. The presenter answers through showUrl
 * with the address to load. The toolbar's home item goes back, and the base context is wrapped
 * before the activity attaches to it.
 */
package com.sellevik.android.recipe.search.licenses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import com.torvera.settings.R
import com.sellevik.android.recipe.search.http.HttpEncoding
import com.sellevik.android.recipe.search.utils.ContextWrapperHelper
import com.sellevik.android.recipe.search.views.font.FontIcons

class LicensesActivity : AppCompatActivity(), LicensesPresenter.LicenseView {
  companion object {
    fun start(activity: Activity) {
      activity.startActivity(Intent(activity, LicensesActivity::class.java))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_licenses)
    setupToolbar()
    lifecycle.a(LicensesPresenter(this))
  }

  private fun setupToolbar() {
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar?.apply {
      a(FontIcons.build(this@LicensesActivity))
      b(true)
      a(true)
    }
  }

  /**
   * Does nothing when the layout has no licensesWebView. JavaScript is switched off, and the
   * default text encoding is taken from HttpEncoding.charsetName().
   */
  override fun showUrl(urlToLoad: String) {
    findViewById<WebView>(R.id.licensesWebView)?.apply {
      loadUrl(urlToLoad)
      val settings: WebSettings? = this.settings
      settings?.apply {
        javaScriptEnabled = false
        defaultTextEncodingName = HttpEncoding.charsetName()
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The toolbar's up arrow acts like the back button, and the event counts as handled.
      android.R.id.home -> {
        onBackPressed();
        return true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(ContextWrapperHelper.wrapContext(base))
  }
}
