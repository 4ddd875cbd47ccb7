/*
 * Maps a network store response onto StoreV2. It renames longitude and latitude to long and lat,
 * and takes city, subscription, distributor code and brand from the nested distributor.
 */
package app.wallet.model2

import com.eldarel.common.model.network.response.ResponseStoreList
import com.eldarel.wallet.model.StoreV2

/**
 * A missing distributor leaves city, isSubscribed, distributorCode and brand null instead of
 * failing.
 */
fun ResponseStoreList.ResponseStore.toStoreV2(): StoreV2 = StoreV2(
    long = longitude,
    lat = latitude,
    name = name,
    type = type,
    storeNumber = storeNumber,
    storeId = storeId,
    imgUrl = imgUrl,
    city = distributor?.city,
    isSubscribed = distributor?.isSubscribed,
    distributorCode = distributor?.distributorCode,
    id = id,
    address = address,
    coordinate = coordinate,
    distance = distance,
    brand = distributor?.brand
)
