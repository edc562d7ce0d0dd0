/*
 * Detects a double tap on a post row and, only when the post's id is not yet in the liked-id list,
 * marks the post liked. Marking it liked sets the filled heart, shows the stored "like" count plus
 * one, toggles the id in the shared likes state and sends a like action with the stored app id.
 * The heart animation plays on every double tap, whether the post was already liked or not.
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
 * Same double-tap like as DoubleTapLikeListener, timed through owner.lastTapTime, which every
 * listener on the same adapter shares.
 */
class DoubleTapLikeBackupListener (
    private val position: Int,
    private val holder: PostViewHolder,
    private val owner: PostAdapter2
) :View.OnClickListener{
    override fun onClick(view: View?) {
        val context = owner.context
        val now = System.currentTimeMillis()
        // Two taps within 300 ms count as a double tap
        if (now - owner.lastTapTime < 300) {
            // Resetting to 0 makes the next tap start a fresh pair, so a third quick tap goes to
            // the else branch instead of counting as another double tap.
            owner.lastTapTime = 0L

            holder.animationView.visibility = View.VISIBLE
            holder.animationView.playAnimation()
            // Hides the animation 2000 ms later, whether or not the like branch below runs.
            Handler().postDelayed({
                holder.animationView.visibility = View.GONE
            }, 2000) // 2000 milliseconds delay


            // -1 means the id is missing from the liked list; for an already-liked post nothing
            // below runs, so a double tap never unlikes.
            if (AffirmationsApp.stateHolder.state.likedPostIds.value!!.indexOf(owner.postList.getJSONObject(position).get("id"))==-1) {
                holder.likeButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.baseline_favorite_24
                    )
                )

                // The count comes from the post's stored "like" field, not the label: with like =
                // 7 the label reads 8 whatever it showed before. The cast throws if the field is
                // not an Int.
                holder.likeCount.text = (owner.postList.getJSONObject(position)
                    .get("like") as Int + 1).toString()

                // app_id falls back to "0" when none has been stored.
                val sharedPref = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)

                AffirmationsApp.stateHolder.likes.toggle(
                    owner.postList.getJSONObject(position).get("id") as Int
                )


                MyConstants.sendPostAction(
                    owner.context,
                    "/like-post-app/" + context.packageName,
                    owner.postList.getJSONObject(position).get("id").toString(),
                    owner.postList.getJSONObject(position).get("category_id").toString(),
                    sharedPref.getString("app_id", "0").toString()
                )


            }


        } else {
            owner.lastTapTime = now
        }
    }
}
