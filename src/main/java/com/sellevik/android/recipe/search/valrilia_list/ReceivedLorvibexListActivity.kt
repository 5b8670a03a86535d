/*
 * Shows a full-screen host for the received list, using a toolbar as the action bar with an empty
 * title and a close icon that goes back. The base context is wrapped by ContextWrapperHelper
 * before the activity uses it.
 */
package com.sellevik.android.recipe.search.valrilia_list

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import com.torvera.lorvibex.R
import com.sellevik.android.recipe.search.utils.ContextWrapperHelper
import com.sellevik.android.recipe.search.views.font.FontIcons
import kotlinx.android.synthetic.main.activity_lorvibex_list.*

class ReceivedLorvibexListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lorvibex_list)
        setupToolbar()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = ""
        findViewById<Toolbar>(R.id.toolbar).navigationIcon = FontIcons.getCloseIcon(this)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // Setting outlineProvider to null removes the app bar's elevation shadow; the property
        // exists only from Lollipop, hence the check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.outlineProvider = null
        }
    }

    // attachBaseContext runs before onCreate, so the wrapped context is already in place when the
    // layout is inflated.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextWrapperHelper.wrap(base))
    }

    companion object
}
