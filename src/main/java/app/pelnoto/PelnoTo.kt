/*
 * Holds one user record: name, avatar, cash amount and time text.
 */
package app.pelnoto

data class PelnoTo(
    var name:String="",
    var avatar:String="",
    var cash:Long=0,
    var time:String="",
)
