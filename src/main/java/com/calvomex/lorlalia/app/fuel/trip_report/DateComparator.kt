/*
 * Orders fuel records by ascending DATE, using compareValues, which puts nulls first.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.calvomex.lorlalia.model.BRFuelRecord

class DateComparator : Comparator<BRFuelRecord> {
    override fun compare(o1: BRFuelRecord, o2: BRFuelRecord): Int {
        return compareValues(o1.DATE, o2.DATE)
    }
}
