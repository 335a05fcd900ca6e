package tm.jan.beletvideo.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.api.model.DeviceInfo
import tm.jan.beletvideo.databinding.ActivityDevicesBinding
import tm.jan.beletvideo.ui.adapters.DevicesAdapter
import tm.jan.beletvideo.ui.fragments.FetchStatusHandler
import tm.jan.beletvideo.ui.stateModel.DeviceType
import tm.jan.beletvideo.ui.stateModel.ListDevice
import tm.jan.beletvideo.ui.stateModel.NoDevice
import tm.jan.beletvideo.ui.viewModel.DevicesViewModel

/**
 * The account's signed-in devices: this device first, then the others, each of which can be
 * removed; the header of the others removes them all (DevicesAdapter, DevicesClickListener).
 */
@AndroidEntryPoint
class DevicesActivity : Hilt_DevicesActivity() {
    lateinit var binding: ActivityDevicesBinding
    private val devicesViewModel: DevicesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDevicesBinding.bind(layoutInflater.inflate(R.layout.activity_devices, null, false))
        setContentView(binding.root)

        binding.manageToolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.devicesRecView.layoutManager = LinearLayoutManager(this)

        // Progress, retry and list visibility follow the request state.
        val statusHandler = FetchStatusHandler(this, 1)
        devicesViewModel.devicesStatus.observe(this) { statusHandler(it) }
        devicesViewModel.devices.observe(this) { showDevices(it.orEmpty()) }

        binding.devicesRefresh.setOnRefreshListener {
            binding.devicesRefresh.isRefreshing = false
            devicesViewModel.getSwapDevices()
        }
        binding.retryManageButton.setOnClickListener { devicesViewModel.getSwapDevices() }

        devicesViewModel.getSwapDevices()
    }

    /**
     * Builds the rows: a header and this device, then a header and the other devices, or the
     * "no other devices" row when there are none.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showDevices(devices: List<DeviceInfo>) {
        val rows = arrayListOf<ListDevice>()
        rows.add(DeviceType(getString(R.string.current_device)))
        devices.filter { it.isCurrentDevice == true }.forEach { rows.add(it.toCurrent()) }
        rows.add(DeviceType(getString(R.string.other_devices)))
        val others = devices.filter { it.isCurrentDevice != true }
        if (others.isEmpty()) rows.add(NoDevice()) else others.forEach { rows.add(it.toDevice()) }

        lateinit var adapter: DevicesAdapter
        adapter = DevicesAdapter(this, rows) {
            // The last other device is gone: the placeholder row takes its place.
            adapter.devices.add(NoDevice())
            adapter.notifyDataSetChanged()
        }
        binding.devicesRecView.adapter = adapter
    }
}
