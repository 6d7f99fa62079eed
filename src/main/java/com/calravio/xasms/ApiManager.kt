/*
 * Sends analytics events to the backend as POST requests, either one event or a list at a time,
 * with every parameter carried in the query string. Both methods add XASMSManager.mCommonMap to
 * each event's extras before serialising and decode the reply as ApiResponse. The single call
 * builds a separate map and leaves the event unchanged. The batch call writes the common fields
 * into each event's own extras.
 */
package com.calravio.xasms

import com.google.gson.Gson
import com.calravio.core.network.requestQuery
import com.calravio.core.network.requestUrl
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import org.json.JSONObject

/**
 * Api管理
 */
object ApiManager {

    suspend fun report(event: DataEvent): ApiResponse<Any> {
        val apiClient = ApiContents.getApiClient()
        return apiClient.request {
            requestUrl("api/generic/event/report")
            requestQuery {
                this["api_name"] = "operate.data.report.single.v2"
                this["time"] = System.currentTimeMillis().toString()
                // Map plus gives the right side priority, so a common key such as "deviceId"
                // overrides an extra with the same name; the event's own map is not modified.
                val map = (event.extras ?: mutableMapOf<String, String>()) + XASMSManager.mCommonMap
                val obj = JSONObject()
                for ((key, value) in map) {
                    obj.put(key, value.toString())
                }
                val jsonObject = JSONObject()
                jsonObject.put("key", event.key)
                jsonObject.put("name", event.name)
                // A null value is sent as an empty string rather than omitted.
                jsonObject.put("value", event.value ?: "")
                jsonObject.put("time", event.time)
                jsonObject.put("extras", obj)
                this["param"] = jsonObject.toString()
            }

            method = HttpMethod.Post

        }.body<ApiResponse<Any>>()
    }

    suspend fun batchReport(events: List<DataEvent>): ApiResponse<Any> {
        val apiClient = ApiContents.getApiClient()
        return apiClient.request {
            requestUrl("api/generic/event/batch")
            requestQuery {
                this["api_name"] = "operate.data.report.batch.v2"
                this["time"] = System.currentTimeMillis().toString()
                // Mutates the caller's events in place: a null or empty extras gets a fresh map,
                // then the common fields are added and override duplicate keys.
                events.forEach { event ->
                    if (event.extras.isNullOrEmpty()) {
                        event.extras = mutableMapOf()
                    }
                    event.extras?.putAll(XASMSManager.mCommonMap)
                }
                // Gson serialises the whole list as a JSON array of the event objects, extras
                // included.
                this["param"] = Gson().toJson(events)
            }

            method = HttpMethod.Post

        }.body<ApiResponse<Any>>()
    }
}
