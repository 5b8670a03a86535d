/*
 * Shows a screen for renaming a chat and acts as the view half of ChatRenamePresenter.
 * Launcher.start stores the current name and the chat id as JSON strings in the intent extras,
 * then starts this activity for a result. onCreate inflates the layout and registers a presenter
 * as a lifecycle observer; from then on the presenter drives the screen through the ChatRenameView
 * methods. A successful rename ends with returnResult, which hands the new name back to the caller
 * and finishes.
 */
package com.sellevik.android.recipe.search.chat_rename

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import com.torvera.chat.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.views.dialogs.LoadingDialog
import com.sellevik.android.recipe.search.views.dialogs.Toaster
import com.sellevik.android.recipe.search.views.font.Icon
import com.sellevik.android.recipe.search.views.font.IconDrawable
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_chat_rename.*

class ChatRenameActivity : AppCompatActivity(), ChatRenamePresenter.ChatRenameView {

    companion object Launcher {

        /**
         * Extra keys; callers and this class read them through the getters below rather than
         * directly.
         */
        private var oldNameKey = "oldNameKey"
        private var chatIdKey = "chatIdKey"

        fun getOldNameKey(): String = oldNameKey

        fun getChatIdKey(): String = chatIdKey

        /**
         * Starts the screen for a result with request code 21; the caller's onActivityResult
         * receives the "name" extra set in returnResult.
         */
        fun start(activity: Activity,
                  name: String,
                  chatId: String) {

            val intent = Intent(activity, ChatRenameActivity::class.java)

                // Each value is first serialized to a JSON string through the same Gson-style
                // serializer that the lazy properties use to deserialize it.
                intent.putExtras(
                        (intent.extras ?: Bundle()).apply {
                            putString(getOldNameKey(), JsonConverter.ChatJsonSerializer.serialize(name, object : TypeToken<String>() {}.type))
                        })

                intent.putExtras(
                        (intent.extras ?: Bundle()).apply {
                            putString(getChatIdKey(), JsonConverter.ChatJsonSerializer.serialize(chatId, object : TypeToken<String>() {}.type))
                        })

                activity.startActivityForResult(intent, 21)

            }
        }

    // Lazy, so the intent is read only on first access from the presenter; the !! throws if the
    // activity was started without extras, for example not through Launcher.start.
    override val oldName: String by lazy {
        intent.run {
            extras?.let {
                JsonConverter.ChatJsonSerializer.deserialize<String>(it.getString(getOldNameKey()), object : TypeToken<String>() {}.type)
            }
        }!!
    }

    override val chatId: String by lazy {
        intent.run {
            extras?.let {
                JsonConverter.ChatJsonSerializer.deserialize<String>(it.getString(getChatIdKey()), object : TypeToken<String>() {}.type)
            }
        }!!
    }

    // The current edit text is captured at click time, so the presenter receives exactly what the
    // user sees when tapping save.
    override val onSaveButtonClick: Observable<String> by lazy {
        RxView.clicks(saveButton).map { chatNameEditTextView.text.toString() }
    }

    // Emits on subscription and on every edit, which lets the presenter's counter refresh right
    // after the view is wired.
    override val onUpdateText: Observable<String> by lazy {
        RxTextView.textChanges(chatNameEditTextView).map { chatNameEditTextView.text.toString() }
    }

    private val loadingDialog = LoadingDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the presenter is registered, because the presenter's
        // ON_CREATE handler reads and writes these views.
        setContentView(R.layout.activity_chat_rename)
        setupToolbar()
        val presenter = ChatRenamePresenter(view = this)
        lifecycle.addObserver(presenter)

    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        toolbar.navigationIcon = IconDrawable(this, Icon.CLOSE)
                .color(R.color.gray)
    }

    override fun showTitle(title: String) {
        if (title.isBlank()) {
            // A blank name shows a placeholder string in hint colour instead of an empty label.
            chatNameTextView.text = getString(R.string.no_name)
            chatNameTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint))
        } else
            chatNameTextView.text = title
    }

    override fun showEditTitle(title: String) {
        chatNameEditTextView.setText(title)
        // Places the cursor after the last character so typing appends to the existing name.
        chatNameEditTextView.setSelection(chatNameEditTextView.text.length)
    }

    // count is the number of characters left. It goes negative past the limit, for example 32
    // characters against 30 gives -2, which is shown in red.
    override fun showCharacterCount(count: Int) {
        characterCount.text = count.toString()
        if (count < 0)
            characterCount.setTextColor(ContextCompat.getColor(this, R.color.red))
        else
            characterCount.setTextColor(ContextCompat.getColor(this, R.color.text_color_secondary))
    }

    override fun showError(response: ApiResponse<*>) {
        Toaster.MessageDialog.show(this,
                ErrorMessages.create(this, response))
    }

    // The result carries the name under the plain key "name", not under the launcher's keys, and
    // is not JSON-encoded.
    override fun returnResult(newTitle: String) {
        val returningIntent = Intent()
        returningIntent.putExtra("name", newTitle)
        setResult(Activity.RESULT_OK, returningIntent)
        finish()
    }

    override fun showLoading() {
        loadingDialog.show(this, R.string.loading)
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    // Toggles the button's clickability and uses the hint colour to show the disabled state.
    override fun setSaveEnabled(enabled: Boolean) {
        saveButton.isClickable = enabled
        saveButton.setTextColor(ContextCompat.getColor(this, if (enabled) R.color.text_color_secondary else R.color.text_color_hint))
    }

    // Resources used later, such as getString in showTitle, are resolved through the wrapped
    // context.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }
}
