package com.eldarel.wallet.common

import android.content.Context
import android.content.res.AssetManager
import java.io.File
import java.util.Properties

/**
 * The app's feature splits (src/main/splits), installed beside the base as a device installs
 * them: their resource apks (target/res/splits/<name>.apk, next to the base resources that Robolectric loads) are
 * added to the application's AssetManager, which every activity of the app shares. Call it once the Application
 * exists and before a feature screen opens (the start harness does it before the Application's onCreate).
 */
object FeatureSplits {

    fun install(context: Context) {
        val config = Properties()
        FeatureSplits::class.java.classLoader!!.getResourceAsStream("com/android/tools/test_config.properties")
            ?.use { config.load(it) } ?: return
        val splits = File(config.getProperty("android_resource_apk") ?: return).resolveSibling("splits")
        val addAssetPath = AssetManager::class.java.getDeclaredMethod("addAssetPath", String::class.java)
        addAssetPath.isAccessible = true
        splits.listFiles { file -> file.name.endsWith(".apk") }?.sorted()?.forEach {
            addAssetPath.invoke(context.applicationContext.assets, it.path)
        }
    }
}
