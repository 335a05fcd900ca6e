package tm.jan.beletvideo.ui.activities

import android.os.Bundle
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.ActivityUpdateBinding
import tm.jan.beletvideo.util.Utils

/**
 * Shown when this version may no longer be used (a required update or a 403): the new version can
 * be taken from the store or from the web, the same links as UpdateDialog.
 */
@AndroidEntryPoint
class UpdateActivity : Hilt_UpdateActivity() {
    private lateinit var binding: ActivityUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateBinding.bind(layoutInflater.inflate(R.layout.activity_update, null, false))
        setContentView(binding.root)

        binding.updateButton.setOnClickListener {
            Utils.openLinkFromHref(this, "https://play.google.com/store/apps/details?id=com.alderia")
        }
        binding.updateViaWeb.setOnClickListener {
            Utils.openLinkFromHref(this, "https://apk.example/mobile")
        }
    }
}
