/*
 * Declares one Retrofit endpoint that posts a chat request body to quick_recipe_creator/chat and
 * suspends until the parsed result returns.
 */
package app.openapi

import com.torvera.android.openapi.data.CaldaTiaChatV2RequestBodyDTO
import com.torvera.android.openapi.data.CaldaTiaChatV2ResultDTO
import retrofit2.http.Body
import retrofit2.http.POST

interface CaldaTiaApi {

    @POST("quick_recipe_creator/chat")
    suspend fun createCaldaTiaChat(
        @Body caldaTiaChatV2RequestBody: CaldaTiaChatV2RequestBodyDTO
    ): CaldaTiaChatV2ResultDTO
}
