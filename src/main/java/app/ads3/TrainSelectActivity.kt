package app.ads3

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.ValueCallback
import app.databinding.ActivityTrainSelectBinding
import app.util.setGone
import app.util.setVisible
import app.flight.viewmodel.PageViewModel
import app.navigation.TrainType
import app.navigation.getInitial
import app.steps.adapters.ColoredTextAdapter
import app.steps.adapters.StationAdapter as HeaderAdapter
import app.steps.adapters.SectionedListAdapter
import app.steps.adapters.TextItemAdapter
import app.train.TrainStationDateBean
import com.b.w.mobile.ui.ui_train.R
import kotlinx.coroutines.launch

class TrainSelectActivity : BaseActivity() {

    override val binding by lazy { ActivityTrainSelectBinding.inflate(layoutInflater) }
    @get:JvmName("analyticsLazy") private val analytics: PageViewModel by viewModels()
    private var travelName: String = ""

    override fun getScreenName(): String {
        return ""
    }

    override fun getAnalytics(): PageViewModel {
        return analytics
    }


    private val searchAdapter by lazy { TextItemAdapter(this) }
    private val headerAdapter by lazy { HeaderAdapter(this) }
    private val recentAdapter by lazy { ColoredTextAdapter(this) }
    /**
     * Stays null until the first non-null pageFlow emission, and is replaced by a fresh adapter on
     * every later non-null emission.
     */
    private var stationAdapter: SectionedListAdapter? = null


    override fun initViews() {

        // The travel name comes from the launching intent and falls back to
        // TrainType.TRAIN.travelName when the extra is absent, so it is never null.
        travelName = intent.getStringExtra("") ?: TrainType.TRAIN.travelName
        // A recognised travel name triggers analytics.loadPages; any other value makes analytics
        // parse its own pageString instead.
        if (TrainType.isValid(travelName)) {
            analytics.loadPages(this)
            binding.titleText.text = ""
        } else {
            analytics.parseJson(analytics.pageString)
        }
        setStatusBarStyle(true)
        binding.backButton.setOnClickListener { finish() }
        binding.searchList.adapter = searchAdapter
        searchAdapter.setItems(analytics.letters)
        // Tapping a letter scans analytics.pages for the first entry whose city initial equals
        // that letter, so the jump target depends on the sort applied when pages arrive.
        searchAdapter.onItemClickListener = object : ValueCallback<String> {
            override fun onValue(value: String) {
                var position = -1
                for ((indexLetter, item) in analytics.pages.withIndex()) {
                    if (item?.cityName?.getInitial() == value) {
                        position = indexLetter
                        break
                    }
                }
                // The match index is shifted by one before scrolling, so a match at index 0
                // scrolls to row 1; with no match the list does not move.
                if (position != -1) binding.stationList.scrollToPosition(position + 1)
            }
        }
        // The header is inflated against stationList only for its layout parameters and is not
        // attached (false), then handed to each SectionedListAdapter built below.
        val sectionHeader = LayoutInflater.from(this).inflate(R.layout.train_station_header, binding.stationList, false)
        sectionHeader.findViewById<RecyclerView>(R.id.header_list)!!.adapter = headerAdapter
        // The collector runs in lifecycleScope, so it stops when the activity is destroyed, and it
        // ignores null emissions.
        lifecycleScope.launch {
            analytics.resultFlow.collect {
                it ?: return@collect
                headerAdapter.setItems(it)
            }
        }
        headerAdapter.onItemClickListener = object : ValueCallback<TrainStationDateBean?> {
            override fun onValue(value: TrainStationDateBean?) {
                // Every pick path returns result code 1001 with the city name and code, then
                // closes the screen; this one and the recent-list one pass nulls through when the
                // item is null.
                setResult(1001, Intent().apply {
                    putExtra("", value?.cityName)
                    putExtra("", value?.cityCode)
                })
                finish()
            }
        }
        lifecycleScope.launch {
            analytics.pageFlow.collect {
                // On a null emission the last built adapter, or null if none was built yet, is
                // reattached with a fresh click listener, and the rebuild below is skipped.
                it ?: run {
                    binding.stationList.adapter = stationAdapter
                    stationAdapter?.setOnItemClickListener(object : ValueCallback<TrainStationDateBean> {
                        override fun onValue(value: TrainStationDateBean) {
                            setResult(1001, Intent().apply {
                                putExtra("", value.cityName)
                                putExtra("", value.cityCode)
                            })
                            finish()
                        }
                    })
                    return@collect
                }
                analytics.updatePages(it as MutableList<TrainStationDateBean?>)
                // The sort happens in place on analytics.pages and only with two or more entries;
                // compareValues puts null initials first, and entries sharing an initial are
                // compared as equal.
                analytics.pages.apply { if (size > 1) sortWith { a, b -> compareValues(a?.cityName?.getInitial(), b?.cityName?.getInitial()) } }
                // The adapter gets a snapshot copy, so later changes to analytics.pages do not
                // reach it until the next emission.
                stationAdapter = SectionedListAdapter(analytics.pages.toList(), sectionHeader)
                binding.stationList.adapter = stationAdapter
                stationAdapter?.setOnItemClickListener(object : ValueCallback<TrainStationDateBean> {
                    override fun onValue(value: TrainStationDateBean) {
                        setResult(1001, Intent().apply {
                            putExtra("", value.cityName)
                            putExtra("", value.cityCode)
                        })
                        finish()
                    }
                })
            }
        }
        binding.recentList.adapter = recentAdapter
        recentAdapter.onItemClickListener = object : ValueCallback<TrainStationDateBean?> {
            override fun onValue(value: TrainStationDateBean?) {
                setResult(1001, Intent().apply {
                    putExtra("", value?.cityName)
                    putExtra("", value?.cityCode)
                })
                finish()
            }
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty input shows only the entries whose city name contains the typed text
                // as a case-sensitive substring, and entries with a null name are dropped;
                // clearing the field hides the list.
                if (!s.isNullOrEmpty()) {
                    binding.recentList.setVisible()
                    recentAdapter.setItems(analytics.pages.filter { a -> a?.cityName?.contains(s.toString()) == true }, true)
                } else {
                    binding.recentList.setGone()
                }
            }
        })
    }

}
