package com.google.android.gms.internal.ads;

import model.AppState;

/**
 * Holds the shared state (p) and the liked-id changer over that same state (q).
 */
public final class yn0 {
    public final AppState p = new AppState();
    public final km1 q = new km1(p);
}
