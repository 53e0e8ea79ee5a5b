package app.userinfo

import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import neo.android.ctscroge.tjb.R

// An entry of the account page: its icon, its text and what it does (2 agreement, 3 settings, 4 cancel account).
data class FunctionItem(val iconRes: Int, val text: String, val code: Int)

class UserInfoViewModel(application: Application) : BaseViewModel(application) {
    val functionItems = MutableStateFlow(
        listOf(
            FunctionItem(android.R.drawable.ic_menu_info_details, application.getString(R.string.server_user_agreement), 2),
            FunctionItem(android.R.drawable.ic_menu_preferences, application.getString(R.string.server_settings), 3),
            FunctionItem(android.R.drawable.ic_menu_delete, application.getString(R.string.server_cancel_account), 4),
        )
    )

    // Set when the user has confirmed cancelling the account.
    val accountDelFlow = MutableStateFlow<Long?>(null)

    fun refresh() {
        accountDelFlow.value = System.currentTimeMillis()
    }
}
