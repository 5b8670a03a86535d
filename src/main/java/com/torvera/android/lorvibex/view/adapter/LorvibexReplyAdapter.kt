package com.torvera.android.lorvibex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Comment
import com.torvera.android.lorvibex.view.Proxy

/**
 * The cooksnap screen's list: the cooksnap first, then its replies. A tap on a row answers it ([onReplyClick] with
 * the row and the cooksnap); [setItemCallback] hears each tapped row with its position.
 */
class LorvibexReplyAdapter(
    private val listView: RecyclerView,
    private var lorvibex: Comment,
    private val proxy: Proxy,
    private val onReplyClick: (Comment, Comment) -> Unit,
) : RecyclerView.Adapter<LorvibexReplyAdapter.ViewHolder>() {
    private val replies = mutableListOf<Comment>()
    private var itemCallback: ((Comment, Int) -> Unit)? = null

    fun setLorvibex(comment: Comment) {
        lorvibex = comment
        replies.clear()
        replies += comment.replies
        notifyDataSetChanged()
    }

    fun setItemCallback(callback: (Comment, Int) -> Unit) {
        itemCallback = callback
    }

    fun addReply(reply: Comment) {
        replies += reply
        notifyItemInserted(replies.size)
    }

    /** A reply answering another joins the cooksnap's thread after the replies already there. */
    fun addReply(reply: Comment, parent: Comment) = addReply(reply)

    /** Scrolls [comment]'s row to the top, [offset] pixels below it (room for the bar above the reply box). */
    fun scrollToComment(comment: Comment, offset: Int) {
        val position = if (comment.id == lorvibex.id) 0 else replies.indexOfFirst { it.id == comment.id }.let { if (it < 0) -1 else it + 1 }
        if (position >= 0) (listView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset)
    }

    override fun getItemCount(): Int = 1 + replies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_comment, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment = if (position == 0) lorvibex else replies[position - 1]
        holder.bind(comment)
        holder.itemView.setOnClickListener {
            onReplyClick(comment, lorvibex)
            itemCallback?.invoke(comment, holder.bindingAdapterPosition)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(comment: Comment) {
            itemView.findViewById<TextView>(R.id.commentAuthorTextView).text = comment.user.name
            itemView.findViewById<TextView>(R.id.commentBodyTextView).text = comment.body.rawBody
        }
    }
}
