/*
 * Shows a binding dialog under a tag decoded from a pair of strings.
 */
package app.ads

import androidx.fragment.app.FragmentManager
import app.dialog.BaseBindingDialog
import app.util2.StringTable

object DialogUtil {

    fun showDialog(
        fromClass: String,
        toClass: String,
        fromFragmentManager: FragmentManager,
        requestKey: String,
        result: String,
        bindingDialog: BaseBindingDialog<*>,
        toFragmentManager: FragmentManager
    ) {
        // The dialog is shown on toFragmentManager, tagged with the value decoded from requestKey
        // and result.
        StringTable.decode(fromClass, toClass).apply {
            bindingDialog.show(
                toFragmentManager,
                StringTable.decode(requestKey, result)
            )
        }
    }
}
