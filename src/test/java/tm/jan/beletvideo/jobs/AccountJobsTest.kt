/*
 * Drives the app's account screens in Robolectric from the launcher, as a user would, and checks
 * both where the screens end up and what the stub server then holds. Each test follows the chain
 * of started activities with Host.follow and waits on the main looper with Host.idleUntil, whose
 * boolean result is asserted. A second path sends raw HTTP to the same server under other device
 * ids, so one test can act as this phone and as another device at once. Those replies are read
 * with small regexes rather than a JSON parser. The tests share the stored preferences (token,
 * phone, device id) and the server's accounts, devices and codes.
 */
package tm.jan.beletvideo.jobs

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alderia.BuildConfig
import com.alderia.R
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.stubs.StubServer
import tm.jan.beletvideo.testing.AppTestRunner
import tm.jan.beletvideo.testing.Host
import tm.jan.beletvideo.ui.activities.DevicesActivity
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.ProfileActivity
import tm.jan.beletvideo.ui.activities.RegisterActivity
import tm.jan.beletvideo.ui.activities.RouterActivity
import tm.jan.beletvideo.ui.activities.ScannerActivity
import tm.jan.beletvideo.ui.activities.UpdateActivity
import tm.jan.beletvideo.ui.activities.WelcomeActivity
import tm.jan.beletvideo.ui.dialogs.DeactivateDialog
import tm.jan.beletvideo.ui.dialogs.TerminateDialog
import tm.jan.beletvideo.ui.dialogs.UpdateDialog

/**
 * Account jobs (sign-in, device swap, QR sign-in, authorising another device, sign-out, profile, devices,
 * deactivating a watching device, version check) from the app's start against the stub server, then the rules
 * they rest on.
 */
@RunWith(AppTestRunner::class)
class AccountJobsTest {
    /**
     * Runs before every test and ahead of any activity, since each job below reaches the server as
     * soon as the launcher starts.
     */
    @Before
    fun server() = Host.server()

    /**
     * Builds the launcher activity with a main intent and takes it through create, start and
     * resume. It then starts whichever screen fits the stored sign-in state, and callers pick that
     * screen up with Host.follow.
     */
    private fun launch() = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

    /** Signed out, from the launcher to the sign-in screen; the local number typed and "sign in" tapped. */
    private fun toCodeScreen(phone: String): RegisterActivity {
        // The cast throws a ClassCastException if the launcher went somewhere else, such as to the
        // main screen when a token is already stored.
        val register = Host.follow(launch()) as RegisterActivity
        // The field takes only the local part, so 99361000003 is typed as 61000003; a number
        // without that prefix is typed unchanged.
        register.findViewById<EditText>(R.id.entry_number).setText(phone.removePrefix("993"))
        register.findViewById<View>(R.id.sign_in).performClick()
        // Reaching the code screen depends on the server's reply, so the destination is polled
        // rather than read at once.
        assertTrue(Host.idleUntil { register.navController.currentDestination?.id == R.id.otpCodeFragment })
        return register
    }

    /** Signed in, from the launcher to the main screen, then the toolbar's settings action. */
    private fun openProfile(): ProfileActivity {
        val main = Host.follow(launch()) as MainActivity
        shadowOf(main).clickMenuItem(R.id.action_settings)
        return Host.follow(main) as ProfileActivity
    }

