/*
 * Builds the network stack as a chain: TadaApp gives the AuthHeaderInterceptor, which goes into
 * the app Retrofit, from which the MerchantWalletApi proxy is created. No provider is scoped, so
 * each injection runs the chain again.
 */
package app.di.module

import app.merchant.api.AuthHeaderInterceptor
import app.merchant.api.MerchantWalletApi
import app.merchant.api.StripeTokenService
import app.merchant.api.createAppRetrofit
import app.merchant.api.createStripeService
import com.eldarel.wallet.TadaApp
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ServiceModule {

    @Provides
    fun provideAuthInterceptor(tadaApp: TadaApp): AuthHeaderInterceptor {
        return AuthHeaderInterceptor(tadaApp)
    }

    /**
     * Both Retrofit and MerchantWalletApi are built on the interceptor passed in here.
     */
    @Provides
    fun provideRetrofit(tadaApp: TadaApp, authInterceptor: AuthHeaderInterceptor): Retrofit {
        return createAppRetrofit(tadaApp, authInterceptor = authInterceptor)
    }

    @Provides
    fun provideHttpService(retrofit: Retrofit): MerchantWalletApi {
        return retrofit.create(MerchantWalletApi::class.java)
    }

    /**
     * Takes no bindings, so the interceptor and Retrofit above play no part in this service.
     */
    @Provides
    fun provideAuxService(): StripeTokenService {
        return createStripeService()
    }
}
