/*
 * Wraps the app's shared network calls: media upload, file download, an app-version lookup and an
 * ad popup query. An upload first asks the generic service for a presigned URL and object key,
 * then compresses the file (images with Luban, videos with FFmpeg, other types passed through),
 * then PUTs the result with OkHttp through a body that reports bytes written. Progress is split in
 * half: compression fills 0 to 0.5 and the transfer fills 0.5 to 1. Compressed copies are written
 * to the cache directory and removed after the upload, and the object key is returned to the
 * caller.
 */
package com.wc.mobile.core.common

import com.frank.ffmpeg.FFmpegCmd
import com.frank.ffmpeg.listener.OnHandleListener
import com.frank.ffmpeg.model.MediaBean
import com.frank.ffmpeg.util.JsonParseTool
import com.wc.mobile.core.ApiContents
import com.wc.mobile.core.ApiException
import com.wc.mobile.core.ApiResponse
import com.wc.mobile.core.data.DataAd
import com.wc.mobile.core.data.DataOsPresigned
import com.wc.mobile.core.data.DataVersion
import com.calravio.core.CoreConstants
import com.calravio.core.luban.Luban
import com.calravio.core.network.requestQuery
import com.calravio.core.network.requestUrl
import com.calravio.core.network.requestUrlFormData
import com.calravio.core.utils.FileUtils
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.Utils
import io.ktor.client.call.body
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.io.File
import java.net.URLConnection
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import org.json.JSONObject

object CommonApiManager {

    /**
     * Used as a MB limit for the size check, but the compression loop below compares the size in
     * KB against this same value, so images are recompressed until they are at most 200 KB.
     */
    val UPLOAD_MAX_IMAGE_SIZE = 200
    val UPLOAD_MAX_GIF_SIZE = 10 //MB
    val UPLOAD_MAX_VIDEO_SIZE = 500 //MB

    //上传文件
    suspend fun uploadMedia(scope: String, file: File, listener: ((Float) -> Unit)? = null): String {
        // The file name goes into the presigned-URL request, and listener receives the combined
        // 0..1 progress of compression and upload. A false upload status becomes an ApiException
        // with code "-1". Exceptions from the URL request propagate unchanged.
        val fileName = file.name
        val presigned = getWosSignedUrl(scope, fileName)
        val status = uploadToMinIOWithOkHttp(presigned.pre_signed_url, file) {
            listener?.invoke(it)
        }
        if (status) {
            return presigned.key
        } else {
            throw ApiException("-1", "uploadMedia error, status = $status")
        }
    }


