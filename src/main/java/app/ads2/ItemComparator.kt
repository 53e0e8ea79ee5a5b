/*
 * Orders AdSlot2 items by ascending price, and equal prices compare as zero.
 */
package app.ads2

import java.util.Comparator

class ItemComparator : Comparator<AdSlot2> {
    override fun compare(left: AdSlot2, right: AdSlot2): Int {
        // 比较规则：price
        return compareValues(left.price, right.price)
    }
}
