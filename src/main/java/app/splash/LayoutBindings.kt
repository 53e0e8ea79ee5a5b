package app.splash

/** The splash layout's binding, under the name ViewBindingInflater uses. */
typealias LayoutBindings = ViewBindings2.SplashBinding
