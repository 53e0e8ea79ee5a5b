package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.databinding.MapChooserDialogBinding
import app.util2.StringTable

/**
 * A dialog fragment that allows the user to choose which map application
 * (Baidu, Gaode, or Tencent) to open with address details.
 *
 * Supports creating an instance with required arguments and uses View Binding.
 */
class MapChooserDialog : BaseBindingDialogFragment<MapChooserDialogBinding>() {

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getAnalyticsName() = StringTable.decode("", "")

    override fun setupViews() {
        // Extract map details from the fragment's arguments bundle
        val address = arguments?.getString(StringTable.decode("", ""))
        val lat = arguments?.getDouble(StringTable.decode("", ""))
        val lon = arguments?.getDouble(StringTable.decode("", ""))

        binding.cancelButton.setOnClickListener { onCancelClick() }

        binding.baiduButton.setOnClickListener { onBaiduMapClick(lat, lon, address) }
        binding.gaodeButton.setOnClickListener { onGaodeMapClick(lat, lon, address) }
        binding.tencentButton.setOnClickListener { onTencentMapClick(lat, lon, address) }
    }

    private fun onCancelClick() {
        dismissAllowingStateLoss()
    }

    private fun onBaiduMapClick(lat: Double?, lon: Double?, address: String?) {
        val mapLauncher = MapLauncher()
        mapLauncher.openBaiduMap(requireActivity(), lat, lon, address)
        dismissAllowingStateLoss()
    }

    private fun onGaodeMapClick(lat: Double?, lon: Double?, address: String?) {
        val mapLauncher = MapLauncher()
        mapLauncher.openGaodeMap(requireActivity(), lat, lon, address)
        dismissAllowingStateLoss()
    }

    private fun onTencentMapClick(lat: Double?, lon: Double?, address: String?) {
        val mapLauncher = MapLauncher()
        mapLauncher.openTencentMap(requireActivity(), lat, lon, address)
        dismissAllowingStateLoss()
    }

    /**
     * Creates a new instance of [MapChooserDialog] initialized with map navigation data.
     *
     * @param address The destination address name.
     * @param latitude The destination latitude.
     * @param longitude The destination longitude.
     * @return A new [MapChooserDialog] instance.
     */
    fun newInstance(address: String?, latitude: Double, longitude: Double): MapChooserDialog {
        val dialog = MapChooserDialog()
        val args = Bundle()

        args.putString(StringTable.decode("", ""), address)
        args.putDouble(StringTable.decode("", ""), latitude)
        args.putDouble(StringTable.decode("", ""), longitude)

        dialog.arguments = args
        return dialog
    }

    // Inflates the ViewBinding for this dialog
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MapChooserDialogBinding {
        return MapChooserDialogBinding.inflate(inflater, container, false)
    }
}
