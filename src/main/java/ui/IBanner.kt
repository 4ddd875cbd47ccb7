package ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.model.ShownBanner
import com.eldarel.common.model.remote_config.Banner
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigParser

interface IBanner {

    val scope: CoroutineScope
    val database: AppDatabase

    fun getBannerByTag(tag: Banner.Placement): LiveData<Banner?> = liveData<Banner?>(scope.coroutineContext + Dispatchers.IO) { ->

        val banners = RemoteConfigParser.parseBanners() ?: return@liveData
        // Only the first active banner with this tag and a non-blank text is considered.
        val active = banners.firstOrNull { it.tag == tag.value && !it.content.isNullOrBlank() && it.isActive }

        // a banner already marked as shown is not emitted again
        val dataBanner = database.getNotificationDao().fetchShownBanner(active?.id ?: "null")
        if (dataBanner != null) {
            emit(null)
        } else {
            emit(active)
        }
    }

    fun setBannerRead(banner: Banner) {
        scope.launch(Dispatchers.IO) {
            // Banners without an id all share the "null" shown record.
            database.getNotificationDao().markShown(ShownBanner(banner.id ?: "null"))
        }
    }
}
