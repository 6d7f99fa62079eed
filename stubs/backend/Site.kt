// Stand-in for the app's backend, a server that can't be had here (used by the tests and the
// start command): the site calls of site/ApiManager (API.md #32-#40) and the seed data they
// answer from: cities with their districts, apps and themes, and the classify tree of idle and
// rentals with its labels.
@file:Suppress("PropertyName")

package backend

import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The app's DataSite: a city (level 4) or county-level city (level 5) the user can choose, or a
 * district (level 6) of the geo picker. Codes are the 6-digit administrative codes; status 2 is
 * open. The coordinates stay on the server: they find the city of `city.location.v2`.
 */
internal data class Site(
    val id: Int,
    val code: Int,
    val name: String,
    val name_short: String,
    val province_code: Int,
    val province_name: String,
    val city_code: Int?,
    val city_name: String,
    val area_code: Int?,
    val area_name: String,
    val avatar_url: String,
    val level: Int,
    val switch: Int,
    val status: Int,
    val pinyin: String,
    @Transient val longitude: Double = 0.0,
    @Transient val latitude: Double = 0.0,
)

/** The app's DataCityApp: an app of the Discover tab; code `mymy` is the site's own app. */
internal data class CityApp(
    val id: Int,
    val status: Int,
    val name: String,
    val code: String,
    val describe: String,
    val logo_url: String,
    val avatar_url: String,
    val memo: String,
)

/** The app's DataSiteThem: a theme to publish under; its code is also its application_code. */
internal data class SiteTheme(
    val id: Int,
    val name: String,
    val code: String,
    val status: Int,
    val post_mark: String,
    val logo_url: String,
    val post_button: String,
    val describe: String,
    val application_code: String,
)

/** The app's DataClassify: parent_id 0 is the top level; answers carry the parent chain. */
internal data class Classify(
    val id: Int,
    val name: String,
    val parent_id: Int,
    val theme_code: String,
    val parent_classify: Classify? = null,
)

/** The app's DataClassifyLabel, a group of properties; it belongs to the classify [classify_id]. */
internal data class ClassifyLabel(
    val id: Int,
    val name: String,
    val desc: String,
    val mcq: Boolean,
    val required: Boolean,
    val select: Boolean,
    val custom: Boolean,
    val theme_code: String,
    val property: List<String>,
    @Transient val classify_id: Int = 0,
)

internal fun Backend.installSite() {
    seedSites()
    seedClassifies()

    // #32: the cities whose name holds `name` ("" = all), one page of them.
    service("city.list.v2") { param ->
        val name = param.str("name").trim()
        val found = sites.filter {
            name.isEmpty() || it.name.contains(name, ignoreCase = true) || it.name_short.contains(name, ignoreCase = true)
        }
        mapOf("sites" to pageOf(param, found))
    }

    // #33: the districts of a city, by its city_code.
    service("city.geo.list.v2") { param ->
        val cityCode = param.int("city_code")
        mapOf("geo_areas" to geoAreas.filter { it.city_code == cityCode })
    }

    // #34: the user's footprint, most recent first, each city once.
    service("city.ftprt.submit.v2") { param ->
        val userId = param.int("user_id")
        val siteId = param.int("site_id")
        if (userId <= 0) throw ApiFail("not signed in")
        val site = sites.firstOrNull { it.id == siteId } ?: throw ApiFail("no site: $siteId")
        if (site.status != 2) throw ApiFail("site not open: $siteId")
        val list = footprints.getOrPut(userId) { ArrayList() }
        list.remove(siteId)
        list.add(0, siteId)
        null
    }

    // #35
    service("city.ftprt.query.v2") { param ->
        val ids = footprints[param.int("user_id")] ?: emptyList<Int>()
        mapOf("sites" to ids.mapNotNull { id -> sites.firstOrNull { it.id == id } })
    }

    // #36: the seeded city nearest to the point; the app takes it only if it is open.
    service("city.location.v2") { param ->
        val longitude = param.get("longitude")?.takeIf { it.isJsonPrimitive }?.asDouble
        val latitude = param.get("latitude")?.takeIf { it.isJsonPrimitive }?.asDouble
        if (longitude == null || latitude == null) throw ApiFail("longitude and latitude are needed")
        mapOf("site" to sites.minByOrNull { distanceKm(longitude, latitude, it.longitude, it.latitude) })
    }

    // #37
    service("city.app.list.v2") { param ->
        mapOf("applications" to (cityApps[param.int("site_id")] ?: emptyList()))
    }

    // #38
    service("city.theme.list.v2") { param ->
        mapOf("themes" to (cityThemes[param.int("site_id")] ?: emptyList()))
    }

    // #39: by theme_code[], parent_id[] ([0] = top level) and a part of the name; a key left out
    // does not filter. Each classify comes with its chain of parents.
    service("info.class.list.v2") { param ->
        val codes = stringsOf(param, "theme_code")
        val parents = intsOf(param, "parent_id")
        val name = param.str("name").trim()
        val found = classifies.filter {
            (codes == null || it.theme_code in codes) &&
                (parents == null || it.parent_id in parents) &&
                (name.isEmpty() || it.name.contains(name, ignoreCase = true))
        }
        mapOf("classify" to found.map { withParents(it) })
    }

    // #40: the labels of the classifies in classify_id[] (left out = all), one page of them.
    service("info.class.label.list.v2") { param ->
        val ids = intsOf(param, "classify_id")
        mapOf("label" to pageOf(param, classifyLabels.filter { ids == null || it.classify_id in ids }))
    }
}

