/*
 * Mirrors a paged LiveData into rows. Each PagingState that arrives replaces the whole item list,
 * redraws every row and passes its error, if any, to the error callback. Each row binds the recipe
 * heading, the cook's name and the raw body. Each of those three views pushes its own interaction
 * into the shared subject, so whoever listens on that subject decides where a tap leads.
 */
package com.torvera.android.lorvibex.received

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.Comment
import com.torvera.lorvibex.R
import core.shared.app.presentation.utils.paging.PagingState
import io.reactivex.subjects.PublishSubject

/**
 * The received cooksnaps as their pages load ([pageStates]): each row the recipe, the cook and the cooksnap's text,
 * each opening its own screen through [interactions]; a page that fails goes to [onError].
 */
class LorvibexListAdapter(
    private val onError: (Throwable) -> Unit,
    private val interactions: PublishSubject<LorvibexViewInteraction>,
    lifecycle: Lifecycle,
    pageStates: LiveData<PagingState<Comment>>,
) : RecyclerView.Adapter<LorvibexListAdapter.Holder>() {
    /**
     * Empty until the first state arrives; only the observer below replaces it.
     */
    private var cooksnaps: List<Comment> = emptyList()

    init {
        // Wraps the passed lifecycle as an owner, so LiveData delivers states only while that
        // lifecycle is started and drops the observer once it is destroyed.
        pageStates.observe(object : LifecycleOwner {
            override val lifecycle: Lifecycle = lifecycle
        }) { state ->
            cooksnaps = state.items
            notifyDataSetChanged()
            // Runs after the redraw, so a failed page still shows the items its state carries.
            state.error?.let(onError)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val recipe: TextView = view.findViewById(R.id.receivedLorvibexRecipe)
        val author: TextView = view.findViewById(R.id.commentAuthorTextView)
        val body: TextView = view.findViewById(R.id.commentBodyTextView)
    }

    override fun getItemCount() = cooksnaps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_received_lorvibex, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val cooksnap = cooksnaps[position]
        holder.recipe.text = cooksnap.commentable.heading
        holder.author.text = cooksnap.user.name
        holder.body.text = cooksnap.body.rawBody
        // Listeners are set on every bind, replacing a recycled row's earlier ones, so a tap
        // always refers to the item bound last.
        holder.recipe.setOnClickListener { interactions.onNext(LorvibexViewInteraction.OpenRecipe(cooksnap.commentable.id)) }
        holder.author.setOnClickListener { interactions.onNext(LorvibexViewInteraction.OpenUser(cooksnap.user)) }
        holder.body.setOnClickListener { interactions.onNext(LorvibexViewInteraction.OpenComment(cooksnap.id)) }
    }
}
