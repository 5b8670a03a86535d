/*
 * Runs a recipe import as background work from one of three inputs (pasted text, image URIs or
 * video URIs) and returns the new recipe id in its output data. Callers build a request with one
 * of the companion factories, which store the input under its own key and require a connected
 * network. doWork then picks the branch by which key is present. Each branch moves the work to the
 * foreground with an ongoing notification, runs the matching importer inside suspendRunCatching,
 * reports any error and maps the outcome to success or failure. Video imports also save a task
 * record keyed by the worker id, so a later run of the same work can resume instead of starting
 * over.
 */
package com.torvera.android.usecase.imports

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.net.Uri
import android.util.Log
import analytics.Analytics
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.recipe.importing.RecipeImportRepository
import com.torvera.android.entity.imports.RecipeImportToVideoTask
import com.torvera.mobile.kmp.RecipeCreationMenuLog
import notification.channels.NotificationChannelConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import recipe.imports.RecipeImportFromImageUseCase
import recipe.imports.ResumeVideoImportUseCase
import recipe.imports.VideoRecipeImporter
import usecase.R

class RecipeImportWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Dependencies come from Koin lazily, so each run resolves only the ones its branch actually
     * touches.
     */
    private val textImporter by lazy { get<RecipeImportRepository>() }
    private val imageImporter by lazy { get<RecipeImportFromImageUseCase>() }
    private val videoImporter by lazy { get<VideoRecipeImporter>() }
    private val resumeVideoImporter by lazy { get<ResumeVideoImportUseCase>() }
    private val recipeCreationLogger by lazy { get<Analytics>() }
    private val errorReporter by lazy { get<MessageErrorListener>() }

    /**
     * Uses the data-sync foreground service type, and every branch shares the same notification
     * id.
     */
    private fun createForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(NOTIFICATION_ID, createNotification(), FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }

    private fun createNotification(): Notification {
        return NotificationCompat.Builder(context, NotificationChannelConfig.OthersChannel.channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.notification_color))
            .setContentTitle(context.getString(R.string.notification_title_lorvibex_in_progress))
            .setContentText(context.getString(R.string.notification_body_lorvibex_in_progress))
            .setOngoing(true)
            .build()
    }

    /**
     * The when checks keys in a fixed order: text, then url, then images, then videos. Input
     * holding both text and images is therefore handled as text only. Each factory sets a single
     * key, so a request built by them matches just one branch.
     */
    override suspend fun doWork(): Result {
        val text = inputData.getString(KEY_TEXT)
        val url = inputData.getString(KEY_URL)
        val images = inputData.getStringArray(KEY_IMAGE_URIS)
        val videos = inputData.getStringArray(KEY_VIDEO_URIS)

        return when {
            text != null -> {
                setForeground(createForegroundInfo())
                importFromText(text)
            }

            // Input with only a url fails at once, without importing anything or going to the
            // foreground.
            url != null -> Result.failure()

            images != null -> {
                setForeground(createForegroundInfo())
                importFromImages(images)
            }

            videos != null -> {
                // Running in the foreground is best effort here; a failure is only reported
                suspendRunCatching { setForeground(createForegroundInfo()) }
                    .onFailure(errorReporter::onError)
                // A stored task for this worker id means an earlier run of the same work saved one
                // through the ready callback in importFromVideos, and it is still present. In that
                // case the import resumes from it; with no task, it starts fresh.
                val task = textImporter.getRecipeImportToVideoTaskByWorkerId(id.toString())
                if (task == null) {
                    importFromVideos(videos)
                } else {
                    resumeImportFromVideos(task, videos)
                }
            }

            else -> {
                Log.d(TAG, "No input data.")
                Result.failure()
            }
        }
    }

    private suspend fun importFromText(text: String): Result {
        // Exceptions from the import become a failed Result instead of escaping doWork. The error
        // goes to the reporter and the run ends as failure, not retry.
        val recipeId = suspendRunCatching {
            textImporter.importFromText(text)
        }.onSuccess {
            Log.d(TAG, "Import from text success: $it")
        }
        val throwable = recipeId.exceptionOrNull()
        throwable?.let {
            errorReporter.onError(it)
        }
        return if (throwable == null) {
            // The start event is logged on both paths: with the recipe id on success and with null
            // on failure.
            recipeCreationLogger.log(RecipeCreationMenuLog.textToRecipeStart(recipeId.getOrNull()?.value))
            Result.success(
                Data.Builder()
                    .put(KEY_RECIPE_ID, recipeId.getOrNull()?.value)
                    .build()
            )
        } else {
            recipeCreationLogger.log(RecipeCreationMenuLog.textToRecipeStart(null))
            Result.failure()
        }
    }

    private suspend fun importFromImages(images: Array<String>): Result {
        val recipeId = suspendRunCatching {
            // Inside with(imageImporter), the call on context resolves to an invoke that the use
            // case provides for Context, which receives the parsed URIs.
            with(imageImporter) { context(images.map(Uri::parse)) }
        }.onSuccess {
            Log.d(TAG, "Import from images success: $it")
        }
        val throwable = recipeId.exceptionOrNull()
        throwable?.let {
            errorReporter.onError(it)
        }
        return if (throwable == null) {
            Result.success(
                Data.Builder()
                    .put(KEY_RECIPE_ID, recipeId.getOrThrow().value)
                    .build()
            )
        } else {
            Result.failure()
        }
    }

    private suspend fun importFromVideos(videos: Array<String>): Result {
        val recipeId = suspendRunCatching {
            videoImporter.importVideos(
                context = context,
                videos = videos.map(Uri::parse),
                onRecipeImportToVideoTaskReady = { task ->
                    textImporter.addRecipeImportToVideoTask(id.toString(), task)
                },
                onRecipeImportToVideoTaskCompleted = { recipeImportId ->
                    textImporter.deleteRecipeImportToVideoTask(recipeImportId)
                }
            )
        }.onSuccess {
            Log.d(TAG, "Import from video success: $it")
        }
        val throwable = recipeId.exceptionOrNull()
        throwable?.let {
            errorReporter.onError(it)
        }
        return if (throwable == null) {
            Result.success(
                Data.Builder()
                    .put(KEY_RECIPE_ID, recipeId.getOrThrow().value)
                    .build()
            )
        } else {
            Result.failure()
        }
    }

    private suspend fun resumeImportFromVideos(task: RecipeImportToVideoTask, videoUris: Array<String>): Result {
        val recipeId = suspendRunCatching {
            resumeVideoImporter.importFromVideo(
                context = context,
                recipeImportToVideoTask = task,
                uris = videoUris.map(Uri::parse),
                onRecipeImportToVideoTaskCompleted = { textImporter.deleteRecipeImportToVideoTask(task.recipeImportId) }
            )
        }.onSuccess {
            Log.d(TAG, "Resuming import from video success: $it")
        }
        val throwable = recipeId.exceptionOrNull()
        throwable?.let {
            errorReporter.onError(it)
        }
        return if (throwable == null) {
            Result.success(
                Data.Builder()
                    .put(KEY_RECIPE_ID, recipeId.getOrThrow().value)
                    .build()
            )
        } else {
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "RecipeImportWorker"
        /**
         * Fixed id for the foreground notification; every run of this worker posts under it.
         */
        private const val NOTIFICATION_ID = 3563
        private const val KEY_TEXT = "text"
        private const val KEY_IMAGE_URIS = "image"
        private const val KEY_VIDEO_URIS = "video"
        private const val KEY_URL = "url"
        private const val KEY_RECIPE_ID = "recipe_id"

        /**
         * Every request requires a connected network, so WorkManager holds the work until one is
         * available.
         */
        private fun createRequestBuilder(): OneTimeWorkRequest.Builder =
            OneTimeWorkRequest.Builder(RecipeImportWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )

        /**
         * URIs are stored as strings because Data holds only primitives, strings and their arrays;
         * doWork turns them back into URIs with Uri.parse.
         */
        fun imageRequest(images: Array<Uri>): OneTimeWorkRequest = createRequestBuilder()
            .setInputData(
                Data.Builder()
                    .put(KEY_IMAGE_URIS, images.map { it.toString() }.toTypedArray())
                    .build()
            )
            .addTag("from_image")
            .build()

        fun textRequest(text: String): OneTimeWorkRequest = createRequestBuilder()
            .setInputData(
                Data.Builder()
                    .put(KEY_TEXT, text)
                    .build()
            )
            .addTag("from_text")
            .build()

        fun videoRequest(videos: Array<Uri>): OneTimeWorkRequest = createRequestBuilder()
            .setInputData(
                Data.Builder()
                    .put(KEY_VIDEO_URIS, videos.map { it.toString() }.toTypedArray())
                    .build()
            )
            .addTag("from_video")
            .build()
    }
}
