package navgraph

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import com.sellevik.android.recipe.search.restoftheworld.R
import navigation.Destinations

/**
 * The home graph that HomeActivity hosts: one fragment destination for each screen in the build (by its R.id, named in
 * [Destinations]), with the arguments it reads and the actions its callers navigate with. HomeActivity sets the start
 * destination after building it.
 */
fun createHomeNavGraph(navController: NavController): NavGraph =
    navController.createGraph(id = R.id.homeNavGraph, startDestination = Destinations.searchHome) {
    }
