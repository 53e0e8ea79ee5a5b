/*
 * Shows one SolneRelFragment in a layout inflated from MusicTimerBinding, and gives the base
 * activity its screen name and its analytics view model.
 */
package com.music.mob.ui.solnerel

import android.annotation.SuppressLint
import androidx.activity.viewModels
import base.BaseActivity
import app.base.BaseViewModel
import app.solnerel.SolneRelFragment
import databinding.MusicTimerBinding
import util.StringTable

class SolneRelActivity : BaseActivity() {
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Inflated once, on first access; the synchronized lazy makes concurrent first reads share one
     * binding.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MusicTimerBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return StringTable.lookup("","")
    }

    /**
     * Analytics reuse the activity-scoped view model created above.
     */
    override fun getAnalytics(): BaseViewModel {
        return viewModel
    }

 
    @SuppressLint("")
    override fun initViews() {
        // 添加 fragment（重建时已由 FragmentManager 恢复）
        if (supportFragmentManager.findFragmentById(R.id.A0oo760oAoo) == null)
            // The commit goes through even after state is saved, though the transaction may then
            // be lost on restore.
            supportFragmentManager.beginTransaction().add(R.id.A0oo760oAoo, SolneRelFragment())
                .commitAllowingStateLoss()
    }

    




}
