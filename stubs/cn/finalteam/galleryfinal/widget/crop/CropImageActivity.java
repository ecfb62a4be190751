// Stand-in for GalleryFinal's crop screen (cn.finalteam.galleryfinal.widget.crop), which no registry
// here serves; the project only names the class (its simple name is a log tag).
package cn.finalteam.galleryfinal.widget.crop;

import android.app.Activity;

public class CropImageActivity extends Activity {
}
