// The stub server: a replacement of the app's two remote services, the content API (api/BeletService.kt,
// under /api/) and the sign-in service (api/AuthService.kt, under /auth/), for this project's tests and runs
// on loopback. One process, in-memory state seeded from resources/stubs/data.json. Paths that the app's
// interfaces write with a leading "/" reach the server root and are served as content API paths too.
package tm.jan.beletvideo.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.Executors
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object StubServer {
    const val DEFAULT_PORT = 18080

    private var server: HttpServer? = null
    private var state = State.load()
    private var api = Router().also { contentRoutes(state, it) }
    private var auth = Router().also { authRoutes(state, it) }

    /** The port from the first argument, else -Dbv.stub.port, else the port of -Dbv.api.url, else 18080. */
    fun defaultPort(args: Array<String> = emptyArray()): Int =
        args.firstOrNull()?.toIntOrNull()
            ?: System.getProperty("bv.stub.port")?.toIntOrNull()
            ?: System.getProperty("bv.api.url")?.let { runCatching { URI(it).port }.getOrNull() }?.takeIf { it > 0 }
            ?: DEFAULT_PORT

    /** Starts the server on loopback once per JVM; later calls return the port it already listens on. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = defaultPort()): Int {
        server?.let { return it.address.port }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        http.start()
        server = http
        return http.address.port
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Drops every change that calls made and starts again from data.json. */
    @JvmStatic
    fun reset() = synchronized(this) {
        state = State.load()
        api = Router().also { contentRoutes(state, it) }
        auth = Router().also { authRoutes(state, it) }
    }

    /** The code that the last sign-in of [phone] issued (digits only, as the app sends them), or null. */
    @JvmStatic
    fun otp(phone: String): String? = withState { it.lastOtpByPhone[phone.filter(Char::isDigit).toLongOrNull()] }

    /**
     * Test-only: puts [amount] on the account of [phone] (created when new), so purchases can succeed; a rise
     * is recorded as the top-up ("fund") that the payment page would have made.
     */
    @JvmStatic
    fun setBalance(phone: String, amount: Int) = withState {
        val user = account(it, phone)
        if (amount > user.balance)
            user.transactions += Transaction(user.transactions.size + 1, "fund", amount - user.balance, "card", "success", it.now())
        user.balance = amount
    }

    /** Test-only: gives the account of [phone] a paid plan of [days] days. */
    @JvmStatic
    fun setPaidPlan(phone: String, days: Int) = withState { it.startPlan(account(it, phone), "paid", days, "test", "Paid plan") }

    /** Test-only: a promo code that subscribeWithPromo accepts once, for a plan of [days] days. */
    @JvmStatic
    fun addPromoCode(code: String, days: Int) = withState { it.promoCodes[code] = days }

    /** The code of the last QR image issued: what the screen of the device showing it holds. */
    @JvmStatic
    fun lastQrCode(): String? = withState { it.qrLogins.keys.lastOrNull() }

    /**
     * Test-only: the version data that the version check answers from: the latest app version, the oldest one
     * still allowed, and the one below which versions are refused (403).
     */
    @JvmStatic
    @JvmOverloads
    fun setVersion(latest: Int, minimum: Int, blocked: Int = 0) = withState {
        it.latestVersion = latest; it.minimumVersion = minimum; it.blockedVersion = blocked
    }

    /**
     * Test-only: the sports service has moved to another app: event lists answer 301 with this, and the profile
     * carries it as its status.
     */
    @JvmStatic
    fun setMigration(message: String, redirectUrl: String, learnMore: String) = withState {
        it.migration = buildJsonObject { put("message", message); put("redirectUrl", redirectUrl); put("learnMore", learnMore) }
    }

    private fun account(state: State, phone: String): User {
        val number = phone.filter(Char::isDigit).toLong()
        return state.user(number) ?: state.newUser(number)
    }

    private fun <T> withState(block: (State) -> T): T = synchronized(this) { synchronized(state) { block(state) } }

    private fun handle(exchange: HttpExchange) {
        val res = try {
            route(exchange)
        } catch (e: HttpError) {
            message(e.message ?: "Error", e.status)
        } catch (e: Exception) {
            message(e.toString(), 500)
        }
        exchange.use {
            it.responseHeaders.add("Content-Type", res.contentType)
            val bytes = if (it.requestMethod == "HEAD") ByteArray(0) else res.body
            it.sendResponseHeaders(res.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) it.responseBody.write(bytes)
        }
    }

    private fun route(exchange: HttpExchange): Res {
        val path = exchange.requestURI.rawPath
        val method = exchange.requestMethod.let { if (it == "HEAD") "GET" else it }
        if (path.startsWith("/media/events/")) return withState { Media.serveEvent(it, path) }
        if (path.startsWith("/media/")) return Media.serve(path)
        if (path.startsWith("/pay/")) return Media.paymentPage(path.removePrefix("/pay/"))
        val (router, rest) = synchronized(this) { when {
            path.startsWith("/auth/") -> auth to path.removePrefix("/auth/")
            path.startsWith("/api/") -> api to path.removePrefix("/api/")
            else -> api to path
        } }
        val (handler, params) = router.find(method, rest) ?: fail(404, "Not found: $method $path")
        val body = exchange.requestBody.readBytes()
        return withState { handler(Req(exchange, method, params, body)) }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = start(defaultPort(args))
        println("Stub server on http://localhost:$port/ (content API /api/, sign-in /auth/)")
        Thread.currentThread().join()
    }
}
