/*
 * Shows the list of premium benefits in a RecyclerView, with one row layout per benefit subtype.
 * getItemViewType maps each item to a view-type constant, onCreateViewHolder turns that constant
 * into a holder, and onBindViewHolder casts the holder back by item type. All three must agree, or
 * the cast fails. List changes are diffed with itemCallback from this package.
 */
package app.premium.perks

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.viewholders.ActionViewHolder
import app.viewholders.BlankViewHolder
import app.viewholders.ButtonViewHolder
import app.viewholders.DetailViewHolder
import app.viewholders.DividerViewHolder
import app.viewholders.NestedListViewHolder
import app.viewholders.PlaceholderViewHolder
import app.viewholders.ProvenRecipesViewHolder
import app.viewholders.TitleMessageButtonViewHolder
import app.viewholders.TitleViewHolder
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.perks.ProvenRecipeRank

class PremiumPerksAdapter : ListAdapter<PremiumBenefit, RecyclerView.ViewHolder>(itemCallback) {

    companion object

    /**
     * Captured when the proven-recipes holder is created, so assign it before that row first
     * appears. Later assignments do not reach holders that already exist.
     */
    var onProvenRecipeClick: (RecipeId, ProvenRecipeRank) -> Unit = { _, _ -> }

    override fun getItemViewType(position: Int): Int {
        // This when expression has no else branch, so each new PremiumBenefit subtype needs a
        // branch here before the code compiles.
        return when (getItem(position)) {
            is PremiumBenefit.PerksOffer -> ButtonViewHolder.viewType
            // Empty and Loading are matched by equality (no is), so they are single objects, not
            // classes.
            PremiumBenefit.Empty -> DividerViewHolder.viewType
            is PremiumBenefit.OtherBenefits -> BlankViewHolder.viewType
            is PremiumBenefit.SubscribedHeader -> TitleViewHolder.viewType
            is PremiumBenefit.Notice.Highlight -> TitleMessageButtonViewHolder.highlightViewType
            is PremiumBenefit.Notice.Info -> TitleMessageButtonViewHolder.infoViewType
            is PremiumBenefit.Notice.Warning -> TitleMessageButtonViewHolder.warningViewType
            is PremiumBenefit.PaymentInformation -> DetailViewHolder.viewType
            is PremiumBenefit.Resubscribe -> ActionViewHolder.viewType
            is PremiumBenefit.ProvenRecipes -> ProvenRecipesViewHolder.viewType
            is PremiumBenefit.UserVoicesCarousel -> NestedListViewHolder.viewType
            PremiumBenefit.Loading -> PlaceholderViewHolder.viewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on the holder built for the type chosen in getItemViewType. All three
        // Notice subtypes share one bind call, even though each gets its own holder variant.
        when (val item = getItem(position)) {
            // Special benefit ViewHolders
            is PremiumBenefit.SubscribedHeader -> (holder as TitleViewHolder).bind(item)
            is PremiumBenefit.PerksOffer -> (holder as ButtonViewHolder).bind(item)
            is PremiumBenefit.Notice -> (holder as TitleMessageButtonViewHolder).bind(item)
            is PremiumBenefit.PaymentInformation -> (holder as DetailViewHolder).bind(item)
            is PremiumBenefit.Resubscribe -> (holder as ActionViewHolder).bind(item)
            is PremiumBenefit.ProvenRecipes -> (holder as ProvenRecipesViewHolder).bind(item)
            // Generic benefit ViewHolders
            is PremiumBenefit.UserVoicesCarousel -> (holder as NestedListViewHolder).bind(item)
            PremiumBenefit.Empty -> { /**Empty ViewHolder*/ }
            is PremiumBenefit.OtherBenefits -> { /**Empty ViewHolder*/ }
            PremiumBenefit.Loading -> { /**Empty ViewHolder*/ }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Branches are checked in order, so two holder constants with the same value would make
        // the later one unreachable.
        return when (viewType) {
            // Special benefit ViewHolders
            TitleViewHolder.viewType -> TitleViewHolder.create(parent)
            ButtonViewHolder.viewType -> ButtonViewHolder.create(parent)
            // Info notices use the tertiary style, highlights the default one, and warnings the
            // secondary one.
            TitleMessageButtonViewHolder.infoViewType -> TitleMessageButtonViewHolder.createTertiary(parent)
            TitleMessageButtonViewHolder.highlightViewType -> TitleMessageButtonViewHolder.create(parent)
            TitleMessageButtonViewHolder.warningViewType -> TitleMessageButtonViewHolder.createSecondary(parent)
            DetailViewHolder.viewType -> DetailViewHolder.create(parent)
            ActionViewHolder.viewType -> ActionViewHolder.create(parent)
            // Passes the callback held at creation time, as noted on onProvenRecipeClick.
            ProvenRecipesViewHolder.viewType -> ProvenRecipesViewHolder.create(parent, onProvenRecipeClick)
            // Generic benefit ViewHolders
            BlankViewHolder.viewType -> BlankViewHolder.create(parent)
            DividerViewHolder.viewType -> DividerViewHolder.create(parent)
            NestedListViewHolder.viewType -> NestedListViewHolder.create(parent)
            // Loading rows get placeholder holders, which onBindViewHolder leaves unbound.
            PlaceholderViewHolder.viewType -> PlaceholderViewHolder.create(parent)
            else -> throw IllegalArgumentException("ViewType $viewType no recognized.")
        }
    }
}
