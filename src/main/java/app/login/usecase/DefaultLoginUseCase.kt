/*
 * Concrete login use case that hands its dependencies straight to LoginUseCase, narrowing the
 * given Context to TadaApp.
 */
package app.login.usecase

import android.content.Context
import app.carddetail.WalletListRepository
import app.merchant.api.MerchantWalletApi
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase

class DefaultLoginUseCase(
    context: Context,
    appDatabase: AppDatabase,
    retrofitService: MerchantWalletApi,
    walletListRepository: WalletListRepository
) : LoginUseCase(
    context as TadaApp,
    appDatabase,
    retrofitService,
    walletListRepository
)
