/*
 * Shows and edits the settings of one chat. It reads a Chat and an optional ChatMembership from
 * the launching intent as JSON and registers ChatSettingsPresenter as a lifecycle observer. It
 * exposes user actions to that presenter as Observables, built from RxBinding clicks or from
 * PublishSubjects that only this class emits into, and offers view methods that redraw its state.
 * setupViews must run before bindChatSettings or setMuted, because it creates the lateinit adapter
 * they use. Leaving through back or close returns the current chat as JSON under "chat" with
 * RESULT_CANCELED.
 */
package com.sellevik.android.recipe.search.chat_settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.torvera.chat.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.clicks
import com.sellevik.android.recipe.search.ProfileNavigator
import com.sellevik.android.recipe.search.chat_group_create.GroupChatCreateActivity
import com.sellevik.android.recipe.search.chat_rename.ChatRenameActivity
import com.sellevik.android.recipe.search.data.json.JsonConverter
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatMembership
import com.sellevik.android.recipe.search.data.models.ChatStatus
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.data.services.ChatService
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.views.dialogs.ConfirmDialogs
import com.sellevik.android.recipe.search.views.font.IconFactory
import com.sellevik.android.recipe.search.views.helpers.LoadingDialog
import com.sellevik.android.recipe.search.views.helpers.Toaster

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.activity_chat_settings.*

import kotlin.Pair

class ChatSettingsActivity : AppCompatActivity(), ChatSettingsPresenter.View {
    private lateinit var chatSettingsAdapter: ChatSettingsAdapter
    /**
     * Starts as the value from the intent and may be null. setReported replaces it with a copy
     * whose status is changed.
     */
    var membership: ChatMembership? = null
        private set
    private val loadingDialog = LoadingDialog()
    override lateinit var chat: Chat

    /**
     * Because this is lazy, membership is captured once, on first access, and later copies made by
     * setReported are not seen here. If membership is null at that moment, the stream never emits.
     * The first access must come after setContentView, since leaveButton has to exist.
     */
    override val leaveChatClicks: Observable<ChatMembership> by lazy {
        membership?.let { current ->
            leaveButton.clicks().map { current }
        } ?: Observable.empty<ChatMembership>()
    }

    private val addFriendsSubject = PublishSubject.create<Unit>()
    /**
     * hide() hands out the subject only as an Observable, so only this class can emit into it. The
     * same pattern holds for every subject-backed stream below.
     */
    override val addMemberClicks: Observable<Unit> = addFriendsSubject.hide()

    private val leaveChatSubject = PublishSubject.create<String>()
    /**
     * This is fed by leaveChatSubject, whose only emitter is the confirm button of
     * showBlockConfirmation.
     */
    override val removeMemberClicks: Observable<String> = leaveChatSubject.hide()

    private val onReportSubject = PublishSubject.create<Pair<String, ChatService.ReportReason>>()
    override val reportClicks: Observable<Pair<String, ChatService.ReportReason>> = onReportSubject.hide()

    private val onFollowUserSubject = PublishSubject.create<User>()
    override val userActionClicks: Observable<User> = onFollowUserSubject.hide()

    private val onShowProfileSubject = PublishSubject.create<User>()
    /**
     * This is fed by onShowProfileSubject, which is handed to the adapter together with
     * onFollowUserSubject.
     */
    override val unblockClicks: Observable<User> = onShowProfileSubject.hide()

    private val refreshSubject = PublishSubject.create<Unit>()
    override val refreshClicks: Observable<Unit> = refreshSubject.hide()

    private val chatNameEditSubject = PublishSubject.create<Unit>()
    override val editNameClicks: Observable<Unit> = chatNameEditSubject.hide()

    override val onBlockButtonClick: Observable<Pair<ChatStatus?, String?>> by lazy {
        // The map runs on each click, so the pair reflects membership as it is at click time,
        // including any status copy made by setReported.
        blockButton.clicks().map { Pair(membership?.status, membership?.id) }
    }

    override val onReportButtonClick: Observable<Unit> by lazy {
        reportButton.clicks().map { Unit }
    }

