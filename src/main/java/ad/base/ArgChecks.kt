package ad.base

import app.util2.StringTable
import kotlin.jvm.internal.Intrinsics

object ArgChecks {

    // Each checked value must be non-null; its parameter name is decoded from the two strings before it.
    fun checkArgs(
        msg1: String,
        msg2: String,
        id: String?,
        msg3: String,
        msg4: String,
        winningId: String?,
        msg5: String,
        msg6: String,
        auctionCalledId: String?
    ) {
        Intrinsics.checkNotNullParameter(id, StringTable.decode(msg1, msg2))
        Intrinsics.checkNotNullParameter(winningId, StringTable.decode(msg3, msg4))
        Intrinsics.checkNotNullParameter(auctionCalledId, StringTable.decode(msg5, msg6))
    }
}

// Other names of ArgChecks that callers import.
typealias ArgChecker = ArgChecks
typealias Validator = ArgChecks
typealias AdArgsChecker = ArgChecks
typealias AdArgs = ArgChecks
typealias Args = ArgChecks
