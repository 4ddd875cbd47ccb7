/*
 * Moves user data between the wallet API and the local databases. Network calls go through
 * stateNetworkCall, and successful profile results are mapped and saved through the reward DAO.
 * Reads either query or observe that stored user, and reset wipes both databases locally.
 */
package wallet.repo

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import app.card.mapper.toUserProfileModel
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.model.User
import app.ui2.FreshchatHelper
import app.ui2.serializeUsersProfile
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.UsersProfileRequest
import com.eldarel.common.model.network.response.ResponseGeneralV2
import com.eldarel.common.model.network.response.UserProfileResponse
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import kotlinx.coroutines.flow.Flow

class UserRepo(
    private val context: Context,
    private val appDb: AppDatabase,
    private val cacheDb: CacheDatabase,
    private val service: MerchantWalletApi
) {
    fun reset() {
        // The injected context must be an Application, or this cast throws.
        FreshchatHelper.identifyUser(context as Application, null)
        cacheDb.clearAllTables()
        appDb.clearAllTables()
    }

    /**
     * Wraps the network outcome, casting any result that is not Success to Failure.
     */
    suspend fun deleteAccount() :ApiOutcome<ResponseGeneralV2>{
        val result = stateNetworkCall {
           service.deleteAccount()
        }

        return if (result is Outcome.Success) {
            ApiOutcome.Success(result.value)
        } else {
            ApiOutcome.Failure(result as Outcome.Failure)
        }
    }

    suspend fun getStoredUser(): User? {
        return appDb.getRewardDao().getUser()
    }

    fun observeUser(): Flow<User?> {
        return appDb.getRewardDao().observeUser()
    }

    suspend fun getUserProfile(): ApiOutcome<User> {

        val result = stateNetworkCall {
            service.getUserProfile()
        }

        if(result !is Outcome.Success)
        {
            return ApiOutcome.Failure(result as Outcome.Failure)
        }

       // A Success with null data throws here; the user is stored before being returned, so local
       // reads match the result.
       val user= result.value.data!!.toUserProfileModel()
        appDb.getRewardDao().saveUser(user)
        return ApiOutcome.Success(user)

    }

    fun  getUserLiveData(): LiveData<User?>{
        return appDb.getRewardDao().getUserLiveData()
    }

    /**
     * The call's outcome is discarded, so failures are not reported to the caller.
     */
    suspend fun setPushNotificationId(){
        stateNetworkCall {
            service.setPushNotificationId()
        }
    }

    suspend fun saveUser(user:User){
        appDb.getRewardDao().saveUser(user)
    }




    /**
     * Unlike the other calls, this returns the raw Outcome, and the local copy is replaced only on
     * success.
     */
    suspend fun updateUser(request: UsersProfileRequest): Outcome<UserProfileResponse> {

        val result = stateNetworkCall {
            service.updateUserProfile(
                request.serializeUsersProfile(),
                request = request
            )
        }

        if (result is Outcome.Success) {
            // Null data in a Success throws before anything is saved.
            val userProfile = result.value.data!!.toUserProfileModel()
            saveUser(userProfile)
        }

        return result
    }
}
