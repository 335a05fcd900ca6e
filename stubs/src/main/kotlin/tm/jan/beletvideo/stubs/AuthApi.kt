// Part of the stub server: a replacement of the app's remote sign-in service (api/AuthService.kt), for this
// project's tests and runs on loopback. Sign-in by phone with a code it issues (readable through
// GET /auth/_stub/otp?phone=... or StubServer.otp), QR sign-in, the device limit and swap, devices,
// profile, sign-out, version check, and payment calls that answer from the account's state (unpaid unless
// a test set a paid state through StubServer).
package tm.jan.beletvideo.stubs

import java.util.Base64
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The signed-in user of this request (its bearer token), or null. */
fun State.userOf(req: Req): User? = req.bearer?.let { sessions[it] }?.let { user(it.userId) }

/** The signed-in user, or a 401 as the real service answers without a valid token. */
fun State.requireUser(req: Req): User = userOf(req) ?: fail(401, "Unauthorized")

private fun State.deviceFrom(req: Req): Device = Device(
    req.deviceId ?: fail(400, "BV-Device-Id is missing"),
    req.header("BV-Device-Model") ?: "",
    req.header("BV-Device-OS") ?: "",
    req.header("versionCode") ?: "",
)

/**
 * Signs [user] in on the requesting device: 200 with an access token when the device is known or a place
 * is free, else 202 with a swap token in accessToken (the account is at its device limit).
 */
private fun State.signInDevice(user: User, req: Req): Res {
    val device = deviceFrom(req)
    val known = user.devices.firstOrNull { it.id == device.id }
    if (known == null && user.devices.size >= deviceLimit) {
        val swapToken = token()
        swaps[swapToken] = PendingSwap(user.id, device)
        return json(buildJsonObject { put("accessToken", swapToken) }, 202)
    }
    if (known == null) user.devices += device else {
        known.model = device.model; known.platform = device.platform; known.appVersion = device.appVersion
    }
    return accessToken(user, device.id)
}

private fun State.accessToken(user: User, deviceId: String): Res {
    // One session per device: signing in again replaces the device's older token.
    sessions.values.removeIf { it.userId == user.id && it.deviceId == deviceId }
    val access = token()
    sessions[access] = Session(access, user.id, deviceId)
    return json(buildJsonObject { put("accessToken", access) })
}

private fun State.removeDevice(user: User, deviceId: String) {
    user.devices.removeIf { it.id == deviceId }
    sessions.values.removeIf { it.userId == user.id && it.deviceId == deviceId }
}

private fun State.devicesJson(user: User, currentDevice: String?) = buildJsonObject {
    put("devices", buildJsonArray {
        for (d in user.devices) add(buildJsonObject {
            put("uniqueId", d.id)
            put("model", d.model)
            put("appVersion", d.appVersion)
            put("platform", d.platform)
            put("isWatchingNow", d.watchingNow)
            put("isCurrentDevice", d.id == currentDevice)
            put("signedInAt", formatDate(d.signedInAt))
        })
    })
}

private fun State.profileV2(user: User) = buildJsonObject {
    val type = subscriptionType(user)
    put("phoneNumber", user.phone)
    put("subscriptionType", type)
    user.planEndsAt?.let {
        put("subscriptionEndedAt", formatDate(it))
        put("subscriptionEndedAtInUnix", it)
        user.plans.lastOrNull()?.let { plan ->
            put("subscriptionSource", plan.source)
            put("subscriptionSourceMessage", plan.title)
        }
    }
    recommendedPlan.int("price")?.let { put("subscriptionPrice", it.toLong()) }
    put("isTrialAvailable", user.trialAvailable && type == "free")
    put("trialPeriod", trialDays)
    put("recommendedSubscriptionPlan", recommendedPlan)
    put("autoSubscription", user.autoRenew)
    put("balance", user.balance)
    migration?.let { put("status", it) }
}

private fun phoneOf(value: String?): Long? = value?.filter { it.isDigit() }?.toLongOrNull()

