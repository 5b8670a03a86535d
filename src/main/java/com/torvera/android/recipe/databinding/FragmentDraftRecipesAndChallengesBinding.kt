/*
 * Three bindings give typed access to the create tab's overview. The outer bind finds the loading
 * view, the draft group, count, view-all image and list by id, and hands the retry and challenges
 * includes to their own bindings. Each bind casts its view to the root type it expects, so a
 * different root class fails with a ClassCastException.
 */
package com.torvera.android.recipe.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torvera.android.recipe.R

/** View binding of res/layout/fragment_draft_recipes_and_challenges.xml (the create tab's overview), in the generator's plain form. */
class FragmentDraftRecipesAndChallengesBinding private constructor(
    private val rootView: NestedScrollView,
    val loadingStateView: ProgressBar,
    val retryView: DraftAndChallengeRetryBinding,
    val draftRecipesGroup: LinearLayout,
    val draftRecipesCount: TextView,
    val draftRecipesViewAllImageView: ImageView,
    val draftRecipesRecyclerView: RecyclerView,
    val challengesSectionLayout: DraftAndChallengeChallengesBinding,
) : ViewBinding {

    override fun getRoot(): NestedScrollView = rootView

    companion object {
        /**
         * The nested bindings receive the view found by each include's id and search only inside
         * it, so the retry and challenge views must sit within those includes.
         */
        @JvmStatic
        fun bind(view: View): FragmentDraftRecipesAndChallengesBinding = FragmentDraftRecipesAndChallengesBinding(
            view as NestedScrollView,
            view.findViewById(R.id.loadingStateView),
            DraftAndChallengeRetryBinding.bind(view.findViewById(R.id.retryView)),
            view.findViewById(R.id.draftRecipesGroup),
            view.findViewById(R.id.draftRecipesCount),
            view.findViewById(R.id.draftRecipesViewAllImageView),
            view.findViewById(R.id.draftRecipesRecyclerView),
            DraftAndChallengeChallengesBinding.bind(view.findViewById(R.id.challengesSectionLayout)),
        )
    }
}

/** The overview's retry (its message and button), included in fragment_draft_recipes_and_challenges.xml. */
class DraftAndChallengeRetryBinding private constructor(
    val rootView: LinearLayout,
    val retryButton: Button,
) : ViewBinding {

    /**
     * Here the root is also a public property, so callers may read rootView directly or through
     * getRoot.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Only the retry button is bound; the rest of the retry layout is reached through the
         * root.
         */
        @JvmStatic
        fun bind(view: View): DraftAndChallengeRetryBinding =
            DraftAndChallengeRetryBinding(view as LinearLayout, view.findViewById(R.id.retryButton))
    }
}

/** The overview's challenges section, included in fragment_draft_recipes_and_challenges.xml. */
class DraftAndChallengeChallengesBinding private constructor(
    private val rootView: LinearLayout,
    val challengesRecyclerView: RecyclerView,
    val viewAllButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Both the list and its view-all button are looked up under the section's root.
         */
        @JvmStatic
        fun bind(view: View): DraftAndChallengeChallengesBinding = DraftAndChallengeChallengesBinding(
            view as LinearLayout,
            view.findViewById(R.id.challengesRecyclerView),
            view.findViewById(R.id.viewAllButton),
        )
    }
}
