package app.train

data class TrainHomeZnBean(val trainIcon: String, val trainTitle: String, val trainUrl: String)
