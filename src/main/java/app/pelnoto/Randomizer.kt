/*
 * Produces random values for the rest of the app: it splits an integer amount into random positive
 * shares among users and draws entries at random from one fixed list. Its fields are built once
 * when the object is first used, and no method changes them, so calls can come in any order.
 */
package app.pelnoto

import app.util2.StringDecoder

object Randomizer {

        @JvmField
        val s1 = StringDecoder.decode("","")
        @JvmField
        val s2 = StringDecoder.decode("","")
        @JvmField
        val s3 = StringDecoder.decode("","")
        @JvmField
        val s4 = StringDecoder.decode("","")
        @JvmField
        val s5 = StringDecoder.decode("","")
        @JvmField
        val s6 = StringDecoder.decode("","")
        @JvmField
        val s7 = StringDecoder.decode("","")
        @JvmField
        val s8 = StringDecoder.decode("","")
        @JvmField
        val s9 = StringDecoder.decode("","")

        /**
         * Sixty seconds in milliseconds; as a compile-time constant, it is inlined at each use.
         */
        const val timeoutMillis = 60_000L


    // Splits amount into `users` random positive parts that add up to amount, in shuffled order.
    fun splitAmount(users: Int, amount: Long): ArrayList<Long> {
        // If each user cannot get at least 1, the caller gets an empty list instead of an
        // exception.
        if (amount < users || users < 1) return ArrayList()
        val res = LongArray(users)
        var tmpAmount = amount
        var tmpUsers = users
        // The range is built once from the starting count, so this runs users-1 times even though
        // tmpUsers shrinks inside.
        for (user in 0 until tmpUsers - 1) {
            // Drawing from 1..2q-1, where q = remaining/usersLeft, averages q and always leaves at
            // least 1 for each later user. Example: 3 users, 10 gives 1..5, say 4; then 6 over 2
            // gives 1..5, say 5; the last gets 1.
            res[user] = (1..((tmpAmount / tmpUsers) * 2 - 1)).random()
            tmpAmount -= res[user]
            tmpUsers--
        }
        // The last share takes the remainder, so the parts sum exactly to amount.
        res[users - 1] = tmpAmount
        val resToArray = res.toCollection(ArrayList())
        // The shuffle hides which slot took the remainder.
        resToArray.shuffle()
        return resToArray
    }

    /**
     * This is the fixed pool of 31 entries that both pickers draw from.
     */
    @JvmField
    val items = arrayListOf(

        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("","")),
        PelnoTo(StringDecoder.decode("",""),StringDecoder.decode("",""))
    )

    fun pickRandomItem(): PelnoTo {
        // The list must be non-empty, or random() on the empty range throws.
        return items[(0 until items.size).random()]
    }

    fun pickRandomItems(count: Int): ArrayList<PelnoTo>{
        val res = ArrayList<PelnoTo>()
        // shuffled() returns a copy, so items keeps its order. Entries are distinct, a count above
        // the size returns all of them, and a negative count throws.
        res.addAll(items.shuffled().take(count))
        return res
    }



}
