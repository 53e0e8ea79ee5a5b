package app.dialog2

data class RemittingBean(
    var status: Int = 1,//3为已完成 2为执行中 1为等待中
    val title: String? = null
)