/** [classify] with its parent, and the parent's parent, up to the top level. */
private fun Backend.withParents(classify: Classify): Classify {
    val parent = classifies.firstOrNull { it.id == classify.parent_id && it.id != classify.id }
    return classify.copy(parent_classify = parent?.let { withParents(it) })
}

/** The page `page{current,size}` of [list]; current counts from 1, size defaults to 30. */
internal fun <T> pageOf(param: JsonObject, list: List<T>): List<T> {
    val page = param.get("page")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    val current = page.int("current", 1).coerceAtLeast(1)
    val size = page.int("size", 30).let { if (it > 0) it else 30 }
    return list.drop((current - 1) * size).take(size)
}

/** The array [name] of [param] (a single value counts as one), or null if it is left out. */
internal fun intsOf(param: JsonObject, name: String): List<Int>? {
    val value = param.get(name)?.takeUnless { it.isJsonNull } ?: return null
    if (!value.isJsonArray) return listOf(value.asInt)
    return value.asJsonArray.filter { it.isJsonPrimitive }.map { it.asInt }
}

internal fun stringsOf(param: JsonObject, name: String): List<String>? {
    val value = param.get(name)?.takeUnless { it.isJsonNull } ?: return null
    if (!value.isJsonArray) return listOf(value.asString)
    return value.asJsonArray.filter { it.isJsonPrimitive }.map { it.asString }
}

/** The great-circle distance between two points given in degrees. */
private fun distanceKm(lng1: Double, lat1: Double, lng2: Double, lat2: Double): Double {
    val p1 = Math.toRadians(lat1)
    val p2 = Math.toRadians(lat2)
    val dp = p2 - p1
    val dl = Math.toRadians(lng2 - lng1)
    val h = sin(dp / 2).pow(2) + cos(p1) * cos(p2) * sin(dl / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(h.coerceIn(0.0, 1.0)))
}

// ---- Seed data ----

private const val OPEN = 2
private const val CLOSED = 1

