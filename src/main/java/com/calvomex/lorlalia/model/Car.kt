package com.calvomex.lorlalia.model

/**
 * The car entity under the name older code imports (model.Car); the stored car is BRCar.
 */
typealias Car = BRCar
