package app.di.module

import android.app.Application
import app.ui2.Decryptor
import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.eldarel.wallet.common.NativeHandler
import kotlinx.serialization.json.Json

/**
 * The same Json as StorageModule.jsonFormat, for callers that import it from the package.
 */
val jsonFormat: Json get() = StorageModule.jsonFormat

object StorageModule {
/**
 * Built once when this object loads and shared by all users.
 */
val jsonFormat: Json = Json(Json.Default) {
    explicitNulls = false
    ignoreUnknownKeys = true
    isLenient = true
}

// S3 client whose credentials are decoded at runtime
fun createDefaultS3Client(): AmazonS3Client {
    // 5 * 100200 = 501000 is passed to both timeouts.
    val clientConfiguration = ClientConfiguration()
    clientConfiguration.setMaxErrorRetry(3)
    clientConfiguration.setConnectionTimeout(5 * 100200)
    clientConfiguration.setSocketTimeout(5 * 100200)
    clientConfiguration.setProtocol(Protocol.HTTPS)

    val decryptor = Decryptor()
    // Both key values are decrypted anew on every call to this function.
    val awsAccessKeyValue = decryptor.decrypt("GWgul7gDLqb/ytBT/Qr3cuYFF/34iwpGO7GIt55So/0=")
    val awsSecretKeyValue = decryptor.decrypt("4CLtW3kg44BNsKrIA92SX7koDUewpGucliPpMn6Gv3XtxoX3I96FIgpnjSzChh//")
    val credentials = BasicAWSCredentials(awsAccessKeyValue, awsSecretKeyValue)

    // Both factories pin Regions.AP_SOUTHEAST_1; change them together to keep clients consistent.
    return AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTHEAST_1),
        clientConfiguration
    )
}

// S3 client whose credentials come from the native handler
fun createS3ClientForApp(application: Application): AmazonS3Client {
    // Same configuration as createDefaultS3Client; only the credential source differs.
    val clientConfiguration = ClientConfiguration()
    clientConfiguration.setMaxErrorRetry(3)
    clientConfiguration.setConnectionTimeout(5 * 100200)
    clientConfiguration.setSocketTimeout(5 * 100200)
    clientConfiguration.setProtocol(Protocol.HTTPS)

    val awsAccessKeyValue = NativeHandler.getAwsAccessKeyValue()
    val awsSecretKeyValue = NativeHandler.getAwsSecretKeyValue()

    val credentials = BasicAWSCredentials(awsAccessKeyValue, awsSecretKeyValue)

    return AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTHEAST_1),
        clientConfiguration
    )
}
}
