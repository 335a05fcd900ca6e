package tm.jan.beletvideo.ui.activities

import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.ActivityAboutBinding
import tm.jan.beletvideo.ui.sheets.FeedbackSheet
import tm.jan.beletvideo.util.TextUtil

/**
 * About and help: send feedback and this device's info (copyable for support). The call, link and
 * speed-test rows have no action: the app holds no number or address for them.
 */
@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {
    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.bind(layoutInflater.inflate(R.layout.activity_about, null, false))
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.feedback.setOnClickListener {
            FeedbackSheet().show(supportFragmentManager, FeedbackSheet::class.java.name)
        }
        binding.deviceInfo.setOnClickListener {
            MaterialAlertDialogBuilder(this)
                .setMessage(TextUtil.getDeviceInfo(this))
                .setPositiveButton(R.string.copy, CopyDeviceInfoListener(this, this))
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }
}
