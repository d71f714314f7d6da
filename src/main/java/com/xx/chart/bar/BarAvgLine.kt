/*
 * An average line with its label, value, color and dash style.
 */
package com.xx.chart.bar

data class BarAvgLine(val name:String,val value:Float,val color:Int,val dash:Boolean)
