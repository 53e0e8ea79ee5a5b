/*
 * Drives a three-level cascading picker: provinces from poiResults, the chosen province's cities
 * from subResults, and the chosen city's areas from keywords. Each flow's collector refills its
 * adapter and preselects item 0. Each item click writes the next level's flow in the view model,
 * so a choice cascades down through the collectors. The search button opens PoiListActivity with
 * the city text.
 */
package app.busline

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads3.PoiListActivity
import app.award.viewmodel.ToastUtils
import app.base.BaseBindingFragment
import app.base.ValueCallback
import app.ui.binding2.SearchBinding
import app.util.AdRuntime
import app.util2.StringTable
import java.util.Objects

class SearchFragment : BaseBindingFragment<SearchBinding>() {
    /**
     * Shared source of the three picker levels; click handlers write into it and collectors read
     * from it.
     */
    val viewModel: PoiSearchViewModel by viewModels()

    /**
     * Lazy because requireContext() only works once the fragment is attached; initViews is where
     * they are first touched.
     */
    private val suggestionController by lazy { TitledItemAdapter(requireContext()) }
    private val historyController by lazy { CityAdapter(requireContext()) }
    private val keywordController by lazy { StringAdapter(requireContext()) }

    override val pageName: String get() = StringTable.decode("", "")

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SearchBinding {
       return SearchBinding.inflate(inflater, parent, false)
    }

    override fun initViews() {

        binding.provinceSelector.setAdapter(suggestionController)
        binding.citySelector.setAdapter(historyController)
        binding.keywordSelector.setAdapter(keywordController)

        // A province click writes two levels at once: its city list and the first city's area
        // list. Both lower pickers then refill through their collectors.
        suggestionController.onItemClick = object : ValueCallback<ProvinceData?> {
            override fun onValue(t: ProvinceData?) {
                binding.provinceSelector.selectItem(
                    t?.provinceName,
                    suggestionController.items.indexOf(t)
                )
                viewModel.subResults.value = t?.cityList
                viewModel.keywords.value = t?.cityList?.get(0)?.areaList
            }
        }
        // A city click only changes the area level, leaving the province picker as it is.
        historyController.onItemClick = object : ValueCallback<CityData?> {
            override fun onValue(t: CityData?) {
                binding.citySelector.selectItem(
                    t?.cityName,
                    historyController.items.indexOf(t)
                )
                viewModel.keywords.value = t?.areaList
            }
        }
        keywordController.onItemClick = object: ValueCallback<String> {
            override fun onValue(t: String) {
                binding.keywordSelector.selectItem(
                    t,
                    keywordController.items.indexOf(t)
                )
            }
        }

        // Each collector runs only while the fragment is resumed. Every emitted list replaces the
        // adapter items and selects its first entry; for example, provinces [A, B] show A at index
        // 0.
        lifecycleScope.launchWhenResumed {
            viewModel.poiResults.collect { value ->
                value?.let {
                    suggestionController.replaceItems(it, true)
                    val first = it[0]
                    binding.provinceSelector.selectItem(
                        first?.provinceName,
                        0
                    )
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.subResults.collect { value ->
                value?.let {
                    historyController.replaceItems(it, true)
                    val first = it[0]
                    binding.citySelector.selectItem(
                        first?.cityName,
                        0
                    )
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.keywords.collect { value ->
                value?.let {
                    keywordController.replaceItems(it, true)
                    binding.keywordSelector.selectItem(
                        it[0],
                        0
                    )
                }
            }
        }

        // Starts the chain by loading the province data behind poiResults; the lower levels fill
        // from there.
        viewModel.loadPoiResultsFromAsset()

        binding.searchButton.setOnClickListener { onSearchClicked(it) }
    }


    private fun onSearchClicked(view: View?) {
        val city = binding.citySelector.text.toString()
        // Search needs a non-empty city selection; otherwise a toast is shown instead of
        // navigating.
        if (city.length > 0) {
            // The selector texts are read here, but the results are not used
            Objects.toString(binding.provinceSelector.text)
            Objects.toString(binding.citySelector.text)
            Objects.toString(binding.keywordSelector.text)
            val intent = Intent(
                requireActivity(),
                PoiListActivity::class.java
            )
            // Only the city text goes to the next screen; province and keyword are not passed.
            intent.putExtra(StringTable.decode("", ""), city)
            startActivity(intent)
        } else {
            ToastUtils.show("", "", AdRuntime.context)
        }
    }
}
