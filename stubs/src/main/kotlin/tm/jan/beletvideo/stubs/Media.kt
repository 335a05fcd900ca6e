// Part of the stub server: a replacement of the app's remote services, for this project's tests and runs on
// loopback. This file serves the media that the data's stream URLs point at (a four-second HLS clip in
// resources/stubs/media, made with ffmpeg), the events' streams made of it, thumbnails drawn from their names,
// and QR code images.
package tm.jan.beletvideo.stubs

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object Media {
    private val types = mapOf(
        "m3u8" to "application/vnd.apple.mpegurl",
        "ts" to "video/mp2t",
        "png" to "image/png",
    )

    /** GET /media/<file> from the clip files (also as /media/videos/<id>/<file>), /media/img/<name>.png as a thumbnail. */
    fun serve(path: String): Res {
        val name = path.removePrefix("/media/").replace(Regex("^videos/[^/]+/"), "")
        if (name.startsWith("img/")) {
            return Res(200, thumbnail(name.removePrefix("img/").substringBeforeLast('.')), "image/png")
        }
        if ('/' in name || name.startsWith(".")) fail(404, "Not found")
        val bytes = Media::class.java.getResourceAsStream("/stubs/media/$name")?.use { it.readBytes() }
            ?: fail(404, "Not found")
        return Res(200, bytes, types[name.substringAfterLast('.')] ?: "application/octet-stream")
    }

    /**
     * GET /media/events/<eventId>/<streamKey>/<file>: an event's stream, for the session that its event page handed
     * the key to: 401 once that session is gone, 403 once its plan has ended. A recorded (ondemand) event is the clip
     * (`index.m3u8`, `clip0.ts`, `clip1.ts`); a live one is a live playlist moving on with the clock from the event's
     * start, a window of two-second segments `<n>.ts` that take the clip's two parts in turn.
     */
    fun serveEvent(state: State, path: String): Res {
        val parts = path.removePrefix("/media/events/").split('/')
        if (parts.size != 3) fail(404, "Not found")
        val (eventId, key, name) = parts
        val session = state.sessions.values.firstOrNull { it.streamKey == key } ?: fail(401, "Unauthorized")
        if (!state.hasSubscription(state.user(session.userId))) fail(403, "Sports need an active subscription")
        val event = state.events[eventId] ?: fail(404, "Not found")
        when (event.str("status")) {
            "ondemand" -> return serve("/media/" + if (name == "index.m3u8") "clip.m3u8" else name)
            "live" -> {}
            else -> fail(404, "Not found")
        }
        // The newest segment, and a window of up to four.
        val last = (state.now() - (parseDate(event.str("startTime")) ?: 0L)).coerceAtLeast(0L) / 2
        if (name == "index.m3u8") {
            val first = (last - 3).coerceAtLeast(0L)
            val text = buildString {
                append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n")
                // Each pair of segments is the clip again: its timestamps start over.
                append("#EXT-X-MEDIA-SEQUENCE:$first\n#EXT-X-DISCONTINUITY-SEQUENCE:${first / 2}\n")
                for (n in first..last) {
                    if (n % 2 == 0L && n > first) append("#EXT-X-DISCONTINUITY\n")
                    append("#EXTINF:2.000000,\n$n.ts\n")
                }
            }
            return Res(200, text.toByteArray(), types.getValue("m3u8"))
        }
        val n = name.removeSuffix(".ts").toLongOrNull()?.takeIf { name.endsWith(".ts") && it in 0..last } ?: fail(404, "Not found")
        return serve("/media/clip${n % 2}.ts")
    }

    /** A 16:9 image whose colour follows from [name], so each item keeps its own picture. */
    fun thumbnail(name: String): ByteArray {
        val image = BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.5f, 0.7f)
        g.fillRect(0, 0, 160, 90)
        g.color = Color(255, 255, 255, 90)
        g.fillOval(55, 20, 50, 50)
        g.dispose()
        return png(image)
    }

    fun qrPng(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        }
        return png(image)
    }

    private fun png(image: BufferedImage): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()

    /** The page a top-up request points at: payments can't be made here, so it only says so. */
    fun paymentPage(id: String): Res = Res(
        200,
        ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>" +
            "<h1>Payment</h1><p>Request $id: payments can't be made on this test server.</p></body></html>")
            .toByteArray(),
        "text/html; charset=utf-8",
    )
}
