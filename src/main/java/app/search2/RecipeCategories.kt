/*
 * Supplies a fixed set of recipe search categories, each a label, numeric id and drawable, only
 * when a feature toggle is on and the locale configuration reports a Japan provider; otherwise
 * callers get an empty list.
 */
package app.search2

import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.search.CategoryItem
import locale.settings.LocaleConfigurationRepository
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore

class RecipeCategories(
    private val configurationRepository: LocaleConfigurationRepository,
    private val featureTogglesRepository: FeatureToggleStore,
) {

    companion object {
        /**
         * Callers receive this list in this exact order; ids are not sorted, so 2 comes after 15.
         */
        private val categories = listOf(
            CategoryItem("野菜", 10, R.drawable.vegetables),
            CategoryItem("お肉", 11, R.drawable.meat),
            CategoryItem("魚介", 12, R.drawable.seafood),
            CategoryItem("たまご", 13, R.drawable.eggs),
            CategoryItem("サラダ", 14, R.drawable.salad),
            CategoryItem("スープ", 15, R.drawable.soup),
            CategoryItem("ごはんもの", 2, R.drawable.riceDishes),
            CategoryItem("麺", 9, R.drawable.noodles),
            CategoryItem("お弁当", 1651, R.drawable.bento),
            CategoryItem("パン", 17, R.drawable.bread),
            CategoryItem("お菓子", 19, R.drawable.sweets),
            CategoryItem("おもてなし", 1444, R.drawable.hospitality),
        )
    }

    /**
     * Read through a getter, so the toggle store is queried on every call and a change takes
     * effect without rebuilding this object.
     */
    private val isJpRecipeCategoryEnabled: Boolean
        get() = featureTogglesRepository.isToggleEnabled(FeatureToggle.JP_RECIPE_CATEGORY)

    fun getCategories(): List<CategoryItem> {
        if (!isJpRecipeCategoryEnabled || !configurationRepository.isJapanProvider()) {
            return emptyList()
        }
        return categories
    }
}
