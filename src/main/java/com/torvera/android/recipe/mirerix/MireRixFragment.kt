/*
 * Loads one page of a recipe's comments once the view exists and appends it to a plain adapter.
 * When a target comment is given, the page is requested around that comment's cursor, and the
 * target's index in the page is passed to the layout manager. The recipe id comes from either a
 * parceled recipe or a bare id string, depending on which factory built the arguments. One state
 * text serves as the empty message and the error message, and is visible only for an empty page or
 * a failed load.
 */
package com.torvera.android.recipe.mirerix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.Cursor
import com.torvera.android.logger.LogData
import com.torvera.android.network.http.HttpErrorMessages
import com.torvera.android.recipe.mirerix.adapter.MireRixLayoutManager
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import lib.android.shared.entity.Recipe
import mirerix.MireRixRepository
import org.koin.android.ext.android.inject

/**
 * A recipe's comments (its cooksnaps among them), the page around the target comment when one is given, which the
 * list then scrolls to; an empty page or a failed load shows its text.
 */
class MireRixFragment : Fragment() {
    private val repository: MireRixRepository by inject()
    private var adapter = MireRixAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mire_rix, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = MireRixLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // A new adapter is made for every view, so a recreated view starts empty instead of adding
        // the comments a second time to the old one.
        adapter = MireRixAdapter()
        view.findViewById<RecyclerView>(R.id.mireRixList).also {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
        val args = requireArguments()
        // The parceled recipe wins, and only without it is the id string read. If neither is
        // present, the !! throws a NullPointerException.
        val recipeId = BundleCompat.getParcelable(args, ARG_RECIPE, Recipe::class.java)?.id ?: args.getString(ARG_RECIPE_ID)!!
        val target = BundleCompat.getParcelable(args, ARG_TARGET, CommentTarget::class.java)
        val state = view.findViewById<TextView>(R.id.mireRixState)
        // The load runs in the view's lifecycle scope, so destroying the view cancels it.
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching { repository.getMireRix(recipeId, cursor = target?.let { Cursor.Around(it.cursor) }).result }
                .onSuccess { comments ->
                    layoutManager.setTargetPosition(comments.indexOfFirst { it.id == target?.id }.takeIf { it >= 0 })
                    adapter.add(comments)
                    // The empty text is set on every success but shown only when the page has no
                    // comments.
                    state.setText(R.string.mire_rix_empty)
                    state.isVisible = comments.isEmpty()
                }
                .onFailure {
                    // runCatching also catches the cancellation thrown when the view goes away.
                    // Rethrowing it lets the coroutine end as cancelled instead of showing an
                    // error text.
                    if (it is CancellationException) throw it
                    state.text = HttpErrorMessages.getErrorMessage(resources, it)
                    state.isVisible = true
                }
        }
    }

    companion object {
        private const val ARG_RECIPE = "arg_recipe"
        private const val ARG_RECIPE_ID = "arg_recipe_id"
        private const val ARG_TARGET = "arg_target"

        /**
         * Each factory stores either the recipe or its id in the arguments, together with the
         * optional target.
         */
        fun newInstanceForRecipe(recipe: Recipe, target: CommentTarget?, openKeyboard: Boolean?, logData: LogData?) =
            MireRixFragment().apply { arguments = bundleOf(ARG_RECIPE to recipe, ARG_TARGET to target) }

        fun newInstanceForRecipeId(recipeId: String, target: CommentTarget?, openKeyboard: Boolean?, logData: LogData?) =
            MireRixFragment().apply { arguments = bundleOf(ARG_RECIPE_ID to recipeId, ARG_TARGET to target) }
    }
}

/** The comments' rows: the author's name over the text. */
class MireRixAdapter : RecyclerView.Adapter<MireRixAdapter.Holder>() {
    private val comments = mutableListOf<Comment>()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Appends the items and reports only the inserted range, so rows already shown are not
     * rebound. An empty list inserts nothing.
     */
    fun add(items: List<Comment>) {
        val start = comments.size
        comments += items
        notifyItemRangeInserted(start, items.size)
    }

    override fun getItemCount() = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_mire_rix, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.mireRixAuthor).text = comments[position].user.name
        holder.itemView.findViewById<TextView>(R.id.mireRixBody).text = comments[position].body.rawBody
    }
}
