/*
 * Removes a code prefix from inserted text and drops its whitespace; any other input passes
 * through unchanged.
 */
package tm.jan.beletvideo.ui.fragments.login

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import com.alderia.R

class CodeInputFilter(private val context: Context) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val tmCodePlus = context.getString(R.string.tm_code_plus)
        val tmCode = context.getString(R.string.tm_code)

        // Returning null keeps the inserted text, while a string replaces it. tm_code_plus is
        // matched anywhere in the input, tm_code only at its start.
        return when {
            source.toString().contains(tmCodePlus) -> {
                source?.toString()?.filter { !it.isWhitespace() }?.substringAfter(tmCodePlus)
            }

            source.toString().startsWith(tmCode) -> {
                source?.toString()?.filter { !it.isWhitespace() }?.substringAfter(tmCode)
            }

            else -> null
        }
    }

}
