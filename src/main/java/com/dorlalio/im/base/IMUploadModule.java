/*
 * Interface for uploading an IMChatFileBean as an image, a voice clip or a video from an Activity,
 * with each method reporting back through the given IMCallBack.
 */
package com.dorlalio.im.base;

import android.app.Activity;

import com.dorlalio.im.bean.IMChatFileBean;
import com.dorlalio.im.callback.IMCallBack;

public interface IMUploadModule {
    void uploadImage(Activity activity, IMChatFileBean chatFileBean, IMCallBack listener);
    void updateVoice(Activity activity, IMChatFileBean chatFileBean, IMCallBack listener);
    void updateVideo(Activity activity,IMChatFileBean chatFileBean, IMCallBack listener);
}
