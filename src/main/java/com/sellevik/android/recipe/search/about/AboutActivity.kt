/*
 * Shows the about screen: it inflates the layout, sets up the toolbar and hands lifecycle an
 * AboutPresenter built on this activity as its View2. The presenter then pushes the version
 * through showVersion. It listens to licensesButtonClicks and answers each click with
 * openLicensesActivity. The base context is wrapped before attachment, so every resource lookup
 * goes through the wrapper.
 */
package com.sellevik.android.recipe.search.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.TextView
import com.torvera.settings.R
import com.sellevik.android.recipe.search.licenses.LicensesActivity
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper.ContextWrapperHelper
import com.sellevik.android.recipe.search.views.font.FontIcons.IconFactory
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_about.versionTextView

/**
 * Show about information of the app.
 */
class AboutActivity : AppCompatActivity(), AboutPresenter.View2 {

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    /**
     * The lazy delegate defers findViewById until the presenter first reads this property, which
     * is after setContentView has inflated the layout. Each click is mapped to Unit to match the
     * View2 type.
     */
    override val licensesButtonClicks: Observable<Unit> by lazy {
        com.jakewharton.rxbinding2.a.a.b(findViewById<TextView>(R.id.licensesTextView))
                .map { Unit }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setupToolbar, because findViewById there only finds views in the
        // inflated layout.
        setContentView(R.layout.activity_about)
        setupToolbar()
        lifecycle.a(AboutPresenter(this))
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.let {
            it.a(IconFactory.create(this))
            it.b(true)
            it.a(true)
        }
    }

    override fun showVersion(versionName: String, versionCode: Int) {
        // The name and code are passed to app_version as format arguments in that order, for
        // example "1.2" and 12.
        versionTextView.text = getString(R.string.app_version, versionName, versionCode)
    }

    override fun openLicensesActivity() {
        LicensesActivity.start(this)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // Returning true marks the toolbar's up/home press as handled after it acts like the back
        // key.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }


    override fun attachBaseContext(base: Context) {
        // The wrapper is applied before super, so the activity's resources, including app_version,
        // resolve through the wrapped context.
        super.attachBaseContext(ContextWrapperHelper.wrap(base))
    }
}
