package tm.jan.beletvideo.util

import android.text.Editable
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import org.xml.sax.Attributes

class LinkHandler(val clickCallback: (String) -> Unit) {
    /**
     * An index of a previously opened link tag, optional.
     */
    var linkTagStartIndex = -1

    /**
     * A link from a previously opened link tag, optional.
     */
    var link: String? = null

    /**
     * Handles opening and closing tags if the provided tag name is `a`. On closing, the text
     * between the tags becomes clickable and passes the link to the click callback.
     *
     * @return true if the provided tag name is `a`, false otherwise
     */
    fun handleTag(
        opening: Boolean,
        tag: String?,
        output: Editable?,
        attributes: Attributes?
    ) =
        if (output != null && tag == "a")
            /**
             * The span starts at the text length when the tag opens, so it covers only text added
             * before the close.
             */
            if (opening && attributes != null) {
                linkTagStartIndex = output.length
                link = attributes.getValue("href")
                true
            } else if (!opening) {
                // Local copies give the click lambda a fixed, non-null link.
                val linkTagStartIndex: Int = linkTagStartIndex
                val link: String? = link
                // A closing tag without a preceding opening tag that had a link adds no span.
                if (linkTagStartIndex >= 0 && link != null) {
                    val linkTagEndIndex = output.length
                    // With 4 characters before the tag and 3 inside, the span covers 4 to 7.
                    output.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                clickCallback(link)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        },
                        linkTagStartIndex,
                        linkTagEndIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Resetting keeps a later stray closing tag from reusing this link.
                    this.linkTagStartIndex = -1
                    this.link = null
                }
                true
            } else true
        else false

}
