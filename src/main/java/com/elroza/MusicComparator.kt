/*
 * Orders songs by the mode string: newest dateAdded first, highest rank first, and title and
 * duration ascending. Any other mode always returns 1.
 */
package com.elroza

import java.util.Comparator

class MusicComparator(private var sortType: String) : Comparator<Music> {
    override fun compare(p0: Music?, p1: Music?): Int {
        return when (sortType) {
            "byDate" -> p1!!.dateAdded.compareTo(p0!!.dateAdded)
            "byName" -> p0?.title.toString().compareTo(p1!!.title)
            "byRank" -> p1!!.rank.compareTo(p0!!.rank)
            "byDuration" -> p0!!.duration.compareTo(p1!!.duration)
            else -> 1
        }
    }
}
