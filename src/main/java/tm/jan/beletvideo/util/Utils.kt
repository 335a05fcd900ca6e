package tm.jan.beletvideo.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.icu.text.CompactDecimalFormat
import android.media.MediaCodecList
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alderia.R
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import java.util.UUID
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader
import tm.jan.beletvideo.enums.ShareObjectType
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.ui.stateModel.ShareData

object Utils {
    /**
     * Brands (lowercase) and models (lowercase, without spaces) that the player and the lists
     * treat apart. None are known.
     */
    val outlierDevices: List<String> = emptyList()

    /**
     * The page to request after [page] returned [items]; 0 once a page comes back empty, which
     * ends paging.
     */
    fun getNextPage(page: Int, items: List<*>?): Int {
        return if (items.isNullOrEmpty()) 0 else page + 1
    }

    /**
     * Columns of the grids: one per 360 dp of screen width, at least one (a phone in portrait has
     * one, in landscape two).
     */
    fun getGridScale(context: Context): Int {
        return (context.resources.configuration.screenWidthDp / 360).coerceAtLeast(1)
    }

    fun getGridLayout(context: Context): GridLayoutManager {
        return GridLayoutManager(context, getGridScale(context))
    }

    fun getScreenOrientation(activity: Activity): Int {
        return activity.resources.configuration.orientation
    }

    /**
     * Whether the device is driven by a d-pad (a TV remote) rather than touch.
     */
    fun isDpadEnabled(context: Context): Boolean {
        return context.resources.configuration.navigation == Configuration.NAVIGATION_DPAD ||
                !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
    }

    /**
     * Android 15 and later, where the app is always drawn edge to edge.
     */
    fun isVanilla(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

    /**
     * Which of "1080p", "2K" and "4K" a video decoder of the device can play.
     */
    fun supportsHighResolutionVideo(context: Context): Map<String, Boolean> {
        val decoders = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            .filter { !it.isEncoder }
            .flatMap { info ->
                info.supportedTypes.filter { it.startsWith("video/") }
                    .map { info.getCapabilitiesForType(it).videoCapabilities }
            }
            .filterNotNull()
        fun supports(width: Int, height: Int) = decoders.any { it.isSizeSupported(width, height) }
        return mapOf(
            "1080p" to supports(1920, 1080),
            "2K" to supports(2560, 1440),
            "4K" to supports(3840, 2160)
        )
    }

    /**
     * A spinning indicator shown as a button icon while a request runs.
     */
    fun getCircularDrawable(context: Context): Drawable {
        val spec = CircularProgressIndicatorSpec(context, null)
        return IndeterminateDrawable.createCircularDrawable(context, spec)
    }

    /**
     * Counts such as likes in short form, e.g. 1234 as "1.2K".
     */
    fun getReadableCountText(count: Long): String {
        return CompactDecimalFormat.getInstance(
            Localization.getAppLocale(),
            CompactDecimalFormat.CompactStyle.SHORT
        ).format(count)
    }

    fun getDeviceIcon(platform: String?): Int {
        return when (platform?.lowercase()) {
            "tv", "androidtv", "android_tv" -> R.drawable.ic_device_tv
            "web" -> R.drawable.ic_device_web
            else -> R.drawable.ic_device_phone
        }
    }

    fun getRandomFileName(): String = UUID.randomUUID().toString()

    fun resizeImage(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Opens the system screen of the app's notification settings, where a refused notification
     * permission can be granted again.
     */
    fun reRequest(activity: Activity) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
    }

    /**
     * Opens a link of a description or a server message in the app that handles it (a browser).
     */
    fun openLinkFromHref(context: Context, link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }

    /**
     * Shows an HTML description; a tap on one of its links passes the link to [handleLink].
     */
    fun setupDescription(view: TextView, description: String, handleLink: (String) -> Unit) {
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = HtmlCompat.fromHtml(
            "<inject/>" + description.replace("\n", "<br>"),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            HtmlParser(LinkHandler(handleLink))
        )
    }

    /**
     * Shares an app link to the item through the system chooser. An episode's link also names the
     * season ([relatedTypeId]) and the episode ([relatedVideoId]).
     */
    fun shareBelet(
        context: Context,
        id: String?,
        type: ShareObjectType,
        shareData: ShareData,
        relatedTypeId: Int?,
        relatedVideoId: String?
    ) {
        val link = when (type) {
            ShareObjectType.VIDEO -> "${Constants.WATCH_URL}?v=$id"
            ShareObjectType.STREAM -> "${Constants.WATCH_URL}?l=$id"
            ShareObjectType.FILM -> "${Constants.WATCH_URL}?f=$id&type=film"
            ShareObjectType.EPISODE -> "${Constants.WATCH_URL}?f=$id&type=series" +
                    (relatedTypeId?.let { "&seasonId=$it" } ?: "") +
                    (relatedVideoId?.let { "&episodeId=$it" } ?: "")
            ShareObjectType.CHANNEL -> "${Constants.CHANNEL_URL}$id"
            ShareObjectType.EVENT -> "${Constants.LIVE_URL}$id"
        }
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, shareData.title)
            .putExtra(Intent.EXTRA_TEXT, link)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
    }

    /**
     * Html.fromHtml handles <a> itself and gives a TagHandler only unknown tags, so on the first
     * unknown tag (the leading <inject/>) this puts itself in front of the parser's content handler
     * and hands <a> with its attributes to [linkHandler]; everything else goes on unchanged.
     */
    private class HtmlParser(private val linkHandler: LinkHandler) : Html.TagHandler, ContentHandler {
        private var wrapped: ContentHandler? = null
        private var text: Editable? = null

        override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
            if (wrapped == null) {
                text = output
                wrapped = xmlReader.contentHandler
                xmlReader.contentHandler = this
            }
        }

        override fun startElement(uri: String?, localName: String?, qName: String?, atts: Attributes?) {
            if (!linkHandler.handleTag(true, localName, text, atts)) {
                wrapped?.startElement(uri, localName, qName, atts)
            }
        }

        override fun endElement(uri: String?, localName: String?, qName: String?) {
            if (!linkHandler.handleTag(false, localName, text, null)) {
                wrapped?.endElement(uri, localName, qName)
            }
        }

        override fun setDocumentLocator(locator: Locator?) {
            wrapped?.setDocumentLocator(locator)
        }

        override fun startDocument() {
            wrapped?.startDocument()
        }

        override fun endDocument() {
            wrapped?.endDocument()
        }

        override fun startPrefixMapping(prefix: String?, uri: String?) {
            wrapped?.startPrefixMapping(prefix, uri)
        }

        override fun endPrefixMapping(prefix: String?) {
            wrapped?.endPrefixMapping(prefix)
        }

        override fun characters(ch: CharArray?, start: Int, length: Int) {
            wrapped?.characters(ch, start, length)
        }

        override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) {
            wrapped?.ignorableWhitespace(ch, start, length)
        }

        override fun processingInstruction(target: String?, data: String?) {
            wrapped?.processingInstruction(target, data)
        }

        override fun skippedEntity(name: String?) {
            wrapped?.skippedEntity(name)
        }
    }
}
