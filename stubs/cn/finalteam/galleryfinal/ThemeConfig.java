// Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal), which no registry here serves:
// the picker's look; only the camera icon is set by the app.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    private final int iconCamera;

    private ThemeConfig(Builder builder) {
        this.iconCamera = builder.iconCamera;
    }

    public int getIconCamera() { return iconCamera; }

    public static class Builder {
        private int iconCamera;

        public Builder setIconCamera(int iconCamera) {
            this.iconCamera = iconCamera;
            return this;
        }

        public ThemeConfig build() { return new ThemeConfig(this); }
    }
}
