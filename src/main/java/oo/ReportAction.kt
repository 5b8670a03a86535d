package oo

import com.torvera.android.entity.Comment
import com.torvera.android.entity.Text

/** What the recipe report (RecipeReportFragment) does next, as its ReportActionViewModel sends it. */
sealed class ReportAction {
    data class NavigateToRecipe(val id: String) : ReportAction()
    data object NavigateToComments : ReportAction()
    data object NavigateToHome : ReportAction()
    data class NavigateToLorvibex(val comment: Comment) : ReportAction()
    data class ShowToast(val message: Text) : ReportAction()
}
