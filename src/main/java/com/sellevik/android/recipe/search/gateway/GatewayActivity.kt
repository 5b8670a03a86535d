package com.sellevik.android.recipe.search.gateway

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.R
import com.sellevik.android.recipe.search.chat_detail.ChatActivity
import com.sellevik.android.recipe.search.lorvibex_post.LorvibexPostActivity
import com.sellevik.android.recipe.search.data.models.DeepLink
import com.sellevik.android.recipe.search.data.models.IntroItem
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeTagGroup
import com.sellevik.android.recipe.search.edit_recipe.RecipeEditActivity
import com.sellevik.android.recipe.search.home.HomeActivity
import com.sellevik.android.recipe.search.login.LoginActivity
import com.sellevik.android.recipe.search.puree.logs.LorvibexLog
import com.sellevik.android.recipe.search.recipe.SearchActivity
import com.sellevik.android.recipe.search.user_list.UserListActivity
import com.sellevik.android.recipe.search.user_profile.UserActivity
import com.sellevik.android.recipe.search.utils.ImageFiles
import com.sellevik.android.recipe.search.utils.LinkOpener
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.view_recipe.RecipeViewActivity
import com.sellevik.android.recipe.search.views.messages.Toaster

/**
 * Entry activity: the presenter decides where the launch goes, and each route calls closeView so
 * this screen never stays in the back stack after handing off.
 */
class GatewayActivity : AppCompatActivity(), GatewayPresenter.GatewayView {
    private var assetManager: AssetManager? = null

    fun setAssetManager(assetManager: AssetManager?) {
        this.assetManager = assetManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gateway)
        // The data string is read once here, so the repository keeps the launching intent's link.
        // Shared-file checks read the current intent on every call instead.
        lifecycle.addObserver(GatewayPresenter(this, GatewayRepository(dataString = intent.dataString)))
    }

    override fun onResume() {
        super.onResume()
        setAssetManager(resources.assets)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so hasSharedFile and handleSharedFile see the newest
        // EXTRA_STREAM on the next resume.
        setIntent(intent)
    }

    override fun openHome() {
        HomeActivity.startHome(this, isAuthenticated = true)
    }

    override fun openLogin(itemsIntro: List<IntroItem>, recipeTagGroups: List<RecipeTagGroup>) {
        LoginActivity.launcher.launch(this, flush = true, itemsIntro = itemsIntro, recipeTagGroups = recipeTagGroups)
    }

    override fun openRecipeEdit(recipe: Recipe) {
        RecipeEditActivity.startWithRecipe(this, recipe, Transition.STACK, findMethod = FindMethod.MY_RECIPE, flush = true)
    }

    override fun openDeepLink(deepLink: DeepLink) {
        val url = deepLink.uri.toString()
        // Actions not listed here open nothing, yet the presenter still closes this view
        // afterwards.
        when (deepLink.actionName) {
            DeepLink.Action.CREATE_RECIPE.getName() -> RecipeEditActivity.startFromDeepLink(this, url)
            DeepLink.Action.FIND_FRIENDS.getName() -> UserListActivity.startWithDeepLink(this, url)
            // first() throws NoSuchElementException when the link matched no groups, so these
            // actions rely on their pattern capturing at least one.
            DeepLink.Action.SEARCH.getName() -> SearchActivity.navigator.startSearch(this, url, deepLink.matchedGroups.first())
            DeepLink.Action.VIEW_RECIPE.getName() -> RecipeViewActivity.launcher.launchDeepLink(this, url, deepLink.matchedGroups.first())
            DeepLink.Action.VIEW_USER.getName() -> UserActivity.startWithUserId(this, deepLink.matchedGroups.first(), Transition.FADE_IN)
            DeepLink.Action.JOIN_CHAT.getName() -> ChatActivity.navigator.joinChat(this, deepLink.matchedGroups.first())
        }
    }

    override fun closeView() = finish()

    override fun hasSharedFile(): Boolean = (intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)) != null

    override fun handleSharedFile() {
        val externalImageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)

        // A missing stream is a generic error here, though hasSharedFile normally keeps this
        // branch from being reached.
        if (externalImageUri != null) {
            // Caches the shared file so it can be posted as a lorvibex
            val imageFile = ImageFiles.cacheFileOf(externalImageUri)

            // A null result means the shared content could not be cached, which is reported as an
            // unsupported file type.
            if (imageFile == null)
                Toaster.MessageDialog.show(this, R.string.file_type_not_supported)
            else {
                val uri = Uri.fromFile(imageFile)

                LorvibexPostActivity.startWithPhoto(this, uri, true, true)
                LorvibexLog(LorvibexLog.Event.GALLERY_LORVIBEX_SELECT_APP).send()
            }
        } else {
            Toaster.MessageDialog.show(this, getString(R.string.an_error_occurred))
        }
    }

    override fun openUrl(url: String) {
        LinkOpener.open(this, url)
    }

    override fun canOpenUrl(): Boolean =
            try {
                // A thrown ActivityNotFoundException is treated the same as finding no browser.
                LinkOpener.findBrowser(this) != null
            } catch (e: ActivityNotFoundException) {
                false
            }

    override fun getContext(): Context = this

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before super so every resource lookup in this activity goes
        // through LocaleContextWrapper.
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }
}
