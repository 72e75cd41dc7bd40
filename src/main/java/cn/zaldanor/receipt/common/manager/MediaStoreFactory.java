package cn.zaldanor.receipt.common.manager;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the type part of a media document id ("image", "video", "audio") to the MediaStore table
 * that holds its rows.
 */
public class MediaStoreFactory {

    private static final MediaStoreFactory INSTANCE = new MediaStoreFactory();

    private final Map<String, Uri> contentUris = new HashMap<>();

    private MediaStoreFactory() {
        contentUris.put("image", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        contentUris.put("video", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        contentUris.put("audio", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    public static MediaStoreFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Null for any other type.
     */
    public Uri getContentUri(String type) {
        return contentUris.get(type);
    }
}
