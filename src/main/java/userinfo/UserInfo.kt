package userinfo

// The session under the names of this package.
typealias UserInfo = app.userinfo.UserInfoCache

typealias UserInfoHolder = app.userinfo.UserInfoCache

typealias DeviceInfo = app.userinfo.DeviceInfo

typealias StateView = app.userinfo.LoadingStateListener
