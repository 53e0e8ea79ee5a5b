package app.base

/** Told how the launch's dialog or splash ad went on: its positive end, or cancelled. */
interface DialogListener {
    fun onPositiveClick()

    fun onCancel()
}
