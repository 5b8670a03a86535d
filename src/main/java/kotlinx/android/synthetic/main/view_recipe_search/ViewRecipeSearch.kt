@file:JvmName("ViewRecipeSearchKt")

// The views of layout view_recipe_search as Kotlin's Android extensions generated them for `RecipeSearchView`
// (its plugin is not served): each looks its view up by id.
package kotlinx.android.synthetic.main.view_recipe_search

import android.view.View
import android.widget.EditText
import com.torvera.android.search.R

val View.queryEditText: EditText get() = findViewById(R.id.queryEditText)
val View.clearIconView: View get() = findViewById(R.id.clearIconView)
val View.closeView: View get() = findViewById(R.id.closeView)
