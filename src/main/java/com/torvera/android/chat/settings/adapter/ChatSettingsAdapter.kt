/*
 * Renders a caller-built list of ChatSettingsItem rows and picks the header or member layout by
 * the Type's ordinal. Clicks and switch changes are not acted on here. Each one is pushed into a
 * PublishSubject supplied by the caller, who subscribes to handle it. submitList replaces the list
 * and redraws all rows.
 */
package com.torvera.android.chat.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.Chat
import com.torvera.android.entity.User
import com.torvera.chat.R
import io.reactivex.subjects.PublishSubject

/** A row of the chat settings: the header (the chat's name, mute, add members) or one member. */
data class ChatSettingsItem(val type: Type, val chat: Chat, val isMuted: Boolean?, val user: User?) {
    /**
     * getItemViewType and onCreateViewHolder both use ordinal, and any type other than HEADER gets
     * the member layout.
     */
    enum class Type { HEADER, MEMBERS }
}

/**
 * The chat settings' rows. The header names the chat (a group's rename item renames it), holds the mute switch and,
 * in a group, the way to add members; a member's row shows his name and a click his profile.
 */
class ChatSettingsAdapter(
    private val profileClicks: PublishSubject<User>,
    private val addMemberClicks: PublishSubject<Unit>,
    private val editNameClicks: PublishSubject<Unit>,
    private val muteChanges: PublishSubject<Boolean>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<ChatSettingsItem> = emptyList()

    fun submitList(list: List<ChatSettingsItem>) {
        items = list
        notifyDataSetChanged()
    }

    private fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == ChatSettingsItem.Type.HEADER.ordinal) R.layout.item_chat_settings_header
        else R.layout.item_chat_settings_member
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val view = holder.itemView
        // A member row needs only a name and a profile click, so the header code below is skipped.
        if (item.type == ChatSettingsItem.Type.MEMBERS) {
            view.findViewById<TextView>(R.id.chatMemberName).text = item.user?.name
            // A member item with a null user shows no name, and clicking it sends nothing.
            view.setOnClickListener { item.user?.let(profileClicks::onNext) }
            return
        }
        // Renaming and adding members show only for group chats; one-on-one chats hide both.
        val group = !item.chat.isOneOnOne
        view.findViewById<TextView>(R.id.chatSettingsName).text = item.chat.title
        view.findViewById<View>(R.id.chatSettingsEditName).apply {
            visibility = if (group) View.VISIBLE else View.GONE
            setOnClickListener { editNameClicks.onNext(Unit) }
        }
        view.findViewById<View>(R.id.chatSettingsAddMembers).apply {
            visibility = if (group) View.VISIBLE else View.GONE
            setOnClickListener { addMemberClicks.onNext(Unit) }
        }
        view.findViewById<SwitchCompat>(R.id.chatSettingsMute).apply {
            // The listener is cleared before setting isChecked. Otherwise rebinding a recycled row
            // would send the stored value to muteChanges as if the user had flipped the switch.
            setOnCheckedChangeListener(null)
            // A null isMuted shows the switch as off.
            isChecked = item.isMuted == true
            setOnCheckedChangeListener { _, checked -> muteChanges.onNext(checked) }
        }
    }
}
