package app.base

// The value callback under the names the travel screens use.
typealias OnValueListener<T> = ValueCallback<T>
typealias ValueListener<T> = ValueCallback<T>
