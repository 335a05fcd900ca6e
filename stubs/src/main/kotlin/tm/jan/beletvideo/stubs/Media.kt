// Part of the stub server: a replacement of the app's remote services, for this project's tests and runs on
// loopback. This file serves the media that the data's stream URLs point at (a four-second HLS clip in
// resources/stubs/media, made with ffmpeg), thumbnails drawn from their names, and QR code images.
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

    /** GET /media/<file> from the clip files, /media/img/<name>.png as a thumbnail. */
    fun serve(path: String): Res {
        val name = path.removePrefix("/media/")
        if (name.startsWith("img/")) {
            return Res(200, thumbnail(name.removePrefix("img/").substringBeforeLast('.')), "image/png")
        }
        if ('/' in name || name.startsWith(".")) fail(404, "Not found")
        val bytes = Media::class.java.getResourceAsStream("/stubs/media/$name")?.use { it.readBytes() }
            ?: fail(404, "Not found")
        return Res(200, bytes, types[name.substringAfterLast('.')] ?: "application/octet-stream")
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
