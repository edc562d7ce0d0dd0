/*
 * Lists the posts the server reports as liked for this app's package. onCreate gives the
 * RecyclerView a vertical LinearLayoutManager, asks MyConstants.sendRequest for the
 * "/get-liked-posts/" path with postResponce as the callback, and attaches a pull-to-refresh
 * listener. postResponce builds a PostAdapter2 in "Like" mode from the reply's "data" array and
 * stops the refresh spinner.
 */
package com.brivarel.daily.affirmations

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.json.JSONArray
import org.json.JSONObject
import app.posts.LikeScreenCloseListener
import app.posts.PostAdapter2
import refresh.LikeRefreshListener

class LikeActivity : AppCompatActivity() {
    private lateinit var backbutton: ImageView
    private var recyclerView: RecyclerView? = null
    private lateinit var swipeContainerLike: SwipeRefreshLayout

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_like)
        backbutton = findViewById<View>(R.id.back) as ImageView
        recyclerView = findViewById<View>(R.id.recyclerviewlike) as RecyclerView
        swipeContainerLike = findViewById<View>(R.id.swipeContainerLike) as SwipeRefreshLayout
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView!!.setLayoutManager(linearLayoutManager)
        backbutton.setOnClickListener(LikeScreenCloseListener(this))
        // The path ends with the package name, so the liked list requested is the one for this
        // app's package.
        MyConstants.sendRequest(this, "/get-liked-posts/" + getPackageName(), ::postResponce, "-1", 0, JSONArray("[0]"))
        swipeContainerLike.setOnRefreshListener(LikeRefreshListener(this))
    }

    fun postResponce(response: JSONObject) {
        val sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE)
        // getJSONArray throws if the reply has no "data" array, so the spinner and adapter stay as
        // they were.
        val data = response.getJSONArray("data")
        val widthPixels = resources.displayMetrics.widthPixels
        // The adapter gets the "ad_count" value that MainActivity saves in "MySharedPref", or 0
        // when none has been saved yet, plus the screen width in pixels.
        val postAdapter2 = PostAdapter2(this, data, "Like", sharedPreferences.getInt("ad_count", 0), widthPixels)
        // Setting refreshing to false ends a pull-to-refresh spinner once the new list has
        // arrived.
        swipeContainerLike.setRefreshing(false)
        recyclerView!!.setAdapter(postAdapter2)
    }
}
