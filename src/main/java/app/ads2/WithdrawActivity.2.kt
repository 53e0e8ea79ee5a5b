package app.ads2

import action.ActivityAction
import adcore.AdFlyweight
import adcore.AdReporter
import adcore.AdShowListener
import aderror.AdError
import app.ads2.AdLoadCallback
import android.animation.ValueAnimator
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import eventbus.EventBus as MessageBus
import eventbus.ServiceLocator
import toast.ToastStyle
import toast.ToastUtils

fun viewModelFactoryProducer(activity: ComponentActivity): () -> ViewModelProvider.Factory = {
    activity.defaultViewModelProviderFactory
}

fun viewModelStoreProducer(activity: ComponentActivity): () -> ViewModelStore = {
    activity.viewModelStore
}

// Uses the supplied extras when present, otherwise the activity's defaults.
fun viewModelExtrasProducer(
    extrasProducer: (() -> CreationExtras?)?,
    activity: ComponentActivity
): () -> CreationExtras = {
    extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}

fun delayedStart(animator: ValueAnimator): suspend CoroutineScope.() -> Unit = {
    delay(500L)
    animator.start()
}

class WithdrawAdLoadCallback(
    val activity: WithdrawActivity,
    val item: WalletItemData
) : AdLoadCallback {

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        val activity = activity
        val layout = activity.binding.adLayout
        adFlyweight.show(activity, layout, WithdrawAdShowListener(this.activity, item))
    }

    override fun onAdFailed() {
        activity.hideLoading()
        ToastUtils.show("", "", ToastStyle.DEFAULT)
    }
}

class WithdrawAdShowListener(
    val activity: WithdrawActivity,
    val item: WalletItemData
) : AdShowListener {

    override fun onAdShown() {}

    override fun onAdClosed() {}

    override fun onAdError(adError: AdError) {
        activity.hideLoading()
        ToastUtils.show("", "", ToastStyle.DEFAULT)
    }

    override fun onAdReward(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
        activity.viewModel.withdraw(item, activity)
    }
}

class WithdrawMessageAction(val item: WalletItemData) : ActivityAction {

    override fun run(activity: FragmentActivity) {
        val message = WithdrawMessage(item.coin)
        val bus = ServiceLocator.instance.get(MessageBus::class.java)
        val name = WithdrawMessage::class.java.name
        bus.post(name, message, 0L)
    }
}
