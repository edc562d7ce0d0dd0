/*
 * Opens the report sheet for the post at position, passing its id as a string. The cast throws if
 * the adapter's context is not a FragmentActivity.
 */
package app.posts

import android.view.View
import androidx.fragment.app.FragmentActivity

class ReportButtonListener (
    private val owner: PostAdapter2,
    private val position: Int
) :View.OnClickListener{
    override fun onClick(view: View) {
        val modalBottomSheet = ReportDialogFragment(owner.postList.getJSONObject(position).get("id").toString())
        modalBottomSheet.show((owner.context as FragmentActivity).supportFragmentManager, "ModalBottomSheet")
    }
}
