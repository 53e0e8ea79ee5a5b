package app.strings

typealias StringConcat = strings.StringConcat
