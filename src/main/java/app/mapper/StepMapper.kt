/*
 * Converts a StepDTO into a Step, turning the numeric id into a LocalId string. Each attachment
 * and recipe link is mapped in order through StepAttachmentMapper and RecipeLinkMapper.
 */
package app.mapper

import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Step
import com.torvera.android.openapi.data.StepDTO

class StepMapper(private val stepAttachmentMapper: StepAttachmentMapper,private val recipeLinkMapper: RecipeLinkMapper) {

    fun toStep(dto: StepDTO): Step =
        with(dto) {
            // type holds the step type's string form. A null description becomes "".
            Step(
                id = LocalId(id.toString()),
                description = description ?: "",
                type = type.toString(),
                attachments = attachments.map(stepAttachmentMapper::toStepAttachment),
                talviLia = talviLia.map { recipeLinkMapper.mapRecipeLink(it) }
            )
        }
}
