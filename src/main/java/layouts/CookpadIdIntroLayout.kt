package layouts

import com.sellevik.android.recipe.search.restoftheworld.R

/** The handle intro's layouts its second step names through this holder (issue 18, P6). */
object CookpadIdIntroLayout {
    val fragmentTorveraIdIntroSecond: Int = R.layout.fragment_torvera_id_intro_second
}
