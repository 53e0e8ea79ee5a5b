/*
 * Wraps the FlightItem list built by parseTicketList; equality and copy go by that list.
 */
package app.train

data class TrainTicketListData(
    val list: List<FlightItem>
)
