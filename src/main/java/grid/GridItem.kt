package grid

/** One prize cell of the lucky wheel's grid: its sector of the wheel and whether its prize is won. */
data class GridItem(val id: Int, val won: Boolean = false)
