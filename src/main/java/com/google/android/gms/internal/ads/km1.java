package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import model.AppState;

/**
 * Changes the liked post ids of the shared state.
 */
public final class km1 {
    public final AppState q;

    public km1(AppState state) {
        this.q = state;
    }

    /** Toggles the id: a liked post becomes unliked, any other becomes liked. */
    public void a(int id) {
        List<Object> ids = new ArrayList<Object>(q.likedPostIds.getValue());
        if (!ids.remove(Integer.valueOf(id))) {
            ids.add(id);
        }
        q.likedPostIds.setValue(ids);
    }
}
