/*
 * Shows recipe stats in a RecyclerView, driven by UserStatsPresenter through the View2 callbacks.
 * The presenter is attached as a lifecycle observer in onCreate, so its lifecycle handlers run the
 * load, and the activity only renders the result through showLoading, showStats, hideLoading and
 * showError. Launcher.start stores a Transition as JSON in the intent extras. The activity reads
 * it back lazily and plays its exit animation in finish.
 */
package com.sellevik.android.recipe.search.user_stats

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import com.torvera.user.R
import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.RecipeStats
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.views.dialogs.LoadingDialog
import com.sellevik.android.recipe.search.views.dialogs.MessageDialog
import com.sellevik.android.recipe.search.views.font.IconFactory

class UserStatsActivity : AppCompatActivity(), UserStatsPresenter.View2 {

    // Falls back to STACK when no transition was passed in the extras
    private val transition: Transition by lazy {
        // A missing extras bundle and a null result from fromJson both end in the STACK fallback.
        intent.extras?.let {
            JsonConverter.fromJson<Transition?>(it.getString(transitionKey), object : TypeToken<Transition?>() {}.type)
        } ?: Transition.STACK
    }
    /**
     * Created on the first showStats call; later calls reuse the same instance.
     */
    private val statsAdapter by lazy { StatsAdapter() }
    private val loadingDialog = LoadingDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_stats)

        setupToolbar()

        // Only the layout manager is set here; the adapter is attached in showStats once data has
        // arrived.
        findViewById<RecyclerView>(R.id.userStatsRecyclerView).layoutManager = LinearLayoutManager(this)

        // Nothing else holds the presenter besides the lifecycle registry. Adding it as an
        // observer lets the lifecycle drive its create, start and destroy handlers, including the
        // cleanup on destroy.
        val presenter = UserStatsPresenter(this, StatsRepository())
        lifecycle.addObserver(presenter)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setHomeAsUpIndicator(IconFactory.createIcon(this@UserStatsActivity))
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.stats)
        }
    }

    override fun showStats(stats: RecipeStats) {
        statsAdapter.stats = stats
        // Setting the adapter again after its stats are replaced makes the list rebind to the new
        // data.
        findViewById<RecyclerView>(R.id.userStatsRecyclerView).adapter = statsAdapter
    }

    override fun showLoading() {
        // The callback given to the dialog closes the screen through onBackPressed.
        loadingDialog.show(this, R.string.loading) { onBackPressed() }
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showError() {
        MessageDialog.show(this, ErrorMessages.errorMessage(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow acts like the back button, so leaving this way also reaches
            // finish and its exit transition.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every close path ends here, and exit runs only after super.finish has been called.
     */
    override fun finish() {
        super.finish()
        transition.exit(this)
    }


    /**
     * Wrapping happens before any resources are read, so strings such as R.string.stats resolve
     * through the wrapped context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    companion object Launcher {
        val transitionKey = "transitionKey"

        fun start(context: Context, transition: Transition) {
            Intent(context, UserStatsActivity::class.java).apply {
                // A fresh Intent has no extras, so a new Bundle is created. The transition travels
                // as JSON under transitionKey and is parsed back by the lazy transition field.
                putExtras((extras ?: Bundle()).apply {
                    putString(transitionKey, JsonConverter.toJson(transition, object : TypeToken<Transition>() {}.type))
                })
                context.startActivity(this)
                // enter runs on the caller's context, right after startActivity.
                transition.enter(context)
            }
        }
    }
}