    /**
     * Looks in this manager first, then depth-first through each fragment's child manager. It
     * returns the first fragment with the tag, or null when none has it, so sheets shown from
     * nested fragments are found too.
     */
    private fun find(fm: FragmentManager, tag: String): Fragment? =
        fm.findFragmentByTag(tag) ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, tag) }

    /** Taps the first choice of the sign-out confirmation sheet. */
    private fun confirmSignOut(fm: FragmentManager) {
        // The sheet is committed and its view created only after the looper runs, so both lookups
        // below wait for it.
        assertTrue(Host.idleUntil { find(fm, "LogoutSheet")?.view != null })
        val options = find(fm, "LogoutSheet")!!.requireView().findViewById<RecyclerView>(R.id.options_recycler)
        // Rows are bound after layout, so position 0 has no holder until then.
        assertTrue(Host.idleUntil { options.findViewHolderForAdapterPosition(0) != null })
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /** A call from another device (its own device id) to the stub server, as raw HTTP. */
    private fun otherDevice(
        method: String, path: String, body: String? = null, token: String? = null,
        device: String = "other-device", base: String = BuildConfig.AUTH_URL,
    ): String {
        // The path is appended to the base as it stands, with no separator added, so every path
        // here starts without a slash.
        val connection = URL(base + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // Each request carries a device id of its own, so the server counts it as a device
        // separate from this app.
        connection.setRequestProperty("BV-Device-Id", device)
        connection.setRequestProperty("Content-Type", "application/json")
        // With no token the request is sent without authorisation, which is what the sign-in calls
        // need.
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        // doOutput is set before the output stream is opened, as HttpURLConnection requires for a
        // request body; a null body sends nothing.
        body?.let { connection.doOutput = true; connection.outputStream.use { out -> out.write(it.toByteArray()) } }
        // HttpURLConnection throws an IOException here for an error status, so a refused call
        // fails the test instead of returning an error body.
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /**
     * Returns the first string value for the key: for {"token":"ab1"} and the name token it gives
     * ab1. Numeric or nested values do not match, and a missing key throws from the non-null
     * assertion.
     */
    private fun field(json: String, name: String) = Regex("\"$name\":\"([^\"]*)\"").find(json)!!.groupValues[1]

    /** Another device of [phone] signs in by phone and code, and its access token. */
    private fun otherDeviceToken(phone: String = Host.PHONE, device: String = "other-device"): String {
        // Takes two steps, as the app's own sign-in does: signIn returns a session token, and
        // checkCode trades that token, together with the code the server issued for the phone, for
        // an access token.
        val session = field(otherDevice("POST", "v1/auth/signIn", """{"phoneNumber":$phone,"otpType":"sms"}""", device = device), "token")
        val body = """{"token":"$session","code":"${StubServer.otp(phone)}"}"""
        return field(otherDevice("POST", "v1/auth/checkCode", body, device = device), "accessToken")
    }

    /**
     * Read again on every access, because the app writes its device id during the test; it is
     * empty when none is stored.
     */
    private val thisDevice get() = PreferenceHelper.deviceSettings.getString("device_id", "")!!

    /** The ids of the account's devices, as the stand-in lists them to this app's session. */
    private fun devicesOnServer() = Regex("\"uniqueId\":\"([^\"]*)\"").findAll(
        otherDevice("GET", "v1/devices", token = PreferenceHelper.getToken().removePrefix("Bearer "), device = thisDevice)
    ).map { it.groupValues[1] }.toList()

    @Test
    fun signInWithPhoneAndCode() {
        // Typing the full code is the only step, and no button is pressed before the main screen
        // is expected.
        val register = toCodeScreen(Host.PHONE)
        register.findViewById<EditText>(R.id.entry_code).setText(StubServer.otp(Host.PHONE))
        assertEquals(MainActivity::class.java, Host.follow(register)?.javaClass)
        // The token is stored with its scheme prefix, which devicesOnServer strips before sending
        // it again.
        assertTrue(PreferenceHelper.getToken().startsWith("Bearer "))
        assertEquals(Host.PHONE, PreferenceHelper.getPhoneNumber())
    }

    // The account is at its device limit of 3; one of them is replaced by this one.
    @Test
    fun deviceLimitSwapsAnOldDevice() {
        val phone = "99361000003"
        val register = toCodeScreen(phone)
        register.findViewById<EditText>(R.id.entry_code).setText(StubServer.otp(phone))
        // At the device limit, the code leads to the device list instead of the main screen.
        assertTrue(Host.idleUntil { register.navController.currentDestination?.id == R.id.devicesFragment })
        val list = register.findViewById<RecyclerView>(R.id.dev_rec_view)
        // Waits until all three of the account's devices are listed, one of them under a known
        // name.
        assertTrue(Host.idleUntil { list.adapter?.itemCount == 3 && Host.texts(list).contains("Living room TV") })
        // Selects the first listed device, which the swap below replaces with this one.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        register.findViewById<View>(R.id.swap_device).performClick()
        assertEquals(MainActivity::class.java, Host.follow(register)?.javaClass)
        // The replaced device is gone, and this one follows the two that remain, in the server's
        // list order, which is compared exactly.
        assertEquals(listOf("dev-phone-1", "dev-tablet-1", thisDevice), devicesOnServer())
        assertEquals(phone, PreferenceHelper.getPhoneNumber())
    }

    // Nothing in the app navigates to the QR screen; the register graph's action does here.
    @Test
    fun qrSignInOnceAnotherDeviceRegistersTheCode() {
        val register = Host.follow(launch()) as RegisterActivity
        register.navController.navigate(R.id.action_loginFragment_to_qrLoginFragment)
        // The progress bar hides once the screen has fetched a code, so the server has one to
        // return through lastQrCode.
        assertTrue(Host.idleUntil { register.findViewById<View>(R.id.qr_progress)?.visibility == View.GONE })
        // Another signed-in device registers the code, passing its own access token as the fourth
        // argument.
        otherDevice("POST", "v1/auth/register/qrCode", """{"code":"${StubServer.lastQrCode()}"}""", otherDeviceToken())
        // The screen asks for the code's status every 3 s.
        assertTrue(Host.idleUntil {
            // Each poll moves the main clock on by the screen's interval, so one status request
            // runs per check. peekNextStartedActivity leaves the started intent queued for
            // Host.follow below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            shadowOf(register).peekNextStartedActivity() != null
        })
        assertEquals(MainActivity::class.java, Host.follow(register)?.javaClass)
        assertTrue(PreferenceHelper.getToken().startsWith("Bearer "))
        assertEquals(Host.PHONE, PreferenceHelper.getPhoneNumber())
    }

    // Signed in: the TV shows a QR code of its link; the phone opens the link and scans the code.
    @Test
    fun authoriseAnotherDeviceFromItsLink() {
        // The link is opened while this app is already signed in.
        Host.signIn()
        // Granted in advance so the scanner opens its camera without asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The TV asks for a code under its own device id; the link below embeds that code.
        val code = field(otherDevice("GET", "v1/auth/qrCode", device = "tv"), "code")
        val link = "https://video.example/register/qrCode/$code"
        val router = Robolectric.buildActivity(RouterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // The router's next activity is followed once more to reach the main screen, which then
        // opens the scanner.
        val main = Host.follow(Host.follow(router)!!) as MainActivity
        val scanner = Host.follow(main) as ScannerActivity
        // The decoder callback receives the link directly, as if the camera had read the code.
        scanner.codeScanner.decodeCallback!!.onDecoded(link)
        // The scanner finishing marks the end of the scan.
        assertTrue(Host.idleUntil { scanner.isFinishing })
        // Registration is checked from the TV's side, through the status endpoint for that code.
        assertEquals("registered", field(otherDevice("GET", "v1/auth/qrCode/status/$code", device = "tv"), "status"))
    }

    // Sign-out from the profile (SignOut.kt)
    @Test
    fun signOutFromTheProfile() {
        Host.signIn()
        val profile = openProfile()
        // The profile's sign-out icon opens the confirmation sheet that confirmSignOut answers.
        profile.findViewById<View>(R.id.sign_out_icon).performClick()
        confirmSignOut(profile.supportFragmentManager)
        // The stored token is emptied only once sign-out has completed.
        assertTrue(Host.idleUntil { PreferenceHelper.getToken().isEmpty() })
        // After sign-out the profile starts the main screen, which sends the signed-out user on to
        // the sign-in screen.
        val main = Host.follow(profile)!!
        assertEquals(RegisterActivity::class.java, Host.follow(main)?.javaClass)
        // A newly signed-in other device lists the account's devices, so this device's id must be
        // gone from the server as well as from the preferences.
        assertFalse(otherDevice("GET", "v1/devices", token = otherDeviceToken()).contains(thisDevice))
    }

    // Sign-out from the library tab (LibraryFragment.logoutUser)
    @Test
    fun signOutFromTheLibrary() {
        Host.signIn()
        val main = Host.follow(launch()) as MainActivity
        main.findViewById<View>(R.id.libraryFragment).performClick()
        // Waits until the library tab's sign-out icon is shown before clicking it.
        assertTrue(Host.idleUntil { main.findViewById<View>(R.id.sign_out_icon)?.isShown == true })
        main.findViewById<View>(R.id.sign_out_icon).performClick()
        confirmSignOut(main.supportFragmentManager)
        assertTrue(Host.idleUntil { PreferenceHelper.getToken().isEmpty() })
        // Sign-out restarts the main screen, and following that screen again leads to sign-in.
        val restarted = Host.follow(main)!!
        assertEquals(RegisterActivity::class.java, Host.follow(restarted)?.javaClass)
    }

    // A new account, still with its trial.
    @Test
    fun profileShowsTheAccountAndItsSubscription() {
        Host.signIn()
        val profile = openProfile()
        // The button shows try_for_free only once the subscription state has loaded, so that text
        // means the screen is filled in.
        assertTrue(Host.idleUntil { profile.binding.renewSubscription.text == profile.getString(R.string.try_for_free) })
        val texts = Host.texts(profile.window.decorView)
        // The list of texts is the failure message, so a failure shows what the screen held
        // instead.
        assertTrue(texts.toString(), texts.containsAll(listOf("+993 61 000001", "25 TMT for 30 days")))
    }

    /** The devices screen, opened from the profile once it lists [rows] rows, with the first other device's delete sheet. */
    private fun deleteSheetOfTheFirstOther(rows: Int): DevicesActivity {
        // Expects this app to be signed in; the manage devices row opens the devices screen.
        val profile = openProfile()
        profile.findViewById<View>(R.id.manageDevices).performClick()
        val devices = Host.follow(profile) as DevicesActivity
        val list = devices.findViewById<RecyclerView>(R.id.devices_rec_view)
        // The row count includes two section headers, so rows is the number of devices plus two.
        assertTrue(Host.idleUntil { list.adapter?.itemCount == rows })
        // Position 3 is the first other device, after the header, this device and the header of
        // the others; its delete icon opens the sheet.
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.del_icon).performClick()
        assertTrue(Host.idleUntil { find(devices.supportFragmentManager, "DeleteDeviceSheet")?.view != null })
        return devices
    }

    @Test
    fun devicesListRemoveOneAndSignOutTheOthers() {
        Host.signIn()
        // Two more devices sign in to the same account under their own ids, so the list has two
        // others.
        otherDeviceToken(device = "tv-1")
        otherDeviceToken(device = "tablet-1")
        // A header and this device, then the header of the others and the two others.
        val devices = deleteSheetOfTheFirstOther(rows = 5)
        val list = devices.findViewById<RecyclerView>(R.id.devices_rec_view)
        // Confirms deletion of the first other device, tv-1.
        find(devices.supportFragmentManager, "DeleteDeviceSheet")!!.requireView().findViewById<View>(R.id.confirm_delete).performClick()
        // One device fewer: the two headers, this device and one other device.
        assertTrue(Host.idleUntil { list.adapter?.itemCount == 4 })
        assertEquals(listOf(thisDevice, "tablet-1"), devicesOnServer())

        // Position 2 is the header of the other devices, which holds the remove-all button.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btnRemoveAll).performClick()
        // Looked up again on every call, because the dialog fragment is added only after the click
        // has been processed.
        val terminate = { find(devices.supportFragmentManager, TerminateDialog::class.java.name) as DialogFragment? }
        assertTrue(Host.idleUntil { terminate()?.dialog != null })
        terminate()!!.requireDialog().findViewById<View>(R.id.terminate_all).performClick()
        // With no other device left, the list shows its empty text.
        assertTrue(Host.idleUntil { Host.texts(list).contains(devices.getString(R.string.no_other_devices)) })
        assertEquals(listOf(thisDevice), devicesOnServer())
    }

    // Turning the phone recreates the screen; the delete sheet, which can't keep its callback, closes.
    @Test
    fun deleteSheetClosesWhenTheDevicesScreenIsRecreated() {
        Host.signIn()
        otherDeviceToken(device = "tv-1")
        // The lookups below use the activity that Host.recreate returns, since the old instance's
        // views and fragments are gone.
        val again = Host.recreate(deleteSheetOfTheFirstOther(rows = 4))
        // The recreated screen comes back without the sheet.
        assertTrue(Host.idleUntil { find(again.supportFragmentManager, "DeleteDeviceSheet") == null })
        assertTrue(Host.idleUntil { again.findViewById<RecyclerView>(R.id.devices_rec_view).adapter?.itemCount == 4 })
        // Nothing was deleted, because the sheet closed without a confirmation.
        assertEquals(listOf(thisDevice, "tv-1"), devicesOnServer())
    }

    // Nothing in the app opens DeactivateDialog; it is shown here over the main screen, where
    // playback runs.
    @Test
    fun deactivateAWatchingDevice() {
        Host.signIn()
        // The TV's access token is kept so it can report playback below.
        val tv = otherDeviceToken(device = "tv-1")
        otherDeviceToken(device = "tablet-1")
        // The TV is playing a video: its watch-time report says so.
        otherDevice("GET", "v1/videos/v001/watchTime?state=play&st=0.0&et=2.0", token = tv, device = "tv-1", base = BuildConfig.API_URL)
        val main = Host.follow(launch()) as MainActivity
        var deactivated = false
        // Registered before the dialog is shown so its result is caught, with the main screen as
        // the lifecycle owner.
        main.supportFragmentManager.setFragmentResultListener("deactivate_device_request_key", main) { _, _ -> deactivated = true }
        DeactivateDialog().show(main.supportFragmentManager, "deactivate")
        val dialog = { find(main.supportFragmentManager, "deactivate") as DialogFragment }
        // Two other devices are signed in, so a single option means only the one reporting
        // playback is offered.
        assertTrue(Host.idleUntil { dialog().dialog?.findViewById<RecyclerView>(R.id.activate_options)?.adapter?.itemCount == 1 })
        val options = dialog().requireDialog().findViewById<RecyclerView>(R.id.activate_options)
        // Waits for the row to be bound, because the click below needs its holder; the result
        // itself is not asserted.
        Host.idleUntil { options.findViewHolderForAdapterPosition(0) != null }
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog().requireDialog().findViewById<View>(R.id.terminate).performClick()
        // The dialog reports success through the fragment result on deactivate_device_request_key.
        assertTrue(Host.idleUntil { deactivated })
        // The watching TV is removed and the idle tablet stays.
        assertEquals(listOf(thisDevice, "tablet-1"), devicesOnServer())
    }

    // The stand-in's version data requires a newer version than this one (117).
    @Test
    fun requiredUpdateOpensTheUpdateScreen() {
        StubServer.setVersion(latest = 130, minimum = 120)
        val update = Host.follow(launch()) as UpdateActivity
        update.findViewById<View>(R.id.update_button).performClick()
        // The update button opens the store page for the app's package, read from the data of the
        // next started intent.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.alderia"), shadowOf(update).nextStartedActivity.data)
    }

    // Rules

    @Test
    fun incompleteNumberAndWrongCodeAreRefused() {
        val register = Host.follow(launch()) as RegisterActivity
        val signIn = register.findViewById<View>(R.id.sign_in)
        // Seven digits are too few, so the sign-in button stays disabled.
        register.findViewById<EditText>(R.id.entry_number).setText("6100000")
        assertFalse(signIn.isEnabled)
        // Clicked anyway; the checks below show that no code was requested and the screen did not
        // move.
        signIn.performClick()
        // The condition never holds, so the whole 500 ms passes before the checks.
        Host.idleUntil(500) { false }
        // No code exists for the phone, so no sign-in request reached the server.
        assertNull(StubServer.otp(Host.PHONE))
        assertEquals(R.id.loginFragment, register.navController.currentDestination?.id)

        // Eight digits, the complete local number.
        register.findViewById<EditText>(R.id.entry_number).setText("61000001")
        signIn.performClick()
        assertTrue(Host.idleUntil { register.navController.currentDestination?.id == R.id.otpCodeFragment })
        // Always differs from the right code: the value modulo 99999, plus one, padded to five
        // digits. For 12345 this gives 12346, and for 99999 it gives 1, padded to 00001.
        val wrong = (StubServer.otp(Host.PHONE)!!.toInt() % 99999 + 1).toString().padStart(5, '0')
        register.findViewById<EditText>(R.id.entry_code).setText(wrong)
        // The wrong-code message appears once the server refuses the code.
        assertTrue(Host.idleUntil { register.findViewById<View>(R.id.wrong_code).isShown })
        // The code field is emptied for another try.
        assertEquals("", register.findViewById<EditText>(R.id.entry_code).text.toString())
        assertEquals("", PreferenceHelper.getToken())
        // nextStartedActivity takes from the queue, and null means no screen was started.
        assertNull(shadowOf(register).nextStartedActivity)
    }

    @Test
    fun cancellingTheSwapReturnsToSignInUnsignedIn() {
        val phone = "99361000003"
        val register = toCodeScreen(phone)
        register.findViewById<EditText>(R.id.entry_code).setText(StubServer.otp(phone))
        assertTrue(Host.idleUntil { register.navController.currentDestination?.id == R.id.devicesFragment })
        // Swapping with no device selected does nothing, and the screen stays on the device list.
        register.findViewById<View>(R.id.swap_device).performClick()
        assertEquals(R.id.devicesFragment, register.navController.currentDestination?.id)
        // Cancel goes back to the number screen without storing a token.
        register.findViewById<View>(R.id.cancel_button).performClick()
        assertTrue(Host.idleUntil { register.navController.currentDestination?.id == R.id.loginFragment })
        assertEquals("", PreferenceHelper.getToken())
    }

    // A guest prompt (RegisterDialog on a video) opened the sign-in screen: once signed in, the user goes back to it.
    @Test
    fun signInFromAGuestPromptReturnsToWhatAsked() {
        val app = RuntimeEnvironment.getApplication()
        // The extras name the screen that asked for sign-in and the video it was showing.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, Intent(app, RegisterActivity::class.java)
            .putExtra("fromFragment", "videoPlayer").putExtra("videoId", "v001")).setup().get()
        register.findViewById<EditText>(R.id.entry_number).setText("61000001")
        register.findViewById<View>(R.id.sign_in).performClick()
        assertTrue(Host.idleUntil { register.navController.currentDestination?.id == R.id.otpCodeFragment })
        register.findViewById<EditText>(R.id.entry_code).setText(StubServer.otp(Host.PHONE))
        var next: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the first non-null read is
        // kept in next.
        assertTrue(Host.idleUntil { shadowOf(register).nextStartedActivity?.also { next = it } != null })
        assertEquals(MainActivity::class.java.name, next!!.component?.className)
        assertEquals("v001", next!!.getStringExtra("videoId"))
        // Exactly these two flags and no others, so an existing main screen is brought back
        // instead of a new one being stacked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, next!!.flags)
    }

    // Signed out: MainActivity hands the link's code to the sign-in screen as qrCodeAdd; once signed in, the
    // other device is authorised. (From a link while signed out, WelcomeActivity opens the sign-in screen without
    // the code, so this intent is started here as MainActivity.loadIntentData builds it.)
    @Test
    fun signingInWithACodeToAddAuthorisesThatDevice() {
        // The TV asks for a code before this app signs in, and the code rides through sign-in in
        // the qrCodeAdd extra.
        val code = field(otherDevice("GET", "v1/auth/qrCode", device = "tv"), "code")
        val app = RuntimeEnvironment.getApplication()
        val register = Robolectric.buildActivity(RegisterActivity::class.java,
            Intent(app, RegisterActivity::class.java).putExtra("qrCodeAdd", code)).setup().get()
        register.findViewById<EditText>(R.id.entry_number).setText("61000001")
        register.findViewById<View>(R.id.sign_in).performClick()
        assertTrue(Host.idleUntil { register.navController.currentDestination?.id == R.id.otpCodeFragment })
        register.findViewById<EditText>(R.id.entry_code).setText(StubServer.otp(Host.PHONE))
        assertEquals(MainActivity::class.java, Host.follow(register)?.javaClass)
        // Signing in has also registered the TV's code.
        assertEquals("registered", field(otherDevice("GET", "v1/auth/qrCode/status/$code", device = "tv"), "status"))
    }

    // 401: this device was signed out from another one; the next call that fails with 401 clears auth.
    @Test
    fun signedOutElsewhereClearsAuth() {
        Host.signIn()
        // Another device of the account deletes this one, so the server no longer accepts this
        // app's token.
        otherDevice("DELETE", "v1/devices/$thisDevice", token = otherDeviceToken())
        // Opening the profile makes a server call, which fails with 401 and leads the app to clear
        // its auth.
        val profile = openProfile()
        assertTrue(Host.idleUntil { PreferenceHelper.getToken().isEmpty() })
    }

    @Test
    fun paidPlanShowsItsEndAndRenewal() {
        Host.signIn()
        // Switches this phone's account to a paid plan before the profile loads it.
        StubServer.setPaidPlan(Host.PHONE, 30)
        val profile = openProfile()
        // The expiry line is filled in once the plan has loaded; only its prefix is checked, not
        // the date.
        assertTrue(Host.idleUntil { profile.binding.sportsExpireInfo.text.startsWith("Valid until ") })
        // A paid plan offers renewal instead of the free trial.
        assertEquals(profile.getString(R.string.renew), profile.binding.renewSubscription.text)
    }

    @Test
    fun availableUpdateIsOfferedAndRefusedVersionForcesIt() {
        Host.signIn()
        // The latest version is above this app's and the minimum of 100 is met, so the update is
        // offered but not required.
        StubServer.setVersion(latest = 120, minimum = 100)
        val main = Host.follow(launch()) as MainActivity
        // The update dialog is found under its class name used as the tag.
        assertTrue(Host.idleUntil { main.supportFragmentManager.findFragmentByTag(UpdateDialog::class.java.name) != null })

        // The same minimum with blocked added, after which the launcher goes to the update screen
        // instead of the main one.
        StubServer.setVersion(latest = 130, minimum = 100, blocked = 120)
        assertEquals(UpdateActivity::class.java, Host.follow(launch())?.javaClass)
    }
}
