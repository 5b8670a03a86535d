// Stand-in (README: Stand-ins): the API stand-in's quick recipe creator chat (CaldaTiaApi). The backend's AI is not
// rebuilt: the chat collects a recipe from the user's messages, their first line the title and their other lines the
// steps, the first attached photo the recipe's image. While only a title is given, the assistant asks for the steps;
// once steps are given, the chat becomes a draft of the user, and the answer names it.
// The tip editor's publish (TipApi.createTip): a new tip of the user in the store, its sections in their positions
// (those marked _destroy left out), a section's image one the user uploaded.
// Recipe labelling: the categories of the store (a recipe's own are set by its update's recipe_category_ids).
package apistub

import com.torvera.android.openapi.data.CaldaTiaChatV2DTO
import com.torvera.android.openapi.data.CaldaTiaChatV2MessageContentDTO
import com.torvera.android.openapi.data.CaldaTiaChatV2MessageDTO
import com.torvera.android.openapi.data.CaldaTiaChatV2RequestBodyDTO
import com.torvera.android.openapi.data.CaldaTiaChatV2RequestBodyMessagesInnerDTO
import com.torvera.android.openapi.data.CaldaTiaChatV2ResultDTO
import com.torvera.android.openapi.data.RecipeCategoriesResultDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeStepRequestBodyDTO
import com.torvera.android.openapi.data.TipDTO
import com.torvera.android.openapi.data.TipRequestBodyWrapperDTO
import com.torvera.android.openapi.data.TipResultDTO
import com.torvera.android.openapi.data.TipSectionDTO

private fun assistantSays(text: String, recipeId: Int? = null) = CaldaTiaChatV2ResultDTO(
    CaldaTiaChatV2DTO(
        CaldaTiaChatV2MessageDTO(CaldaTiaChatV2MessageDTO.Role.ASSISTANT, CaldaTiaChatV2MessageContentDTO(text)),
        null,
        recipeId,
    )
)

fun ApiStandIn.editorRoutes() {
    route("POST", "quick_recipe_creator/chat") {
        val userId = user().id
        val said = body(CaldaTiaChatV2RequestBodyDTO::class.java).messages
            .filter { it.role == CaldaTiaChatV2RequestBodyMessagesInnerDTO.Role.USER }
        val lines = said.flatMap { it.content.text.lines() }.map { it.trim() }.filter { it.isNotEmpty() }
        val imageIds = said.flatMap { it.content.imageIds }
        when {
            lines.isEmpty() && imageIds.isEmpty() -> assistantSays("What would you like to cook? Tell me its name.")
            lines.size < 2 -> assistantSays("What are the steps of ${lines.firstOrNull() ?: "your dish"}? One a line.")
            else -> {
                val recipe = StandInStore.Recipe(store.newId(), userId, store.now())
                store.applyRecipe(
                    recipe,
                    RecipeRequestBodyDTO(
                        lines.first(), null, null, null, imageIds.firstOrNull(), null, null, null, null,
                        lines.drop(1).mapIndexed { index, step ->
                            RecipeStepRequestBodyDTO(null, step, index, emptyList(), emptyList(), false)
                        },
                        emptyList(), emptyList(), emptyList(),
                    ),
                )
                store.recipes[recipe.id] = recipe
                assistantSays("Your recipe ${recipe.title} is ready to edit.", recipe.id)
            }
        }
    }
    route("GET", "recipe_categories") { RecipeCategoriesResultDTO(store.recipeCategories.values.toList()) }
    route("POST", "tips") {
        val author = user()
        val tip = body(TipRequestBodyWrapperDTO::class.java).tip
        if (tip.title.isBlank()) throw ApiStandIn.ApiError(422, "invalid", "A tip needs a title")
        val sections = tip.sections.filter { !it.destroy }.sortedBy { it.position ?: Int.MAX_VALUE }.map { section ->
            val image = store.image(section.imageId)
            TipSectionDTO(
                TipSectionDTO.Type.TIP_SECTION, store.newId(), section.description, image,
                image?.let { TipSectionDTO.MediaType.IMAGE }, null,
            )
        }
        val now = store.now()
        val created = TipDTO(
            TipDTO.Type.TIP, store.newId(), tip.title, now, now, now, null, sections.firstNotNullOfOrNull { it.image },
            null, sections, store.userDto(author),
        )
        store.tips[created.id] = created
        TipResultDTO(created)
    }
}
