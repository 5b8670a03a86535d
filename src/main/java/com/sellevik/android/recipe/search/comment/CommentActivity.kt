/*
 * Shows one comment with its replies and lets the user reply, send a heart, delete, dismiss or
 * share it, acting as the view half of CommentPresenter. onCreate decodes the comment from JSON
 * intent extras, inflates the layout and registers the presenter as a lifecycle observer, which
 * then drives the screen through the CommentView callbacks. User actions go out as PublishSubject
 * emissions that the presenter subscribes to. The comment, the menu flags and the lazily built
 * replies adapter are held here across those callbacks, and setAdapterComment must run before
 * initViews so the list gets an adapter.
 */
package com.sellevik.android.recipe.search.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.torvera.lorvibex.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.sellevik.android.recipe.search.BookmarksTabFactory
import com.sellevik.android.recipe.search.Event
import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.Comment
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.images.ImageLoaderProvider
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.KeyboardUtils
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.utils.ShareTextBuilder
import com.sellevik.android.recipe.search.views.dialogs.ConfirmDialogs2
import com.sellevik.android.recipe.search.views.feedback.LoadingDialog
import com.sellevik.android.recipe.search.views.feedback.Toaster
import com.sellevik.android.recipe.search.views.font.FontIcons
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_comment.*

class CommentActivity : AppCompatActivity(), CommentPresenter.CommentView {

    // Read once on first access: the extra holds a JSON-encoded string that is decoded with a Gson
    // TypeToken, and the value falls back to an empty string when the intent carries no extras
    // bundle.
    override val commentId: String by lazy {
        intent.extras?.let {
            JsonConverter.fromJson<String>(it.getString("commentIdKey"), object : TypeToken<String>() {}.type)
        } ?: ""
    }

    // Decoded from the intent extras the same way as commentId, falling back to false when there
    // are no extras.
    override val privateMessageMarker: Boolean by lazy {
        intent.extras?.let {
            JsonConverter.fromJson<Boolean>(it.getString("privateMessageMarkerKey"), object : TypeToken<Boolean>() {}.type)
        } ?: false
    }

    override val activateKeyboard: Boolean by lazy {
        intent.extras?.let {
            JsonConverter.fromJson<Boolean>(it.getString("activateKeyboardKey"), object : TypeToken<Boolean>() {}.type)
        } ?: false
    }

    // Ids for the items added in onCreateOptionsMenu, matched again in onOptionsItemSelected next
    // to android.R.id.home.
    private val deleteMenuId = 1
    private val dismissMenuId = 2

    private var comment: Comment? = null
    // Set through setDeleteEnabled and read by the text-change subscriber in initViews, so a new
    // value only shows on the send button after the next text change.
    var isSendEnabled = false
        private set
    // Both menu flags are read only in onCreateOptionsMenu; their setters call
    // invalidateOptionsMenu so the menu is rebuilt with the new values.
    private var isDeleteAllowed = false
    private var isDismissAllowed = false
    // A loading dialog, shown and hidden through showDeleteConfirmation and
    // hideDeleteConfirmation.
    private val shareDialog = LoadingDialog()

    private var repliesAdapter: CommentRepliesAdapter? = null

    // A PublishSubject only reaches observers already subscribed, so clicks made before the
    // presenter subscribes are not replayed.
    private val deleteClicksSubject: PublishSubject<Comment> = PublishSubject.create()

    override fun getDeleteClicks(): Observable<Comment> = deleteClicksSubject

    private val dismissClicksSubject: PublishSubject<Comment> = PublishSubject.create()

    override fun getDismissClicks(): Observable<Comment> = dismissClicksSubject

    private val postClicksSubject: PublishSubject<String> = PublishSubject.create()

    // Both streams come from one subject and are split by blankness: "hi" becomes a reply submit
    // and "  " a heart click, so each send click feeds exactly one of them.
    override fun getReplySubmitClicks(): Observable<String> = postClicksSubject.filter { it.isNotBlank() }

