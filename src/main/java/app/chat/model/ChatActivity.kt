/*
 * Shows a chat screen. The message list is fed by three ChatViewModel flows: a full list, single
 * appended messages, and an item-type change at a given position. A reward prompt unlocks
 * individual messages: requestReward remembers which message asked, and onReward hands that
 * message to the view model. A SoundPlayer follows the activity lifecycle. Launcher.launch packs
 * the extras that initViews and the adapter read back.
 */
package app.chat.model

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingActivity
import app.dialog.RewardListener
import app.events.EventReporter
import app.util2.StringTable
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createDialog as createRewardPrompt
import app.sound.SoundPlayer
import app.util.StatusBarUtils as WindowUtil
import app.databinding.ActivityChatBinding

class ChatActivity : BaseBindingActivity(), RewardRequester, RewardListener {

    override val binding: ActivityChatBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityChatBinding.inflate(layoutInflater) }
    override fun getScreenName() = StringTable.chat_screen
    override fun getAnalytics(): ChatViewModel = viewModel
    private val viewModel: ChatViewModel by viewModels()
    /**
     * Passes the res_path extra to the adapter, or 0 when the launching intent did not set it.
     */
    private val adapter: ChatRpAdapter by lazy { ChatRpAdapter(this, intent.getIntExtra(StringTable.res_path, 0), this) }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    // Message waiting for a reward to be granted
    private var pendingMessageId = 0
    private var pendingPosition = 0
    private val tools: SoundPlayer by lazy { SoundPlayer() }

    override fun requestReward(messageId: Int, position: Int) {
        EventReporter.trackError(StringTable.chat_reward)
        val dialog = createRewardPrompt(StringTable.chat_reward)
        dialog.setOnRewardListener(this)
        dialog.show(supportFragmentManager, null)
        // These are set after the prompt is shown, and onReward reads them back. A second request
        // before a reward is granted overwrites the first, so only the latest message gets
        // claimed.
        pendingMessageId = messageId
        pendingPosition = position
    }

    override fun onReward() {
        viewModel.claimReward(pendingMessageId, pendingPosition)
        // Resets to 0 so the same message is not claimed again.
        pendingMessageId = 0
        pendingPosition = 0
    }

    override fun initViews() {
        (binding.titleView.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, WindowUtil.getStatusBarHeight(this), 0, 0)
        binding.backButton.setOnClickListener { finish() }
        this.title = intent.getStringExtra(StringTable.group_key)
        binding.titleView.text = title
        // Fills the list from the bottom, so a short conversation sits above the input area like a
        // chat log.
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        lifecycleScope.launchWhenCreated {
            viewModel.messagesFlow.collect {
                if (it != null) {
                    adapter.setItems(it, false)
                    // Each full replacement jumps to the last message.
                    layoutManager.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.newMessageFlow.collect {
                if (it != null) {
                    adapter.addMessage(it)
                    // Skips the jump while a smooth scroll is running, so the user's scroll is not
                    // cut off.
                    if(!layoutManager.isSmoothScrolling) {
                        layoutManager.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.positionFlow.collect {
                if (it != null) {
                    // The first value of the pair is the adapter position and the second is the
                    // new item type; the list then scrolls to that changed row.
                    adapter.setItemType(it.first, it.second)
                    layoutManager.scrollToPosition(it.first)
                }
            }
        }

        // Defaults to 0 when the extra is missing.
        val groupKey = intent.getIntExtra(StringTable.group_type, 0)
        viewModel.setup(groupKey, title.toString())
        // Plays chat_out when the views are first set up; onRestart plays chat_per instead.
        tools.play(R.raw.chat_out, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        tools.release()
    }

    override fun onPause() {
        super.onPause()
        tools.pause()
    }

    override fun onRestart() {
        super.onRestart()
        tools.play(R.raw.chat_per, 0)
    }

    override fun onResume() {
        super.onResume()
        WindowUtil.setLightStatusBar(this, true)
        tools.resume()
    }

    companion object Launcher {
        /**
         * The extra keys used here must match those read in initViews and by the adapter, or those
         * reads fall back to their defaults.
         */
        fun launch(title: String, resId: Int, groupType: Int, context: Context) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra(StringTable.group_key, title)
            intent.putExtra(StringTable.res_path, resId)
            intent.putExtra(StringTable.group_type, groupType)
            context.startActivity(intent)
        }
    }

}
