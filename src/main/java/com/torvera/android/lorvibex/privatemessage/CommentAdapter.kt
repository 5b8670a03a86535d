package com.torvera.android.lorvibex.privatemessage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.Comment
import com.sellevik.android.recipe.search.restoftheworld.R
import core.app.base.network.rx.schedulers.uiSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * The private message's list: the comment first, then its replies. Setting the comment shows the replies it brings
 * and loads them afresh from the server (a failed load goes to [onError]); after a load or an added reply the list is
 * moved to its last row through [onPosition]. The load ends with the screen's lifecycle.
 */
class CommentAdapter(
    private var rootComment: Comment,
    lifecycle: Lifecycle,
    private val onError: (Throwable) -> Unit,
    private val onPosition: (Int) -> Unit,
) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {
    private val replies = mutableListOf<Comment>()
    private var load: Disposable = Disposables.disposed()

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = load.dispose()
        })
    }

    fun setRootComment(comment: Comment) {
        rootComment = comment
        showReplies(comment.replies)
        load.dispose()
        load = PrivateMessageProxy().getPrivateMessage(comment.id).uiSchedulers()
            .subscribe({ showReplies(it.replies); onPosition(itemCount - 1) }, onError)
    }

    fun addComment(comment: Comment) {
        replies += comment
        notifyItemInserted(replies.size)
        onPosition(replies.size)
    }

    fun clear() {
        load.dispose()
        replies.clear()
        notifyDataSetChanged()
    }

    private fun showReplies(comments: List<Comment>) {
        replies.clear()
        replies += comments
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = 1 + replies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_comment, parent, false))

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) =
        holder.bind(if (position == 0) rootComment else replies[position - 1])

    class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(comment: Comment) {
            itemView.findViewById<TextView>(R.id.commentAuthorTextView).text = comment.user.name
            itemView.findViewById<TextView>(R.id.commentBodyTextView).text = comment.body.rawBody
        }
    }
}
