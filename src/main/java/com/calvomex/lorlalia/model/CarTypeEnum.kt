/*
 * Maps an integer vehicle type to a kind with a display name.
 */
package com.calvomex.lorlalia.model

enum class CarTypeEnum(val type: Int, val typeName: String) {
    CAR(1,"汽车"), MOTO(2,"摩托车"), TRUCK(3,"卡车");
    companion object {
        /**
         * Any code other than 2 or 3, such as 1, 0 or a negative number, yields CAR.
         */
        fun from(vehicleType: Int) = when(vehicleType){
            2 -> MOTO
            3 -> TRUCK
            else -> CAR
        }
    }
}
