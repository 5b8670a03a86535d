/*
 * Acts as the entry screen: it starts the screen the app should show next, then finishes itself.
 * It registers a GatewayPresenter on its own lifecycle, backed by a GatewayRepository that holds
 * the launching intent's data string. The presenter makes the routing choice and calls back into
 * the GatewayView methods here, which open home, login, the editor, a deep link, a browser URL or
 * the photo post, followed by closeView.
 */
package com.sellevik.android.recipe.search.gateway

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.search.nav.createDestinationIntent
import app.util2.DeepLinkOpener
import com.sellevik.android.recipe.search.R
import com.torvera.android.lorvibex.post.LorvibexPostActivity
import com.sellevik.android.recipe.search.data.models.DeepLink
import com.sellevik.android.recipe.search.data.models.IntroItem
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.sellevik.android.recipe.search.data.models.RecipeTagGroup
import com.sellevik.android.recipe.search.login.LoginActivity
import com.sellevik.android.recipe.search.puree.logs.LorvibexLog
import com.sellevik.android.recipe.search.utils.ImageFiles
import com.torvera.android.navigation.HomeNavigator
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper as LocaleContextWrapper
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import navigation.Destinations
import recipe.edit.RecipeEditComposeFragmentArgs

class GatewayActivity : AppCompatActivity(), GatewayPresenter.GatewayView {
    private var assetManager: AssetManager? = null

    fun setAssetManager(assetManager: AssetManager?) {
        this.assetManager = assetManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gateway)
        // The data string is passed once, at creation, so setIntent in onNewIntent does not reach
        // it. The observer added here still receives ON_CREATE, which runs
        // repository.initialize().
        lifecycle.addObserver(GatewayPresenter(this, GatewayRepository(dataString = intent.dataString)))
    }

    override fun onResume() {
        super.onResume()
        setAssetManager(resources.assets)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes hasSharedFile and handleSharedFile read the newest
        // intent's EXTRA_STREAM.
        setIntent(intent)
    }

    override fun openHome() {
        HomeNavigator.start(this)
    }

    // the login, with the onboarding's language choice while the onboarding is to be done
    override fun openLogin(itemsIntro: List<IntroItem>, recipeTagGroups: List<RecipeTagGroup>) {
        LoginActivity.launch(this, shouldShowOnboardingLanguageSelector = true, itemsIntro = itemsIntro, recipeTagGroups = recipeTagGroups)
    }

    // the built editor, over home (as the launcher opens a draft)
    override fun openRecipeEdit(recipe: Recipe) {
        // The editor's arguments carry only the recipe's id value, packed into a bundle for the
        // recipeEdit destination.
        createDestinationIntent(Destinations.recipeEdit, RecipeEditComposeFragmentArgs(EditRecipeBundle(recipeId = recipe.id.value)).toBundle()).send()
    }

    /**
     * The java.net URI is turned into a string and parsed again as an Android Uri, which becomes
     * the data of the other gateway's home intent.
     */
    override fun openDeepLink(deepLink: DeepLink) {
        // the six actions' screens (editor, friends, search, recipe, user, chat) are the built ones, which home opens
        // from the link, as the launcher hands it on
        startActivity(com.torvera.android.app.gateway.GatewayActivity.homeIntent(this).setData(Uri.parse(deepLink.uri.toString())))
    }

    override fun closeView() = finish()

    /**
     * True only when the intent carries a Uri under EXTRA_STREAM. The presenter asks this only
     * after no draft and no deep link matched.
     */
    override fun hasSharedFile(): Boolean = (intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)) != null

    override fun handleSharedFile() {
        val externalImageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)

        if (externalImageUri != null) {
            // Caches the shared file so it can be posted as a lorvibex
            val imageFile = ImageFiles.cacheFileOf(externalImageUri)

            // A null from cacheFileOf is shown as an unsupported file type. In that case no post
            // screen opens and no log is sent.
            if (imageFile == null)
                ToastHelper.show(this, getString(R.string.file_type_not_supported))
            else {
                val uri = Uri.fromFile(imageFile)

                // the post's own start (its Java Companion, which Kotlin reads as the nested class): the photo, not to be
                // changed, from the gallery
                startActivity(
                    Intent(this, LorvibexPostActivity::class.java).putExtra("photoReportImageUriKey", uri)
                        .putExtra("disablePhotoClickKey", true).putExtra("fromGalleryKey", true)
                )
                LorvibexLog(LorvibexLog.Event.GALLERY_LORVIBEX_SELECT_APP).send()
            }
        } else {
            ToastHelper.show(this, getString(R.string.an_error_occurred))
        }
    }

    override fun openUrl(url: String) {
        DeepLinkOpener.openUrl(this, url)
    }

    override fun canOpenUrl(): Boolean =
            try {
                // Asks the package manager whether any activity can view a bare https URI. A null
                // result, or the caught exception, makes the presenter skip its web-link branch.
                Intent(Intent.ACTION_VIEW, Uri.parse("https://")).resolveActivity(packageManager) != null
            } catch (e: ActivityNotFoundException) {
                false
            }

    override fun getContext(): Context = this

    /**
     * Wrapping the base context before any resources are read makes the layout and the toasts'
     * getString go through LocaleContextWrapper's context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }
}
