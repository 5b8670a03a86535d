package layouts

import com.sellevik.android.recipe.search.restoftheworld.R

/** The handle intro's layouts its second step names through this holder. */
object CookpadIdIntroLayout {
    val fragmentTorveraIdIntroSecond: Int = R.layout.fragment_torvera_id_intro_second
}
