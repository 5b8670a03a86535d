/*
 * Holds an upload repository, a StepImageUploader delegate and a coroutine scope as private
 * constructor properties; the scope defaults to a SupervisorJob on the IO dispatcher.
 */
package app.recipe.edit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import repository.image.UploadImageRepository

class StepImageUploader2(
    private val uploadImageRepository: UploadImageRepository,
    private val stepImageDelegate: StepImageUploader,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
}
