/*
 * Shows one category's posts as a list that grows by pages and can be pulled to refresh, loading
 * JSON replies through MyConstants.sendRequest. onCreate reads the category from the arguments,
 * and onCreateView builds the views, asks for page 0 and adds a scroll listener that asks for the
 * next page at the bottom of the list. Every reply goes through postResponce. On page 0 it
 * replaces the posts and builds a new PostAdapter2, and on later pages it appends and notifies the
 * current adapter. The page and isLoading fields are shared by the listener and postResponce, so
 * scrolling asks for nothing new until a reply has been handled.
 */
package app.posts

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.messaging.ViewBinder
import com.brivarel.daily.affirmations.MyConstants
import com.brivarel.daily.affirmations.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * One page of posts; its category is kept in the arguments, so a page that the system recreates
 * shows the same one.
 */
class PostListFragment() : Fragment() {
    /**
     * The system uses the no-argument constructor when it recreates the fragment, so the values go
     * into arguments rather than fields, and onCreate reads them back.
     */
    constructor(categoryId: String, categoryName: String) : this() {
        arguments = Bundle().apply { putString("categoryId", categoryId); putString("categoryName", categoryName) }
    }
    lateinit var categoryId: String
    private lateinit var categoryName: String

    private lateinit var mainView: View

        private lateinit var recyclerView: RecyclerView
        /**
         * Index of the last page asked for; each request's offset is page times pageSize, so page
         * 2 asks from post 50.
         */
        @JvmField var page: Int = Companion.INITIAL_PAGE;
        private lateinit var swipeRefresh: SwipeRefreshLayout
        private lateinit var progressBar: ProgressBar

        private fun getMainView(): View {
            return mainView
        }

        private var posts: JSONArray = JSONArray()

        /**
         * Passed unchanged as the last argument of every sendRequest call.
         */
        @JvmField val defaultIds: JSONArray = JSONArray("[0]")
        /**
         * Starts true, so the scroll listener asks for no next page before the first reply
         * arrives.
         */
        private var isLoading: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was built without the two-argument constructor's
        // arguments.
        categoryId = requireArguments().getString("categoryId")!!
        categoryName = requireArguments().getString("categoryName")!!

        Log.e("response onCreate ", "response onCreate " )

    }

        companion object {
        const val INITIAL_PAGE: Int = 0
        /**
         * The step between the offsets of successive pages.
         */
        const val pageSize: Int = 25
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

         mainView = inflater.inflate(R.layout.fragment_home, container, false)
        recyclerView = mainView.findViewById(R.id.recyclerview)
        progressBar = mainView.findViewById(R.id.progress_loader);
        swipeRefresh = mainView.findViewById(R.id.swipeContainer)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        // A view made again (the pager brings the page back) starts over from page 0 too.
        page = Companion.INITIAL_PAGE
        // Category "0" selects the random-post endpoint and any other id the by-category one; the
        // offset here is 25 times 0, so 0.
        if (categoryId == "0") {
            MyConstants.sendRequest(
                inflater.context,
                "/random-post/" + inflater.context.packageName,
                this::postResponce,
                categoryId,
                Companion.pageSize * page,defaultIds
            );
        } else {
            MyConstants.sendRequest(
                inflater.context,
                "/get-posts-by-category/" + inflater.context.packageName,
                this::postResponce,
                categoryId,
                Companion.pageSize * page,defaultIds
            );
        }

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {


                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    // canScrollVertically(1) returns false once the bottom is reached, and dy > 0
                    // limits this to downward scrolls.
                    if (!recyclerView.canScrollVertically(1) && dy > 0){
                        if (!isLoading) {
                            // Raised before the request, so postResponce sees a page other than 0
                            // and appends rather than replaces.
                            page++
                            progressBar.visibility = ProgressBar.VISIBLE


                            if (categoryId == "0") {


                                MyConstants.sendRequest(
                                    inflater.context,
                                    "/random-post/" + inflater.context.packageName,
                                    this@PostListFragment::postResponce,
                                    categoryId,
                                    page * pageSize,defaultIds
                                );
                            } else {
                                MyConstants.sendRequest(
                                    inflater.context,
                                    "/get-posts-by-category/" + inflater.context.packageName,
                                    this@PostListFragment::postResponce,
                                    categoryId,
                                    page * pageSize,defaultIds
                                );
                            }

                            // Cleared only in postResponce, so further bottom scrolls do nothing
                            // until this reply has been handled.
                            isLoading = true
                        }
                    }
                }
            })

        // ViewBinder resets the page and asks the endpoint of this fragment's category.
        swipeRefresh.setOnRefreshListener(ViewBinder(this, inflater))

        return getMainView()
    }


    fun postResponce(response: JSONObject) {
        Log.e("response post $categoryId", getMainView().toString());
        // A reply that arrives after the fragment has left its activity has nowhere to show.
        val sharedPref = this.context?.getSharedPreferences(
            "MySharedPref", Context.MODE_PRIVATE) ?: return

            // Hides both loaders whether the reply came from paging, a refresh or the first load.
            progressBar.visibility = (ProgressBar.GONE)
            swipeRefresh.isRefreshing = false

            //On the first page, clear all loaded posts
            if (page == Companion.INITIAL_PAGE) {
                posts = JSONArray();
            }

            //Adding data from response
            for (i in 0 until response.getJSONArray("data").length()) {
                posts.put(response.getJSONArray("data").get(i))
            }

            //Repopulate data
            try {
                // A fresh posts array on page 0 gets a new adapter; later pages only tell the
                // existing adapter its data changed.
                if(page == Companion.INITIAL_PAGE){
                    val adapter = PostAdapter2(
                        getMainView().context,
                        posts,
                        categoryName,
                        sharedPref.getInt("ad_count", 0),
                        resources.displayMetrics.widthPixels
                    )
                    recyclerView.adapter = adapter;
                }else{
                    // With no adapter set yet, the !! throws the NullPointerException that the
                    // catch below handles by building one.
                    recyclerView.adapter!!.notifyDataSetChanged()
                }

            } catch (npe: NullPointerException) {
                // Same adapter as on page 0, with the ad count read from MySharedPref, defaulting
                // to 0.
                val adapter = PostAdapter2(
                    getMainView().context,
                    posts,
                    categoryName,
                    sharedPref.getInt("ad_count", 0),
                    resources.displayMetrics.widthPixels
                )
                recyclerView.adapter = adapter;
            }


            // Lets the scroll listener ask for the next page again.
            isLoading = false
        }

    /** Hands a random-post reply to postResponce. */
    class RandomPostRetryCallback(private val fragment: PostListFragment) : (JSONObject) -> Unit {
        /**
         * Forwards the reply unchanged, so page and isLoading are handled just as for the method
         * reference.
         */
        override fun invoke(response: JSONObject) = fragment.postResponce(response)
    }

    /** Hands a category reply to postResponce. */
    class CategoryPostRetryCallback(private val fragment: PostListFragment) : (JSONObject) -> Unit {
        /**
         * Forwards the reply unchanged to the same handler as the random-post callback; the two
         * differ only in name.
         */
        override fun invoke(response: JSONObject) = fragment.postResponce(response)
    }
}
