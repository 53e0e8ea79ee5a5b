package app.train

data class TrainHomeBcBean(
    var trainIcon: String,
    var trainNumber: String,
    var trainTitle: String,
    var trainStation: String
)
