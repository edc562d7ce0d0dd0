/*
 * Builds the report sheet's view: the fixed reasons shown through ReasonAdapter and a submit
 * button. The picked reason is kept as an index in selectedReport, which the adapter's callback
 * updates. The submit listener receives this fragment and the root view.
 */
package app.posts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivarel.daily.affirmations.R

/**
 * Bottom sheet listing report reasons for the post with id postId; ReportSubmitClickListener
 * handles the submit button. postId is kept in the arguments, so a sheet that the system
 * recreates reports the same post.
 */
class ReportDialogFragment() : BottomSheetDialogFragment() {
    constructor(postId: String) : this() {
        arguments = Bundle().apply { putString("postId", postId) }
    }
    val postId: String get() = requireArguments().getString("postId")!!
    lateinit var reportList: RecyclerView
    lateinit var submitButton: Button
    /**
     * -1 means no reason picked; otherwise it is an index into reportReasons, e.g. 1 for "It's
     * spam". The field is not kept in the arguments, so a recreated sheet starts again at -1.
     */
    var selectedReport: Int = -1

    /**
     * Row order fixes the indexes that selectedReport holds.
     */
    val reportReasons = arrayOf(
        "I just don't like it", "It's spam", "Nudity or sexual activity", "Hate speech or symbols",
        "Bullying or harassment", "False information", "Violence or dangerous organizations", "Scam or fraud",
        "Intellectual property violation", "Sale of illegal or regulated goods", "Suicide or self-injury",
        "Eating disorders", "Something else"
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

            val view = inflater.inflate(R.layout.bottom, container, false)
            reportList = view.findViewById(R.id.recyclerviewBottom)
            submitButton = view.findViewById(R.id.button)
        reportList.layoutManager = LinearLayoutManager(context)
        // The adapter starts from the current index and writes each pick back through the lambda.
        val adapter = ReasonAdapter(view.context, reportReasons, selectedReport, { selectedReport = it })
        reportList.adapter = adapter
        submitButton.setOnClickListener(ReportSubmitClickListener(this,view))
        return view
    }

}
