// Stand-in for GalleryFinal's PhotoInfo (cn.finalteam.galleryfinal), which no registry here serves:
// one picked photo, its content uri and its file path.
package cn.finalteam.galleryfinal.model;

import android.net.Uri;

public class PhotoInfo {
    private Uri uri;
    private String photoPath;

    public Uri getUri() { return uri; }
    public void setUri(Uri uri) { this.uri = uri; }
    public String getPhotoPath() { return photoPath; }
    public void setPhotoPath(String photoPath) { this.photoPath = photoPath; }
}
