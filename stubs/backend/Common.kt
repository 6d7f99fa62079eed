// Stand-in for the app's backend, a server that can't be had here (used by the tests and the
// start command): the app-wide calls of core/common (API.md #1, #3, #4).
package backend

import java.util.UUID

internal fun Backend.installCommon() {
    // The seeded version is the app's own (versionName 1.0.0, versionCode 1): no update dialog.
    versions[Backend.APP_ID] = Version(
        cur_ver_name = "1.0.0",
        desc = "1.0.0",
        package_name = url + "v2/storage/" + Backend.APK_KEY,
        update_time = "2024-06-01 00:00:00",
        cur_ver_code = 1,
        min_ver_code = 1,
    )

    val adCover = "ad/site-1.png"
    files[adCover] = PLACEHOLDER_PNG
    val metadata = """{"width":$PLACEHOLDER_WIDTH,"height":$PLACEHOLDER_HEIGHT,"rotation":0,"thumbnail":"","duration":0}"""
    ads[1] = Ad(
        id = "1",
        content_id = 1,
        title = "Welcome",
        cover_page_media = MediaFile(2, "site-1.png", adCover, PLACEHOLDER_PNG.size.toLong(), metadata),
    )

    // #1: a fresh key per call, uploaded to and read from this server's storage.
    service("app.oss.get.upload.url") { param ->
        val scope = param.str("scope").filter { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' || it == '_' }
        val ext = param.str("filename").substringAfterLast('.', "").lowercase().filter { it in 'a'..'z' || it in '0'..'9' }
        var key: String
        do {
            key = scope.ifEmpty { "file" } + "/" + UUID.randomUUID() + (if (ext.isEmpty()) "" else ".$ext")
        } while (key in files)
        Presigned(url + "v2/storage/" + key, key)
    }

    // #3
    route("GET", "api/setting/appversion") { call ->
        val appid = call.params["appid"] ?: ""
        Reply.success(versions[appid] ?: throw ApiFail("no version for appid: $appid"))
    }

    // #4: the ad of the site, or null for none.
    service("advertise.offer.popup.v2") { param -> ads[param.int("site_id")] }
}