private fun Backend.seedSites() {
    fun city(
        id: Int, name: String, short: String, pinyin: String,
        province: Pair<Int, String>, city: Pair<Int, String>, area: Pair<Int, String>?,
        longitude: Double, latitude: Double, status: Int = OPEN,
    ) = Site(
        id = id,
        code = area?.first ?: city.first,
        name = name,
        name_short = short,
        province_code = province.first,
        province_name = province.second,
        city_code = city.first,
        city_name = city.second,
        area_code = area?.first,
        area_name = area?.second ?: "",
        avatar_url = "site/$id.png",
        level = if (area == null) 4 else 5,
        switch = 1,
        status = status,
        pinyin = pinyin,
        longitude = longitude,
        latitude = latitude,
    )

    val zhejiang = 330000 to "浙江省"
    val hangzhou = 330100 to "杭州市"
    val jinhua = 330700 to "金华市"
    val yiwu = city(4, "义乌市", "义乌", "yiwu", zhejiang, jinhua, 330782 to "义乌市", 120.0751, 29.3068)
    sites += listOf(
        // The core's seeded ad is the one of site 1.
        city(1, "杭州市", "杭州", "hangzhou", zhejiang, hangzhou, null, 120.1551, 30.2741),
        city(2, "北京市", "北京", "beijing", 110000 to "北京市", 110100 to "北京市", null, 116.4074, 39.9042),
        city(3, "上海市", "上海", "shanghai", 310000 to "上海市", 310100 to "上海市", null, 121.4737, 31.2304),
        yiwu,
        city(5, "成都市", "成都", "chengdu", 510000 to "四川省", 510100 to "成都市", null, 104.0665, 30.5723),
        // Listed, and found by location, but not open yet: the app refuses it.
        city(6, "拉萨市", "拉萨", "lasa", 540000 to "西藏自治区", 540100 to "拉萨市", null, 91.1409, 29.6456, CLOSED),
    )

    // The districts of each city, in the geo picker; a county-level site is its own entry.
    var nextId = 101
    fun district(site: Site, code: Int, name: String) = Site(
        id = nextId++,
        code = code,
        name = name,
        name_short = "",
        province_code = site.province_code,
        province_name = site.province_name,
        city_code = site.city_code,
        city_name = site.city_name,
        area_code = code,
        area_name = name,
        avatar_url = "",
        level = 6,
        switch = 1,
        status = site.status,
        pinyin = "",
    )
    val (hz, bj, sh) = sites
    val cd = sites[4]
    val ls = sites[5]
    geoAreas += listOf(
        district(hz, 330102, "上城区"), district(hz, 330105, "拱墅区"),
        district(hz, 330106, "西湖区"), district(hz, 330108, "滨江区"),
        district(bj, 110101, "东城区"), district(bj, 110102, "西城区"),
        district(bj, 110105, "朝阳区"), district(bj, 110108, "海淀区"),
        district(sh, 310101, "黄浦区"), district(sh, 310104, "徐汇区"), district(sh, 310115, "浦东新区"),
        district(yiwu, 330702, "婺城区"), district(yiwu, 330703, "金东区"), yiwu,
        district(cd, 510104, "锦江区"), district(cd, 510105, "青羊区"), district(cd, 510107, "武侯区"),
        district(ls, 540102, "城关区"),
    )

    val idle = SiteTheme(1, "闲置", "idle", OPEN, "闲置好物，转给有缘人", "theme/idle.png", "theme/idle-post.png", "二手闲置交易", "idle")
    val rentals = SiteTheme(2, "租房", "rentals", OPEN, "整租合租，找房发房", "theme/rentals.png", "theme/rentals-post.png", "房屋出租求租", "rentals")
    val jobs = SiteTheme(3, "招聘", "jobs", OPEN, "本地好工作", "theme/jobs.png", "theme/jobs-post.png", "招聘求职", "jobs")
    val food = SiteTheme(4, "美食", "food", OPEN, "吃喝玩乐分享", "theme/food.png", "theme/food-post.png", "本地美食探店", "food")
    cityThemes[1] = listOf(idle, rentals, jobs, food)
    cityThemes[2] = listOf(idle, rentals, jobs)
    cityThemes[3] = listOf(idle, rentals, food)
    cityThemes[4] = listOf(idle, rentals)
    cityThemes[5] = listOf(idle, rentals, food)
    // The seeded avatars and logos are the placeholder image.
    for (key in sites.map { it.avatar_url } + listOf(idle, rentals, jobs, food).flatMap { listOf(it.logo_url, it.post_button) }) {
        files[key] = PLACEHOLDER_PNG
    }

    // Each open site has its own app (`mymy`, shown with the site's avatar) and one per theme.
    for (site in sites) {
        val themes = cityThemes[site.id] ?: continue
        cityApps[site.id] = listOf(
            CityApp(1, OPEN, "同城", "mymy", "${site.siteShort}本地", "", "", ""),
        ) + themes.map {
            CityApp(it.id + 1, OPEN, it.name, it.application_code, it.describe, it.logo_url, it.logo_url, "")
        }
    }
}

