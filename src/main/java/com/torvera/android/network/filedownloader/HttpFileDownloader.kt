package com.torvera.android.network.filedownloader

import app.cachedirectory.CacheDirectoryHelper
import coroutines.util.CoroutineDispatcher
import coroutines.util.Dispatchers
import httpclient.CoreDataMapper

class HttpFileDownloader(
    private val okHttpClient: CoreDataMapper,
    private val cacheDirectoryHelper: CacheDirectoryHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.io()
) {
    /**
     * Being a data class, two failures with the same response code and message compare equal.
     */
    data class FileDownloadFailedException(val responseCode: Int, val responseMessage: String) : RuntimeException()
}
