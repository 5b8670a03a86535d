/*
 * Marker interface with no members, typed by a Deletable entity.
 */
package app.recipe.edit

import com.torvera.android.entity.Deletable

interface MatchingHandler<T : Deletable<T>>
