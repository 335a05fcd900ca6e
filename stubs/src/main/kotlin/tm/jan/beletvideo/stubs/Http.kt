// Part of the stub server: a replacement of the app's remote content API and sign-in service, for this
// project's tests and runs on loopback. This file holds the small request/response and routing layer
// over the JDK's com.sun.net.httpserver.
package tm.jan.beletvideo.stubs

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** One request as the handlers see it: path parameters, query, headers, body. */
class Req(val exchange: HttpExchange, val method: String, val params: Map<String, String>, val body: ByteArray) {
    val query: Map<String, String> = parseQuery(exchange.requestURI.rawQuery)

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The "Bearer <token>" of the Authorization header, without its prefix; null when absent or blank. */
    val bearer: String?
        get() = exchange.requestHeaders["Authorization"].orEmpty()
            .map { it.trim() }
            .firstOrNull { it.startsWith("Bearer ", ignoreCase = true) && it.length > 7 }
            ?.substring(7)?.trim()?.ifBlank { null }

    /** The device id the app sends with every request. */
    val deviceId: String? get() = header("BV-Device-Id")?.ifBlank { null }

    /** "http://host:port" as the client addressed this server, so media URLs point back at it. */
    val origin: String get() = "http://" + (header("Host") ?: "localhost:${exchange.localAddress.port}")

    fun q(name: String): String? = query[name]
    fun int(name: String, default: Int): Int = query[name]?.toIntOrNull() ?: default

    val json: JsonObject by lazy {
        if (body.isEmpty()) JsonObject(emptyMap())
        else Json.parseToJsonElement(body.toString(Charsets.UTF_8)) as? JsonObject ?: JsonObject(emptyMap())
    }

    /** The text parts of a multipart/form-data body, by name; file parts give their file name. */
    val parts: Map<String, String> by lazy { parseMultipart(header("Content-Type"), body) }
}

/** An answer: a status and a body (JSON unless a content type is given). */
class Res(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8")

class HttpError(val status: Int, message: String) : Exception(message)

fun json(element: JsonElement, status: Int = 200) = Res(status, element.toString().toByteArray())
fun message(text: String, status: Int = 200) = json(buildJsonObject { put("message", text) }, status)
fun fail(status: Int, text: String): Nothing = throw HttpError(status, text)

typealias Handler = (Req) -> Res

/** Routes "v1/channels/{id}/videos"-style patterns, tried in the order they were added. */
class Router {
    private class Route(val method: String, val parts: List<String>, val handler: Handler)

    private val routes = mutableListOf<Route>()

    fun get(pattern: String, handler: Handler) = add("GET", pattern, handler)
    fun post(pattern: String, handler: Handler) = add("POST", pattern, handler)
    fun patch(pattern: String, handler: Handler) = add("PATCH", pattern, handler)
    fun delete(pattern: String, handler: Handler) = add("DELETE", pattern, handler)

    private fun add(method: String, pattern: String, handler: Handler) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    /** The handler and path parameters for [path], or null when nothing matches. */
    fun find(method: String, path: String): Pair<Handler, Map<String, String>>? {
        val segments = path.trim('/').split('/')
        for (route in routes) {
            if (route.method != method || route.parts.size != segments.size) continue
            val params = HashMap<String, String>()
            val matches = route.parts.indices.all { i ->
                val part = route.parts[i]
                if (part.startsWith("{")) {
                    params[part.trim('{', '}')] = URLDecoder.decode(segments[i], Charsets.UTF_8)
                    true
                } else part == segments[i]
            }
            if (matches) return route.handler to params
        }
        return null
    }
}

fun parseQuery(raw: String?): Map<String, String> {
    if (raw.isNullOrEmpty()) return emptyMap()
    return raw.split('&').filter { it.isNotEmpty() }.associate {
        val key = it.substringBefore('=')
        val value = if ('=' in it) it.substringAfter('=') else ""
        URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
    }
}

private fun parseMultipart(contentType: String?, body: ByteArray): Map<String, String> {
    val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')?.ifEmpty { null } ?: return emptyMap()
    // ISO-8859-1 keeps one char per byte, so binary file parts pass through without harm.
    val text = body.toString(Charsets.ISO_8859_1)
    val result = LinkedHashMap<String, String>()
    for (section in text.split("--$boundary")) {
        val head = section.substringBefore("\r\n\r\n", "")
        if (head.isEmpty()) continue
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
        val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
        val value = section.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        result[name] = fileName ?: String(value.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
    }
    return result
}
