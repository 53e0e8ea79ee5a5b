package ViewBindings2

// The second toast and the non-cancelable dialog bind the same empty frame as ToastBinding.
typealias ToastBinding2 = ToastBinding
typealias NonCancelableDialogBinding = ToastBinding
