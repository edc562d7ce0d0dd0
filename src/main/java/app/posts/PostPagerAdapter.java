package app.posts;

import com.brivarel.daily.affirmations.MainActivity;

import org.json.JSONArray;

/**
 * Pager adapter whose page count is fixed when it is built, independent of postList's length.
 */
public final class PostPagerAdapter extends androidx.fragment.app.f0_2
{
    public final int count;
    public final JSONArray postList;

    public PostPagerAdapter(
        MainActivity mainActivity,
        androidx.fragment.app.b0_2 fragmentManager,
        int count,
        JSONArray postList
    )
    {
        super(fragmentManager);
        this.count = count;
        this.postList = postList;
    }

    @Override
    public final int c()
    {
        return this.count;
    }
}
