/*
 * Uploads a resized image to an S3 bucket and reports the stored object's URL through an RxJava
 * Single. upload checks for a cached S3 config, and on the io scheduler startUpload builds the
 * object key, opens the resized stream, hands it to a TransferUtility and attaches a listener that
 * completes or fails the emitter. TransferUtility instances are built per S3 config through
 * utilityCache. Every failure goes through emitError, which either passes a connection error on or
 * wraps the failure in a LocalizedError.
 */
package upload

import Aa.Settings
import android.app.Application
import android.net.Uri
import app.auth.storage.ProfileCache
import app.cache.ImageUploader
import app.cache2.ErrorDetails
import app.cache2.RegisteredName
import app.config3.S3Config
import app.core.error.NetworkErrors
import app.geo.SingleKeyCache
import app.transfer.ConfigCache
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.services.s3.AmazonS3Client
import com.elvotec.core.domain.model.LocalizedError
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import com.elvotec.crew.R
import java.net.ConnectException
import java.util.UUID

/**
 * Uploads image to S3 storage
 */
internal class S3ImageUploader(
  private val app: Application,
  private val configCache: ConfigCache,
  private val profileCache: ProfileCache,
  private val imageResizer: ResizedImageStream
) : ImageUploader {
  /**
   * The factory is given the config and any earlier utility, whose transfers it cancels before
   * building a new one.
   */
  private val utilityCache = SingleKeyCache(this::createTransferUtility)
  override fun upload(imageUri: Uri, imageType: RegisteredName): Single<String> {
    // A missing config fails at once, before any work is scheduled, and is marked as not
    // retryable.
    val config = this.configCache.peekValue()
    val s3Config = config?.s3Config
      ?: return Single.error(
        createLocalizedError(
          IllegalStateException("No S3 config available"),
          retry = false
        )
      )
    // Nothing runs until subscription, and subscribeOn moves resizing and the upload start off the
    // caller's thread.
    return Single.create<String> { emitter ->
      this.startUpload(imageType, s3Config, imageUri, emitter)
    }.subscribeOn(Schedulers.io())
  }

  private fun startUpload(
    imageType: RegisteredName,
    s3Config: S3Config,
    imageUri: Uri,
    emitter: SingleEmitter<String>
  ) {
    val objectKey = this.buildObjectKey(imageType)
    val transferUtility = this.utilityCache.get(s3Config)
    // A resize failure is not retryable and returns before any transfer starts, so no cancel
    // action is registered.
    val imageStream = runCatching {
      this.imageResizer.openStream(imageUri, imageType)
    }.getOrElse { exception ->
      emitError(emitter, exception, retry = false)
      return
    }
    // The stream is closed once the upload has been handed over to the transfer utility
    val observer = imageStream.use { stream ->
      val observer = runCatching {
        transferUtility.upload(objectKey, stream)
      }.getOrElse { exception ->
        emitError(emitter, exception, retry = false)
        return
      }
      // The listener is attached while the stream is still open, so no state change is missed
      // before the stream closes.
      observeTransfer(observer, emitter)
      observer
    }
    // Disposing the Single cancels the S3 transfer and detaches the listener so it stops touching
    // the emitter.
    emitter.setCancellable { this.completeUpload(transferUtility, observer) }
  }

  /**
   * Cancels by the observer's transfer id, then removes its listener.
   */
  private fun completeUpload(transferUtility: TransferUtility, observer: TransferObserver) {
    transferUtility.cancel(observer.id)
    observer.cleanTransferListener()
  }

  /**
   * Every error gets the same title and message; only canRetry differs between setup failures and
   * transfer failures.
   */
  private fun createLocalizedError(error: Throwable, retry: Boolean): LocalizedError {
    val title = this.app.getString(R.string.uploading_image_failed)
    val message = this.app.getString(R.string.unknown_upload_error)
    val errorDetails = ErrorDetails(title, message, isSettingsRelated = false, canRetry = retry)
    return LocalizedError(errorDetails, error)
  }

  /**
   * For profile id 42 and a type named AVATAR with rank 200 and score 100, this gives
   * "42/AVATAR/<random UUID>-200x100.jpeg", so repeated uploads never overwrite each other.
   */
  private fun buildObjectKey(imageType: RegisteredName): String {
    val profile = this.profileCache.peekValue()
    val profileId = (profile?.id).toString().trim()
    val size = "-" + imageType.rank + "x" + imageType.score + ".jpeg"
    return profileId + "/" + imageType.name + "/" + UUID.randomUUID() + size
  }

  private fun logger() = Timber.tag("S3ImageUploader")

  /**
   * The connection error found deeper in the chain is emitted itself rather than the outer
   * wrapper, and it is logged only at info level.
   */
  private fun emitError(emitter: SingleEmitter<String>, error: Throwable, retry: Boolean) {
    // Connection errors anywhere in the cause chain are passed on as they are
    var cause: Throwable? = error
    while (cause != null) {
      if (NetworkErrors.isConnectionError(cause)) {
        logger().i("Upload failed due to no network")
        emitter.onError(cause)
        return
      }
      cause = cause.cause
    }
    logger().e(error)
    emitter.onError(createLocalizedError(error, retry = retry))
  }

  /** The storage's address: the API base URL setting, pointing at this machine. */
  private fun endpoint() = Settings.Source(this.app).apiUrl

  private fun observeTransfer(observer: TransferObserver, emitter: SingleEmitter<String>) {
    // With endpoint "E", bucket "b" and key "k", the URL is "Eb/k"; it is built now but only
    // emitted on completion.
    val url = endpoint() + observer.bucket + "/" + observer.key
    observer.setTransferListener(object : TransferListener {
      override fun onError(id: Int, exception: Exception) {
        // Once the subscriber has disposed, late listener callbacks are dropped instead of being
        // reported.
        if (emitter.isDisposed) {
          return
        }
        emitError(emitter, exception, retry = true)
      }

      override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}
      override fun onStateChanged(id: Int, state: TransferState) {
        logger().d(state.toString())
        if (emitter.isDisposed) {
          return
        }
        // Failures seen during the transfer are retryable, unlike setup failures, and other states
        // such as in progress are ignored.
        when (state) {
          TransferState.COMPLETED -> emitter.onSuccess(url)
          TransferState.WAITING_FOR_NETWORK -> {
            // Reported as a ConnectException so it reaches the same connection check in emitError
            // as real network failures.
            emitError(
              emitter,
              ConnectException("S3 upload failed due to no network connection"),
              retry = true
            )
          }

          TransferState.CANCELED, TransferState.FAILED -> {
            emitError(emitter, RuntimeException("S3 upload failed without exception"), retry = true)
          }

          else -> {}
        }
      }
    })
  }

  /**
   * Builds an anonymous-credential Cognito identity client in the pool region and an S3 client in
   * the bucket region, with both pointed at endpoint(), and sets the config's bucket as the
   * default.
   */
  private fun createTransferUtility(
    s3Config: S3Config,
    transferUtility: TransferUtility?
  ): TransferUtility {
    // Stops every transfer of the replaced utility so none keeps running on an outdated config.
    transferUtility?.cancelAllWithType(TransferType.ANY)
    val identityClient = AmazonCognitoIdentityClient(AnonymousAWSCredentials(), ClientConfiguration())
    identityClient.setRegion(Region.getRegion(Regions.fromName(s3Config.poolRegion)))
    identityClient.setEndpoint(endpoint())
    val credentialsProvider = CognitoCachingCredentialsProvider(this.app, null, s3Config.poolId, null, null, identityClient, null)
    // The credentials-and-region AmazonS3Client constructor is deprecated, so the warning is
    // suppressed.
    @Suppress("DEPRECATION")
    val client = AmazonS3Client(credentialsProvider, Region.getRegion(Regions.fromName(s3Config.bucketRegion)))
    client.setEndpoint(endpoint())
    return TransferUtility.builder().context(this.app).s3Client(client).defaultBucket(s3Config.bucketName).build()
  }
}
