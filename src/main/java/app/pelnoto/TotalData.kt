package app.pelnoto

data class TotalData(
    var count:Int,
    var money:Int,
)
