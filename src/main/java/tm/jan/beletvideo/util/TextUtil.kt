package tm.jan.beletvideo.util

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.alderia.R
import com.google.android.material.color.MaterialColors
import tm.jan.beletvideo.helpers.PreferenceHelper

object TextUtil {
    /**
     * Sent with the version check and the device list, e.g. "Samsung SM-A525F".
     */
    val deviceModel: String
        @JvmName("deviceModel") get() = getDeviceModel()

    fun getDeviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * e.g. "Android 14".
     */
    val deviceOS: String
        @JvmName("deviceOS") get() = getDeviceOS()

    fun getDeviceOS(): String = "Android ${Build.VERSION.RELEASE}"

    /**
     * The text copied from the profile screen for support: model, system, app version and the
     * install's device id.
     */
    fun getDeviceInfo(activity: Activity): String {
        val appVersion = runCatching {
            activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        }.getOrNull()
        val deviceId = PreferenceHelper.deviceSettings.getString("device_id", "")
        return "${getDeviceModel()}\n${getDeviceOS()}\n$appVersion\n$deviceId"
    }

    /**
     * A stored number such as "99365123456" (sign-in stores it with the country code) or
     * "65123456" as "+993 65 123456"; numbers of another length only get the country code.
     */
    fun formatTMPhone(context: Context, phoneNumber: String): String {
        val local = if (phoneNumber.length == 11) phoneNumber.removePrefix(context.getString(R.string.tm_code)) else phoneNumber
        return if (local.length == 8) {
            "+993 ${local.substring(0, 2)} ${local.substring(2)}"
        } else {
            "+993 $local"
        }
    }

    /**
     * The name followed by the verified badge, the badge scaled by [scale] against the text size
     * of 1.0.
     */
    fun setVerify(scale: Double, context: Context, text: String?): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text.orEmpty()).append("  ")
        appendIcon(builder, context, R.drawable.ic_verified, scale)
        return builder
    }

    /**
     * The label of a subscribed button: a check mark, then [text] beside it ([isWrapped]) or below
     * it.
     */
    fun setSubscribed(context: Context, text: String, isWrapped: Boolean): CharSequence {
        val builder = SpannableStringBuilder()
        appendIcon(builder, context, R.drawable.ic_check, 1.0)
        if (text.isNotEmpty()) builder.append(if (isWrapped) " " else "\n").append(text)
        return builder
    }

    private fun appendIcon(builder: SpannableStringBuilder, context: Context, @DrawableRes icon: Int, scale: Double) {
        val drawable = ContextCompat.getDrawable(context, icon) ?: return
        val size = (16 * context.resources.displayMetrics.density * scale).toInt()
        drawable.setBounds(0, 0, size, size)
        val start = builder.length
        builder.append(" ")
        builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Colours every occurrence of [part] (ignoring case) in the text already shown by [textView].
     */
    fun highlightText(textView: TextView, part: String?, @AttrRes colorAttr: Int) {
        if (part.isNullOrEmpty()) return
        val text = textView.text.toString()
        val spannable = SpannableString(textView.text)
        val color = MaterialColors.getColor(textView, colorAttr)
        var index = text.indexOf(part, ignoreCase = true)
        while (index >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(color),
                index,
                index + part.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            index = text.indexOf(part, index + part.length, ignoreCase = true)
        }
        textView.text = spannable
    }

    /**
     * Makes each phrase of [links] in the text already shown by [textView] clickable.
     */
    fun createLinks(textView: TextView, vararg links: Pair<String, () -> Unit>) {
        val text = textView.text.toString()
        val spannable = SpannableString(textView.text)
        for ((phrase, action) in links) {
            val start = text.indexOf(phrase)
            if (start < 0) continue
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    action()
                }
            }, start, start + phrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannable
    }

    /**
     * Ends the text with a line break, so what follows it goes to the next line.
     */
    fun lineInject(text: String): String = "$text\n"

    /**
     * Shows [text] with stroked (outlined) letters.
     */
    fun outlineText(textView: TextView, text: String) {
        val strokeWidth = textView.resources.displayMetrics.density
        val spannable = SpannableString(text)
        spannable.setSpan(object : CharacterStyle() {
            override fun updateDrawState(tp: TextPaint) {
                tp.style = Paint.Style.FILL_AND_STROKE
                tp.strokeWidth = strokeWidth
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
    }

    /**
     * The text with its first character in upper case.
     */
    fun firstCase(text: String): String = text.replaceFirstChar { it.uppercase() }
}
