/*
 * Shows a user's profile screen and acts as the view for a presenter chosen in onCreate. The
 * presenter depends on whether the launching intent carries a full serialized user or only a user
 * id. User actions leave through PublishSubjects exposed as read-only Observables, and the
 * overridden view methods drive a UserAdapter, the toolbar, the share menu and dialogs. The
 * adapter-driven methods do nothing until bindUser has created the adapter. showMenu needs
 * onCreateOptionsMenu to have run first, which onMenuReady signals. The companion launch functions
 * write the JSON extras that the lazy properties decode.
 */
package com.sellevik.android.recipe.search.user_profile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ShareCompat
import android.support.v7.app.AppCompatActivity
import android.view.Menu

import com.torvera.user.R
import com.sellevik.android.recipe.search.Event
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.Navigator
import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.FeedbackParams
import com.sellevik.android.recipe.search.data.models.FollowState
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.system.screen.ScreenCallbacks
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LinkUtils
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.utils.extensions.colorAt
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.views.ReversibleDrawable
import com.sellevik.android.recipe.search.views.dialogs.builder.DialogBuilder
import com.sellevik.android.recipe.search.views.font.FontIcons
import com.sellevik.android.recipe.search.views.helpers.LoadingDialog
import com.sellevik.android.recipe.search.views.helpers.Toaster
import com.sellevik.android.recipe.search.views.helpers.ToolbarHelper
import com.sellevik.android.recipe.search.views.logger.ActivityLogger

import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.squareup.phrase.Phrase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_user.*

