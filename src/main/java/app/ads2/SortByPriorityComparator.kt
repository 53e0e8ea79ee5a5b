/*
 * Orders AdSlot2 entries by ascending priority; equal priorities compare as zero.
 */
package app.ads2

class SortByPriorityComparator : Comparator<AdSlot2> {
    override fun compare(o1: AdSlot2, o2: AdSlot2): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
