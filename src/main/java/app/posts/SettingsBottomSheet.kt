/*
 * Shows a list of settings rows through PostAdapter and acts on a tapped row by its position. Rows
 * 0 and 1 open HtmlScreen with the row label as title and the privacy-policy or terms HTML from
 * userDetails. Row 2 opens a share chooser with a store link, and row 3 opens the app's store
 * page. Row 4, the version label, matches no branch and does nothing.
 */
package app.posts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivarel.daily.affirmations.HtmlScreen
import com.brivarel.daily.affirmations.R
import org.json.JSONObject

/**
 * Bottom sheet of settings rows; userDetails must hold "privacy_policy" and
 * "terms_and_conditions", since getString throws JSONException for a missing key. It is kept in
 * the arguments, so a sheet that the system recreates keeps it.
 */
class SettingsBottomSheet() : BottomSheetDialogFragment() {
    constructor(userDetails: JSONObject) : this() {
        arguments = Bundle().apply { putString("userDetails", userDetails.toString()) }
    }
    /**
     * The getter parses the stored JSON string again on each read.
     */
    val userDetails: JSONObject get() = JSONObject(requireArguments().getString("userDetails")!!)
    lateinit var settingsList: RecyclerView
    /**
     * The click handler below matches rows by index into this array, so reordering it changes
     * which action each row runs.
     */
    val settingsItems = arrayOf("Privacy Policy", "Terms & Conditions", "Share Us", "Rate Us", "App Version:5.2.9")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottomsettinbgs, container, false)
        settingsList = view.findViewById(R.id.recyclerviewBottomset)
        settingsList.layoutManager = LinearLayoutManager(context)
        val adapter = PostAdapter(view.context, settingsItems,  {pos ->

            if (pos==0){
                // HtmlScreen gets the row label and the HTML as extras named "title" and "html".
                val intent = Intent(context, HtmlScreen::class.java).apply {
                    putExtra("title", settingsItems[0])
                    putExtra("html", userDetails.getString("privacy_policy"))
                }

                startActivityForResult(intent, 0)
            }

            if (pos==1){
                val intent = Intent(context, HtmlScreen::class.java).apply {
                    putExtra("title", settingsItems[1])
                    putExtra("html", userDetails.getString("terms_and_conditions"))
                }

                startActivityForResult(intent, 0)
            }


            if (pos==3){
                val MARKET_LINK = "https://play.google.com/store/apps/details"

                // The URI is the store link plus ?id= and the package name: for package p it reads
                // .../details?id=p.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s",MARKET_LINK, context?.packageName)))
                // NO_HISTORY keeps the store page off the back stack once the user leaves it;
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                startActivity( intent)
            }

            if (pos==2){
                // The same text goes in both subject and body, so apps that read only one still
                // get the link.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Do you like memes?, Please download these app now https://play.google.com/store/apps/details?id=" + context?.packageName
                )
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Do you like memes?, Please download these app now https://play.google.com/store/apps/details?id=" + context?.packageName)
                // createChooser makes the user pick the sharing app each time, under the title
                // "Share".
                startActivity(Intent.createChooser(shareIntent, "Share"))
            }
        })
        settingsList.adapter = adapter
        return view
    }
}
