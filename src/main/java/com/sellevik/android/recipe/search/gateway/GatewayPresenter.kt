/*
 * Routes an app launch. On each resume it reads the login state, picks one destination, has the
 * view open it and then finish. Logged-in users go, in priority order, to a recipe draft, a
 * provider deep link, a web URL, a shared file, or home after launch preparation. Other users get
 * the login screen once intro items and tag groups have both loaded. All subscriptions share one
 * CompositeDisposable, which is disposed on ON_DESTROY.
 */
package com.sellevik.android.recipe.search.gateway

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.content.Context
import com.sellevik.android.recipe.search.data.models.DeepLink
import com.sellevik.android.recipe.search.data.models.IntroItem
import com.torvera.android.entity.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeTagGroup
import com.sellevik.android.recipe.search.puree.logs.DeepLinkLog
import com.shared.android.core.extensions.rx.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.net.URI
import java.net.URISyntaxException

class GatewayPresenter constructor(val view: GatewayPresenter.GatewayView,
                                   val repository: GatewayRepository) : LifecycleObserver {
    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        repository.initialize()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // blockingFirst waits on the calling thread for the first login value, and the branch is
        // chosen from that single value.
        when (repository.loggedInSubject().blockingFirst()) {
            true -> {
                // Each draft emission runs the when below, where only the first true condition
                // acts, so a draft wins over any deep link or shared file.
                repository.recipeDraftSubject().subscribe { recipeDraft ->
                    // Opens the edit view if the user has a recipe draft
                    when {
                        recipeDraft.hasRecipe -> {
                            view.openRecipeEdit(recipeDraft.recipe)
                            view.closeView()
                        }

                        // isProviderDeepLink also logs the link. A web link is therefore logged
                        // whenever no draft exists and the URL parses, even if a later branch
                        // handles it.
                        isProviderDeepLink() -> {
                            repository.deepLinkUrl()?.let {
                                val deepLink = DeepLink(URI(it))
                                view.openDeepLink(deepLink)
                                view.closeView()
                            }
                        }

                        // Reached only for links the provider check rejected. The raw URL string
                        // goes to openUrl.
                        isSupportedDeepLink() -> {
                            repository.deepLinkUrl()?.let {
                                view.openUrl(it)
                                view.closeView()
                            }
                        }

                        view.hasSharedFile() -> {
                            view.handleSharedFile()
                            view.closeView()
                        }

                        // Prepare to launch the app
                        else -> repository.prepareLaunch().subscribe {
                            view.openHome()
                            view.closeView()
                        }.addTo(disposables)
                    }
                }.addTo(disposables)
            }

            false -> {
                // zip pairs the first intro list with the first tag-group list, so login opens
                // only after both have emitted. The bare subscribe() ignores the BiFunction's
                // result.
                Observable.zip(
                        repository.loadIntroItems(view.getContext()),
                        repository.loadRecipeTagGroups(),
                        BiFunction { intro: List<IntroItem>, groups: List<RecipeTagGroup> ->
                            view.openLogin(intro, groups)
                            view.closeView()
                        }
                ).subscribe().addTo(disposables)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposing here stops pending draft, launch and load callbacks from calling into a
        // finished view.
        disposables.dispose()
    }

    /**
     * Returns false when there is no URL or it is not a valid URI. Otherwise it is true only if
     * some app can view https links and the link is a web link.
     */
    private fun isSupportedDeepLink(): Boolean =
            repository.deepLinkUrl()?.let { url ->
                val deepLink = try { DeepLink(URI(url)) } catch (e: URISyntaxException) { null } ?: return@let false
                view.canOpenUrl() && deepLink.isWebLink()
            } ?: false

    private fun isProviderDeepLink(): Boolean =
            repository.deepLinkUrl()?.let { url ->
                val deepLink = try { DeepLink(URI(url)) } catch (e: URISyntaxException) { null } ?: return@let false
                val provider = repository.providerSubject().blockingFirst()
                val link = if (deepLink.hasAction()) deepLink.region else null
                val sameRegion = link == provider.country
                // A region is supported when it equals the provider's country. isSupportedBy is
                // asked only when the two differ. The link != null test keeps an action-less link
                // unsupported even when provider.country is also null and the nulls would compare
                // equal.
                val supported = (link != null && (sameRegion || repository.isSupportedBy(provider.country, link)))

                // Logs the deep link using the puree logger
                logDeepLink(deepLink, supported)

                supported
            } ?: false

    private fun logDeepLink(link: DeepLink, isSupported: Boolean) {
        when {
            link.isWebLink() -> {
                when (isSupported) {
                    true -> {
                        val actionName = link.actionName
                        // With empty matchedGroups, target and recipeId are both null. Otherwise
                        // the first group is the target, and it is also the recipe id when the
                        // action key is VIEW_RECIPE's.
                        val target = if (link.matchedGroups.isEmpty()) null
                        else link.matchedGroups.first()
                        repository.logEvent(DeepLinkLog(
                                action = actionName,
                                target = target,
                                recipeId = if (actionName == DeepLink.Action.VIEW_RECIPE.key) target else null,
                                event = DeepLinkLog.Event.SUPPORTED
                        ))
                    }

                    // Unsupported links log no action, only the full URI string as target. Links
                    // that are not web links log nothing.
                    false -> repository.logEvent(DeepLinkLog(
                            action = null,
                            target = link.uri.toString(),
                            recipeId = null,
                            event = DeepLinkLog.Event.UNSUPPORTED
                    ))
                }
            }
        }
    }

    /**
     * Each routing branch in onResume calls one open or handle method before closeView, so the
     * next screen starts before this one finishes.
     */
    interface GatewayView {
        fun openHome()
        fun openLogin(itemsIntro: List<IntroItem>, recipeTagGroups: List<RecipeTagGroup>)
        fun openRecipeEdit(recipe: Recipe)
        fun openDeepLink(deepLink: DeepLink)
        fun closeView()
        fun hasSharedFile(): Boolean
        fun handleSharedFile()
        fun canOpenUrl(): Boolean
        fun openUrl(url: String)
        fun getContext(): Context
    }
}
