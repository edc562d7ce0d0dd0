package com.brivarel.daily.affirmations

import android.content.Context
import android.provider.Settings
import app.data.json.BuildInfoReader
import app.posts.AffirmationsApp
import app.posts.ErrorToastListener
import app.posts.ShareErrorListener
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * The backend address and the JSON POST requests that the screens send to it.
 */
object MyConstants {
    /** The backend server, ending in "/"; the "backend.url" system property points it elsewhere. */
    var baseUrl: String = System.getProperty("backend.url", "http://localhost:8080/")

    /** Posts device, category, offset and ids to path; the reply goes to callback, an error to a toast. */
    @JvmStatic
    fun sendRequest(context: Context, path: String, callback: (JSONObject) -> Unit, categoryId: String, offset: Int, ids: JSONArray) {
        val json = JSONObject()
        // The same per-device id is sent with every request, so the backend can tie fetches and
        // likes together.
        json.put("device_id", Settings.Secure.getString(context.contentResolver, "android_id"))
        json.put("category_id", categoryId)
        json.put("offset", offset)
        json.put("ids", ids)
        AffirmationsApp.requestQueue(context).add(JsonObjectRequest(Request.Method.POST, baseUrl + path, json, { callback(it) }, ErrorToastListener(context)))
    }

    /** Posts a like of the post; the reply is logged by BuildInfoReader, an error toasted. */
    fun sendPostAction(context: Context, path: String, postId: String, categoryId: String, appId: String) {
        val json = JSONObject()
        json.put("device_id", Settings.Secure.getString(context.contentResolver, "android_id"))
        json.put("post_id", postId)
        json.put("category_id", categoryId)
        json.put("app_id", appId)
        // The reply is not passed back to the caller. Only BuildInfoReader sees it.
        AffirmationsApp.requestQueue(context).add(JsonObjectRequest(Request.Method.POST, baseUrl + path, json, { BuildInfoReader().onResponse(it) }, ShareErrorListener(context)))
    }
}
