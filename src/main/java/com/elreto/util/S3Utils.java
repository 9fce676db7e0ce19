package com.elreto.util;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;

/**
 * Helpers for uploading media to one S3 bucket in eu-west-1 and for building its public URL.
 */
public class S3Utils {


    public static final String S3_POOL_ID_PROD = "YOUR_COGNITO_POOL_ID_PROD";
    public static final String S3_POOL_ID_TEST = "YOUR_COGNITO_POOL_ID_TEST";
    public static final String S3_BUCKET_TEST = "example-user-media-dev";
    public static final String S3_BUCKET_PROD = "example-user-media";


    /**
     * The same bucket serves both uploads and getS3Url, so changing it moves both.
     */
    private static String getS3BucketName() {
        return S3_BUCKET_PROD;
    }

    private static String getCognitoPoolId() {
        return S3_POOL_ID_PROD;
    }

    /**
     * Path-style URL on the SDK's S3 endpoint for eu-west-1, which must match the client region set
     * in the upload. The key is appended as given.
     */
    public static String getS3Url(String s3ObjectKey) {
        return "https://" + Region.getRegion(Regions.EU_WEST_1).getServiceEndpoint("s3") + "/"
                + getS3BucketName() + "/" + s3ObjectKey;
    }

    /**
     * public interface for calling back classes which do
     * upload of media in local to S3 server
     */
    public interface UploadMediaCallbackToS3 {
        void successfulMediaUploadToS3();

        void failureMediaUploadToS3();

        void progressInMediaUploadS3(int progress);
    }

    /**
     * Method that provide upload image/video/custom object
     * from device internal to S3.
     *
     * @param s3ObjectKey          differentiator for identifying the media in S3
     * @param mediaItem            item that's being send
     * @param uploadMediaCallback  callback method to service upload progress
     */

    public static void uploadMediaToS3Server(Context context, String s3ObjectKey, File mediaItem,
                                             final UploadMediaCallbackToS3 uploadMediaCallback) {

        // Initialize the Amazon Cognito credentials provider
        CognitoCachingCredentialsProvider credentialsProvider =
                new CognitoCachingCredentialsProvider(context,
                        getCognitoPoolId(),
                        Regions.EU_WEST_1
                );

        // The client region must be EU_WEST_1 to reach the bucket the URL points at.
        AmazonS3 s3 = new AmazonS3Client(credentialsProvider);
        s3.setRegion(Region.getRegion(Regions.EU_WEST_1));

        TransferUtility transferUtility = new TransferUtility(s3, context);

        TransferObserver observer = transferUtility.upload(
                getS3BucketName(),
                s3ObjectKey,
                mediaItem
        );

        // Only COMPLETED and FAILED reach the callback; other states such as paused or canceled
        // report nothing.
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED) {
                    uploadMediaCallback.successfulMediaUploadToS3();
                } else if (state == TransferState.FAILED) {
                    uploadMediaCallback.failureMediaUploadToS3();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                int percentage;
                // Skips the update when the total is zero or unknown, which avoids division by
                // zero.
                if (bytesTotal == 0) return;
                // Multiplies before dividing in long arithmetic, so 512 of 2048 bytes gives 25.
                percentage = (int) (bytesCurrent * 100 / bytesTotal);
                uploadMediaCallback.progressInMediaUploadS3(percentage);
            }

            @Override
            public void onError(int id, Exception ex) {
            }
        });

        return;
    }

}
