package app.ads2

import app.dialog2.PromptDialog

object FragmentProvider : () -> PromptDialog {

    override fun invoke(): PromptDialog {
        return PromptDialog()
    }
}
