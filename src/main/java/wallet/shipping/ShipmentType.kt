/*
 * Tags a shipping method as built from a shipping-options response (External) or restored from a
 * Parcel (Tada).
 */
package wallet.shipping

enum class ShipmentType {
    Tada,
    External
}
