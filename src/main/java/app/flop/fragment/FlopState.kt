package app.flop.fragment

/** A card's place in the idle chain: resting, playing its idle shake, to be flipped, flipping. */
enum class FlopState {
    STILLNESS, STANDBY, FLOP, RUNNING
}
