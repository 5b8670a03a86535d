/*
 * Shows the onboarding intro as a swipeable pager and hands off to the food-restriction screen,
 * acting as the passive view for IntroPresenter. start serialises the intro items and tag groups
 * to JSON strings in the intent extras, and the lazy properties decode them on first access, which
 * the presenter triggers. showItems fills the pager and its indicator and then runs a chained
 * entry animation, while next-button taps are exposed as an Observable the presenter subscribes
 * to. On API 21+ the launch uses a shared-element transition from the calling view, which
 * onBackPressed clears before leaving.
 */
package com.sellevik.android.recipe.search.onboarding.intro

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.torvera.onboarding.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.IntroItem
import com.sellevik.android.recipe.search.data.models.RecipeTagGroup
import com.sellevik.android.recipe.search.onboarding.preferences.FoodRestrictionListActivity
import ui.common.ScreenMetrics
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import com.sellevik.android.recipe.search.utils.extensions.fadeIn
import com.sellevik.android.recipe.search.utils.extensions.slideIn
import com.sellevik.android.recipe.search.views.components.IntroPagerAdapter
import com.sellevik.android.recipe.search.views.components.RtlViewPager
import com.viewpagerindicator.CirclePageIndicator
import io.reactivex.Observable

class IntroActivity : AppCompatActivity(), IntroPresenter.View {

    /**
     * Lazy so the button is looked up after setContentView; each tap emits one Unit, so the
     * presenter needs no Android view types.
     */
    override val nextButtonClicks: Observable<Unit> by lazy {
        RxView.clicks(findViewById<Button>(R.id.nextButton)).map { Unit }
    }

    /**
     * Decodes the JSON that start stores under itemsIntroKey; the !! throws if the activity has no
     * extras or decoding yields null, so launch it through start.
     */
    override val itemsIntro: List<IntroItem> by lazy {
        val data: List<IntroItem>? = intent.extras?.let { extras ->
            val json = extras.getString("itemsIntroKey")
            val listType = object : TypeToken<List<IntroItem>>() {}.type
            JsonConverter.fromJson<List<IntroItem>>(json, listType)
        }

        data!!
    }

    /**
     * Same scheme under recipeTagGroupsKey, but the presenter reads it only on a next-button
     * click, so a missing extra fails then, not at creation.
     */
    override val recipeTagGroups: List<RecipeTagGroup> by lazy {
        val data: List<RecipeTagGroup>? = intent.extras?.let { extras ->
            val json = extras.getString("recipeTagGroupsKey")
            val listType = object : TypeToken<List<RecipeTagGroup>>() {}.type
            JsonConverter.fromJson<List<RecipeTagGroup>>(json, listType)
        }

        data!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        // setContentView runs first so the views the presenter's callbacks look up exist; the
        // presenter then gets its create, start and destroy events from this lifecycle without
        // explicit calls from the activity.
        lifecycle.addObserver(
            IntroPresenter(this)
        )
    }

    /**
     * Every resource lookup in this activity goes through the context returned by
     * ContextLocaleWrapper.wrap.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(base))
    }

    override fun onBackPressed() {
        // Clearing the logo's transition name and the window's return and reenter transitions
        // makes back navigation skip the shared-element animation.
        resetSharedElementTransitions()

        super.onBackPressed()
    }

    override fun showItems(items: List<IntroItem>) {
        findViewById<Button>(R.id.nextButton).apply {
            isEnabled = true
        }

        findViewById<RtlViewPager>(R.id.viewPager).apply {
            // Each intro item becomes one fragment, in list order; an empty list leaves the pager
            // with no pages.
            adapter = IntroPagerAdapter(supportFragmentManager).apply {
                items.forEachIndexed { _, intro ->
                    this.addFragment(IntroFragmentFactory.buildNodeFragment(intro.title, intro.body))
                }
            }
        }

        // The indicator is bound to the same pager and reset to the first page.
        findViewById<CirclePageIndicator>(R.id.viewPagerIndicator).run {
            setViewPager(this@IntroActivity.findViewById<RtlViewPager>(R.id.viewPager))
            setCurrentItem(0)
        }

        setupAnimations()
    }

    override fun openFoodRestrictionsScreen(items: List<RecipeTagGroup>) {
        FoodRestrictionListActivity.launch(this, items)
    }

    /**
     * Runs three stages chained through callbacks: the pager slides in over the full screen height
     * with the 500 ms values and an overshoot, its callback fades in the indicator, and the
     * indicator's callback slides the next view and its shadow by the spacing_80dp dimension.
     */
    private fun setupAnimations() {
        val screenHeight = ScreenMetrics.getScreenHeight(this)

        val delay = 500L
        // 500 / 2 = 250 ms, used as the delay for the last stage.
        val splitDelay = (delay / 2)
        val distance = resources.getDimension(R.dimen.spacing_80dp)
        val interpolator = OvershootInterpolator()

        val animNextView: () -> Unit = {
            findViewById<RelativeLayout>(R.id.nextView).slideIn(
                distance,
                delay = splitDelay
            )

            findViewById<View>(R.id.shadowView).slideIn(
                distance,
                delay = splitDelay
            )
        }

        val animPagerIndicator: () -> Unit = {
            findViewById<CirclePageIndicator>(R.id.viewPagerIndicator).fadeIn(
                true,
                delay,
                animNextView
            )
        }

        findViewById<RtlViewPager>(R.id.viewPager).slideIn(
            screenHeight.toFloat(),
            delay,
            delay,
            interpolator,
            animPagerIndicator
        )

    }

    private fun resetSharedElementTransitions() {
        // Transition names and window shared-element transitions exist only from API 21, matching
        // the check in start.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            findViewById<ImageView>(R.id.torveraLogoView).run {
                transitionName = null
                window.sharedElementReturnTransition = null
                window.sharedElementReenterTransition = null
            }
        }
    }

    companion object {
        /**
         * NewApi warnings are suppressed; the API 21 calls below sit inside the SDK_INT check.
         */
        @SuppressLint("NewApi")
        fun start(
            activity: Activity,
            view: View,
            itemsIntro: List<IntroItem>,
            recipeTagGroups: List<RecipeTagGroup>
        ) {
            val intent = Intent(activity, IntroActivity::class.java).apply {
                // Each bundle is merged back with putExtras, so the intent ends up with both
                // itemsIntroKey and recipeTagGroupsKey for the lazy properties to read.
                val itemsArgs = extras ?: Bundle()

                val itemsType = object : TypeToken<List<IntroItem>>() {}.type
                itemsArgs.putString("itemsIntroKey", JsonConverter.toJson(itemsIntro, itemsType))
                putExtras(itemsArgs)

                val groupsArgs = extras ?: Bundle()
                val groupsType = object : TypeToken<List<RecipeTagGroup>>() {}.type
                groupsArgs.putString("recipeTagGroupsKey", JsonConverter.toJson(recipeTagGroups, groupsType))
                putExtras(groupsArgs)
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // The calling view is paired under its own transitionName, and the transition
                // connects only to a view in the new layout with the same name.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    Pair.create(view, view.transitionName)
                ).toBundle()

                activity.startActivity(
                    intent,
                    options
                )

                // Passing 0 and 0 turns off the window animations, so only the scene transition is
                // seen.
                activity.overridePendingTransition(0, 0)

            } else {
                activity.startActivity(intent)
                // Below API 21, a plain fade replaces the shared-element transition.
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }
}