    ///返回是否上传成功, progressCallback上传进度回调，此回调中不能执行 suspend 函数
    private suspend fun uploadToMinIOWithOkHttp(
        url: String,
        file: File,
        progressCallback: (Float) -> Unit
    ): Boolean {
        // Runs on the Default dispatcher because the compression and OkHttp's execute() block the
        // thread. Any exception inside is logged and turned into false, so callers only ever see a
        // Boolean.
        return withContext(Dispatchers.Default) {
            var cacheFilePath = ""
            try {
                val builder = Request.Builder()
                var compressorIsOk = true
                val compressedFile =
                    CommonApiManager.compressorAsync(file, {
                        // Compression maps to the first half of the bar, so 0.6 done in
                        // compression is reported as 0.3. If the callback throws, the running
                        // FFmpeg task is cancelled and compressorIsOk turns false, which makes the
                        // check below fail.
                        try {
                            progressCallback(it / 2f)
                        } catch (e: Exception) { //cancel
                            FFmpegCmd.cancelTask(true)
                            compressorIsOk = false
                        }

                    }, null)
                // compressorAsync returns null for a missing file or a failed FFmpeg run. That
                // case, like a throwing callback, aborts before any request is sent.
                if (!compressorIsOk || compressedFile == null || !compressedFile.exists()) {
                    throw IllegalStateException("compressor error")
                }
                // Recorded before the request so that the catch block can still remove the
                // compressed copy if a later step throws.
                cacheFilePath = compressedFile.absolutePath
                builder.url(url)
                // OkHttp's header() replaces any earlier value with the same name, so each header
                // from ApiContents is set once.
                ApiContents.apiClientUploadHeaders.forEach { em ->
                    builder.header(em.key, em.value)
                }
                // The MIME type is guessed from the extension of the URL-encoded path using the
                // JDK file name map. An unknown extension or any error falls back to
                // application/octet-stream.
                var contentTypeString: String = try {
                    val fileNameMap = URLConnection.getFileNameMap()
                    val contentTypeFor = fileNameMap.getContentTypeFor(
                        URLEncoder.encode(
                            compressedFile.path,
                            "UTF-8"
                        )
                    )
                    contentTypeFor ?: "application/octet-stream"
                } catch (e: Exception) {
                    "application/octet-stream"
                }

                // 构建请求体
                var status = true
                builder.put(
                    ProgressRequestBody(
                        compressedFile,
                        contentTypeString.toMediaType()
                    ) { bytesUploaded, totalBytes ->
                        // 调用进度回调
                        val progress = bytesUploaded.toFloat() / totalBytes
                        progressCallback((0.5f + progress / 2).coerceIn(0f, 1f))
                    }
                )
                val request = builder.build()
                // 发送请求
                val client = OkHttpClient()
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        LogUtils.d("uploadToMinIOWithOkHttp", "Success")
                    } else {
                        LogUtils.e(
                            "uploadToMinIOWithOkHttp",
                            "Failed: ${response.code} ${response.body?.string()}"
                        )
                        // A non-2xx reply is logged with its body and makes the method return
                        // false rather than throw.
                        status = false
                    }
                }
                if (status || cacheFilePath != file.absolutePath) {
                    // Only a copy in the cache directory that keeps the source's name, with or
                    // without the compression prefix, is deleted, so a source file outside the
                    // cache is never removed. A failed upload keeps the source itself.
                    deleteCachedCopy(cacheFilePath, file)
                }
                return@withContext status
            } catch (e: Exception) {
                LogUtils.e("uploadToMinIOWithOkHttp", "Error", e)
                // The path is passed on only when it differs from the source. deleteCachedCopy
                // then deletes it only if it matches one of its cache-directory patterns.
                if (cacheFilePath != file.absolutePath) {
                    deleteCachedCopy(cacheFilePath, file)
                }
                return@withContext false
            }
        }
    }

    /**
     * Deletes cacheFilePath only when it contains "<cache dir>/<source name>" or "<cache
     * dir>/compressor_<source name>", the names that video and image compression write. For
     * example, source "a.mp4" compressed to "<cache>/a.mp4" matches the first pattern.
     */
    private fun deleteCachedCopy(cacheFilePath: String, file: File) {
        val cacheDir = CoreConstants.DIRECTORY_CACHE + File.separator
        if (cacheFilePath.contains(cacheDir + file.name) || cacheFilePath.contains(cacheDir + "compressor_" + file.name)) {
            FileUtils.delete(cacheFilePath)
        }
    }

    /**
     * Returns the file to upload. The input comes back unchanged for aac audio, any gif, images
     * under 0.1 MB, videos under 3 MB and all other types. Otherwise the result is a compressed
     * copy in the cache directory, or the input when that copy came out larger. Oversized gifs,
     * images and videos throw IllegalArgumentException, while a missing file or a failed FFmpeg
     * run returns null. listener gets 0..1 progress and executeCallBack gets status text.
     */
    suspend fun compressorAsync(
        file: File,
        listener: ((Float) -> Unit)? = null,
        executeCallBack: ((String) -> Unit)? = null
    ): File? {
        var compressedFile: File? = null
        if (!file.exists()) {
            LogUtils.d("compressorAsync", "file is null")
            executeCallBack?.invoke("file is null")
            return null
        } else {
            compressedFile = file
        }

        // This is a plain suffix test on the lowercased path. Audio reports full progress at once.
        if (compressedFile.absolutePath.lowercase().endsWith("aac")) {  //音频不处理
            listener?.invoke(1f)
            return compressedFile
        }
        // The extension match ignores case. For example, "JPG" is treated as "jpg".
        val isImage = arrayOf(
            "jpg",
            "jpeg",
            "png",
            "gif",
            "bmp",
            "webp",
        ).contains(compressedFile.absolutePath.substringAfterLast(".").lowercase())
        val isVideo = arrayOf(
            "mpeg",
            "mpg",
            "mp4",
            "m4v",
            "mov",
            "3gp",
            "3gpp",
            "3g2",
            "3gpp2",
            "mkv",
            "mkv",
            "webm",
            "ts",
            "avi"
        ).contains(compressedFile.absolutePath.substringAfterLast(".").lowercase())
        // Size in MB, so a 3,145,728-byte file gives 3.0.
        val fileSizeMB = (compressedFile.length().toFloat() / (1024 * 1024))
        if (isImage) {
            if (compressedFile.absolutePath.lowercase().endsWith("gif") && fileSizeMB > UPLOAD_MAX_GIF_SIZE) {
                throw IllegalArgumentException("gif file size max be ${UPLOAD_MAX_GIF_SIZE}MB")
            }
            if (compressedFile.absolutePath.lowercase().endsWith("gif")) { //gif不处理
                listener?.invoke(1f)
                return compressedFile
            }
            if (fileSizeMB < 0.1) { //size <100K 不处理
                listener?.invoke(1f)
                return compressedFile
            }
            if (fileSizeMB > UPLOAD_MAX_IMAGE_SIZE) {
                throw IllegalArgumentException("image file size max be ${UPLOAD_MAX_IMAGE_SIZE}MB")
            }
            // Each pass recompresses the previous output and writes compressor_<original name>
            // into the cache directory. The loop ends once the size is at most 200 KB or a pass
            // leaves it unchanged; for example, 900 KB, then 350 KB, then 190 KB stops after two
            // passes.
            var newCompressedFile: File? = compressedFile
            var lastSizeKB = compressedFile.length().toFloat() / 1024
            while (lastSizeKB > UPLOAD_MAX_IMAGE_SIZE) {
                newCompressedFile = Luban.with(Utils.getApp())
                    .load(newCompressedFile)
                    .setTargetDir(CoreConstants.DIRECTORY_CACHE)
                    .setRenameListener {
                        "compressor_${file.name}"
                    }.get()[0]
                val newSizeKB = newCompressedFile.length().toFloat() / 1024
                if (newSizeKB == lastSizeKB) {
                    break
                }
                lastSizeKB = newSizeKB
            }
            // A copy larger than the source is deleted and the source is kept. When no pass ran,
            // newCompressedFile is the source itself and is kept.
            if (newCompressedFile!!.length() > compressedFile.length() && newCompressedFile.absolutePath != compressedFile.absolutePath) {
                newCompressedFile.delete()
            } else {
                compressedFile = newCompressedFile
            }
            listener?.invoke(1f)
            return compressedFile
        } else if (isVideo) {
            if (fileSizeMB > UPLOAD_MAX_VIDEO_SIZE) {
                throw IllegalArgumentException("video file size max be ${UPLOAD_MAX_VIDEO_SIZE}MB")
            }
            if (fileSizeMB < 3) { //size <3M 不处理
                listener?.invoke(1f)
                return compressedFile
            }
            // The output keeps the source's file name inside the cache directory, which is the
            // name deleteCachedCopy later matches.
            var targetFilePath = CoreConstants.DIRECTORY_CACHE + File.separator + compressedFile.name
            //删除已存在
            while (FileUtils.isFileExists(targetFilePath)) {
                FileUtils.delete(targetFilePath)
            }
            // ffprobe runs synchronously to read the frame rate. If the parse yields no bean or no
            // video entry, the !! assertions throw.
            val command = arrayOf(
                "ffprobe", "-i", compressedFile.absolutePath,
                "-show_streams", "-show_format", "-print_format", "json"
            )
            val jsonInfo = FFmpegCmd.executeProbeSynchronize(command)
            val mediaBean: MediaBean? = JsonParseTool.parseMediaFormat(jsonInfo)
            val framerate = mediaBean!!.videoBean!!.frameRate
            val isFrated = framerate > 24
            // Scales to 720 px wide with an even height: 1920x1080 gives trunc(720*1080/1920/2)*2
            // = trunc(202.5)*2 = 404. Sources above 24 fps are also capped at 24 fps, and -y
            // overwrites the target.
            val cmds = listOf(
                "-y",
                "-i", compressedFile.absolutePath,
                "-vf", "scale=720:trunc(720*ih/iw/2)*2,format=yuv420p" + (if (isFrated) ",fps=24" else ""),
                "-c:v", "libx264",
                "-crf", "32", //压缩程度 越大 质量越差
                "-preset", "superfast",
                "-c:a", "aac",
                "-b:a", "64k",
                targetFilePath
            )
            FFmpegCmd.cancelTask(false)
            // The handler is installed on FFmpegCmd right before the synchronous run, so its
            // callbacks describe this run. onProgress converts a 0..100 percentage, so 40 becomes
            // 0.4.
            FFmpegCmd.setOnHandleListener(object : OnHandleListener {
                override fun onBegin() {
                    LogUtils.d("Compress", "onBegin")
                    executeCallBack?.invoke("onBegin")
                }

                override fun onMsg(msg: String?) {
                    LogUtils.d("Compress", "onMsg $msg")
                    executeCallBack?.invoke("onMsg $msg")
                }

                override fun onProgress(progress: Int, duration: Int) {
                    listener?.invoke(progress / 100f)
                }

                override fun onEnd(resultCode: Int, resultMsg: String?) {
                    LogUtils.d("Compress", "onEnd $resultCode, $resultMsg")
                    executeCallBack?.invoke("onEnd $resultCode, $resultMsg")
                }
            })

            // A result of 0 means success. The output is then kept unless it is larger than the
            // source.
            val result = FFmpegCmd.executeSync(cmds.toTypedArray())
            if (result == 0) {
                var newCompressedFile = File(targetFilePath)
                if (newCompressedFile.length() > compressedFile.length() && newCompressedFile.absolutePath != compressedFile.absolutePath) {
                    newCompressedFile.delete()
                } else {
                    compressedFile = newCompressedFile
                }
                listener?.invoke(1f)
            }
            // executeCallBack receives a path even when the run failed. In that case the path is
            // the source file, and null is returned.
            executeCallBack?.invoke("onEnd ${compressedFile.absolutePath}")
            if (result != 0) {
                return null
            }
            return compressedFile
        }
        return compressedFile
    }

    /**
     * Posts form data to the generic service with api_name and a JSON param string carrying
     * filename, scope, user id and user_type 0. Only the response content is returned; its
     * pre_signed_url is the PUT target and its key is what uploadMedia returns.
     */
    private suspend fun getWosSignedUrl(scope: String, filename: String): DataOsPresigned {
        val apiClient = ApiContents.getApiClientByUrl(ApiContents.getApi())
        val requestBuilder = HttpRequestBuilder().apply {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "app.oss.get.upload.url")
                val param = JSONObject()
                    .put("filename", filename)
                    .put("scope", scope)
                    .put("user_id", AppData.userId)
                    .put("user_type", 0)
                    .toString()
                append("param", param)
            }
            method = HttpMethod.Post
        }
        val statement  = HttpStatement(requestBuilder, apiClient)
        val response: HttpResponse = statement.execute()
        val responseData: ApiResponse<DataOsPresigned> =
            response.call.body<ApiResponse<DataOsPresigned>>()
        return responseData.content
    }


    //下载file， onProgress进度 主要用于更新UI
    suspend fun download(url: String, onProgress: ((Float) -> Unit)? = null): HttpResponse {
        //配置
        val apiClient = ApiContents.getApiClientByDownload(url)
        // Returns the raw HttpResponse, so the caller reads the body. lastUpdateTime lives in this
        // builder block, so each download keeps its own throttle of at most one callback per 100
        // ms. A non-positive content length skips the callback rather than dividing by it.
        val requestBuilder = HttpRequestBuilder().apply {
            //进度回调
            var lastUpdateTime = 0L
            onDownload { bytesSentTotal, contentLength ->
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastUpdateTime > 100) { // 每100ms更新一次UI
                    lastUpdateTime = currentTime
                    if (contentLength > 0) {
                        onProgress?.invoke(bytesSentTotal.toFloat() / contentLength.toFloat())
                    }
                }
            }

            method = HttpMethod.Get
        }
        //请求
        val statement = HttpStatement(requestBuilder, apiClient)
        return statement.execute()
    }

    //获取版本号
    suspend fun appversion(appid: String): ApiResponse<DataVersion> {
        // Sends appid as a query parameter and returns the whole ApiResponse, leaving status
        // checks to the caller.
        val apiClient = ApiContents.getApiClient()
        val requestBuilder = HttpRequestBuilder().apply {
            requestUrl("api/setting/appversion")
            requestQuery {
                put("appid", appid)
            }
            method = HttpMethod.Get
        }
        val statement  = HttpStatement(requestBuilder, apiClient)
        val response: HttpResponse = statement.execute()
        val responseData: ApiResponse<DataVersion> = response.call.body<ApiResponse<DataVersion>>()
        return responseData
    }


    //广告弹窗
    suspend fun advertiseOfferPopup(siteId: Int): ApiResponse<DataAd> {
        // Before returning, formatMetadata is called on the cover page media, but only when data()
        // and that media are both non-null.
        val apiClient = ApiContents.getApiClient()
        val requestBuilder = HttpRequestBuilder().apply {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "advertise.offer.popup.v2")
                val param = JSONObject().put("site_id", siteId).toString()
                append("param", param)
            }
            method = HttpMethod.Post
        }
        val statement  = HttpStatement(requestBuilder, apiClient)
        val response: HttpResponse = statement.execute()
        val responseData = response.call.body<ApiResponse<DataAd>>()
        return responseData.apply {
            data()?.cover_page_media?.formatMetadata()
        }
    }

    // 上传文件 进度回调
    private class ProgressRequestBody(
        private val file: File,
        private val contentType: MediaType?,
        private val progressCallback: (Long, Long) -> Unit
    ) : RequestBody() {


        override fun contentType(): MediaType? = contentType

        /**
         * The length is read from the file, so OkHttp sends a fixed Content-Length. Each writeTo
         * call opens a new stream, so a repeated write streams the file again from the start.
         */
        override fun contentLength() = file.length()

        override fun writeTo(sink: BufferedSink) {
            val buffer = ByteArray(1024 * 128) // 128KB 缓冲区大小
            val totalBytes = file.length()
            var bytesUploaded = 0L

            file.inputStream().use { inputStream ->
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    sink.write(buffer, 0, bytesRead)
                    // Callbacks fire when the running total is a multiple of 1,310,720 bytes or
                    // equals the size. A 3,000,000-byte file read in full 128 KB chunks reports at
                    // 1,310,720, then 2,621,440, then 3,000,000.
                    bytesUploaded += bytesRead
                    //更新ui 太频繁了 每 1.25M 触发一次ui更新
                    if (bytesUploaded % (1024 * 128 * 10) == 0L || bytesUploaded == totalBytes) {
                        progressCallback(bytesUploaded, totalBytes)
                    }
                }
            }
            // If the stream ended short of the size read at the start, 100% is still reported so
            // the progress bar completes.
            if (bytesUploaded < totalBytes) {
                progressCallback(totalBytes, totalBytes)
            }
        }
    }

}
