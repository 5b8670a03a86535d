package app.mealplan

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import mealplantab.MyMealPlanTab

/**
 * The full-screen meal-plan dialog that home's plan buttons open, on the tab given. Its screen
 * (app/mealplan/MyMealPlanScreenKt.kt) comes with the meal planner's part.
 */
class MyMealPlanDialog : DialogFragment() {

    val initialTab: MyMealPlanTab
        get() = MyMealPlanTab.valueOf(requireArguments().getString(ARG_TAB, MyMealPlanTab.MyMealPlan.name))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
    }

    companion object {
        private const val ARG_TAB = "initialTab"

        fun show(fragmentManager: FragmentManager, tag: String, tab: MyMealPlanTab) {
            MyMealPlanDialog()
                .apply { arguments = bundleOf(ARG_TAB to tab.name) }
                .show(fragmentManager, tag)
        }
    }
}
