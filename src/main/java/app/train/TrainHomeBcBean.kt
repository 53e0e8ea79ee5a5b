/*
 * Holds four reassignable strings; being a data class, equality and copy compare all four.
 */
package app.train

data class TrainHomeBcBean(
    var titleKey: String,
    var subTitleKey: String,
    var imgUrlKey: String,
    var actUrlKey: String
)
