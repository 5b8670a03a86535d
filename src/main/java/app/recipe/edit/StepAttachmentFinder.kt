package app.recipe.edit

/**
 * The attachment finder that StepImageUploader holds; nothing calls a member of it.
 */
class StepAttachmentFinder
