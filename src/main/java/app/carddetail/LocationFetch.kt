package app.carddetail

import android.location.Location
import kotlinx.coroutines.CoroutineScope

/**
 * Resolves the device location for the card-detail request.
 * @return the [Location] on success, otherwise `null`; a not-permitted result also
 *   posts `true` to [CardDetailRepo.loading]
 */
internal suspend fun CoroutineScope.locationFetch(repo: CardDetailRepo): Location? {
    // One-shot lookup (useLatest = false) that gives up after one second.
    val result = repo.locationRepo.getLocation(
        useLatest = false,
        timeout = 1_000,
    )
    // Any result other than Success, NotPermitted included, yields null.
    return when (result) {
        is LocationRepo.LocationResult.Success -> result.location
        is LocationRepo.LocationResult.NotPermitted -> {
            repo.loading.postValue(true)
            null
        }
        else -> null
    }
}
