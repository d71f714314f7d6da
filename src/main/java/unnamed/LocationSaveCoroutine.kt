/*
 * Forwards the location, its province, city, district, address and codes unchanged to
 * fetchStations and returns its result.
 */
package unnamed

import com.calvomex.lorlalia.utils.location.BRLocation

suspend fun CsptViewModel.saveLocation(
    location: BRLocation,
    province: String,
    city: String,
    district: String,
    address: String,
    provinceCode: Int,
    cityCode: Int
): Any? {
    return this.fetchStations(location, province, city, district, address, provinceCode, cityCode)
}
