/*
 * Singleton factory function that returns a new AdPromptDialog on every invocation.
 */
package app.ads2

import app.ads2.AdPromptDialog as PromptDialog

object FragmentProvider : () -> PromptDialog {

    override fun invoke(): PromptDialog {
        return PromptDialog()
    }
}
