/*
 * Callback interface that delivers results through two overloads of downloaded.
 */
package helper;

import com.audioparsing.AudioJsonParser;

import java.util.List;

import models.FlickerPhoto;

public interface FlickrPhotoInterface {
    void downloaded(List<FlickerPhoto> storeResponse_HashMap);
    /**
     * Chosen over the list variant by the argument's compile-time type.
     */
    void downloaded(AudioJsonParser audioJsonParser);
}