fun authRoutes(state: State, router: Router) = with(router) {
    post("v1/auth/signIn") { req ->
        val phone = req.json.long("phoneNumber") ?: phoneOf(req.json.str("phoneNumber")) ?: fail(400, "Phone number is required")
        val session = state.token()
        val code = state.code(5)
        state.otps.values.removeIf { it.phone == phone }
        state.otps[session] = PendingOtp(phone, code)
        state.lastOtpByPhone[phone] = code
        json(buildJsonObject { put("token", session) })
    }

    // CheckBody: the session token that signIn gave and the code sent to the phone.
    post("v1/auth/checkCode") { req ->
        val pending = state.otps[req.json.str("token") ?: ""] ?: fail(400, "Sign in first")
        if (req.json.str("code") != pending.code) fail(400, "Wrong code")
        state.otps.values.remove(pending)
        val user = state.user(pending.phone) ?: state.newUser(pending.phone)
        state.signInDevice(user, req)
    }

    get("v1/auth/swapDevices") { req ->
        val swap = state.swaps[req.header("BV-Swap-Token") ?: ""] ?: fail(401, "Unauthorized")
        json(state.devicesJson(state.user(swap.userId), null))
    }

    post("v1/auth/swapDevice") { req ->
        val swap = state.swaps.remove(req.header("BV-Swap-Token") ?: "") ?: fail(401, "Unauthorized")
        val user = state.user(swap.userId)
        val replaced = req.json.str("replacedDeviceId") ?: fail(400, "replacedDeviceId is required")
        if (user.devices.none { it.id == replaced }) fail(404, "Device not found")
        state.removeDevice(user, replaced)
        user.devices += swap.device
        state.accessToken(user, swap.device.id)
    }

    get("v1/auth/qrCode") { req ->
        val code = state.token().take(16)
        state.qrLogins[code] = QrLogin(code)
        val link = "${req.origin}/register/qrCode/$code"
        json(buildJsonObject {
            put("code", code)
            put("pngBase64", "data:image/png;base64," + Base64.getEncoder().encodeToString(Media.qrPng(link)))
        })
    }

    get("v1/auth/qrCode/status/{code}") { req ->
        val qr = state.qrLogins[req.params["code"]] ?: fail(404, "QR code not found")
        json(buildJsonObject { put("status", qr.status) })
    }

    post("v1/auth/register/qrCode") { req ->
        val user = state.requireUser(req)
        val qr = state.qrLogins[req.json.str("code") ?: ""] ?: fail(404, "QR code not found")
        if (qr.status != "pending") fail(409, "QR code already used")
        qr.status = "registered"
        qr.userId = user.id
        message("Device registered")
    }

    post("v1/auth/signIn/qrCode") { req ->
        val qr = state.qrLogins[req.json.str("code") ?: ""] ?: fail(404, "QR code not found")
        if (qr.status != "registered") fail(400, "QR code not registered yet")
        qr.status = "used"
        state.signInDevice(state.user(qr.userId!!), req)
    }

    get("v1/auth/profile") { req ->
        val user = state.requireUser(req)
        json(buildJsonObject {
            put("phoneNumber", user.phone)
            put("subscriptionType", state.subscriptionType(user))
        })
    }

    get("v2/auth/profile") { req -> json(state.profileV2(state.requireUser(req))) }

    get("v1/user/signOut") { req ->
        val user = state.requireUser(req)
        val session = state.sessions[req.bearer]!!
        state.removeDevice(user, session.deviceId)
        message("Signed out")
    }

    get("v1/devices") { req ->
        val user = state.requireUser(req)
        json(state.devicesJson(user, state.sessions[req.bearer]!!.deviceId))
    }

    delete("v1/devices/otherSessions") { req ->
        val user = state.requireUser(req)
        val current = state.sessions[req.bearer]!!.deviceId
        user.devices.map { it.id }.filter { it != current }.forEach { state.removeDevice(user, it) }
        message("Other devices removed")
    }

    delete("v1/devices/{deviceId}") { req ->
        val user = state.requireUser(req)
        val id = req.params["deviceId"]!!
        if (user.devices.none { it.id == id }) fail(404, "Device not found")
        state.removeDevice(user, id)
        message("Device removed")
    }

    get("v1/vcs") { req ->
        val version = req.header("versionCode")?.toIntOrNull() ?: 0
        if (version < state.blockedVersion) fail(403, "This version is no longer supported")
        json(buildJsonObject {
            put("isAvailable", version < state.latestVersion)
            put("isRequired", version < state.minimumVersion)
        })
    }

    // A top-up request: the page it points at is this server's, where no payment can be made.
    post("v1/serviceSubscriptions/requests") { req ->
        val user = state.requireUser(req)
        val id = state.newId("req")
        state.subscriptionRequests += buildJsonObject {
            put("id", id); put("userId", user.id); put("theme", req.q("theme") ?: "")
        }
        json(buildJsonObject { put("redirectUrl", "${req.origin}/pay/$id?theme=${req.q("theme") ?: ""}") })
    }

    post("v1/serviceSubscriptions/orders/promoCode") { req ->
        val user = state.requireUser(req)
        val days = state.promoCodes.remove(req.json.str("promoCode") ?: "")
            ?: return@post json(buildJsonObject { put("status", "Failed"); put("message", "Promo code not found") })
        state.startPlan(user, "paid", days, "promo_code", "Promo code")
        json(buildJsonObject { put("status", "Success"); put("message", "Promo code activated") })
    }

    // isTrial true starts the free trial when the account still has it; false buys a plan from the balance.
    post("v1/serviceSubscriptions") { req ->
        val user = state.requireUser(req)
        val failed = { text: String -> json(buildJsonObject { put("status", "Failed"); put("message", text) }) }
        if (req.json.bool("isTrial") != false) {
            if (!user.trialAvailable || state.hasSubscription(user)) return@post failed("Trial is not available")
            user.trialAvailable = false
            state.startPlan(user, "trial", state.trialDays, "trial", "Trial")
            return@post json(buildJsonObject { put("status", "Success"); put("message", "Trial activated") })
        }
        val price = state.recommendedPlan.dbl("priceWithDiscount")?.toInt() ?: state.recommendedPlan.dbl("price")?.toInt() ?: 0
        if (price <= 0 || user.balance < price) return@post failed("Insufficient balance")
        user.balance -= price
        user.transactions += Transaction(user.transactions.size + 1, "payment", price, "subscription", "success", state.now())
        state.startPlan(user, "paid", state.recommendedPlan.int("intervalInDays") ?: 30, "balance", state.recommendedPlan.str("name") ?: "Plan")
        json(buildJsonObject { put("status", "Success"); put("message", "Subscription activated") })
    }

    // The test-only window: the code that signIn issued for a phone number.
    get("_stub/otp") { req ->
        val phone = phoneOf(req.q("phone")) ?: fail(400, "phone is required")
        val code = state.lastOtpByPhone[phone] ?: fail(404, "No code was issued for $phone")
        json(buildJsonObject { put("phone", phone); put("code", code) })
    }
}

/** Starts (or extends) a plan of [days] days for [user] and records it in the plan history. */
fun State.startPlan(user: User, kind: String, days: Int, source: String, title: String) {
    val start = maxOf(now(), user.planEndsAt ?: 0L)
    val end = start + days * 86_400L
    user.planKind = kind
    user.planEndsAt = end
    user.plans += Plan(user.plans.size + 1L, title, start, end, source)
}
