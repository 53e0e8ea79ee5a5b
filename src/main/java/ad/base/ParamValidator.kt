package ad.base

import app.util2.StringTable
import kotlin.jvm.internal.Intrinsics

// Throws if either value is null, naming it by its decoded parameter name.
fun checkParams(
    firstName: String,
    firstNameKey: String,
    firstValue: Any?,
    secondName: String,
    secondNameKey: String,
    secondValue: Any?
) {
    Intrinsics.checkNotNullParameter(firstValue, StringTable.decode(firstName, firstNameKey))
    Intrinsics.checkNotNullParameter(secondValue, StringTable.decode(secondName, secondNameKey))
}
