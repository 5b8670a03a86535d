/*
 * Matching handler for steps that holds a matcher for their attachments.
 */
package app.recipe.edit

import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment

class StepMatchingHandler(
    private val attachmentHandler: DeletableMatcher<StepAttachment>
) : MatchingHandler<Step>
