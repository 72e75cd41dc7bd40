package cn.zaldanor.receipt.model;

import android.net.Uri;

/**
 * A local file picked or made for upload: its content uri, path, name, size and mime type.
 */
public class Attachment {

    private Uri uri;
    private String path;
    private String name;
    private long size;
    private String mimeType;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
