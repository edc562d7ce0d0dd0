/*
 * Shows a screen whose header and body come from the launching intent: the "title" extra becomes
 * the header text and the "html" extra is rendered as compact-mode HTML into the body, while a
 * click on the back image goes to HtmlScreenCloseListener.
 */
package com.brivarel.daily.affirmations

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.posts.HtmlScreenCloseListener

class HtmlScreen : AppCompatActivity() {
    private lateinit var backbutton: ImageView
    private lateinit var htmltext: TextView
    private lateinit var title: TextView

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_html_screen)
        backbutton = findViewById<View>(R.id.back) as ImageView
        title = findViewById<View>(R.id.stitlecreen) as TextView
        htmltext = findViewById<View>(R.id.htmltext) as TextView
        val titleText = getIntent().getStringExtra("title")
        // The !! makes a missing "title" extra throw here, before the back listener is set and the
        // body is filled.
        title.setText(titleText!!)
        val html = getIntent().getStringExtra("html")
        backbutton.setOnClickListener(HtmlScreenCloseListener(this))
        htmltext.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT))
    }
}
