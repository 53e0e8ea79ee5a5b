/*
 * Holds a bus line's name with its start and end stop names, none nullable.
 */
package app.busline

data class LineInStation(val busLineName:String,val busLineStartName:String,val busLineEndName:String)
{
    override fun toString(): String
    {
        return "LineInStationBean(busLineName=$busLineName, busLineStartName=$busLineStartName, busLineEndName=$busLineEndName)"
    }
}
