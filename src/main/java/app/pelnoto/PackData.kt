/*
 * Holds a list of nullable user records and a TotalData summary.
 */
package app.pelnoto

data class PackData(
    var users:ArrayList<PelnoTo?>?= ArrayList(),
    var totalData:TotalData?= TotalData(8,128),
)
