package com.sellevik.android.recipe.search.onboarding.requests

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.torvera.onboarding.R
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.onboarding.recipe_selection.RecipeSelectionListActivity
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.utils.extensions.hide
import com.sellevik.android.recipe.search.utils.extensions.show
import com.sellevik.android.recipe.search.views.toast.Toaster
import io.reactivex.Observable

class RecipeSelectionLoadingActivity : AppCompatActivity(), RecipeSelectionLoadingPresenter.RecipeSelectionView {

    /**
     * Lazy, so the button is looked up on first access, after setContentView, and not during
     * construction.
     */
    override val retryButtonClicks: Observable<Unit> by lazy {
        RxView.clicks(findViewById<Button>(R.id.retryButton))
                .map { Unit }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        // The presenter is registered after setContentView, so any view lookups it triggers find
        // the inflated layout.
        lifecycle.addObserver(RecipeSelectionLoadingPresenter(this))
    }

    /**
     * Wrapping the base context makes every string and resource in this screen resolve through
     * LocaleContextWrapper.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun showRecipes(recipes: List<Recipe>) {
        RecipeSelectionListActivity.start(this, recipes)
    }

    override fun showLoadingError() {
        Toaster.show(this, ErrorMessages.errorMessage(this))

        // The error state swaps the text, hides progress and shows retry; showLoading reverses all
        // three.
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
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }
}
