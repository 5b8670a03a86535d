/*
 * Shows the settings screen for one chat and acts as the passive view for ChatSettingsPresenter: a
 * member list plus leave, block, report and delete buttons. start packs the chat and optional
 * membership fields into the intent. onCreate reads them into chat, muted and chatStatus, sets the
 * layout and then attaches the presenter as a lifecycle observer. Input reaches the presenter
 * through read-only Observables, built from button clicks or from PublishSubjects fed by dialogs
 * and the adapter, and the presenter updates the screen through the View callbacks. Child screens
 * can replace the chat, and leaving by back or navigateBack hands the current chat to the caller.
 */
package com.torvera.android.chat.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvera.android.chat.creategroup.GroupChatCreateActivity
import com.torvera.android.chat.rename.ChatRenameActivity
import com.torvera.android.chat.settings.adapter.ChatSettingsAdapter
import com.torvera.android.chat.settings.adapter.ChatSettingsItem
import com.torvera.android.core.dialogs.chat.ChatDialogs
import com.torvera.android.entity.Chat
import com.torvera.android.entity.ChatMembership
import com.torvera.android.entity.MembershipStatus as ChatStatus
import com.torvera.android.entity.ReportReason
import com.torvera.android.entity.User
import com.torvera.android.logger.ActivityBugLogger
import com.torvera.android.network.http.HttpErrorMessages
import com.torvera.android.shared.actions.UserAction
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import navigation.Destinations
import userprofile.UserProfileComposeFragmentArgs
import com.torvera.chat.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ChatSettingsActivity : AppCompatActivity(), ChatSettingsPresenter.View {

    /**
     * Added as a lifecycle observer in init, so it is registered before any show call can reach
     * it.
     */
    private val progressDialog = ProgressDialogHelper()
    private val headerToolbar: Toolbar by lazy { findViewById(R.id.headerToolbar) }
    private val chatMembersRecyclerView: RecyclerView by lazy { findViewById(R.id.chatMembersRecyclerView) }
    private val leaveButton: Button by lazy { findViewById(R.id.leaveButton) }
    private val blockButton: Button by lazy { findViewById(R.id.blockButton) }
    private val reportButton: Button by lazy { findViewById(R.id.reportButton) }
    private val deleteButton: Button by lazy { findViewById(R.id.deleteButton) }

    /**
     * Null when start was called without a membership; the dialogs then pass an empty string
     * instead.
     */
    val membershipId: String? by lazy { intent?.extras?.getString("membershipIdKey") }
    // Lazy because the button lookups need the layout; these must not be read before
    // setContentView in onCreate. (Shared: a view takes one click listener, and the user actions stream listens too.)
    private val leaveChatClicks: Observable<Unit> by lazy { leaveButton.clicks() }
    private val onBlockButtonClick: Observable<Unit> by lazy { blockButton.clicks().share() }
    private val onReportButtonClick: Observable<Unit> by lazy { reportButton.clicks().share() }
    private val onDeleteButtonClick: Observable<Unit> by lazy { deleteButton.clicks().share() }
    /**
     * A block tap reaches both onBlockButtonClicks and onUserActions (as UserAction.Block), and a
     * delete tap reaches both onLeaveConfirmClicks and onUserActions (as UserAction.Delete).
     */
    private val userActionsStream: Observable<UserAction> by lazy {
        Observable.merge(
            onBlockButtonClick.map { UserAction.Block },
            onReportButtonClick.map { UserAction.Report },
            onDeleteButtonClick.map { UserAction.Delete }
        )
    }
    lateinit var chatSettingsAdapter: ChatSettingsAdapter

    /**
     * Each subject below is paired with a hide() view, so the presenter can subscribe but cannot
     * push events. PublishSubject keeps no history, so anything emitted before the presenter
     * subscribes is lost.
     */
    private val unitClicksSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    private val unitClicks = unitClicksSubject.hide()

    private val nameSubject: PublishSubject<String> = PublishSubject.create<String>()
    private val nameChanges = nameSubject.hide()

    private val reportSubject: PublishSubject<Pair<String, ReportReason>> = PublishSubject.create<Pair<String, ReportReason>>()
    private val reportReasons = reportSubject.hide()

    private val userSubject: PublishSubject<User> = PublishSubject.create<User>()
    private val userSelections = userSubject.hide()

    private val chatEditedSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    private val chatEdited = chatEditedSubject.hide()

    private val blockClicksSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    private val blockClicks = blockClicksSubject.hide()

    private val deleteChatConfirmClicksSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    private val deleteChatConfirmClicksStream: Observable<Unit> = deleteChatConfirmClicksSubject.hide()

    private val muteSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    private val muteChanges = muteSubject.hide()

    private lateinit var chat: Chat
    /**
     * Set from the intent in onCreate. Because the chat extra means extras always exist,
     * getBoolean gives false rather than null when no membership was passed.
     */
    private var muted: Boolean? = null
    /**
     * Null when no membership was passed. initView and setFollowing then narrow it to Blocked or
     * Accepted.
     */
    private var chatStatus: ChatStatus? = null

    override fun getChat(): Chat = chat

    override fun getChatStatus(): ChatStatus? = chatStatus

    override fun getChatName(): String = chat.title

    override fun isMuted(): Boolean? = muted

    override fun setMuted(value: Boolean?) {
        muted = value
    }

    override fun leaveChatClicks(): Observable<Unit> = leaveChatClicks

    // a one-on-one chat's delete asks the same as a group's leave
    override fun onLeaveConfirmClicks(): Observable<Unit> = onDeleteButtonClick

    override fun onBlockButtonClicks(): Observable<Unit> = onBlockButtonClick

    override fun onReportButtonClicks(): Observable<Unit> = onReportButtonClick

    override fun onUserActions(): Observable<UserAction> = userActionsStream

    override fun dismissLoading() {
        progressDialog.dismiss()
    }

    companion object {
        /**
         * The chat extra is always written. The three membership extras are written only for a
         * non-null membership, and onCreate falls back to false or null for them. The result comes
         * back under request code 15.
         */
        fun start(activity: Activity, chat: Chat, membership: ChatMembership?) {
            val intent = Intent(activity, ChatSettingsActivity::class.java)
            membership?.let {
                intent.putExtra("membershipIdKey", it.id)
                intent.putExtra("mutedKey", it.muted)
                intent.putExtra("chatStatusKey", it.status)
            }
            intent.putExtra("chatKey", chat)
            activity.startActivityForResult(intent, 15)
        }
    }

    init {
        lifecycle.addObserver(progressDialog)
    }

    /**
     * The current chat, including any rename or edit from a child screen, is always returned, but
     * with RESULT_CANCELED. Only showBlockSuccess reports RESULT_OK.
     */
    private fun setChatResult() {
        val intent = Intent()
        intent.putExtra("chat", chat as Parcelable)
        setResult(Activity.RESULT_CANCELED, intent)
    }

    override fun showReportDialog() {
        // The title's {name} placeholder becomes the first member's name, or empty when members is
        // empty. The dialog receives reportSubject itself, so whatever it emits arrives through
        // onReportSubmitted.
        ChatDialogs.showReportDialog(this, getString(R.string.report_dialog_title).replace("{name}", chat.members.firstOrNull()?.name.orEmpty()),
            reportSubject, membershipId.orEmpty())
    }

    fun hideLoading() {
        ToastHelper.show(this, getString(R.string.chat_was_reported))
    }

    override fun navigateBack() {
        setChatResult()
        finish()
    }

    override fun showBlockSuccess() {
        setResult(RESULT_OK, null)
        finish()
    }

    override fun launchAddMembersActivity() {
        GroupChatCreateActivity.companion.startForResult(this, chat)
    }

    override fun showContent() {
        chatMembersRecyclerView.animate().alpha(1.0f).start()
    }

    override fun showBlockDialog() {
        // Confirming pushes the membership id, or an empty string, into nameSubject, which the
        // presenter reads as onBlockClicks. Cancelling only dismisses.
        ChatDialogs.showBlockDialog(this, chat.members.firstOrNull()?.name.orEmpty(),
            DialogInterface.OnClickListener { _, _ -> nameSubject.onNext(membershipId.orEmpty()) },
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
    }

    override fun showEditDialog() {
        // Installs the header toolbar as the action bar; until this runs, supportActionBar is null
        // and showChatInfo changes nothing.
        setSupportActionBar(headerToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun initView() {
        // The adapter gets the raw subjects, so member taps, add-member taps, edit taps and mute
        // toggles from list rows feed onShowProfile, onAddMemberClicks, onEditButtonClicks and
        // onMuteToggled.
        chatSettingsAdapter = ChatSettingsAdapter(userSubject, unitClicksSubject, blockClicksSubject, muteSubject)
        chatMembersRecyclerView.layoutManager = LinearLayoutManager(this)
        chatMembersRecyclerView.adapter = chatSettingsAdapter
        chatMembersRecyclerView.isNestedScrollingEnabled = false
        // Reported is styled as blocked too, and setFollowing then stores Blocked. For example, a
        // Reported start makes getChatStatus return Blocked afterwards.
        if (chatStatus == ChatStatus.Blocked || chatStatus == ChatStatus.Reported) {
            setFollowing(true)
        }
        // Only the buttons for the chat kind are made visible here; nothing in this method hides
        // any.
        if (chat.isOneOnOne) {
            deleteButton.visibility = Button.VISIBLE
            blockButton.visibility = Button.VISIBLE
            reportButton.visibility = Button.VISIBLE
        } else {
            leaveButton.visibility = Button.VISIBLE
        }
    }

    override fun showLoadingError() {
        progressDialog.dismiss()
    }

    override fun showChatInfo(chat: Chat) {
        supportActionBar?.title = chat.title
    }

    override fun showItems(members: List<ChatSettingsItem>) {
        chatSettingsAdapter.submitList(members)
    }

    override fun showMemberDetails(user: User) {
        // the member's profile
        NavWrapperActivity.start(this, Destinations.userProfile,
            UserProfileComposeFragmentArgs(UserProfileComposeBundle(user.userId)).toBundle())
    }

    override fun showChatName(name: String) {
        ChatRenameActivity.companion.start(this, name, chat.id)
    }

    override fun showLoading() {
        progressDialog.show(this, R.string.loading)
    }

    /**
     * Besides restyling the button, this rewrites chatStatus: true gives Blocked and false gives
     * Accepted, so getChatStatus follows the last call.
     */
    override fun setFollowing(block: Boolean) {
        if (block) {
            blockButton.setBackgroundResource(R.drawable.button_v2_bg)
            blockButton.text = getText(R.string.unblock_user)
            blockButton.setTextColor(ContextCompat.getColor(this, R.color.text_color_secondary))
            chatStatus = ChatStatus.Blocked
        } else {
            blockButton.setBackgroundResource(R.drawable.button_orange)
            blockButton.text = getText(R.string.block_user)
            blockButton.setTextColor(ContextCompat.getColor(this, R.color.white))
            chatStatus = ChatStatus.Accepted
        }
    }

    override fun hideContent() {
        // Hides instantly, while showContent fades back to full opacity with an animation.
        chatMembersRecyclerView.alpha = 0.0f
    }

    override fun onBackPressed() {
        // Sets the result first so the caller still receives the latest chat when the activity
        // finishes.
        setChatResult()
        super.onBackPressed()
    }

    override fun showError(error: Throwable) {
        ToastHelper.show(this, HttpErrorMessages.getErrorMessage(resources, error))
    }

    override fun onAddMemberClicks(): Observable<Unit> = unitClicks

    override fun onBlockClicks(): Observable<String> = nameChanges

    /**
     * Fed by the adapter's third subject, not by the block button.
     */
    override fun onEditButtonClicks(): Observable<Unit> = blockClicks

    override fun onMuteToggled(): Observable<Boolean> = muteChanges

    override fun onShowProfile(): Observable<User> = userSelections

    override fun onReportSubmitted(): Observable<Pair<String, ReportReason>> = reportReasons

    override fun deleteChatConfirmClicks(): Observable<Unit> = deleteChatConfirmClicksStream

    override fun onChatUpdated(): Observable<Unit> = chatEdited

    override fun showLeaveDialog() {
        ChatDialogs.showConfirmDialog(this, getString(R.string.leave_chat_text)) { deleteChatConfirmClicksSubject.onNext(Unit) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Returned with an updated chat
            20 -> {
                // With OK and non-null data, chatEdited fires even when no chat extra is present;
                // in that case the old chat is kept.
                if (resultCode == Activity.RESULT_OK) {
                    data?.let {
                        data.extras?.getParcelable<Chat>("chat")?.let { chat = it }
                        chatEditedSubject.onNext(Unit)
                    }
                }
            }
            // Returned from renaming the chat
            21 -> {
                // A missing name extra gives null, so customName is cleared rather than left
                // unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val name = data.getStringExtra("name")
                    chat = chat.copy(customName = name)
                    showChatInfo(chat)
                }
            }

        }
    }

    /**
     * Every resource lookup in this activity goes through the context returned by
     * ContextLocaleWrapper.wrap.
     */
    override fun attachBaseContext(base: Context) = super.attachBaseContext(ContextLocaleWrapper.wrap(base))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when extras or the chat extra are missing, so start, which always writes the
        // chat, is the expected entry point.
        val chatObj = intent.extras!!.getParcelable<Parcelable>("chatKey") as Chat
        chat = chatObj
        val muteExtra = intent?.extras?.getBoolean("mutedKey")
        muted = muteExtra
        // The safe cast turns a missing or foreign value into null.
        val chatStatusExtra = intent?.extras?.getSerializable("chatStatusKey") as? ChatStatus
        chatStatus = chatStatusExtra
        // Must come before the presenter is attached, because the presenter's callbacks reach the
        // lazy view lookups, which need this layout.
        setContentView(R.layout.activity_chat_settings)
        lifecycle.addObserver(ChatSettingsPresenter(this, ChatSettingsProxy()))
        lifecycle.addObserver(ActivityBugLogger(this))
    }
}
