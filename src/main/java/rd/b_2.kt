/*
 * Orders Comparable values in descending order by swapping the compareTo arguments; reversed()
 * returns a_2.
 */
package rd

import java.util.Comparator

object b_2 : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int =
        b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any?>> =
        a_2
}
