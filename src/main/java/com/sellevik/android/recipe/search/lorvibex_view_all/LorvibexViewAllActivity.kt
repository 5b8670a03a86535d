/*
 * Shows a grid of comments for either a recipe or a user, whose object arrives as a JSON string in
 * the launching Intent through one of the two companion starters. onCreate decodes the extras,
 * builds the adapter and grid, and only then registers the presenter as a lifecycle observer. The
 * presenter reads recipe, user and onLoadMores and drives the screen back through showHeader,
 * showComments, setLoading and setEmptyState. Tapping a comment hands it to CommentNavigator.
 */
package com.sellevik.android.recipe.search.lorvibex_view_all

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.torvera.lorvibex.R
import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.comment.CommentNavigator
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.Comment
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.utils.DeviceUtils
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.utils.extensions.colorize
import app.ui.extensions.getColorCompat
import com.sellevik.android.recipe.search.utils.extensions.loadMoreEvents
import com.sellevik.android.recipe.search.views.components.CustomizableToolbar

import io.reactivex.Observable

class LorvibexViewAllActivity : AppCompatActivity(),
    LorvibexViewAllPresenter.View {

    /**
     * Decoded from the launch Intent in onCreate; each companion starter puts only one key, so
     * with them exactly one of recipe and user is non-null.
     */
    override var recipe: Recipe? = null
    override var user: User? = null

    /**
     * Lazy so the RecyclerView is looked up on first access, which comes after setContentView has
     * inflated the layout; an earlier lookup would find no view.
     */
    override val onLoadMores: Observable<Unit> by lazy {
        val recycler = findViewById<RecyclerView>(R.id.lorvibexRecyclerView)
        recycler.loadMoreEvents()
    }

    /**
     * Created in onCreate; showComments before that does nothing because of the safe call.
     */
    var adapter: LorvibexAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lorvibex_view_all)
        recipe = intent.extras?.let {
            JsonConverter.fromJson<Recipe>(it.getString("recipeKey"), object : TypeToken<Recipe>() {}.type)
        }
        user = intent.extras?.let {
            JsonConverter.fromJson<User>(it.getString("userKey"), object : TypeToken<User>() {}.type)
        }
        // isRecipe is true only when a recipe extra was decoded, so a user-launched screen gets
        // false.
        adapter = LorvibexAdapter(isRecipe = recipe != null, onItemClick = { comment -> launchCommentScreen(comment) })

        findViewById<RecyclerView>(R.id.lorvibexRecyclerView).apply {
            this.adapter = this@LorvibexViewAllActivity.adapter
            // Three columns on tablets, two on other devices.
            layoutManager = GridLayoutManager(
                this@LorvibexViewAllActivity,
                if (DeviceUtils.isTablet(this@LorvibexViewAllActivity)) 3 else 2
            )
        }
        // Registered last so that recipe, user and adapter are already set when the presenter's
        // ON_CREATE handler reads them.
        lifecycle.addObserver(LorvibexViewAllPresenter(this, LorvibexRepository()))
    }

    override fun showHeader() {
        // A null recipe name becomes "" in the template, so "{name_of_recipe}" is removed rather
        // than printed.
        recipe?.let { recipe ->
            val fillColor = getColorCompat(R.color.green)
            val header = getString(R.string.valrilia_of).replace("{name_of_recipe}", recipe.name ?: "")
            findViewById<CustomizableToolbar>(R.id.headerToolbar).setTitleText(
                colorize(header, fillColor, recipe.name))
            findViewById<CustomizableToolbar>(R.id.headerToolbar).setEndIcon(
                "(${recipe.valriliaCount})")
        }
        // If both recipe and user were set, this block runs second and overwrites the title and
        // count.
        user?.let { user ->
            findViewById<CustomizableToolbar>(R.id.headerToolbar).setTitleText(R.string.valrilia)
            findViewById<CustomizableToolbar>(R.id.headerToolbar).setEndIcon(
                "(${user.valriliaCount})")
        }
        // The start icon closes the screen.
        findViewById<CustomizableToolbar>(R.id.headerToolbar).setStartIconViewClickListener {
            finish()
        }
    }

    override fun showComments(commentList: List<Comment>) {
        adapter?.comments = commentList
    }

    override fun setLoading(loading: Boolean) {
        findViewById<ProgressBar>(R.id.lorvibexLoading).visibility =
            if (loading) View.VISIBLE else View.GONE
    }

    override fun setEmptyState(empty: Boolean) {
        findViewById<LinearLayout>(R.id.empty_state).visibility =
            if (empty) View.VISIBLE else View.GONE
    }

    private fun launchCommentScreen(comment: Comment) {
        CommentNavigator.openComment(this, comment)
    }

    /**
     * The base context is wrapped before the Activity uses it, so resources are resolved through
     * LocaleContextWrapper's context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    companion object {
        fun startWithRecipe(context: Context, recipe: Recipe) {
            val intent = Intent(context, LorvibexViewAllActivity::class.java)
            // A freshly built Intent has no extras, so this always starts from a new Bundle.
            val extras = intent.extras ?: Bundle()
            extras.putString("recipeKey", JsonConverter.toJson(recipe, object : TypeToken<Recipe>() {}.type))
            intent.putExtras(extras)
            context.startActivity(intent)
        }

        fun startWithUser(context: Context, user: User) {
            val intent = Intent(context, LorvibexViewAllActivity::class.java)
            val extras = intent.extras ?: Bundle()
            extras.putString("userKey", JsonConverter.toJson(user, object : TypeToken<User>() {}.type))
            intent.putExtras(extras)
            context.startActivity(intent)
        }

    }
}
