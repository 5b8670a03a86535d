/*
 * Outcomes the follow button renders: an error text shown as a toast, or a relationship.
 */
package app.follow

import com.torvera.android.entity.Relationship
import com.torvera.android.entity.Text

sealed class FollowEffect {
    data class ShowError(val message: Text) : FollowEffect()
    data class ShowRelationship(val relationship: Relationship) : FollowEffect()
}
