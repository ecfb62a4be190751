// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal), which no registry here
// serves: what one opening of the picker allows (how many photos, camera, crop) and what is already
// selected.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    private final int maxSize;
    private final boolean enableCamera;
    private final boolean enableCrop;
    private final int cropWidth;
    private final int cropHeight;
    private final List<String> selected;

    private FunctionConfig(Builder builder) {
        this.maxSize = builder.maxSize;
        this.enableCamera = builder.enableCamera;
        this.enableCrop = builder.enableCrop;
        this.cropWidth = builder.cropWidth;
        this.cropHeight = builder.cropHeight;
        this.selected = builder.selected;
    }

    public int getMaxSize() { return maxSize; }
    public boolean isCamera() { return enableCamera; }
    public boolean isCrop() { return enableCrop; }
    public int getCropWidth() { return cropWidth; }
    public int getCropHeight() { return cropHeight; }
    public List<String> getSelectedList() { return selected; }

    public static class Builder {
        private int maxSize = 1;
        private boolean enableCamera;
        private boolean enableCrop;
        private int cropWidth;
        private int cropHeight;
        private List<String> selected = new ArrayList<>();

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setCropWidth(int cropWidth) {
            this.cropWidth = cropWidth;
            return this;
        }

        public Builder setCropHeight(int cropHeight) {
            this.cropHeight = cropHeight;
            return this;
        }

        public Builder setSelected(List<String> selected) {
            this.selected = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
            return this;
        }

        public FunctionConfig build() { return new FunctionConfig(this); }
    }
}
