/*
 * Holds an image upload repository and an attachment finder, with no members.
 */
package app.recipe.edit

import repository.image.UploadImageRepository

class StepImageUploader(
    private val uploadImageRepository: UploadImageRepository,
    private val stepAttachmentFinder: StepAttachmentFinder
) {
}
