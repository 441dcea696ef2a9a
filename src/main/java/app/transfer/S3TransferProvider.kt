/*
 * Supplies the storage component with the meerkat config and an S3 TransferUtility, both taken
 * from the config cache's current value. Either getter returns null when no value is present or
 * that section is missing. Utilities come from a SingleKeyCache that uses createUtility as its
 * factory for an S3Config key.
 */
package app.transfer

import android.app.Application
import app.config3.S3Config
import app.di7.StorageComponent
import app.geo.SingleKeyCache
import app.geofence3.MeerkatConfig
import Aa.Settings
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client

class S3TransferProvider(
    private val app: Application,
    private val configCache: ConfigCache
) : StorageComponent {
    private val utilityProvider = SingleKeyCache { s3Config: S3Config, _: TransferUtility? ->
        createUtility(s3Config)
    }

    private fun createUtility(s3Config: S3Config): TransferUtility {
        // The Cognito pool and the bucket may sit in different regions, so each region is resolved
        // separately from the config.
        val poolRegion = Regions.fromName(s3Config.poolRegion)

        // Cognito and S3 are reached at the API base URL setting, as the profile photo uploader does.
        val endpoint = Settings.Source(app).apiUrl
        val identityClient = AmazonCognitoIdentityClient(AnonymousAWSCredentials(), ClientConfiguration())
        identityClient.setRegion(Region.getRegion(poolRegion))
        identityClient.setEndpoint(endpoint)
        // The identity client signs its own calls with anonymous credentials, and the caching
        // provider uses the pool id to obtain the credentials that sign the S3 client's requests.
        val credentialsProvider = CognitoCachingCredentialsProvider(app, null, s3Config.poolId, null, null, identityClient, null)

        val bucketRegion = Regions.fromName(s3Config.bucketRegion)

        val client = AmazonS3Client(
            credentialsProvider,
            Region.getRegion(bucketRegion)
        )
        client.setEndpoint(endpoint)

        return TransferUtility
            .builder()
            .context(app)
            .s3Client(client)
            .defaultBucket(s3Config.bucketName)
            .build()
    }

    override fun getRepository(): MeerkatConfig? =
        configCache.peekValue()?.meerkatConfig

    override fun getTransferUtility(): TransferUtility? =
        configCache.peekValue()?.meerkatS3Config?.let {
            // The cache is read on every call, so after a refresh the newest S3 section is the key
            // passed to utilityProvider.
            utilityProvider[it]
        }
}