    private val muteSubject = PublishSubject.create<Pair<String, Boolean>>()
    override val blockToggles: Observable<Pair<String, Boolean>> = muteSubject.hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the intent has no extras, so this screen has to be launched through
        // start.
        chat = intent.extras?.let {
            JsonConverter.fromJson<Chat>(it.getString(chatKeyName), object : TypeToken<Chat>() {}.type)
        }!!

        membership = intent.extras?.let {
            JsonConverter.fromJson<ChatMembership>(it.getString(membershipKeyName), object : TypeToken<ChatMembership>() {}.type)
        }

        setContentView(R.layout.activity_chat_settings)
        // The presenter is attached only after the layout is set, so view lookups triggered by
        // lifecycle events find their views.
        lifecycle.addObserver(ChatSettingsPresenter(this))
    }

    override fun setupViews() {
        // A new adapter is built from the current chat on every call. onActivityResult depends on
        // this to show an updated member list.
        chatSettingsAdapter = ChatSettingsAdapter(chat, onFollowUserSubject, onShowProfileSubject)

        chatMembersRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ChatSettingsActivity)
            adapter = chatSettingsAdapter
            isNestedScrollingEnabled = false
        }
        // A Reported membership also goes through setReported(true), which rewrites its local
        // status to Blocked.
        if (membership?.status == ChatStatus.Blocked || membership?.status == ChatStatus.Reported) {
            setReported(true)
        }

        // One-on-one chats get block and report buttons, and group chats get a leave button. None
        // are hidden here, so each call can only reveal buttons.
        if (chat.isOneOnOne) {
            blockButton.visibility = View.VISIBLE
            reportButton.visibility = View.VISIBLE
        } else {
            leaveButton.visibility = View.VISIBLE
        }
    }

    override fun bindChatSettings() {
        chatSettingsAdapter.notifyDataSetChanged()

        // All header controls are configured only when the adapter has a header view; otherwise
        // nothing below runs.
        chatSettingsAdapter.headerView?.let {
            if (!chat.isOneOnOne) {
                // The {count} placeholder gets the member count, for example "3" for a chat with
                // three members.
                tvInThisConversation?.text = getString(R.string.in_group_conversation_count)
                        .replace("{count}", chat.members.size.toString())
                addFriendsButton.visibility = View.VISIBLE
                addFriendsButton.setOnClickListener {
                    addFriendsSubject.onNext(Unit)
                }
                chatNameEditButton.visibility = View.VISIBLE
                chatNameEditButton.setOnClickListener {
                    chatNameEditSubject.onNext(Unit)
                }
            }
            muteChatSwitch.setOnClickListener {
                setMuted(muteChatSwitch.isChecked)
                // The switch's new checked state is sent together with the membership id, or an
                // empty id if there is no membership.
                muteSubject.onNext(Pair(membership?.id ?: "", muteChatSwitch.isChecked))
            }
            // The switch is initialised from the membership, and a null membership counts as not
            // muted.
            setMuted(membership?.isMuted ?: false)
        }
    }

    override fun setupToolbar() {
        headerToolbar.setStartIconViewClickListener(View.OnClickListener {
            onBackPressed()
        })
        headerToolbar.setStartIcon(IconFactory.createBackIcon(this))
    }

    override fun showLoading() {
        loadingDialog.show(this, R.string.loading)
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showError(response: ApiResponse<*>) {
        val errorMessage = ErrorMessages.getMessage(this, response)
        Toaster.show(this, errorMessage)
    }

    override fun showReportedMessage() {
        Toaster.show(this, getString(R.string.chat_was_reported))
    }

    override fun finishWithSuccess() {
        // This is the only path that returns RESULT_OK, and it sends no data.
        setResult(Activity.RESULT_OK, null)
        finish()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun close() {
        setChatResult()
        finish()
    }

    override fun onBackPressed() {
        setChatResult()
        super.onBackPressed()
    }

    private fun setChatResult() {
        val intent = Intent()
        // The new Intent has no extras, so a fresh Bundle is always used.
        intent.putExtras((intent.extras ?: Bundle()).apply {
            putString("chat", JsonConverter.toJson(chat, object : TypeToken<Chat>() {}.type))
        })
        // The result carries the possibly renamed or enlarged chat even though its code is
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED, intent)
    }


    override fun showBlockConfirmation() {
        // The dialog names the first member, which for one-on-one chats is the only one listed.
        val name = chat.members.firstOrNull()?.name ?: ""
        ConfirmDialogs.showBlockDialog(this, name, DialogInterface.OnClickListener { _, _ ->
            leaveChatSubject.onNext(membership?.id ?: "")
        }, DialogInterface.OnClickListener { _, _ -> })
    }

    override fun setMuted(muted: Boolean) {
        chatSettingsAdapter.headerView?.let {
            if (muted) {
                muteChatSwitch.text = muteChatSwitch.textOn
            } else {
                muteChatSwitch.text = muteChatSwitch.textOff
            }
            muteChatSwitch.isChecked = muted
            // Updating the text, checked state and redraw here keeps the label in step when the
            // state is set programmatically rather than by a tap.
            muteChatSwitch.invalidate()
        }
    }

    override fun showReportOptions() {
        val user = chat.members.firstOrNull()
        val title = getString(R.string.report_dialog_title).replace("{name}", user?.name
                ?: "")
        // The dialog emits straight into onReportSubject, so its choice reaches reportClicks
        // paired with the membership id.
        ConfirmDialogs.showReportDialog(this, title, onReportSubject, membership?.id ?: "")
    }

    /**
     * Despite its name, the parameter chooses between the unblock style with status Blocked (true)
     * and the block style with status Accepted (false). A null membership stays null.
     */
    override fun setReported(muted: Boolean) {
        if (muted) {
            blockButton.setBackgroundResource(R.drawable.button_v2_bg)
            blockButton.text = getText(R.string.unblock)
            blockButton.setTextColor(ContextCompat.getColor(this, R.color.text_color_secondary))
            membership = membership?.copy(status = ChatStatus.Blocked)
        } else {
            blockButton.setBackgroundResource(R.drawable.button_orange)
            blockButton.text = getText(R.string.block)
            blockButton.setTextColor(ContextCompat.getColor(this, R.color.white))
            membership = membership?.copy(status = ChatStatus.Accepted)
        }
    }

    override fun showUser(user: User) {
        ProfileNavigator.open(this, user, Transition.FADE_IN)
    }

    override fun openAddMembers() {
        GroupChatCreateActivity.start(this, chat)
    }

    override fun setChatName(name: String) {
        ChatRenameActivity.start(this, name, chat.id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 20: members added to the group chat, 21: chat renamed
        if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val resultChat = data.extras?.let {
                    JsonConverter.fromJson<Chat>(it.getString("chat"), object : TypeToken<Chat>() {}.type)
                }
                if (resultChat != null) chat = resultChat
                // setupViews runs even when no chat could be parsed, rebuilding the adapter from
                // the old chat. The refresh signal then asks the presenter to reload.
                setupViews()
                refreshSubject.onNext(Unit)
            }
        } else if (requestCode == 21 && resultCode == Activity.RESULT_OK && data != null) {
            // The chat is changed in place, so the later back or close result also carries the new
            // name.
            chat.name = data.getStringExtra("name")
            bindChat(chat)
        }
    }

    override fun showMembers() {
        // It fades back in from the zero alpha set by hideMembers.
        chatMembersRecyclerView.animate().alpha(1f).start()
    }

    override fun hideMembers() {
        chatMembersRecyclerView.alpha = 0f
    }

    override fun bindChat(chat: Chat) {
        headerToolbar.setTitleText(chat.name)
    }

    companion object {

        val chatKeyName = "chatKey"

        val membershipKeyName = "membershipKey"

        fun start(activity: Activity, chat: Chat, membership: ChatMembership?) {
            val intent = Intent(activity, ChatSettingsActivity::class.java).apply {
                putExtras((this.extras ?: Bundle()).apply {
                    putString(chatKeyName, JsonConverter.toJson(chat, object : TypeToken<Chat>() {}.type))
                })
                // Both keys must match the ones onCreate reads. A null membership is still written
                // through the JSON converter.
                putExtras((this.extras ?: Bundle()).apply {
                    putString(membershipKeyName, JsonConverter.toJson(membership, object : TypeToken<ChatMembership>() {}.type))
                })
            }
            // Request code 15 tells the caller's onActivityResult that the result came from this
            // screen.
            activity.startActivityForResult(intent, 15)
        }
    }
}
