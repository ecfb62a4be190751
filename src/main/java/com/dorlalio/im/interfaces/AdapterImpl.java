package com.dorlalio.im.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.callback.IMCallBack;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：请实现回调接口，返回结果
 */
public abstract class AdapterImpl {

    /**
     * 是否是获取相册类型 true--相册 false--相机
     */
    protected boolean isAlbumType(int type) {
        // The type value 1 means album, and any other value means camera.
        return type == 1;
    }

    /**
     * @return 语言id
     */
    public abstract String getCurrentLang();

    /**
     * @return 地域代码
     */
    public abstract Long getRegionCode();

    /**
     * Supplies a value the embedding app provides for request headers.
     */
    public abstract String getUAValueStr();

    public abstract String getXLldValue();

    /**
     * 获取位置
     * @param requestCode 请求码
     */
    public abstract void choosePosition(Activity activity, int requestCode);

    /**
     * 选择订单
     * @param map 请求参数
     */
    public abstract void chooseOrderItem(Activity activity, Map<String, String> map);

    /**
     * 选择媒体 相册/相机
     * @param callBack 结果返回
     */
    public abstract void startAlbumOrCamera(Activity activity, int videoTime, final IMCallBack callBack);

    /**
     * 处理页面返回结果
     */
    public abstract Object dealOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * 根据应用自定义的请求码，处理结果
     * @param recv1 请求码
     * @param recv2 结果标识
     * @param recv3 结果对象
     */
    public abstract void executeCallBack(int recv1, Object recv2, Object recv3);

    /**
     * 退出聊天界面
     *
     * @param option 选项
     */
    public abstract void quitChat(int option);

    /**
     * 点击聊天内容区域的Item
     *
     * @param postion 位置
     */
    public abstract void onClickInChatContentItem(Context context, int postion, Object message);

    /**
     * 预览图片
     * @param pictureUrls 图片网络地址
     * @param index 图片位置
     */
    public abstract void openPreviewPicture(Activity activity, List<String> pictureUrls, int index);

    /**
     * 展示地图, 用以导航
     */
    public abstract void showMapForNavigation(Activity activity, ChatMessage chatMessage);

    /**
     * 接收到聊天消息
     */
    public abstract void receiveChatMessage(ChatMessage chatMessage, ChatConversationBean conversation);

    /**
     * 是否需要通知 <br/>
     * 默认通知
     */
    public boolean notifyWhenReceiveChatMessage(ChatMessage chatMessage) {
        // Notifies for every message unless a subclass overrides this.
        return true;
    }

    /**
     * 发送通知
     */
    public abstract void sendNotification(Context context, ChatMessage chatMessage);

    /**
     * 显示message
     */
    public abstract void showMessageToast(Context context, String msg);
}
