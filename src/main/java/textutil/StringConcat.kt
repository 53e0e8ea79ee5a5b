package textutil

typealias StringConcat = strings.StringConcat
