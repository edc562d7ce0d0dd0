package model;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The app's shared state: whether ads are active, the ad settings and the liked post ids.
 */
public final class AppState {
    /** active_ad from the settings reply; 1 shows ads. */
    public int adStatus;
    /** The banner and native ad unit ids and the ad_type. */
    public JSONObject adSettings = new JSONObject();
    /** Ids as the settings reply and the posts give them, compared with equals. */
    public final MutableLiveData<List> likedPostIds = new MutableLiveData<>(new ArrayList<>());
}
