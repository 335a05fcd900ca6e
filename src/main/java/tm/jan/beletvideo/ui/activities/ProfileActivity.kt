/*
 * Settings and profile screen: it builds the views from the binding and wires each row to another
 * activity, a dialog or a settings page. Signed-in state is judged by a non-empty saved token,
 * which shows the profile card and starts the profile load. The subscription card is then filled
 * through setExpireDate, setHistoryDetails and requestSubscriptionUrl, which read the shared
 * binding, so they must not run before onCreate has set it. After the first layout pass, a one-off
 * measurement pushes the info block down when free space is left under it.
 */
package tm.jan.beletvideo.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import timber.log.Timber
import tm.jan.beletvideo.databinding.ActivityProfileBinding
import tm.jan.beletvideo.extensions.calculateRectOnScreen
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.helpers.DateHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.dialogs.PromoDialog
import tm.jan.beletvideo.ui.sheets.SheetClickListener
import tm.jan.beletvideo.ui.viewModel.AutoRenewViewModel
import tm.jan.beletvideo.util.TextUtil
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
    internal val autoRenewViewModel: AutoRenewViewModel by viewModels()

    internal lateinit var binding: ActivityProfileBinding

    /**
     * False until onCreate has set [binding]; the profile request may finish before that.
     */
    internal val isBindingInitialized: Boolean
        get() = ::binding.isInitialized
    /**
     * Free height under the info block in pixels; it stays -1 until calculateSpace has run.
     */
    private var space = -1f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Inflated with no parent and then bound, so the root gets its layout params only from
        // setContentView.
        binding = ActivityProfileBinding.bind(layoutInflater.inflate(R.layout.activity_profile, null, false))
        setContentView(binding.root)
        // With edge-to-edge drawing the root pads itself by the system bar sizes. It returns the
        // insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // onBackPressed goes through the dispatcher, so the toolbar arrow ends in the callback
        // added below and finishes after the transition.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.title = getString(R.string.settings)
        if (PreferenceHelper.getToken().isNotEmpty()) {
            binding.settingsProfile.visibility = View.VISIBLE
            // This card is looked up by id instead of through the binding and is hidden for
            // signed-in users.
            findViewById<View>(R.id.user_details_cardd).visibility = View.GONE
            updateProfile()
        } else {
            binding.settingsProfile.visibility = View.GONE
        }
        onBackPressedDispatcher.addCallback {
            finishAfterTransition()
        }

        val isAutoRenewOn = PreferenceHelper.getBoolean("auto_renew_toggle", false)
        // The stored state is applied before the listener is attached, so restoring it does not
        // send a request.
        binding.renewSwitch.isChecked = isAutoRenewOn
        binding.renewSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch { sendAutoRenew(isChecked, this@ProfileActivity) }
        }

        // Sign-out is confirmed in a sheet first (SheetClickListener, profileSignOutItemClick).
        binding.signOutIcon.setOnClickListener(SheetClickListener(this, 1))
        binding.helpBelett.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        binding.playStore.setOnClickListener {
            Utils.openLinkFromHref(this, "https://play.google.com/store/apps/details?id=$packageName")
        }
        binding.policy.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("web_url", "http://privacy.example/"))
        }
        binding.terms.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("web_url", "https://terms.example/"))
        }
        // This device's info, copyable for support.
        binding.deviceInfo.setOnClickListener {
            MaterialAlertDialogBuilder(this)
                .setMessage(TextUtil.getDeviceInfo(this))
                .setPositiveButton(R.string.copy, CopyDeviceInfoListener(this, this))
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        // The app shows no ads, so the ad row has nothing to open.
        binding.adService.isGone = true
        binding.manageDevices.setOnClickListener {
            startActivity(Intent(this, DevicesActivity::class.java))
        }
        binding.enterPromoCode.setOnClickListener {
            PromoDialog().show(supportFragmentManager, "promoDialog")
        }
        binding.signIn.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java).putExtra("fromFragment", "profile"))
        }

        binding.callToSignIn.text = getString(R.string.sign_in_content_title_profile, getString(R.string.app_name))

        val today = LocalDate()
        binding.copyright.text = getString(R.string.company_name, today.year)
        binding.appVersion.text = getString(R.string.version_info, "1.1.4", 117)

        // Function to calculate space
        fun calculateSpace() {
            // Example at 3 px per dp: root height 2000 and block bottom 1500 give 2000 - (1500 +
            // 60) = 440, so the margin is 440. A space of 100 is raised to the 80 dp floor, 240
            // px. A space of 0 or less leaves the margin unchanged.
            space = binding.root.measuredHeight.toFloat() - (binding.beletInfo.calculateRectOnScreen().bottom + 20f.dpToPx())
            Timber.tag("Space").i("Space: $space; ${80f.dpToPx()}")
            if (space > 0) {
                binding.beletInfo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = maxOf(space.toInt(), 80f.dpToPx())
                }
            }
        }

        // Check if layout has been measured
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            // Layout has already been measured, calculate space directly
            calculateSpace()
        } else {
            // Layout has not been measured yet, add listener
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first because the margin change triggers another
                    // layout, which would otherwise measure again against the new position.
                    v.removeOnLayoutChangeListener(this)
                    calculateSpace()
                }
            })
        }

        // Unlike the rows next to it, which open a SettingsActivity page by name, the download row
        // gets a listener object with index 0.
        binding.downloadSettings.setOnClickListener(ProfileClickListener(this, 0))
        binding.playerSettings.setOnClickListener { openSettings("player") }
        binding.notificationSettings.setOnClickListener { openSettings("notification") }
        // The language is chosen in the general settings.
        binding.languageContainer.setOnClickListener { openSettings("general") }
        // The theme row is hidden, but its label is still filled below.
        binding.themeContainer.isGone = true
        // "D" is the default when no theme is stored, so an unset preference shows as "Dark".
        updatePreferenceText("theme", PreferenceHelper.getString("theme_toggle", "D"))
        updatePreferenceText("language", PreferenceHelper.getString("language", "en"))
    }

    override fun onResume() {
        // The phone number is refreshed on every resume, so an update made on another screen shows
        // up on return. It is written before super.onResume.
        if (PreferenceHelper.getToken() != "") {
            val number = TextUtil.formatTMPhone(this, PreferenceHelper.getPhoneNumber())
            binding.userInfo.text = number
        }
        super.onResume()
    }

    /**
     * A trial started from this screen (TrialSheet, "trial_sheet_request_key"): the subscription
     * card is loaded again.
     */
    fun onFragmentResult(requestKey: String, result: Bundle) {
        updateProfile()
    }

    private fun openSettings(fragment: String) {
        startActivity(Intent(this, SettingsActivity::class.java).putExtra("fragment", fragment))
    }

    private fun updateProfile() {
        lifecycleScope.launch {
            // The extension overload takes the coroutine scope; this wrapper only ties that work
            // to the activity lifecycle, so it is cancelled when the activity is destroyed.
            updateProfile(this)
        }
    }

    internal fun requestSubscriptionUrl() {
        lifecycleScope.launch {
            requestSubscriptionUrl(this)
        }
    }

    internal fun setExpireDate(date: String) {
        // The checks run from three days down to today, and the first one that matches sets the
        // card. Only the final branch hides the end-date label and recolours the renew button.
        val expireDate = Localization.dateStringToLong(date)
        if (DateHelper.inNextDays(3, expireDate)) {
            setLeftDays(3)
        } else if (DateHelper.inNextDays(2, expireDate)) {
            setLeftDays(2)
        } else if (DateHelper.inNextDays(1, expireDate)) {
            setLeftDays(1)
        } else if (DateHelper.isToday(expireDate)) {
            val color = MaterialColors.getColor(this, R.attr.colorBVContainer, 0)
            binding.sportsExpireInfo.setTextColor(color)
            binding.sportsExpireDate.setText(getString(R.string.subscription_ends))
            // On the expiry day the label shows a relative date instead of a day count.
            binding.sportsExpireInfo.setText(Localization.formatRelativeDate(this, expireDate))
        } else {
            binding.sportsExpireDate.visibility = View.GONE
            val color = MaterialColors.getColor(this, R.attr.colorOnTertiaryContainer, 0)
            binding.renewSubscription.apply {
                setBackgroundColor(color)
                setTextColor(MaterialColors.getColor(context, R.attr.colorControlNormal, 0))
            }
            // A date outside every window above is shown in full with the "d MMMM yyyy" pattern.
            binding.sportsExpireInfo.setText(
                getString(R.string.subscription_expire_date, Localization.getDateWithPattern(date, "d MMMM yyyy"))
            )
        }
    }

    internal fun setHistoryDetails(lastPayment: String?) {
        binding.sportsHistoryDetails.visibility = View.VISIBLE
        // A null last payment becomes an empty string, so the sentence is still shown, just
        // without a date.
        binding.sportsHistoryDetails.setText(getString(R.string.last_payment_and_view_history, lastPayment.orEmpty()))
        // Makes the "view payment history" phrase clickable
        TextUtil.createLinks(
            binding.sportsHistoryDetails,
            getString(R.string.view_payment_history) to { requestSubscriptionUrl() }
        )
    }

    private fun setLeftDays(daysLeft: Int) {
        val color = MaterialColors.getColor(this, R.attr.colorBVContainer, 0)
        binding.sportsExpireInfo.setTextColor(color)
        binding.sportsExpireDate.setText(getString(R.string.subscription_ends))
        // The plural resource chooses its form from the count, for example singular for 1 and
        // plural for 2 or 3, as the locale's rules define.
        val info = Localization.getResQuantity(this, R.plurals.subscription_days_remaining, daysLeft.toLong())
        binding.sportsExpireInfo.setText(info)
    }


    /**
     * Stored codes become display labels. An unknown theme code shows "Unknown" and an unknown
     * language shows "System". Any key other than "theme" or "language" is ignored.
     */
    private fun updatePreferenceText(key: String, value: String) {
        when (key) {
            "theme" -> {
                // The local value shadows the parameter; the when reads the parameter's code.
                val value = when (value) {
                    "A" -> "Auto"
                    "L" -> "Light"
                    "D" -> "Dark"
                    else -> "Unknown"
                }
                binding.theme.text = value
            }
            "language" -> {
                val value = when (value) {
                    "en" -> "English"
                    "tk" -> "Türkmen"
                    "ru" -> "Русский"
                    else -> "System"
                }
                binding.language.text = value
            }
        }
    }
}
