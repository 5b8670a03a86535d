package com.torvera.android.chat.details

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.modules.chat.R
import com.torvera.android.entity.Chat
import com.torvera.android.entity.ChatMessage
import imageloader.ImageLoader
import io.reactivex.subjects.Subject

/**
 * The messages of a chat, newest first (the list is laid out reversed, newest at the bottom): the signed-in user's own
 * at the end side, the others' at the start side with the sender's name in a group chat; a photo message shows its
 * photo, which opens on a click. A message added before it is sent is replaced under its local id once sent.
 */
class ChatMessagesAdapter(
    private val chat: Chat,
    private val onPhotoClicked: (ChatMessage) -> Unit,
    @Suppress("unused") private val recipeAttachmentClicks: Subject<Pair<Chat, ChatMessage>>,
) : RecyclerView.Adapter<ChatMessagesAdapter.Holder>() {
    private val messages = mutableListOf<ChatMessage>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val bubble: View = view.findViewById(R.id.chatMessageBubble)
        val author: TextView = view.findViewById(R.id.chatMessageAuthor)
        val text: TextView = view.findViewById(R.id.chatMessageText)
        val image: ImageView = view.findViewById(R.id.chatMessageImage)
    }

    fun getItem(position: Int): ChatMessage = messages[position]

    fun isEmpty(): Boolean = messages.isEmpty()

    fun clear() = messages.clear()

    fun addAll(list: List<ChatMessage>) = messages.addAll(list)

    /** A new message, the newest. */
    fun add(message: ChatMessage) {
        messages.add(0, message)
        notifyItemInserted(0)
    }

    /** Puts [message] in the place of the message with the id [id]. */
    fun replace(message: ChatMessage, id: String) {
        val index = messages.indexOfFirst { it.id == id }
        if (index >= 0) {
            messages[index] = message
            notifyItemChanged(index)
        }
    }

    fun update(message: ChatMessage) = replace(message, message.id)

    override fun getItemCount() = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        val mine = message.user?.isMyself == true
        (holder.bubble.layoutParams as FrameLayout.LayoutParams).gravity = if (mine) Gravity.END else Gravity.START
        holder.author.text = message.user?.name
        holder.author.visibility = if (!mine && !chat.isOneOnOne) View.VISIBLE else View.GONE
        holder.text.text = message.body
        holder.text.visibility = if (message.body.isEmpty()) View.GONE else View.VISIBLE
        holder.image.visibility = if (message.image == null) View.GONE else View.VISIBLE
        message.image?.let { ImageLoader.get(holder.image).load(it).into(holder.image) }
        holder.image.setOnClickListener { onPhotoClicked(message) }
    }
}
