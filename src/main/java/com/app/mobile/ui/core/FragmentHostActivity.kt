package com.app.mobile.ui.core

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import base.BaseActivity
import app.base.BaseViewModel
import util2.StringTable
import ViewBindings2.FragmentHostBinding

/**
 * Hosts a single fragment whose class name is passed in the launch intent.
 */
class FragmentHostActivity : BaseActivity() {

    /**
     * Give this Activity its own ViewModel.
     */
    private val viewModel by viewModels<BaseViewModel>()

    /**
     * View binding, inflated in a thread-safe synchronized lazy delegate.
     */
    override val binding: FragmentHostBinding by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentHostBinding.inflate(layoutInflater)
    }

    /**
     * Fragment name passed as intent extra
     */
    private val fragmentName by lazy {
        intent.getStringExtra(StringTable.get("", ""))
    }

    /**
     * Fragment class name passed as intent extra
     */
    private val fragmentClassName by lazy {
        intent.getStringExtra(StringTable.get("", ""))
    }

    /**
     * Override screenName, use the passed in intent extra value
     * or fall back to a default title
     */
    override fun getScreenName(): String = fragmentName ?: StringTable.get("", "")

    /**
     * Override analytics, use this activity's ViewModel
     */
    override fun getAnalytics(): BaseViewModel = viewModel

    /**
     * Override initViews - instantiate class passed in via intent extra's key
     * and show it in the fragment container.
     */
    override fun initViews() {
        try {
            val fragment = fragmentClassName?.let {
                Class.forName(it).newInstance()

            } as Fragment

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.Df3241ffffD, fragment)
                .commit()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Launches this activity with the fragment to host.
     */
    companion object Launcher {

        /**
         * Starts [FragmentHostActivity] hosting the given fragment class.
         *
         * @param context the context launching this activity.
         * @param fragmentClass the fragment class to instantiate and show.
         * @param fragmentName the name used as screen name.
         */
        fun start(context: Context, fragmentClass: Class<*>, fragmentName: String) {

            val launcherIntent = Intent(context, FragmentHostActivity::class.java)
            launcherIntent.putExtra(
                StringTable.get("", ""),
                fragmentClass.name
            )
            launcherIntent.putExtra(
                StringTable.get("", ""),
                fragmentName
            )
            context.startActivity(launcherIntent)
        }
    }
}
