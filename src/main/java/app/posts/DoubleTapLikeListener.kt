/*
 * Turns two quick taps on a post row into a like. The tap timestamp lives on the adapter, so each
 * listener it creates sees the others' taps. A double tap always plays the heart animation for
 * 2000 ms. When the post's id is absent from the liked-id list, the double tap also sets the
 * filled heart, shows the stored count plus one, toggles the id in the likes state and sends the
 * like action.
 */
package app.posts

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import app.posts.PostAdapter2.PostViewHolder
import com.brivarel.daily.affirmations.MyConstants
import com.brivarel.daily.affirmations.R

/**
 * Two clicks under 300 ms apart count as a double tap, timed through owner.lastTapTime, the
 * previous tap's timestamp.
 */
class DoubleTapLikeListener (
    private val position: Int,
    private val holder: PostViewHolder,
    private val owner: PostAdapter2
) :View.OnClickListener{
    override fun onClick(view: View?) {
        val context = owner.context
        val now = System.currentTimeMillis()
        // Two taps within 300 ms count as a double tap
        if (now - owner.lastTapTime < 300) {
            // Clearing the timestamp ends the pair; after it, now - 0 is far above 300, so the
            // next tap only records its time.
            owner.lastTapTime = 0L

            holder.animationView.visibility = View.VISIBLE
            holder.animationView.playAnimation()
            Handler().postDelayed({
               holder.animationView.visibility = View.GONE
            }, 2000) // 2000 milliseconds delay


            // The !! throws if the liked-id state holds no value yet. An id already present skips
            // the block, so repeated double taps leave a liked post liked.
            if (AffirmationsApp.stateHolder.state.likedPostIds.value!!.indexOf(owner.postList.getJSONObject(position).get("id"))==-1) {
                holder.likeButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.baseline_favorite_24
                    )
                )
                // Counts from the stored "like" value rather than the label, so a stored 12 always
                // shows 13 here.
                holder.likeCount.text = (owner.postList.getJSONObject(position)
                    .get("like") as Int + 1).toString()


                val sharedPref = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)

                AffirmationsApp.stateHolder.likes.toggle(
                    owner.postList.getJSONObject(position).get("id") as Int
                )

                // Sends the post id, its category id and the app id ("0" if never stored) to the
                // like path built from the package name.
                MyConstants.sendPostAction(
                    owner.context,
                    "/like-post-app/" + context.packageName,
                    owner.postList.getJSONObject(position).get("id").toString(),
                    owner.postList.getJSONObject(position).get("category_id").toString(),
                    sharedPref.getString("app_id", "0").toString()
                )

            }


        } else {
            // A lone tap, or the first of a pair, only records its time.
            owner.lastTapTime = now
        }
    }
}
