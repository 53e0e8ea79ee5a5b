/*
 * Shows the novice reward screen: the user's avatar and nickname, a scrolling marquee, an animated
 * reward counter with a progress bar, and a task list grouped by day. Collectors tied to the
 * lifecycle feed these views from the view model's task flow and from the award database, filtered
 * by the day mode in the prefs. The task adapter calls back into this activity through
 * TaskCallback. A status change either starts WeChat login or loads and shows an ad, and closing
 * the ad advances that task's progress. Task edits are written to the database on the IO
 * dispatcher, and the adapter is refreshed directly without waiting for that write.
 */
package com.app.mob.ui.noviceaward

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import ad.base.AdFlyweight
import ad.base.AdListener
import ad.base.ArgChecks as AdReporter
import app.error.ApiError
import app.award.viewmodel.NoviceAwardPrefs as AwardPrefs
import app.award.viewmodel.NoviceAwardViewModel as AwardViewModel
import app.award.viewmodel.TaskCallback
import app.util.ToastHelper
import base.BaseActivity
import app.award.db.NoviceAwardDatabaseHolder
import app.award.db.NoviceAwardDayTask
import app.award.db.toJson
import databinding.NoviceAwardBinding
import app.util.lockScreenOrientation
import eventbus.EventBus as EventBusCore
import eventbus.EventBusProvider
import app.events.EventReporter
import coil.Coil as ImageLoaders
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import marquee.SimpleMarqueeAdapter
import app.sound.SoundPlayer
import app.util2.StringTable as EventStrings
import toast.ToastStyle as DefaultToastStyle
import userinfo.DeviceInfo
import app.userinfo.LoginCallback as UserInfoListener
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class NoviceAwardActivity :
    BaseActivity(),
    TaskCallback {

    /**
     * Scoped to this activity, so the same view model instance survives configuration changes.
     */
    private val awardViewModel by viewModels<AwardViewModel>()

    /**
     * Analytics for this screen go through the award view model.
     */
    override fun getAnalytics() = awardViewModel

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NoviceAwardBinding.inflate(layoutInflater)
    }

    private val taskAdapter by lazy {
        // The current day is read from the prefs only once, on first access in initViews. This
        // activity is passed as the TaskCallback that receives the task list's clicks.
        NoviceAwardDayAdapter(this, AwardPrefs.getCurrentDay(), this)
    }

    private val rewardAdapter by lazy {
        FeatureAdapter(this)
    }

    override fun initViews() {

        // The orientation is locked before the views are set up.
        lockScreenOrientation()

        binding.apply {
            // The avatar request is still enqueued when no user info is present; its data is then
            // null.
            val avatarUrl = DeviceInfo.userInfoFlow.value?.avatar
            val imageLoader = ImageLoaders.imageLoader(avatar.context)
            val requestBuilder = ImageRequest.Builder(avatar.context)
            requestBuilder.data(avatarUrl)
            val targetBuilder = requestBuilder.target(avatar)
            targetBuilder.transformations(CircleCropTransformation())
            imageLoader.enqueue(targetBuilder.build())

            nickname.text = DeviceInfo.userInfoFlow.value?.nickname ?: ""

            back.setOnClickListener { finish() }

            rewardList.adapter = rewardAdapter
            taskList.isNestedScrollingEnabled = false
            taskList.adapter = taskAdapter
        }

        // 滚动提示
        lifecycleScope.launchWhenResumed {
            // Each emission builds a new marquee adapter and restarts flipping, replacing the
            // previous list.
            awardViewModel.tasksFlow.collect {
                val marqueeAdapter = SimpleMarqueeAdapter<String>(this@NoviceAwardActivity)
                val items = it.map {
                    getString(R.string.novice_award_marquee_item, it)
                }
                marqueeAdapter.setData(items)
                binding.marquee.setMarqueeAdapter(marqueeAdapter)
                binding.marquee.startFlipping()
            }
        }

        // 进度
        lifecycleScope.launchWhenResumed {
            // Collection pauses whenever the screen is not resumed, so animations only run while
            // the screen is visible.
            NoviceAwardDatabaseHolder.getDatabase().observeCompletedReward(AwardPrefs.getDayMode()).collect { progress ->
                val current = binding.counter.text.toString().toInt()
                val counterView = binding.counter
                // A null progress from the database animates the counter and the bar back to 0.
                val target: Number = progress ?: 0

                // The counter and the bar animate together for 500 ms each, the counter
                // accelerating and the bar linear.
                val animator = ValueAnimator.ofFloat(
                    current.toFloat(),
                    target.toFloat()
                ).setDuration(500).apply {
                    val format = "%1\$01." + EventStrings.lookup(if (target is Float) "" else "", "") + ""
                    interpolator = AccelerateInterpolator()
                    addUpdateListener {
                        counterView.text = format.format(it.animatedValue)
                    }
                }
                animator.start()

                val progressAnimate = ValueAnimator.ofInt(
                    current,
                    progress ?: 0
                ).apply {
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        // Progress is scaled down by integer division, for example 257 becomes 25.
                        binding.progress.setProgress(value / 10)
                    }
                    interpolator = LinearInterpolator()
                    duration = 500
                }
                progressAnimate.start()
            }
        }

        // 任务
        lifecycleScope.launchWhenResumed {
            // Rebuilt in full on every database emission and submitted as one list.
            NoviceAwardDatabaseHolder.getDatabase().observeTasks(AwardPrefs.getDayMode()).collect { daysTasks ->
                val map: MutableMap<Int, MutableList<NoviceAwardDayTask>> = mutableMapOf()

                // Tasks are grouped by day in the order days first appear. For example, tasks for
                // days [1, 1, 2] give {1: [a, b], 2: [c]}, because mutableMapOf keeps insertion
                // order.
                daysTasks.forEach {
                    if (map[it.day] == null) {
                        map[it.day] = mutableListOf()
                    }

                    map[it.day]!!.add(it)
                }

                val entries = map.entries.toList()

                taskAdapter.submit(entries, true)
            }
        }

        // Runs once on screen setup, and only for a user who is already logged in.
        lifecycleScope.launch(Dispatchers.IO) {
            if (DeviceInfo.isLoggedIn()) {
                NoviceAwardDatabaseHolder.getDatabase().completeProgress(AwardPrefs.getDayMode(), AwardPrefs.getCurrentDay())
            }
        }

        // 登录结果回调
        val onLoginMessage: (WechatLoginMessage) -> Unit = { message ->
            WeChatLogin.handleLoginResult(this, message, object : UserInfoListener {
                // On this callback the activity hides the loading state and completes the current
                // day's progress, the same step run at startup for a logged-in user.
                override fun onLoading() {
                    dismissLoading()
                    ToastHelper.showText("", "", DefaultToastStyle)
                    lifecycleScope.launch(Dispatchers.IO) {
                        NoviceAwardDatabaseHolder.getDatabase().completeProgress(AwardPrefs.getDayMode(), AwardPrefs.getCurrentDay())
                    }
                }

                override fun onError() {
                    dismissLoading()
                    ToastHelper.showText("", "", DefaultToastStyle)
                }

                override fun onContent() {
                }

                override fun onEmpty() {
                }
            })
        }
        // Login results arrive as events keyed by the WechatLoginMessage class name. They are
        // delivered on the main thread while this activity is at least CREATED.
        EventBusProvider.getViewModel(EventBusCore::class.java).observeEvent(
            this,
            WechatLoginMessage::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onLoginMessage
        )
    }

    /**
     * When overdue is true, the task is treated as type 2 whatever its own type, so it goes to the
     * ad path instead of login.
     */
    override fun onTaskStatusChanged(
        task: NoviceAwardDayTask,
        overdue: Boolean
    ) {
        val actionData = mutableMapOf<String, String>()
        val json = task.toJson()
        for (key in json.keys()) {
            actionData[key] = json.get(key).toString()
        }

        // Every field of the task's JSON form is flattened to strings and sent as event data.
        EventReporter.track(
            actionName = EventStrings.lookup(if (overdue) "" else "", ""),
            eventInfo = actionData
        )

        when (if (overdue) 2 else task.taskType) {
            1 -> {
                WeChatLogin.login(this)
            }

            2 -> {
                // The loading hint stays up until the ad either loads or fails.
                showHintResource(com.app.mobile.ui.core.R.string.ad_loading)

                // 拉起加载广告
                AdSlotManager.getLazyInstance().loadAd(
                    slotId = 2000,
                    listener = object : AdLoadListener {
                        // The ad is shown inside the screen's container, and its listener holds
                        // this task so the close can advance it.
                        override fun onAdLoaded(ad: AdFlyweight) {
                            dismissLoading()
                            // 显示广告
                            ad.show(
                                activity = this@NoviceAwardActivity,
                                container = binding.container,
                                callback = AwardAdListener(this@NoviceAwardActivity, task)
                            )
                        }

                        override fun onAdFailed() {
                            dismissLoading()
                            ToastHelper.showText("", "", DefaultToastStyle)
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

    override fun onTaskSelected(task: NoviceAwardDayTask) {
        val actionData = mutableMapOf<String, String>()
        val json = task.toJson()
        for (key in json.keys()) {
            actionData[key] = json.get(key).toString()
        }

        EventReporter.track(
            actionName = EventStrings.lookup("", ""),
            eventInfo = actionData
        )
        // The task object is changed in place, so the adapter can show it as received right away.
        // The database write happens in the background, and the observer at 135 later resubmits
        // the list.
        task.taskReceive = true

        lifecycleScope.launch(Dispatchers.IO) {
            NoviceAwardDatabaseHolder.getDatabase().updateTask(task)
        }

        // 通知适配器刷新
        taskAdapter.notifyDataSetChanged()

        // 显示奖励弹窗
        RewardDialog.newInstance(task.taskReward).show(
            supportFragmentManager,
            EventStrings.lookup("", "")
        )

        SoundPlayer.play(com.app.mobile.ui.core.R.raw.reward_received)
    }

    override fun getScreenName(): String = EventStrings.lookup("", "")

    /**
     * Holds the activity and the task that started the ad; the task's progress is changed only in
     * onAdClosed.
     */
    private class AwardAdListener(
        private val activity: NoviceAwardActivity,
        private val task: NoviceAwardDayTask
    ) : AdListener {
        override fun onAdClicked() {

        }

        override fun onAdShown() {

        }

        override fun onAdError(adError: ApiError) {

        }

        override fun onAdClosed(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            AdReporter.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

            activity.dismissLoading()

            AwardPrefs.apply {
                // The return leaves onAdClosed itself, because apply is inline. For example, with
                // a total of 10 and a current of 7 on the matching day, 7 >= 7, so the method only
                // calls markShown, with no progress step, save or dialog.
                if (task.day == getDayMode() && task.taskProgressCurrent >= task.taskProgressTotal - 3) {
                    markShown()
                    return
                }

                // For example, a current of 2 with a total of 5 becomes 3, which differs from 5.
                // The progress sound plays, and the dialog shows 2 remaining.
                task.taskProgressCurrent = task.taskProgressCurrent + 1

                if (task.taskProgressCurrent == task.taskProgressTotal) {
                    SoundPlayer.play(com.app.mobile.ui.core.R.raw.task_completed)
                } else {
                    SoundPlayer.play(com.app.mobile.ui.core.R.raw.task_progress)
                }
            }

            activity.lifecycleScope.launch(Dispatchers.IO) {
                NoviceAwardDatabaseHolder.getDatabase().updateTask(task)
            }

            // 通知适配器刷新
            activity.taskAdapter.notifyDataSetChanged()

            // 显示奖励弹窗
            TimesRewardDialog.newInstance(
                task.taskProgressTotal - task.taskProgressCurrent, task.taskReward
            ).show(
                activity.supportFragmentManager,
                EventStrings.lookup("", "")
            )
        }
    }
}
