package model;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes the liked post ids of the shared state.
 */
public final class LikedPostToggle {
    public final AppState state;

    public LikedPostToggle(AppState state) {
        this.state = state;
    }

    /** Toggles the id: a liked post becomes unliked, any other becomes liked. */
    public void toggle(int id) {
        // Copied, so the LiveData gets a new list and observers see a change.
        List<Object> ids = new ArrayList<Object>(state.likedPostIds.getValue());
        // Boxed, so remove matches the element instead of taking id as an index.
        if (!ids.remove(Integer.valueOf(id))) {
            ids.add(id);
        }
        state.likedPostIds.setValue(ids);
    }
}
