/*
 * Logs the result of ad SDK initialization: first the whole adapter status map, then one line for
 * each adapter with its name, description and latency.
 */
package app.posts;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class InitStatusLogger implements OnInitializationCompleteListener
{
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus)
    {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        Log.e("statusMap", statusMap.toString());
        for(String str : statusMap.keySet())
        {
            // Each key comes from the same map's key set, so this lookup finds that key's entry.
            AdapterStatus adapterStatus = statusMap.get(str);
            Log.e("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", str, adapterStatus.getDescription(), adapterStatus.getLatency()));
        }
    }
}
