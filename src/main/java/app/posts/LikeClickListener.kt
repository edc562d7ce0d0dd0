/*
 * Handles a single tap on the like button, both liking and unliking. It flips the heart icon and
 * steps the shown count by whether the post's id is in the liked-id list. It then toggles the id
 * in the likes state, plays the heart animation for 2000 ms and sends the like action with the
 * stored app id.
 */
package app.posts

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import app.posts.PostAdapter2.PostViewHolder
import com.brivarel.daily.affirmations.MyConstants
import com.brivarel.daily.affirmations.R

class LikeClickListener (
    private val position: Int,
    private val holder: PostViewHolder,
    private val owner: PostAdapter2
) :View.OnClickListener{
    override fun onClick(view: View?) {
        val context = owner.context

        // The !! throws if the liked-id state has no value yet.
        val likedIds = AffirmationsApp.stateHolder.state.likedPostIds.value!!


        // An id already in the liked-id list means this tap unlikes. Counts step from the shown
        // text, so a second tap brings the label back to the count it had.
        if (likedIds.indexOf(owner.postList.getJSONObject(position).get("id")) != -1) {
            holder.likeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_favorite_border_24))
            // The label must hold a plain integer, or toInt throws NumberFormatException; "8"
            // becomes "7".
            holder.likeCount.text = (holder.likeCount.text.toString().toInt() - 1).toString()

        } else {
            holder.likeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_favorite_24))
            holder.likeCount.text = (holder.likeCount.text.toString().toInt() + 1).toString()

        }


        // Toggled on both branches, so the liked list follows the icon.
        AffirmationsApp.stateHolder.likes.toggle(
            owner.postList.getJSONObject(position).get("id") as Int
        )


        val sharedPref = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)
        holder.animationView.visibility = View.VISIBLE
        holder.animationView.playAnimation()
        Handler().postDelayed({
            holder.animationView.visibility = View.GONE
        }, 2000) // 2000 milliseconds delay

        // The same /like-post-app/ path is sent whether this tap liked or unliked the post.
        MyConstants.sendPostAction(
            owner.context,
            "/like-post-app/" + context.packageName,
            owner.postList.getJSONObject(position).get("id").toString(),
            owner.postList.getJSONObject(position).get("category_id").toString(),
            sharedPref.getString("app_id","0").toString()
        )

    }
}
