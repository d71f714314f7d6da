/*
 * Orders elements, which must be Station objects, by ascending stored distance.
 */
package com.calvomex.lorlalia.app

import com.calvomex.lorlalia.model.Station

internal class DistanceComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    return compareValues((o1 as Station).getDISTANCE(), (o2 as Station).getDISTANCE())
  }
}
