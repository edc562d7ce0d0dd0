package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivarel.daily.affirmations.LikeActivity
import com.brivarel.daily.affirmations.MyConstants
import org.json.JSONArray

/**
 * Pull-to-refresh of the liked posts: asks for them again, the reply goes to postResponce.
 */
class LikeRefreshListener(private val activity: LikeActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The request shape is shared with the post lists. These fixed values fill its category,
        // offset and ids fields.
        MyConstants.sendRequest(activity, "/get-liked-posts/" + activity.packageName, activity::postResponce, "-1", 0, JSONArray("[0]"))
    }
}
