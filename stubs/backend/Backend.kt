// Stand-in for the app's backend, a server that can't be had here: a small in-memory server on
// this machine, used by the tests and the start command. API.md lists the calls it answers.
package backend

import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress

/** A handler of `api/generic/service`: takes the decoded `param` and returns the content. */
internal typealias Service = (param: JsonObject) -> Any?

class Backend private constructor(port: Int) {
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), port) }

    /** The base URL to point the app at, with the trailing slash. */
    val url: String = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server.port}/"

    // Handlers run one at a time under this lock, so the state below needs no other guard.
    private val lock = Any()
    private val services = HashMap<String, Service>()
    private val routes = ArrayList<Route>()

    // State, kept per instance. Tests read it through the accessors below.
    internal val files = HashMap<String, ByteArray>()
    internal val recordedEvents = ArrayList<JsonObject>()
    internal val versions = HashMap<String, Version>()
    internal val ads = HashMap<Int, Ad>()
    internal val sites = ArrayList<Site>()
    internal val geoAreas = ArrayList<Site>()
    internal val cityApps = HashMap<Int, List<CityApp>>() // by site id
    internal val cityThemes = HashMap<Int, List<SiteTheme>>() // by site id
    internal val classifies = ArrayList<Classify>()
    internal val classifyLabels = ArrayList<ClassifyLabel>()
    internal val footprints = HashMap<Int, MutableList<Int>>() // user id -> site ids, most recent first
    internal val notices = ArrayList<Notice>() // oldest first
    internal val noticeClassIds = HashMap<String, Int>() // application code -> class id
    internal val pushSessions = ArrayList<PushSession>() // guarded by itself: sockets run outside the lock
    internal val pushConnects = HashMap<Int, Int>() // user id -> connections taken, under pushSessions
    internal val pushPings = HashMap<Int, Int>() // user id -> pings answered, under pushSessions
    internal val users = ArrayList<User>()
    internal val smsCodes = HashMap<String, String>() // mobile -> the code sent last
    internal val verifiedMobiles = HashSet<String>() // verified by a code, not signed in yet
    internal val reports = ArrayList<Report>()
    internal val infos = ArrayList<Info>() // posts, spaces and drafts
    internal val comments = ArrayList<Comment>() // comments and replies, oldest first
    internal val likes = LinkedHashSet<Pair<Int, Int>>() // (user id, info id), oldest first
    internal val collects = LinkedHashSet<Pair<Int, Int>>() // (user id, info id), oldest first
    internal val commentLikes = HashSet<Pair<Int, Int>>() // (user id, comment or reply id)
    internal val browses = HashMap<Int, MutableList<Int>>() // user id -> info ids, most recent first

    init {
        route("POST", "api/generic/service") { call -> genericService(call) }
        installStorage()
        installCommon()
        installSite()
        installXasms()
        installMessage()
        installUser()
        installInfo()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
    }

    /** Adds the handler of one `api_name` of `POST api/generic/service`. */
    internal fun service(apiName: String, handler: Service) {
        services[apiName] = handler
    }

    /**
     * Adds a REST route. In [pattern] (no leading slash) `{name}` matches one path segment and
     * `{name...}` the rest of the path; the handler finds them in [Call.vars].
     */
    internal fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.split('/'), handler)
    }

    // ---- What tests read and set ----

    /** The analytics events received (#56 one each, #57 every element), oldest first. */
    val events: List<JsonObject> get() = synchronized(lock) { recordedEvents.map { it.deepCopy() } }

    /** How many of the next analytics calls (#56, #57) are refused; counts down to 0. */
    @Volatile var refuseEventCalls = 0

    /** The bytes stored under a storage key, or null. */
    fun file(key: String): ByteArray? = synchronized(lock) { files[key]?.copyOf() }

    /** Replaces the version record that `api/setting/appversion` answers for [appid]. */
    fun setVersion(version: Version, appid: String = APP_ID) {
        synchronized(lock) { versions[appid] = version }
    }

    /** Stops the server, closing every connection, the push socket's too. */
    fun stop() = server.shutdown()

    // ---- Dispatch ----

    private fun genericService(call: Call): Reply {
        val name = call.params["api_name"] ?: ""
        val handler = services[name] ?: return Reply.fail("unknown api_name: $name")
        val param = try {
            call.params["param"]?.let { Json.parse(it).asJsonObject } ?: JsonObject()
        } catch (e: Exception) {
            return Reply.fail("bad param: ${e.message}")
        }
        return Reply.success(handler(param))
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val call = Call.read(request)
        // The push socket is upgraded on the same port; any other call to it is no route.
        if (call.path == "api/socket" && call.headers["Upgrade"].equals("websocket", true)) return pushSocket(call)
        val reply = try {
            synchronized(lock) { dispatch(call) }
        } catch (e: ApiFail) {
            Reply.fail(e.message ?: "", e.code)
        } catch (e: Exception) {
            e.printStackTrace()
            Reply.fail("${e.javaClass.simpleName}: ${e.message}", "500")
        }
        return MockResponse().setResponseCode(reply.status).setHeader("Content-Type", reply.contentType)
            .setBody(Buffer().write(reply.body))
    }

    private fun dispatch(call: Call): Reply {
        for (route in routes) {
            if (route.method != call.method) continue
            call.vars = route.match(call.path) ?: continue
            return route.handler(call)
        }
        return Reply.fail("no route: ${call.method} /${call.path}", status = 404)
    }

    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> Reply) {
        fun match(path: String): Map<String, String>? {
            val segments = path.split('/')
            val vars = HashMap<String, String>()
            for ((i, part) in parts.withIndex()) {
                if (i >= segments.size) return null
                if (part.startsWith("{") && part.endsWith("...}")) {
                    vars[part.substring(1, part.length - 4)] = segments.drop(i).joinToString("/")
                    return vars
                }
                if (part.startsWith("{") && part.endsWith("}")) {
                    vars[part.substring(1, part.length - 1)] = segments[i]
                } else if (part != segments[i]) {
                    return null
                }
            }
            return if (segments.size == parts.size) vars else null
        }
    }

    companion object {
        /** The app's package name, the `appid` it asks its version for. */
        const val APP_ID = "com.wc.mobile"

        /** Storage key of the seeded APK, the download of the seeded version record. */
        const val APK_KEY = "app/app.apk"

        /** Starts a server on the loopback address; port 0 takes any free port. */
        fun start(port: Int = 0): Backend = Backend(port)
    }
}

/** Starts the server by hand: `args[0]` is the port (default 8080). */
fun main(args: Array<String>) {
    val backend = Backend.start(args.getOrNull(0)?.toInt() ?: 8080)
    println(backend.url)
}
