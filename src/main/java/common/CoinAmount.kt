package common

import app.task.TaskCenter

// Coins as the cash amount they are worth.
fun TaskCenter.coinsToAmount(coins: Int): Float = coins / coinsPerUnit().toFloat()
