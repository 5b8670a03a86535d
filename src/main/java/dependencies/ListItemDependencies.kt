package dependencies

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** What a list's rows take from the screen that shows them: its navigation, for the screens a row opens. */
class ListItemDependencies(val navController: NavController) {
    companion object {
        fun from(fragment: Fragment) = ListItemDependencies(fragment.findNavController())
    }
}
