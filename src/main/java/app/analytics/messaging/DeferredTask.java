/*
 * Runs one of two deferred jobs chosen by kind, casting target to the type that job needs. Kind 0
 * saves a string list held by a PreferenceStringSaver as one preference value. Any other kind
 * hides the animation view of a post list row.
 */
package app.analytics.messaging;

import android.content.SharedPreferences;
import android.view.View;

import app.posts.PostAdapter2;

/**
 * 按 {@link #kind} 执行：为 0 时把 {@link PreferenceStringSaver} 的条目用分隔符拼接后提交到 SharedPreferences；
 * 其他值时隐藏帖子条目的动画视图。
 */
public final class DeferredTask implements Runnable {

    /**
     * Only 0 is handled specially; every other value takes the default branch, so target must then
     * be a PostViewHolder.
     */
    public final int kind;

    /**
     * Its type must match kind, or run throws ClassCastException.
     */
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PreferenceStringSaver preferenceStringSaver = (PreferenceStringSaver) this.target;
                // Locking items during iteration and commit stops writers that also lock items
                // from changing the list mid-loop.
                synchronized (preferenceStringSaver.items) {
                    SharedPreferences.Editor edit = preferenceStringSaver.preferences.edit();
                    String key = preferenceStringSaver.key;
                    StringBuilder sb = new StringBuilder();

                    // The separator follows every entry, including the last, so items "a","b" with
                    // "," store "a,b,". An empty list stores an empty string.
                    for (String str : preferenceStringSaver.items) {
                        sb.append(str);
                        sb.append(preferenceStringSaver.separator);
                    }

                    edit.putString(key, sb.toString()).commit();
                }
                break;
            }

            default:
                PostAdapter2.PostViewHolder postViewHolder = (PostAdapter2.PostViewHolder) this.target;
                // GONE, so the view also stops taking layout space.
                postViewHolder.animationView.setVisibility(View.GONE);
                break;
        }
    }
}
