/*
 * Gives AppModuleFactory's delegate the Meerkat configuration repository and an S3
 * TransferUtility.
 */
package app.di7;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import app.geofence3.MeerkatConfig;

public interface StorageComponent {
    MeerkatConfig getRepository();

    TransferUtility getTransferUtility();
}