private val Site.siteShort: String get() = name_short.ifEmpty { name }

private fun Backend.seedClassifies() {
    fun add(theme: String, id: Int, name: String, parent: Int = 0) {
        classifies += Classify(id, name, parent, theme)
    }
    // idle: 1 数码 (11 手机 (111, 112), 12, 13), 2 家具 (21, 22), 3 图书.
    add("idle", 1, "数码")
    add("idle", 2, "家具")
    add("idle", 3, "图书")
    add("idle", 11, "手机", 1)
    add("idle", 12, "电脑", 1)
    add("idle", 13, "相机", 1)
    add("idle", 21, "沙发", 2)
    add("idle", 22, "桌椅", 2)
    add("idle", 111, "苹果手机", 11)
    add("idle", 112, "安卓手机", 11)
    // rentals: 4 整租 (41, 42, 43), 5 合租 (51, 52), 6 短租.
    add("rentals", 4, "整租")
    add("rentals", 5, "合租")
    add("rentals", 6, "短租")
    add("rentals", 41, "一居室", 4)
    add("rentals", 42, "两居室", 4)
    add("rentals", 43, "三居室及以上", 4)
    add("rentals", 51, "主卧", 5)
    add("rentals", 52, "次卧", 5)

    // Every top-level classify has labels, so the app's walk up the parents always finds some.
    var nextId = 1
    fun label(
        classify: Int, name: String, property: List<String>,
        required: Boolean = false, mcq: Boolean = false, custom: Boolean = false, desc: String = "",
    ) {
        val theme = classifies.first { it.id == classify }.theme_code
        classifyLabels += ClassifyLabel(nextId++, name, desc, mcq, required, false, custom, theme, property, classify)
    }
    val condition = listOf("全新", "几乎全新", "轻微使用痕迹", "明显使用痕迹")
    val delivery = listOf("自提", "邮寄", "同城送货")
    val facilities = listOf("空调", "洗衣机", "冰箱", "热水器", "宽带", "电梯")
    label(1, "成色", condition, required = true, desc = "物品的新旧程度")
    label(1, "交易方式", delivery, mcq = true)
    label(1, "配件", listOf("充电器", "包装盒", "说明书"), mcq = true, custom = true)
    label(11, "存储容量", listOf("64GB", "128GB", "256GB", "512GB"), required = true)
    label(11, "网络", listOf("5G", "4G", "双卡双待"), mcq = true)
    label(2, "成色", condition, required = true, desc = "物品的新旧程度")
    label(2, "交易方式", delivery, mcq = true)
    label(3, "成色", condition, required = true, desc = "物品的新旧程度")
    label(3, "类别", listOf("小说", "教材", "童书", "工具书"), mcq = true, custom = true)
    label(4, "装修", listOf("精装", "简装", "毛坯"), required = true)
    label(4, "配套设施", facilities, mcq = true, custom = true)
    label(4, "付款方式", listOf("押一付一", "押一付三", "半年付", "年付"), required = true)
    label(5, "性别要求", listOf("不限", "限女生", "限男生"))
    label(5, "配套设施", facilities, mcq = true, custom = true)
    label(6, "租期", listOf("一周内", "一个月内", "三个月内"), required = true)
    label(6, "配套设施", facilities, mcq = true, custom = true)
}
