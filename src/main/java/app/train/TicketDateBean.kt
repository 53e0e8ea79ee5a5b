/*
 * Pairs a week string with a date string in one mutable data class.
 */
package app.train

data class TicketDateBean(var week: String, var date: String)
