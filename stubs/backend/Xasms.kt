// Stand-in for the app's backend, a server that can't be had here (used by the tests and the
// start command): the XASMS analytics calls (API.md #56, #57), which it records.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal fun Backend.installXasms() {
    // #56: one event object.
    route("POST", "api/generic/event/report") { call ->
        xasms(call) { listOf(it.asJsonObject) }
    }

    // #57: a JSON array of events.
    route("POST", "api/generic/event/batch") { call ->
        xasms(call) { batch -> batch.asJsonArray.map { it.asJsonObject } }
    }
}

/**
 * Records the events [read] finds in `param` and answers the XASMS envelope, whose success needs
 * code "200" and message "success"; a `param` that can't be read, or a call while
 * [Backend.refuseEventCalls] counts down, records nothing and fails.
 */
private fun Backend.xasms(call: Call, read: (JsonElement) -> List<JsonObject>): Reply {
    val ok = if (refuseEventCalls > 0) {
        refuseEventCalls--
        false
    } else try {
        recordedEvents += read(Json.parse(call.rawTail("param") ?: call.params["param"] ?: ""))
        true
    } catch (e: Exception) {
        false
    }
    return Reply.json(JsonObject().apply {
        addProperty("code", if (ok) "200" else "400")
        addProperty("message", if (ok) "success" else "bad param")
        add("content", null)
    })
}
