package app.busline

// The tab set's fragments under the names FunctionMapper gives them.
typealias BusLineFragment = SearchFragment
typealias StationFragment = DateRangeFragment
typealias WeatherFragment = CalendarFragment
