/*
 * Callback for recorder state codes, each sent with the config of the recording it concerns.
 */
package com.dorlalio.im.recorder;

import com.dorlalio.im.bean.IMRecorderConfig;

/**
 * Description: 录音状态监听器
 */
public interface IMRecordStateChangeListener {

    int ACTION_PRE_START = 1;

    int ACTION_START = 2;

    int ACTION_CANCEL = 3;

    int ACTION_STOP = 4;

    int ACTION_FAIL = 99;

    void onChange(int state, IMRecorderConfig IMRecorderConfig);

}
