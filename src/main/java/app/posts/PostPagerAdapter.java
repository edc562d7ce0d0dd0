/*
 * Supplies the pages of a tabbed post view. The first page lists the latest posts, and each later
 * page lists one category taken from a JSON array of categories.
 */
package app.posts;

import com.brivarel.daily.affirmations.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter
{
    /**
     * The caller supplies the count, which must not exceed postList.length() + 1, or optJSONObject
     * returns null for the missing index.
     */
    public final int count;
    public final JSONArray postList;

    public PostPagerAdapter(
        MainActivity mainActivity,
        androidx.fragment.app.FragmentManager fragmentManager,
        int count,
        JSONArray postList
    )
    {
        super(fragmentManager);
        this.count = count;
        this.postList = postList;
    }

    @Override
    public final int getCount()
    {
        return this.count;
    }

    @Override
    public final androidx.fragment.app.Fragment getItem(int position)
    {
        // Page 0 is LATEST, served as category "0"; page i shows category i - 1.
        if (position == 0)
        {
            return new PostListFragment("0", "LATEST");
        }
        // For example, position 3 reads the category at index 2.
        JSONObject category = this.postList.optJSONObject(position - 1);
        return new PostListFragment(category.optString("id"), category.optString("name"));
    }
}
