// Stand-in for the app's backend, a server that can't be had here (used by the tests and the
// start command): the records it answers, with the field names the app's data classes read.
@file:Suppress("PropertyName")

package backend

/** The app's DataVersion (`api/setting/appversion`); tests hand one to [Backend.setVersion]. */
data class Version(
    val cur_ver_name: String = "",
    val desc: String = "",
    /** The full URL the app downloads the APK from. */
    val package_name: String = "",
    val update_time: String = "",
    val cur_ver_code: Int = 0,
    val min_ver_code: Int = 0,
    val _is_alpha: Boolean = false,
)

/** The app's DataFile as sent and stored: type 2 image, 3 video, 4 audio; metadata is a JSON string. */
internal data class MediaFile(
    val type: Int = 2,
    val filename: String = "",
    val key: String = "",
    val size: Long = 0,
    val metadata: String = "",
)

/** The app's DataOsPresigned. */
internal data class Presigned(val pre_signed_url: String, val key: String)

/** The app's DataAd: the popup ad of a site, opening the info `content_id`. */
internal data class Ad(
    val id: String,
    val content_id: Int,
    val title: String,
    val cover_page_media: MediaFile?,
)
