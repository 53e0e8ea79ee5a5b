package app.navigation

// What a travel search looks for: trains or flights.
enum class TrainType(val travelName: String) {
    TRAIN("train"),
    AIRCRAFT("aircraft");

    companion object {
        // true for a flight search
        @JvmStatic
        fun isValid(travelName: String?): Boolean = travelName == AIRCRAFT.travelName
    }
}
