/*
 * Shows a loading screen while recipes for the user's onboarding tags are fetched, then opens the
 * recipe list or switches to a retry state. The activity only renders what it is told. onCreate
 * inflates the shared loading layout and registers RecipeSelectionLoadingPresenter as a lifecycle
 * observer, and the presenter then calls showLoading, showRecipes and showLoadingError and listens
 * to retryButtonClicks. showLoading and showLoadingError set the same text, progress and retry
 * views to opposite visibility.
 */
package com.sellevik.android.recipe.search.onboarding.requests

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.torvera.onboarding.R
import com.jakewharton.rxbinding2.view.RxView
import com.torvera.android.entity.Recipe
import com.sellevik.android.recipe.search.onboarding.recipe_selection.RecipeSelectionListActivity
import com.torvera.android.network.http.HttpErrorMessages
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import uiextensions.hide
import uiextensions.show
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import io.reactivex.Observable

class RecipeSelectionLoadingActivity : AppCompatActivity(), RecipeSelectionLoadingPresenter.RecipeSelectionView {

    /**
     * Lazy so that findViewById runs on first read, after setContentView. Mapping each click to
     * Unit gives the plain signal the presenter interface expects.
     */
    override val retryButtonClicks: Observable<Unit> by lazy {
        RxView.clicks(findViewById<Button>(R.id.retryButton))
                .map { Unit }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        // The presenter is kept in no field, only by the lifecycle. The lifecycle delivers
        // ON_CREATE after this method returns, so the layout exists by the time the presenter
        // calls showLoading.
        lifecycle.addObserver(RecipeSelectionLoadingPresenter(this))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(base))
    }

    override fun showRecipes(recipes: List<Recipe>) {
        // Nothing finishes this activity, so it stays on the back stack under the list screen.
        RecipeSelectionListActivity.launch(this, recipes)
    }

    override fun showLoadingError() {
        // The toast shows the generic HTTP message whatever went wrong, since the view interface
        // passes no error details.
        ToastHelper.show(this, HttpErrorMessages.defaultMessage(resources))

        findViewById<TextView>(R.id.loadingTextView).text = getString(R.string.loading_recipes_error)
        findViewById<View>(R.id.progressView).hide()
        findViewById<Button>(R.id.retryButton).show()
    }

    override fun showLoading() {
        findViewById<TextView>(R.id.loadingTextView).text = getString(R.string.loading_recipes)
        findViewById<View>(R.id.progressView).show()
        findViewById<Button>(R.id.retryButton).hide()
    }

    companion object {
        @SuppressLint("NewApi")
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, RecipeSelectionLoadingActivity::class.java))
            // Replaces the default window animation with a fade for the move into this screen.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }
}
