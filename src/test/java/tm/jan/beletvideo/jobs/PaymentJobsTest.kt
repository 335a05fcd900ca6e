package tm.jan.beletvideo.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alderia.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.stubs.StubServer
import tm.jan.beletvideo.testing.AppTestRunner
import tm.jan.beletvideo.testing.Host
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.PlansActivity
import tm.jan.beletvideo.ui.activities.RouterActivity
import tm.jan.beletvideo.ui.activities.WebViewActivity
import tm.jan.beletvideo.ui.activities.WelcomeActivity
import tm.jan.beletvideo.ui.dialogs.PromoDialog
import tm.jan.beletvideo.ui.fragments.LivePlayerFragment
import tm.jan.beletvideo.ui.sheets.RenewSheet
import tm.jan.beletvideo.ui.sheets.TrialSheet
import tm.jan.beletvideo.ui.sheets.TvChannelSheet

/** Payment and subscription jobs from the app's start, signed in, against the unpaid stand-in. */
@RunWith(AppTestRunner::class)
class PaymentJobsTest {
    @Before
    fun server() {
        Host.server()
        Host.signIn()
    }

    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN)) =
        Host.follow(Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()) as MainActivity

    /** The library tab, once the profile has answered (the trial offer or the subscription card shows). */
    private fun library(main: MainActivity = start()): MainActivity {
        main.findViewById<View>(R.id.libraryFragment).performClick()
        assertTrue(Host.idleUntil { shown(main, R.id.trial_group) || shown(main, R.id.lay_sub_status) })
        return main
    }

    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id)?.isShown == true
    private fun texts(a: Activity) = Host.texts(a.window.decorView)
    private fun profile() = runBlocking { RetrofitInstance.authService.getProfileV2() }

    /** The dialog of [type] that the activity or one of its fragments shows. */
    private fun <T : DialogFragment> sheet(a: FragmentActivity, type: Class<T>): T {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        var found: T? = null
        assertTrue(Host.idleUntil { all(a.supportFragmentManager).firstOrNull(type::isInstance)?.also { found = type.cast(it) } != null })
        return found!!
    }

    private fun DialogFragment.click(id: Int) = dialog!!.findViewById<View>(id).performClick()
    private fun DialogFragment.texts() = Host.texts(dialog!!.window!!.decorView)

    private fun items(rv: RecyclerView) = (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it) }

    // ---- one test a job ----

    /** The last transaction on the library card, "show all", the tabs all / payments / funds. */
    @Test
    fun transactionsListTheTopUp() {
        StubServer.setBalance(Host.PHONE, 50)
        val main = library()
        assertTrue(Host.idleUntil { shown(main, R.id.show_all_trans) })
        assertEquals("Balance: 50 TMT", main.findViewById<TextView>(R.id.transAmount).text.toString())
        main.findViewById<View>(R.id.show_all_trans).performClick()
        val pager = { main.findViewById<ViewPager2>(R.id.view_pager) }
        val page = { pager()?.let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(it.currentItem)?.itemView } }
        assertTrue(Host.idleUntil { page()?.findViewById<RecyclerView>(R.id.trans_rec_view)?.let { items(it).isNotEmpty() } == true })
        assertEquals(listOf("All", "Payments", "Top-ups"), Host.texts(main.findViewById(R.id.transaction_tabs)))
        val row = Host.texts(items(page()!!.findViewById(R.id.trans_rec_view))[0].itemView)
        assertTrue(row.toString(), row.containsAll(listOf("50 TMT", "Successful", "card", "Top-up")))
        pager().currentItem = 1
        assertTrue(Host.idleUntil { page()?.findViewById<View>(R.id.empty_transaction)?.isShown == true })
    }

    /** The plan history screen. Nothing in the app opens PlansActivity; the host starts it. */
    @Test
    fun planHistoryListsThePlans() {
        StubServer.setPaidPlan(Host.PHONE, 30)
        val plans = Robolectric.buildActivity(PlansActivity::class.java).setup().get()
        val rv = plans.findViewById<RecyclerView>(R.id.plans_rec_view)
        assertTrue(Host.idleUntil { items(rv).any { Host.texts(it.itemView).contains("Paid plan") } })
        assertFalse(shown(plans, R.id.no_plan_history))
    }

    /** "Top up" asks the stand-in for a payment request and opens its page in the web view. */
    @Test
    fun topUpOpensThePaymentPage() {
        val main = library()
        main.findViewById<View>(R.id.add_funds).performClick()
        val web = Host.follow(main) as WebViewActivity
        val url = web.intent.getStringExtra("web_url")!!
        assertTrue(url, url.startsWith("http://localhost:${StubServer.start()}/pay/") && url.endsWith("theme=dark"))
        assertTrue(web.intent.getBooleanExtra("web_payment", false))
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals(listOf("Payments"), texts(web))
    }

    /** The library offers the trial the stand-in still has; the sheet starts it, and a second try is refused. */
    @Test
    fun trialIsGrantedOnce() {
        val main = library()
        assertTrue(texts(main).contains("Free for 7 days"))
        main.findViewById<View>(R.id.try_free).performClick()
        var sheet = sheet(main, TrialSheet::class.java)
        assertEquals(listOf("7 days free", "Try for free"), sheet.texts())
        sheet.click(R.id.trial_start)
        assertTrue(Host.idleUntil { sheet.texts() == listOf("7 days free", "OK") })
        assertEquals("trial", profile().subscriptionType)
        sheet.click(R.id.trial_done)
        assertTrue(Host.idleUntil { !sheet.isAdded })
        // The card still offers it until it is loaded again; the stand-in refuses a second trial.
        main.findViewById<View>(R.id.try_free).performClick()
        sheet = sheet(main, TrialSheet::class.java)
        sheet.click(R.id.trial_start)
        assertTrue(Host.idleUntil { ShadowToast.getTextOfLatestToast() == "Trial is not available" })
        assertEquals(listOf("7 days free", "Try for free"), sheet.texts())
    }

    /** The settings screen's trial offer: its sheet's result loads the subscription card again. */
    @Test
    fun trialFromSettingsReloadsTheCard() {
        val main = library()
        shadowOf(main).clickMenuItem(R.id.action_settings)
        val settings = Host.follow(main) as FragmentActivity
        val card = settings.findViewById<TextView>(R.id.renew_subscription)
        assertTrue(Host.idleUntil { card.text.toString() == "Try for free" })
        card.performClick()
        val sheet = sheet(settings, TrialSheet::class.java)
        sheet.click(R.id.trial_start)
        assertTrue(Host.idleUntil { card.text.toString() == "Renew" })
    }

    /** "Subscribe" buys the plan from the balance; the unpaid stand-in refuses it. */
    @Test
    fun subscribeFromBalanceIsRefusedForLowBalance() {
        StubServer.setPaidPlan(Host.PHONE, 1)
        val main = library()
        val ends = profile().subscriptionEndedAtInUnix
        main.findViewById<View>(R.id.subscribeButton).performClick()
        assertTrue(Host.idleUntil { ShadowToast.getTextOfLatestToast() == "Insufficient balance" })
        assertTrue(shown(main, R.id.subscribeButton))
        assertEquals(ends, profile().subscriptionEndedAtInUnix)
    }

    /** A paid TV channel from the launcher shortcut; with no balance the sheet asks for funds, no buy button. */
    @Test
    fun tvChannelAsksForFundsWithoutBalance() {
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(RuntimeEnvironment.getApplication()).first { it.id == "tvChannels" }
        val main = start(shortcut.intent)
        val rv = main.findViewById<RecyclerView>(R.id.tv_rec_view)
        assertTrue(Host.idleUntil { items(rv).size == 4 })
        items(rv).first { Host.texts(it.itemView) == listOf("Movie TV") }.itemView.performClick()
        val sheet = sheet(main, TvChannelSheet::class.java)
        assertTrue(Host.idleUntil { sheet.dialog!!.findViewById<View>(R.id.add_funds).isShown })
        assertEquals(listOf("Costs 20 TMT", "You need 20 TMT more", "Top up"), sheet.texts().take(3))
        assertFalse(sheet.dialog!!.findViewById<View>(R.id.buy_channel).isShown)
    }

    /** The settings screen's auto-renew switch reaches the stand-in and the stored toggle. */
    @Test
    fun autoRenewSwitchIsSent() {
        val main = library()
        shadowOf(main).clickMenuItem(R.id.action_settings)
        val settings = Host.follow(main)!!
        settings.findViewById<View>(R.id.renew_switch).performClick()
        assertTrue(Host.idleUntil { PreferenceHelper.getBoolean("auto_renew_toggle", false) })
        assertEquals(true, profile().autoSubscription)
    }

    /** A promo code in the dialog of the settings screen: an unknown code is refused, the issued one starts a plan. */
    @Test
    fun promoCodeIsRedeemed() {
        StubServer.addPromoCode("SPRING7", 7)
        val main = library()
        shadowOf(main).clickMenuItem(R.id.action_settings)
        val settings = Host.follow(main) as FragmentActivity
        settings.findViewById<View>(R.id.enter_promo_code).performClick()
        val dialog = sheet(settings, PromoDialog::class.java)
        val field = dialog.dialog!!.findViewById<EditText>(R.id.promo)
        field.setText("NOPE")
        dialog.click(R.id.submit_promo)
        assertTrue(Host.idleUntil { dialog.texts().contains("Promo code not found") })
        field.setText("SPRING7")
        dialog.click(R.id.submit_promo)
        assertTrue(Host.idleUntil { ShadowToast.getTextOfLatestToast() == "Promo code activated" })
        assertEquals("paid", profile().subscriptionType)
    }

    /** A subscriptions/requests link goes through the router and the launcher to the payment page. */
    @Test
    fun paymentLinkOpensThePaymentPage() {
        val link = "https://video.example/subscriptions/requests/r-77"
        val router = Robolectric.buildActivity(RouterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val welcome = Host.follow(router) as WelcomeActivity
        val web = Host.follow(Host.follow(welcome)!!) as WebViewActivity
        assertEquals(link, web.intent.getStringExtra("web_url"))
        assertEquals(link, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    // ---- the rules they rest on ----

    /** The balance check: one below the price offers a top-up of the difference, the price itself buys. */
    @Test
    fun tvChannelIsBoughtOnlyWhenBalanceCoversThePrice() {
        StubServer.setBalance(Host.PHONE, 19)
        val main = start(Intent(Intent.ACTION_VIEW).putExtra("fragmentToOpen", "tvChannels"))
        val rv = main.findViewById<RecyclerView>(R.id.tv_rec_view)
        assertTrue(Host.idleUntil { items(rv).size == 4 })
        val movieTv = { items(rv).first { Host.texts(it.itemView) == listOf("Movie TV") }.itemView }
        movieTv().performClick()
        var sheet = sheet(main, TvChannelSheet::class.java)
        assertTrue(Host.idleUntil { sheet.dialog!!.findViewById<View>(R.id.needed_amount).isShown })
        assertTrue(sheet.texts().contains("You need 1 TMT more"))
        sheet.dismiss()
        assertTrue(Host.idleUntil { !sheet.isAdded })
        StubServer.setBalance(Host.PHONE, 20)
        movieTv().performClick()
        sheet = sheet(main, TvChannelSheet::class.java)
        assertTrue(Host.idleUntil { sheet.dialog?.findViewById<View>(R.id.buy_channel)?.isShown == true })
        assertTrue(sheet.texts().contains("Buy for 20 TMT"))
        val adapter = rv.adapter
        sheet.click(R.id.buy_channel)
        assertTrue(Host.idleUntil { !sheet.isAdded })
        assertEquals(0, profile().balance?.toInt())
        // The "channel" result has the list fetched again: the bought channel now plays.
        assertTrue(Host.idleUntil { rv.adapter !== adapter })
        movieTv().performClick()
        assertTrue(Host.idleUntil { main.supportFragmentManager.findFragmentById(R.id.container) is LivePlayerFragment })
    }

    /** The plan from the balance: a balance of exactly the price buys it, and the button goes. */
    @Test
    fun subscribeFromBalanceAtThePrice() {
        StubServer.setPaidPlan(Host.PHONE, 1)
        StubServer.setBalance(Host.PHONE, 25)
        val main = library()
        val ends = profile().subscriptionEndedAtInUnix!!
        main.findViewById<View>(R.id.subscribeButton).performClick()
        assertTrue(Host.idleUntil { !shown(main, R.id.subscribeButton) })
        assertEquals(ends + 30 * 86_400L, profile().subscriptionEndedAtInUnix)
        assertEquals("Balance: 0 TMT", main.findViewById<TextView>(R.id.tvWalletBalance).text.toString())
    }

    /** A 403 (a tournament without a plan) opens the renew sheet; once its trial runs, the tournament subscribes. */
    @Test
    fun forbiddenTournamentOpensTheRenewSheet() {
        val main = start(Intent(Intent.ACTION_MAIN).putExtra("tournamentId", "t-league"))
        assertTrue(Host.idleUntil { shown(main, R.id.tournament_subscribe) })
        main.findViewById<View>(R.id.tournament_subscribe).performClick()
        val sheet = sheet(main, RenewSheet::class.java)
        sheet.click(R.id.trial_start)
        assertTrue(Host.idleUntil { sheet.dialog!!.findViewById<View>(R.id.trial_done).isShown })
        assertEquals("trial", profile().subscriptionType)
        sheet.click(R.id.trial_done)
        // With the trial running the same button subscribes, and no sheet opens.
        assertTrue(Host.idleUntil { !sheet.isAdded })
        main.findViewById<View>(R.id.tournament_subscribe).performClick()
        assertTrue(Host.idleUntil { runBlocking { RetrofitInstance.beletService.getTournament("t-league") }.isSubscribed == true })
        assertFalse(Host.idleUntil(1000) { main.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) != null })
    }
}
