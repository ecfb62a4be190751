// Stand-in for VideoProcessor's VideoProgressListener (com.hw.videoprocessor), not served here.
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    /** progress from 0 to 1 */
    void onProgress(float progress);
}
