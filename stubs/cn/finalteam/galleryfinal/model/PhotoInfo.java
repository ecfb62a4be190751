// Stand-in for GalleryFinal's PhotoInfo (cn.finalteam.galleryfinal), which no registry here serves:
// one picked photo, its content uri and its file path.
package cn.finalteam.galleryfinal.model;

import android.net.Uri;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private transient Uri uri;
    private String photoPath;

    public Uri getUri() { return uri; }
    public void setUri(Uri uri) { this.uri = uri; }
    public String getPhotoPath() { return photoPath; }
    public void setPhotoPath(String photoPath) { this.photoPath = photoPath; }
}
