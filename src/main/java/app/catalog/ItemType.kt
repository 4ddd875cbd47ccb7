package app.catalog

/**
 * Kinds of catalog form items, each paired with its wire string, which does not always follow the
 * constant name; e.g. QR is "qr_code" and TAKE_PHOTO is "takePhoto".
 */
enum class ItemType(val value: String) {
    CHECKBOX("checkbox"),
    RADIO("radio"),
    TEXT("text"),
    IMAGE("image"),
    Video("video"),
    QR("qr_code"),
    REFERRAL("referral"),
    SHARE("share"),
    HERE_PLACETYPE("hereplacetype"),
    HERE_PLACE_NAME("hereplacename"),
    HERE_STREET_NAME("herestreetname"),
    HERE_HOUSE_NUMBER("herehousenumber"),
    MAP_HERE("heremap"),
    LOCATION("location"),
    SNAP_RECEIPT("snapreceipt"),
    TAKE_PHOTO("takePhoto"),
    MULTIPLE_IMAGE("multipleimage"),
}
