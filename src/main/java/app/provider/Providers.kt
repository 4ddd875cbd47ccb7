/*
 * Holds process-wide instances for the diagnostics cache, the ndk feature, the store API client
 * and the repository, each built by a small factory class. The cache, client and repository are
 * created on first read and then reused; ndkConfig instead holds a factory function, and each call
 * to it builds a new feature object.
 */
package app.provider

import app.diagnostics2.DiagnosticsPreference
import app.diagnostics2.DiagnosticsState
import app.diagnostics2.StoreApiClient
import app.repro.config.StoreApi
import feature.Features
import repository.DefaultRepository
import repository.Repository

object Providers {
    /**
     * Uses lazy's default synchronized mode, so concurrent first reads still build only one
     * DiagnosticsPreference.
     */
    @JvmStatic
    val cache: DiagnosticsState by lazy(CacheFactory())

    @JvmStatic
    var ndkConfig: () -> Features.Feature = NdkConfigFactory()
        /**
         * Only code inside Providers can swap the factory.
         */
        private set

    @JvmStatic
    val client: StoreApi by lazy(ClientFactory())

    @JvmStatic
    val repository: Repository by lazy(RepositoryFactory())

    class CacheFactory : () -> DiagnosticsPreference {
        override fun invoke(): DiagnosticsPreference = DiagnosticsPreference()
    }

    class NdkConfigFactory : () -> Features.Feature {
        override fun invoke(): Features.Feature = NdkConfig()

        // The "ndk" feature is always enabled.
        private class NdkConfig : Features.Feature {
            override val name: String
                get() = "ndk"

            // Enabled state comes from TrueFactory, which returns true on every call.
            override val provider: () -> Boolean = TrueFactory()
        }

        private class TrueFactory : () -> Boolean {
            override fun invoke(): Boolean = true
        }
    }

    class ClientFactory : () -> StoreApiClient {
        override fun invoke(): StoreApiClient = StoreApiClient()
    }

    class RepositoryFactory : () -> DefaultRepository {
        override fun invoke(): DefaultRepository = DefaultRepository()
    }
}
