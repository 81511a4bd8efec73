/*
 * Orders Comparable values by their own compareTo; reversed() returns the b_2 singleton.
 */
package rd

import java.util.Comparator

object a_2 : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int =
        a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any?>> =
        b_2
}
