package model;

/**
 * Holds the shared state and the liked-id toggle over that same state.
 */
public final class AppStateHolder {
    public final AppState state = new AppState();
    /**
     * Built on the same state instance, so each toggle updates state.likedPostIds.
     */
    public final LikedPostToggle likes = new LikedPostToggle(state);
}