    override fun getPostHeartClicks(): Observable<String> = postClicksSubject.filter { it.isBlank() }

    // Null until a comment arrives from the intent or from showComment.
    override fun getTarget(): Comment? = comment

    override fun showComment(comment: Comment) {
        this.comment = comment
    }

    override fun setDeleteEnabled(enabled: Boolean) {
        isSendEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores the comment from the intent before the presenter is created; if there are no
        // extras or decoding yields null, nothing is stored.
        intent.extras?.let {
            JsonConverter.fromJson<Comment>(it.getString("commentKey"), object : TypeToken<Comment>() {}.type)
        }?.let { comment ->
            showComment(comment)
        }
        // Must come before the presenter is added, because its callbacks such as initViews use
        // views from this layout.
        setContentView(R.layout.activity_comment)
        // The lifecycle holds the only reference to the presenter, so it lives as long as the
        // activity.
        lifecycle.addObserver(CommentPresenter(this, CommentRepository()))
    }

    override fun clearReplyPreview() {
        // Rebinds only the first adapter position.
        repliesAdapter?.notifyItemChanged(0)
    }

    override fun setHeartEnabled(enabled: Boolean) {
        isDeleteAllowed = enabled
        invalidateOptionsMenu()
    }

    override fun setReplyable(enabled: Boolean) {
        isDismissAllowed = enabled
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Only items whose flags are set are added; returning true lets the menu be shown even
        // when it is empty.
        if (isDeleteAllowed) menu?.add(0, deleteMenuId, 0, R.string._delete)
        if (isDismissAllowed) menu?.add(0, dismissMenuId, 0, R.string.dismiss)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The inner return exits the function directly instead of yielding a value to the
            // when.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            deleteMenuId -> {
                // The target is read when the user confirms, not when the item is tapped, so
                // nothing is emitted if it is still null.
                ConfirmDialogs2.confirmDelete(this) {
                    getTarget()?.let { deleteClicksSubject.onNext(it) }
                }
                return true
            }
            dismissMenuId -> {
                ConfirmDialogs2.confirmDismiss(this) {
                    getTarget()?.let { dismissClicksSubject.onNext(it) }
                }
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun showLoginRequired() {
        // Opens the other screen and closes this one, so Back does not return here.
        BookmarksTabFactory.start(this)
        finish()
    }

    override fun setAdapterComment(comment: Comment) {
        // The adapter is built once, from the first comment passed in; later calls only hand it
        // the new comment.
        if (repliesAdapter == null) {
            repliesAdapter = CommentRepliesAdapter(
                commentReplyListView,
                comment,
                { onBackPressed() },
                lifecycle
            )
        }
        repliesAdapter?.setComment(comment)
    }

    override fun unbindView() {
        repliesAdapter?.dispose()
    }

    override fun showReplyBox() {
        KeyboardUtils.showKeyboard(this)
    }

    override fun focusInput() {
        replyEditText.requestFocus()
    }

    override fun showLoadError() {
        finish()
    }

    override fun hideLoading() {
        // Reports RESULT_OK with no data to the caller and closes the screen.
        setResult(Activity.RESULT_OK, null)
        finish()
    }

    override fun showReplyTarget(comment: Comment) {
        // Removes the given comment from the list.
        repliesAdapter?.removeReply(comment)
    }

    override fun showTitle(title: String) {
        toolbarTitleTextView.text = title
    }

    override fun getReplyLabel(): String {
        return getString(R.string.lorvibex)
    }

    override fun getCommentLabel(): String {
        return getString(R.string.response_to)
    }

    override fun getPrivateMessageLabel(): String {
        return getString(R.string.private_message)
    }

    override fun getPublicMessageLabel(): String {
        return getString(R.string.recipe_discussion_on)
    }

    override fun initViews() {
        setSupportActionBar(toolbar)
        toolbar.navigationIcon = FontIcons.create(this)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        supportActionBar?.c(false)

        // If setAdapterComment has not run yet, this assigns null, and the safe calls below on the
        // adapter do nothing.
        commentReplyListView.adapter = repliesAdapter
        // Header visibility changes only when the extra decodes to a non-null value.
        intent.extras?.let {
            JsonConverter.fromJson<Boolean>(it.getString("fromRecipeActivityKey"), object : TypeToken<Boolean>() {}.type)
        }?.let {
            repliesAdapter?.setHeaderVisible(it)
        }

        // Row menus emit the row's own comment after confirmation, not getTarget(); returning
        // false for every item.
        repliesAdapter?.setOtherIconClickListener { menuItem, comment ->
            when (menuItem.itemId) {
                R.id.menu_item_delete -> ConfirmDialogs2.confirmDelete(this) {
                    deleteClicksSubject.onNext(comment)
                }
                R.id.menu_item_dismiss -> ConfirmDialogs2.confirmDismiss(this) {
                    dismissClicksSubject.onNext(comment)
                }
            }
            false
        }

        // With sending enabled, blank input shows the heart icon instead of send
        RxTextView.textChanges(replyEditText)
            .map(CharSequence::isBlank)
            .h()
            .subscribe({ isEmpty ->
                if (isSendEnabled) {
                    // With sending enabled the button stays clickable even for blank text: ""
                    // shows the gray heart and "a" shows the orange send icon.
                    sendButton.isEnabled = true
                    if (isEmpty) {
                        sendButton.text = "{heart_blank}"
                        sendButton.setTextColor(ContextCompat.getColor(this, R.color.gray))
                    } else {
                        sendButton.text = "{send}"
                        sendButton.setTextColor(ContextCompat.getColor(this, R.color.orange))
                    }
                } else {
                    // Without sending enabled the button only sends, and it is disabled while the
                    // text is blank.
                    sendButton.text = "{send}"
                    sendButton.isEnabled = !isEmpty
                }
            })

        // The text is read at click time, so an empty field goes to the heart-click stream.
        RxView.clicks(sendButton)
            .map { replyEditText.text.toString() }
            .subscribe {
                postClicksSubject.onNext(it)
            }
    }

    override fun showCommentDetails(comment: Comment) {
        // Private comments hide the share action; each call replaces the listener, so it shares
        // the comment from the latest call.
        toolbarShareTextView.visibility = if (comment.isPrivate) View.GONE else View.VISIBLE
        toolbarShareTextView.setOnClickListener {
            shareComment(comment)
        }
    }

    private fun shareComment(comment: Comment) {
        // The shared text is the comment body, a space, then the text built from the permalink.
        val text = comment.body + " " + ShareTextBuilder.build(comment.permalink)

        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, text)
        // Counted as a share when the send intent is launched, whether or not the user completes
        // it.
        ScreenTracker.track(Event.SHARE_COMMENT)
        startActivity(share)
    }

    override fun showDeleteConfirmation() {
        shareDialog.show(this, R.string.loading)
    }

    override fun hideDeleteConfirmation() {
        shareDialog.hide()
    }

    override fun showEmptyState() {
        // Shows the general error message as a toast dialog.
        Toaster.MessageDialog.show(this, ErrorMessages.message(this))
    }

    override fun hideEmptyState() {
        // Only hides the keyboard for the reply field.
        KeyboardUtils.hideKeyboard(replyEditText)
    }

    override fun showCommentEditor(comment: Comment) {
        // Adds the comment to the reply list.
        repliesAdapter?.addReply(comment)
    }

    override fun setReplyText(text: String) {
        replyEditText.setText(text)
    }

    override fun showCurrentUser(image: Image) {
        ImageLoaderProvider.provide(this)
            .load(image)
            .into(headerUserImage)
    }

    override fun showResponseError(response: ApiResponse<Comment>) {
        // The message is derived from the failed response.
        Toaster.MessageDialog.show(this, ErrorMessages.responseMessage(this, response))
    }

    override fun attachBaseContext(base: Context) {
        // The locale wrapper is applied to the base context so this activity resolves its strings
        // and resources through the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.ContextWrapperHelper.wrap(base))
    }
}
