package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.ChatMembership
import com.sellevik.android.recipe.search.data.models.FollowState
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function
import kotlin.Pair

/**
 * Membership Pair Mapper
 * 
 * Pairs membership response with follow state response
 * 
 * TRANSFORMATION CONCEPT: .map { membershipResponse ->
 *     Pair(membershipResponse, followResponse)
 * }
 */
class MembershipPairMapper(
    private val followResponse: ApiResponse<FollowState>
) : Function<ApiResponse<ChatMembership>, Pair<ApiResponse<ChatMembership>, ApiResponse<FollowState>>> {
    /**
     * Creates pair of membership and follow responses
     */
    override fun apply(membershipResponse: ApiResponse<ChatMembership>): Pair<ApiResponse<ChatMembership>, ApiResponse<FollowState>> {
        // The captured follow response goes second, after the membership response.
        // RelationshipPairMapper uses the opposite order, with its captured value first.
        return Pair(membershipResponse, followResponse)
    }
}
