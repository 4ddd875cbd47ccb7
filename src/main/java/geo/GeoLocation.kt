/*
 * Holds a latitude and longitude, both 0.0 until assigned from inside this class.
 */
package geo

class GeoLocation {
    var latitude: Double = 0.0
        private set
    var longitude: Double = 0.0
        private set

    override fun toString(): String {
        return "GeoLocation(latitude=$latitude, longitude=$longitude)"
    }
}
