/*
 * Checks the upload status of videos and uploads a local video file through the video API. An
 * upload first asks the API to create a video record and maps the reply into a signature that
 * carries a presigned URL and a video id. It then posts the file, with the body built by the
 * request factory, to that URL over OkHttp. Both public methods run their network work on the
 * injected dispatcher, which defaults to IO.
 */
package app.repository.video

import app.coroutines.suspendRunCatching
import app.mapper.MerbowSignatureMapper
import app.mapper.VideoMapper
import app.openapi.MerbowVideoApi
import com.torvera.android.entity.UploadedVideo
import com.torvera.android.entity.Video
import com.torvera.android.entity.merbow.MerbowSignature
import com.torvera.android.entity.merbow.S3PresignedUrlGenerationException
import com.torvera.android.entity.merbow.VideoUploadToMerbowException
import com.torvera.android.openapi.data.MerbowVideoRequestBodyDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.coroutines.executeAsync

class UploadVideoRepository(
    private val merbowApi: MerbowVideoApi,
    private val videoMapper: VideoMapper,
    private val uploadVideoMapper: UploadRequestFactory,
    private val merbowSignatureMapper: MerbowSignatureMapper,
    private val okHttpClient: OkHttpClient,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun getVideoUploadStatus(videos: List<Video>): List<Video> {
        // Videos without an id are dropped and the rest are joined with commas, so ids 4 and 9
        // give "4,9".
        val videosId = videos.mapNotNull { it.id }.joinToString(",")
        // When no video has an id, the API is not called and an empty list comes back.
        if (videosId.isNotBlank()) {
            return withContext(dispatchers) {
                merbowApi.getMerbowVideos(videosId).result.map { videoMapper.mapToVideo(it) }
            }
        }
        return emptyList()
    }

    private suspend fun fetchUploadUrlSignature(): MerbowSignature = merbowApi.createMerbowVideo(
        MerbowVideoRequestBodyDTO(resource = MerbowVideoRequestBodyDTO.Resource.STEP_ATTACHMENTS),
    ).let(merbowSignatureMapper::toMerbowSignature)

    suspend fun uploadVideo(videoPath: String): Result<UploadedVideo> = withContext(dispatchers) {
        // If fetching the signature fails, the error is rethrown from uploadVideo instead of being
        // returned inside the Result.
        val merbowSignature = suspendRunCatching { fetchUploadUrlSignature() }.getOrElse {
            throw S3PresignedUrlGenerationException(it.message)
        }
        suspendRunCatching {
            val uploadResponse = okHttpClient.newCall(
                Request.Builder()
                    .url(merbowSignature.presignedUrl)
                    .post(uploadVideoMapper.createUploadRequest(videoPath, merbowSignature))
                    .build(),
            ).executeAsync()
            // A non-success status is thrown inside the catching block, so it reaches the caller
            // as a failed Result carrying the video id, status code and body text.
            if (!uploadResponse.isSuccessful) {
                throw VideoUploadToMerbowException(
                    merbowSignature.videoId,
                    uploadResponse.code,
                    uploadResponse.body.string(),
                )
            }
            uploadResponse.close()
            UploadedVideo(id = merbowSignature.videoId, videoUri = videoPath)
        }
    }
}
