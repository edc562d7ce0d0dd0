/*
 * Builds the home screen: a tab bar over a ViewPager of post lists, a liked-posts button, a
 * settings button and a banner ad slot. onCreate posts device details to "/get-app-settings/"
 * through the shared Volley queue, starts messaging and both ad SDKs, adds a fixed "LATEST" tab
 * and asks for permissions. The reply reaches settingResponce, which rebuilds the ad unit ids,
 * fills AffirmationsApp.stateHolder.state, saves app id and ad count, then adds one tab per
 * category and wires the pager. settingResponce uses views that onCreate looks up after queuing
 * the request; Volley delivers the reply on the main thread after onCreate returns.
 */
package com.brivarel.daily.affirmations

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import app.data.json.JsonValueHandler
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.ads.AdSize
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.android.volley.DefaultRetryPolicy
import kotlin.jvm.internal.Ref
import app.posts.AffirmationsApp
import app.posts.BannerAdListener
import app.posts.ErrorToastListener
import app.posts.InitStatusLogger
import app.posts.MainAdListener
import app.posts.MainBottomSheetClickListener
import app.posts.MainToLikeClickListener
import app.posts.PostPagerAdapter

class MainActivity : AppCompatActivity() {
    /**
     * Starts empty and is replaced by the server's "app_details" object in settingResponce, so
     * reads before the reply arrives see no keys.
     */
    var appDetails = JSONObject()
    lateinit var adView: FrameLayout
    /**
     * Registered as a field initialiser because activity-result launchers must be registered
     * before the activity is started; JsonValueHandler receives the granted or denied result.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), JsonValueHandler())
    private lateinit var likedpost: ImageView
    private lateinit var settings: ImageView
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val appUri = "/get-app-settings/" + getPackageName()
        val callback: (JSONObject) -> Unit = ::settingResponce
        val json = JSONObject()
        // The "android_id" secure setting is sent as "device_id" in the request body.
        val androidId = Settings.Secure.getString(getContentResolver(), "android_id")
        try {
            json.put("device_id", androidId)
            // The version is a fixed string here, not read from the package info.
            json.put("app_version", "5.2.9")
            json.put("country", Build.MODEL)
            json.put("platform", "Android")
            // Only the country code of the current configuration is sent, e.g. "US".
            json.put("locale", getResources().getConfiguration().locale.getCountry())
            val url = MyConstants.baseUrl + appUri
            Log.e("json:- ", json.toString())
            Log.e("url:- ", url)
            // The json object is the POST body; a success reply goes through callback to
            // settingResponce and a failure goes to ErrorToastListener.
            val request: Request<JSONObject> = JsonObjectRequest(
                Request.Method.POST,
                url,
                json,
                Response.Listener<JSONObject> { response -> callback(response) },
                ErrorToastListener(this)
            )
            // An 8000 ms timeout with Volley's default retry count and backoff multiplier.
            request.setRetryPolicy(DefaultRetryPolicy(8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            AffirmationsApp.requestQueue(this).add(request)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Subscribes the device to the "funnymemes" messaging topic on each onCreate.
        FirebaseMessaging.getInstance().subscribeToTopic("funnymemes")
        AudienceNetworkAds.initialize(this)
        // Both ad SDKs are initialised here, before the reply lets settingResponce build a banner;
        // InitStatusLogger receives the Google SDK's init status.
        MobileAds.initialize(this, InitStatusLogger())
        tabLayout = findViewById<View>(R.id.tab_layout) as TabLayout
        viewPager = findViewById<View>(R.id.pager) as ViewPager
        likedpost = findViewById<View>(R.id.likedpost) as ImageView
        settings = findViewById<View>(R.id.settings) as ImageView
        
        // LATEST is always tab 0, because category tabs are only appended later in
        // settingResponce, starting at index 1.
        val tabLayout = getTabLayout()
        val tab = getTabLayout().newTab()
        tab.setText("LATEST \uD83D\uDD25")
        tabLayout.addTab(tab)
        
        adView = findViewById<View>(R.id.adView) as FrameLayout
        val tabLayout2 = getTabLayout()
        // Only selection moves the pager; reselect and unselect do nothing. With the page-change
        // listener added in settingResponce, tabs and pages follow each other both ways.
        val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        }
        tabLayout2.addOnTabSelectedListener(tabSelectedListener)
        likedpost.setOnClickListener(MainToLikeClickListener(this))
        // The permission is requested only on API 33 and above, only while not granted, and not
        // when a rationale should be shown first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
        // Requested on each onCreate with request code 12, whatever the outcome of the
        // notification check above.
        ActivityCompat.requestPermissions(this, arrayOf<String>("android.permission.WRITE_EXTERNAL_STORAGE"), 12)
        settings.setOnClickListener(MainBottomSheetClickListener(this))
    }

    fun getTabLayout(): TabLayout {
        return tabLayout
    }

    fun settingResponce(response: JSONObject) {
        // These casts throw if "data", "category" or "postLiked" is missing or of another type,
        // and nothing here catches that, so no state is written.
        val data = response.get("data") as JSONObject
        val category = data.get("category") as JSONArray
        val postLiked = data.get("postLiked") as JSONArray
        val likeIds = ArrayList<Int>()
        // Copies the liked ids in order, e.g. [4, 9] becomes a list of 4 and 9, published to
        // state.likedPostIds near the end.
        for (i in 0 until postLiked.length()) {
            likeIds.add(postLiked.getInt(i))
        }
        appDetails = data.getJSONObject("app_details")
        val bannerAdUnit = data.getJSONObject("app_details").get("ad_banner").toString()
        // Only segment 1 is rewritten below, which needs at least one "/" in the id.
        val bannerStringArrayList = bannerAdUnit.split("/") as MutableList<String>
        Log.e("bannerstringarray ad_type", data.getJSONObject("app_details").get("ad_type").toString())
        Log.e("bannerstringarray ad_banner", data.getJSONObject("app_details").get("ad_banner").toString())
        // Non-Facebook ad unit ids arrive rearranged; restore the original order
        if (data.getJSONObject("app_details").get("ad_type").toString() != "facebook_ads") {
            // split("") yields every character plus empty ends, so reversing and joining reverses
            // the segment, e.g. "abc12" becomes "21cba".
            bannerStringArrayList.set(1, bannerStringArrayList.get(1).split("").reversed().joinToString(""))
            // This moves the first three characters to the end, e.g. "abcdefgh" becomes
            // "defghabc". It runs after the reversal above and throws if that result is shorter
            // than three characters.
            bannerStringArrayList.set(1, bannerStringArrayList.get(1).substring(3, bannerStringArrayList.get(1).length) + bannerStringArrayList.get(1).substring(0, 3))
        }
        Log.e("ad_banner bannerstringarray", bannerStringArrayList.joinToString("/"))

        // Writes go to the app-wide holder, not to this activity.
        val state = AffirmationsApp.stateHolder.state
        val activeAd = data.getJSONObject("app_details").get("active_ad").toString()
        // toInt throws NumberFormatException unless "active_ad" is an integer string; the value 1
        // turns banner display on in both branches below.
        state.adStatus = activeAd.toInt()

        val nativeAdUnit = data.getJSONObject("app_details").get("ad_native_advance").toString()
        var nativeStringArrayList = nativeAdUnit.split("/") as MutableList<String>
        // Here failures are caught: if reversal works but leaves under three characters, segment 1
        // stays reversed only; with no segment 1 the list stays as received.
        try {
            if (data.getJSONObject("app_details").get("ad_type").toString() != "facebook_ads") {
                nativeStringArrayList.set(1, nativeStringArrayList.get(1).split("").reversed().joinToString(""))
                nativeStringArrayList.set(1, nativeStringArrayList.get(1).substring(3, nativeStringArrayList.get(1).length) + nativeStringArrayList.get(1).substring(0, 3))
            }
        } catch (e: IndexOutOfBoundsException) {
        }
        Log.e("ad_native_advance bannerstringarray", nativeStringArrayList.joinToString("/"))
        Log.e("active_ad bannerstringarray", data.getJSONObject("app_details").get("active_ad").toString())
        Log.e("ad_type bannerstringarray", data.getJSONObject("app_details").get("ad_type").toString())
        if (data.getJSONObject("app_details").get("ad_type").toString() == "facebook_ads") {
            // adSettings receives the final banner and native ids plus the ad type. Both branches
            // write it, so other code sees the ids after this method's changes.
            val adSettings = JSONObject()
            adSettings.put("banner", bannerStringArrayList.joinToString("/"))
            adSettings.put("native", nativeStringArrayList.joinToString("/"))
            adSettings.put("ad_type", data.getJSONObject("app_details").get("ad_type").toString())
            state.adSettings = adSettings
            // Facebook ids skip the rewrite above, so the id is used as received; the banner is
            // added to the container even when active_ad is not 1, just without a load.
            val adView = com.facebook.ads.AdView(this, bannerStringArrayList.joinToString("/"), AdSize.BANNER_HEIGHT_50)
            val myadListener = MainAdListener(this)
            val activeAd = data.getJSONObject("app_details").get("active_ad").toString()
            if (activeAd.toInt() == 1) {
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(myadListener).build())
            }
            val adContainer = this.adView
            adContainer.addView(adView)
        } else {
            Log.e("active_ad bannerstringarray", data.getJSONObject("app_details").get("active_ad").toString())
            val adSettings = JSONObject()
            adSettings.put("banner", bannerStringArrayList.joinToString("/"))
            adSettings.put("native", nativeStringArrayList.joinToString("/"))
            adSettings.put("ad_type", data.getJSONObject("app_details").get("ad_type").toString())
            state.adSettings = adSettings
            // In this branch the banner uses the rewritten id from above.
            val mAdView = AdView(this)
            mAdView.setAdUnitId(bannerStringArrayList.joinToString("/"))
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
            // The banner starts hidden.
            mAdView.setVisibility(View.GONE)
            // BannerAdListener gets the id list and the banner wrapped in Ref holders, along with
            // this activity.
            mAdView.setAdListener(BannerAdListener(Ref.ObjectRef<List<String>>().apply { element = bannerStringArrayList }, this, Ref.ObjectRef<AdView>().apply { element = mAdView }))
            val adRequest = AdRequest.Builder().build()
            // This load runs whatever active_ad is, but the banner is put into the container only
            // when active_ad is 1.
            mAdView.loadAd(adRequest)
            val activeAd = data.getJSONObject("app_details").get("active_ad").toString()
            if (activeAd.toInt() == 1) {
                val adRequest = AdRequest.Builder().build()
                mAdView.loadAd(adRequest)
                val adContainer = adView
                adContainer.addView(mAdView)
            }
        }
        (state.likedPostIds as MutableLiveData<ArrayList<Int>>).setValue(likeIds)
        val sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString("app_id", data.getJSONObject("app_details").get("id").toString())
        // ad_count is stored as an Int parsed from the JSON value's text and throws if that text
        // is not numeric; LikeActivity reads it for its adapter.
        editor.putInt("ad_count", data.getJSONObject("app_details").get("ad_count").toString().toInt())
        editor.commit()
        editor.apply()
        var i = 0
        // One tab per category in array order, named with its uppercased "name" in the default
        // locale, appended after LATEST.
        while (i < category.length()) {
            val tabLayout = getTabLayout()
            val tab = getTabLayout().newTab()
            tab.setText(category.getJSONObject(i).get("name").toString().uppercase(Locale.getDefault()))
            tabLayout.addTab(tab)
            i++
        }
        val fragmentManager = supportFragmentManager
        // The count includes LATEST, so the adapter gets category.length() + 1, e.g. 4 for three
        // categories.
        val totalTabs = getTabLayout().tabCount
        val adapter = PostPagerAdapter(this, fragmentManager, totalTabs, category)
        viewPager.adapter = adapter
        val tabLayout2 = getTabLayout()
        // Page swipes now update the selected tab, matching the tab listener set in onCreate.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout2))
        val tabAt = getTabLayout().getTabAt(1)
        // This opens the first category instead of "LATEST"; with an empty category array there is
        // no tab 1 and "LATEST" stays selected.
        tabAt?.select()
    }
}
