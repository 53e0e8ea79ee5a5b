package app.flop.fragment

/** Told the index of each card once it is flipped. */
interface FlopListener {
    fun onFlopClick(index: Int)
}