class UserActivity : AppCompatActivity(),
    ScreenCallbacks,
    UserPresenterAbstract.UserPresenterView {

  // Intent extras are stored as JSON strings
  private val userIdLazy = lazy {
    // Lazy so the intent is read only after the activity is attached, when getIntent is available.
    // The result is null when the intent has no extras at all.
    intent.extras?.let { JsonConverter.fromJson<String>(it.getString(userIdKey), object : TypeToken<String>() {}.type) }
  }

  private val userLazy = lazy {
    intent.extras?.let { JsonConverter.fromJson<User>(it.getString(userKey), object : TypeToken<User>() {}.type) }
  }

  // The transition is read back so finish can play the matching exit animation.
  private val transitionLazy = lazy {
    intent.extras?.let { JsonConverter.fromJson<Transition>(it.getString(transitionKey), object : TypeToken<Transition>() {}.type) }
  }

  private val viewHelper = LoadingDialog()
  // One tinter serves both the navigation icon and the share icon, and showToolbar and hideToolbar
  // flip its reversed flag.
  private val navigationIconBuilder = ReversibleDrawable.FontDrawableTinter()
  // Null until bindUser runs, so every update and show call before then is skipped by the safe
  // calls.
  private var userAdapter: UserAdapter? = null

  // A PublishSubject keeps no history, so a subscriber added after onCreateOptionsMenu misses that
  // emission; hide() keeps consumers from pushing values.
  private val onMenuReadySubject = PublishSubject.create<Unit>()
  override val onMenuReady: Observable<Unit> = onMenuReadySubject.hide()

  private val onRecipeItemClickSubject = PublishSubject.create<Pair<Recipe, Int>>()
  override val onRecipeItemClickSignal: Observable<Pair<Recipe, Int>> = onRecipeItemClickSubject.hide()

  private val onRecipeInteractionClickSubject = PublishSubject.create<RecipeInteraction>()
  override val onRecipeInteractionSignal: Observable<RecipeInteraction> = onRecipeInteractionClickSubject.hide()

  private val onFollowClickSubject = PublishSubject.create<Pair<User, FollowState>>()
  override val onFollowClickSignal: Observable<Pair<User, FollowState>> = onFollowClickSubject.hide()

  // Carries the unfollow dialog's outcome: true for confirm, false for the negative button or a
  // cancel.
  private val onUnfollowConfirmClickSubject = PublishSubject.create<Pair<User, Boolean>>()
  override val onFollowStateSignal: Observable<Pair<User, Boolean>> = onUnfollowConfirmClickSubject.hide()

  private val onChatClickSubject = PublishSubject.create<User>()
  override val onChatClickSignals: Observable<User> = onChatClickSubject.hide()

  // Lazy because userRecyclerView exists only after setContentView; subscribing earlier would
  // fail. Each scroll event pairs the total offset with that event's delta, for example offset 300
  // and dy 12 give (300, 12).
  private val scrollOffsetAndVerticalDeltaLazy = lazy {
    RxRecyclerView.scrollEvents(userRecyclerView).map {
      Pair(userRecyclerView.computeVerticalScrollOffset(), it.dy())
    }
  }

  override val onRecyclerScrollOffsetAndVerticalDelta: Observable<Pair<Int, Int>> by scrollOffsetAndVerticalDeltaLazy

  // Prefers the full user's id and falls back to the bare userId extra; the id is null when
  // neither is present.
  override val screenMetadata: FeedbackParams
    get() {
      val user = user
      return FeedbackParams(UserActivity::class.java, id = user?.id ?: userId)
    }

  val userId: String?
    get() = userIdLazy.value

  val user: User?
    get() = userLazy.value

  val transition: Transition?
    get() = transitionLazy.value

  // Deferred because resources need an attached context.
  private val contentImageHeightLazy = lazy {
    resources.getDimension(R.dimen.content_image_height)
  }

  // Deferred because toolbar and toolbarContainer come from the inflated layout.
  private val toolbarHelperLazy = lazy {
    ToolbarHelper(toolbar, ToolbarHelper.Impl(toolbar, toolbarContainer))
  }

  private val toolbarHelper: ToolbarHelper by toolbarHelperLazy

  override val contentImageHeight: Float by contentImageHeightLazy

  // Set in onCreateOptionsMenu; showMenu reading it earlier throws
  // UninitializedPropertyAccessException.
  private lateinit var optionsMenu: Menu

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_user)

    val user = user

    val userId = userId

    // A full user wins if both extras are present; with neither, error() throws
    // IllegalStateException and the screen crashes. Registering the presenter as a lifecycle
    // observer after setContentView means it sees lifecycle events only once the views exist.
    lifecycle.addObserver(
        when {
          user != null -> UserPresenter(
              user = user,
              view = this,
              repository = UserRepository()
          )
          userId != null -> UserWithIdPresenter(
              userId = userId,
              view = this,
              repository = UserRepository()
          )
          else -> error("Either user or userId must not be null, you should not reach here")
        }
    )
    lifecycle.addObserver(ActivityLogger(this))
  }

  override fun finish() {
    super.finish()
    // Runs after super.finish so the exit animation pairs with the closing activity; a null
    // transition skips it.
    transition?.exit(this)
  }

  private fun setupToolbar(toolbarIconColor: Int) {
    setSupportActionBar(toolbar)
    supportActionBar?.title = ""

    with(toolbar) {
      navigationIcon = FontIcons.navigationIcon(this@UserActivity, toolbarIconColor)
      overflowIcon = FontIcons.overflowIcon(this@UserActivity, toolbarIconColor)

      // Goes through finish, so the back arrow also plays the exit transition.
      setNavigationOnClickListener { finish() }
    }
  }

  // A dark header image gets white icons; a light image or no image gets the colour meant for a
  // white background.
  private fun getToolbarIconColor(user: User): Int {
    val headerImage = user.image
    val isDark = headerImage?.isDark() ?: false

    return when {
      isDark -> colorAt(R.color.white)
      else -> colorAt(R.color.action_bar_icons_over_white)
    }
  }

  private fun updateNavigationIcon() {
    // The cast requires the icon set by setupToolbar, so this must follow setupToolbar as it does
    // in bindUserActions.
    navigationIconBuilder.tint(toolbar.navigationIcon as ReversibleDrawable)
  }

  override fun bindUser(user: User) {
    // Each call builds a fresh adapter wired to the click subjects, so adapter clicks surface on
    // the exposed signals.
    userAdapter = UserAdapter(
        recyclerView = userRecyclerView,
        headerImage = user,
        recipeItemClickSubject = onRecipeItemClickSubject,
        recipeInteractionClickSubject = onRecipeInteractionClickSubject,
        followClickSubject = onFollowClickSubject,
        chatClickSubject = onChatClickSubject
    )
  }

  override fun bindUserActions(user: User) {
    setupToolbar(getToolbarIconColor(user))
    updateNavigationIcon()
  }

  override fun updateAdapter() {
    userAdapter?.update()
  }

  // Replaces the user and redraws the whole list, whereas updateAdapterHeaderWith redraws only the
  // header.
  override fun updateAdapterWith(user: User) {
    userAdapter?.setUser(user)
    userAdapter?.update()
  }

  override fun updateAdapterHeaderWith(user: User) {
    userAdapter?.setUser(user)
    userAdapter?.updateHeader()
  }

  override fun showRecipeInteraction(recipeInteraction: RecipeInteraction) {
    userAdapter?.setRecipeInteraction(recipeInteraction)
    userAdapter?.update()
  }

  override fun showFollowState(followState: FollowState?) {
    userAdapter?.setFollowState(followState)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Stores the menu before signalling, so a subscriber reacting to onMenuReady can call showMenu
    // at once.
    optionsMenu = menu
    onMenuReadySubject.onNext(Unit)
    return super.onCreateOptionsMenu(menu)
  }

  override fun showMenu(user: User) {
    // Inflates into the menu captured in onCreateOptionsMenu.
    menuInflater.inflate(R.menu.share_profile, optionsMenu)

    val shareMenuItem = optionsMenu.findItem(R.id.share_profile_button)

    shareMenuItem.setOnMenuItemClickListener {
      shareProfile(user)

      true
    }

    // Uses the same light-or-dark colour rule as the toolbar icons and then goes through the
    // shared tinter, so it matches the navigation icon.
    val shareIcon = FontIcons.shareIcon(
        this,
        getToolbarIconColor(user)
    )

    shareMenuItem.icon = shareIcon
    navigationIconBuilder.tint(shareIcon)
  }

  private fun shareProfile(user: User) {
    val shareSubject = getString(R.string.share_profile_subject)
    // The shared text is the subject, a space, then the deep link built from the user's href.
    val permalink = "$shareSubject ${LinkUtils.getRecipeDeepLink(user.href)}"

    val chooserBuilder = ShareCompat.IntentBuilder.from(this)
        .setType("text/plain")
        .setSubject(shareSubject)
        .setText(permalink)

    chooserBuilder.startChooser()

    // Logged right after the chooser starts, whether or not the user completes a share.
    ScreenTracker.log(Event.SHARE_PROFILE)
  }

  override fun setHeaderAlpha(value: Float) {
    // View alpha runs from 0, fully transparent, to 1, opaque.
    toolbarOverlay.alpha = value
  }

  override fun showToolbar() {
    // Sets reversed to true; hideToolbar below sets it back to false.
    navigationIconBuilder.setReversed(true)
  }

  override fun hideToolbar() {
    navigationIconBuilder.setReversed(false)
  }

  override fun showScrollToTop() {
    toolbarHelper.showScrollToTop()
  }

  override fun hideScrollToTop() {
    toolbarHelper.hideScrollToTop()
  }

  override fun showFollowing(user: User) {
    // Each way of closing emits once: confirm sends true, the negative button sends false, and
    // back or an outside touch goes through the cancel listener and also sends false.
    DialogBuilder(this)
        .setMessage(
            Phrase
                .from(getString(R.string.profile_action_unfollow_title))
                .put("user_name", user.name)
                .format()
        )
        .setPositiveButton(getString(R.string.profile_action_unfollow_confirm), DialogInterface.OnClickListener { _, _ ->
          onUnfollowConfirmClickSubject.onNext(Pair(user, true))
        })
        .setNegativeButton(getString(R.string.cancel), DialogInterface.OnClickListener { _, _ ->
          onUnfollowConfirmClickSubject.onNext(Pair(user, false))
        })
        .setCancelable(true)
        .create()
        .apply { setOnCancelListener { onUnfollowConfirmClickSubject.onNext(Pair(user, false)) } }
        .show()
  }

  override fun showError(response: ApiResponse<*>) {
    // The message text is derived from the failed response by ErrorMessages.
    Toaster.showMessage(this,
        ErrorMessages.create(
            this,
            response))
  }

  override fun openRecipe(recipe: Recipe, findMethod: FindMethod) {
    // All four recipe openers pass PUSH_RIGHT_TO_LEFT, so every recipe opens with the same
    // animation.
    Navigator.openRecipe(
        activity = this,
        recipe = recipe,
        transition = Transition.PUSH_RIGHT_TO_LEFT,
        findMethod = findMethod
    )
  }

  override fun openRecipeById(recipeId: String, findMethod: FindMethod) {
    Navigator.openRecipeById(
        activity = this,
        recipeId = recipeId,
        transition = Transition.PUSH_RIGHT_TO_LEFT,
        findMethod = findMethod
    )
  }

  override fun openOwnedRecipe(recipe: Recipe, findMethod: FindMethod) {
    Navigator.openOwnedRecipe(
        activity = this,
        recipe = recipe,
        transition = Transition.PUSH_RIGHT_TO_LEFT,
        findMethod = findMethod
    )
  }

  override fun openOwnedRecipeById(recipeId: String, findMethod: FindMethod) {
    Navigator.openOwnedRecipeById(
        activity = this,
        recipeId = recipeId,
        transition = Transition.PUSH_RIGHT_TO_LEFT,
        findMethod = findMethod
    )
  }

  override fun showChat(chat: Chat) {
    Navigator.openChat(this, chat)
  }

  override fun attachBaseContext(context: Context) {
    // Wrapping here, before any resources load, makes every string and dimension lookup use the
    // wrapped locale context.
    super.attachBaseContext(LocaleContextWrapper.wrap(context))
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases the adapter if bindUser ever created one. Completing the menu subject sends
    // onComplete to its subscribers.
    userAdapter?.release()
    onMenuReadySubject.onComplete()
  }

  companion object {
    /**
     * Keys for the JSON-encoded extras shared by the launch functions and the lazy readers.
     */
    private val userKey = "userKey"
    private val userIdKey = "userId"
    private val transitionKey = "transitionKey"

    fun launchWithUser(context: Context, user: User, transition: Transition) {
      val intent = Intent(context, UserActivity::class.java)
      // A fresh Intent has no extras, so a new Bundle is created. The second block reads the
      // extras back and adds the transition beside the user.
      intent.putExtras((intent.extras ?: Bundle()).apply {
        putString(userKey, JsonConverter.toJson(user, object : TypeToken<User>() {}.type))
      })
      intent.putExtras((intent.extras ?: Bundle()).apply {
        putString(transitionKey, JsonConverter.toJson(transition, object : TypeToken<Transition>() {}.type))
      })

      context.startActivity(intent)
      // The enter animation runs on the calling context right after startActivity.
      transition.enter(context)
    }

    fun launchWithUserId(context: Context, userId: String, transition: Transition) {
      val intent = Intent(context, UserActivity::class.java)
      intent.putExtras((intent.extras ?: Bundle()).apply {
        // Stores only the id, which makes onCreate choose UserWithIdPresenter.
        putString(userIdKey, JsonConverter.toJson(userId, object : TypeToken<String>() {}.type))
      })
      intent.putExtras((intent.extras ?: Bundle()).apply {
        putString(transitionKey, JsonConverter.toJson(transition, object : TypeToken<Transition>() {}.type))
      })

      context.startActivity(intent)
      transition.enter(context)
    }
  }

}
