/*
 * Receives the chat SDK's message broadcasts and reacts only to new messages; every other callback
 * is left empty. When a message arrives and the app is in the foreground, it floats a banner with
 * the agent's name, avatar, time and text over the current activity, unless the conversation
 * screen is already showing. Otherwise it posts a system notification. Either way it then posts an
 * "unread" event on EventBus so subscribers can refresh their unread count. Tapping the banner or
 * the notification opens the chat screen built by MqServiceBuilder.
 */
package com.dorlalio.common.receiver;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorlalio.common.model.BaseEvent;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.MqServiceBuilder;
import com.dorlalio.common.utils.NotificationUtils;
import com.dorlalio.common.utils.UIUtils;
import com.dorlalio.common.widget.PlaneFloating;
import com.dorlalio.common.widget.RoundImageView;
import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.controller.MessageReceiver;
import com.meiqia.meiqiasdk.model.Agent;
import com.meiqia.meiqiasdk.model.BaseMessage;
import com.meiqia.meiqiasdk.util.MQTimeUtils;
import com.ufreedom.floatingview.Floating;
import com.ufreedom.floatingview.FloatingBuilder;
import com.ufreedom.floatingview.FloatingElement;

import org.greenrobot.eventbus.EventBus;

public class MyReceiver extends MessageReceiver {
    /**
     * Set from each broadcast before the superclass dispatches it; receiveNewMsg uses it to check
     * the foreground state, build the notification and fall back when there is no current
     * activity.
     */
    protected Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Assigned before super.onReceive so that any callback the superclass triggers for this
        // broadcast already sees this broadcast's context.
        mContext = context;
        super.onReceive(context, intent);
    }

    @Override
    public void setCurrentAgent(Agent agent) {
        //设置当前的接待者信息
    }

    @Override
    public void receiveNewMsg(BaseMessage message) {
        //收到新的消息
        ELog.i("MyReceiver message.getContent" + message.getContent());
        //当前APP运行在前台
        if (UIUtils.isAppForeground(mContext)){
            showMessage(mContext,message);
        }else {
            // In the background case, the current activity is preferred for building the chat
            // intent, with the receiver's context as the fallback; the PendingIntent and the
            // system service still use mContext.
            NotificationUtils mNoticeUtil = new NotificationUtils(mContext);
            Context context = MyApplication.getApp().mCurrentActivity == null ? mContext : MyApplication.getApp().mCurrentActivity;
            if (context == null) {
                return;
            }
            Intent intent = MqServiceBuilder.getMqIntent(context, null, null);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the
            // same intent, so only the newest one stays live.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent , PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed notification id 1 makes each new message replace the previous notification
            // instead of adding another.
            manager.notify(1,mNoticeUtil.getNotification(mContext.getString(R.string.您有一条新的客服消息) , message.getContent() , pendingIntent));
        }
        //更新未读消息数量
        EventBus.getDefault().post(new BaseEvent<String>("","unread",""));
    }

    /**
     * 顶部显示新消息
     * @param context
     * @param message
     */
    private void showMessage(Context context, BaseMessage message) {
        String name = MyApplication.getApp().mCurrentActivity.getLocalClassName();
        // No banner is shown when the current activity's class name contains the conversation
        // activity's simple name, because the user is already looking at the chat.
        if (name.contains(MQConversationActivity.class.getSimpleName())){
            return;
        }
        View messageView = LayoutInflater.from(context).inflate(R.layout.layout_meiqia_notice, null);
        RoundImageView headIv = messageView.findViewById(R.id.head_iv);
        RelativeLayout rootLayout = messageView.findViewById(R.id.all_rl);
        TextView name_tv = messageView.findViewById(R.id.name_tv);
        TextView time_tv = messageView.findViewById(R.id.time_tv);
        TextView message_tv = messageView.findViewById(R.id.message_tv);
        name_tv.setText(message.getAgentNickname());
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_default).error(R.mipmap.head_default);
        // The default head image is shown while the avatar loads and also if loading fails.
        Glide.with(context).load(message.getAvatar()).apply(options).into(headIv);
        time_tv.setText(MQTimeUtils.parseTime(message.getCreatedOn()));
        message_tv.setText(message.getContent());
        ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
        // This cast requires all_rl's parent in layout_meiqia_notice to be a LinearLayout; any
        // other parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lp;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Setting the width to the full screen width makes the banner span the screen whatever
        // width the layout declares.
        layoutParams.width = UIUtils.getScreenWidth(context);
        rootLayout.setLayoutParams(layoutParams);
        //在信息弹框上面设置点击事件
        rootLayout.setOnClickListener((v)->{
            // The target is resolved when the banner is tapped, not when it is shown, so it
            // reflects whichever activity is current at that moment.
            Context targetContext = MyApplication.getApp().mCurrentActivity == null ? context : MyApplication.getApp().mCurrentActivity;
            if (targetContext == null) {
                return;
            }
            Intent intent = MqServiceBuilder.getMqIntent(targetContext, null, null);
            // FLAG_ACTIVITY_NEW_TASK is required because the captured context may be the
            // receiver's context rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });

        int selfX = 0;
       // For example, a 1920 px screen with a 60 px status bar gives -960 + 120 = -840 for the
       // vertical offset.
       int selfY = -UIUtils.getScreenHeight(context)/2 + (UIUtils.getStatusBarHeight(context) * 2);
        // The banner is anchored to the current activity's decor view and animated with
        // PlaneFloating.
        FloatingElement element = new FloatingBuilder()
                .anchorView(MyApplication.getApp().mCurrentActivity.getWindow().getDecorView())
                .targetView(messageView)
                .offsetX(selfX)
                .offsetY(selfY)
                .floatingTransition(new PlaneFloating())
                .build();
        Activity currentActivity = MyApplication.getApp().mCurrentActivity;
        Floating floating = new Floating(currentActivity);
        floating.startFloating(element);
    }

    /**
     * This override and all the ones after it are empty, so typing, recall, blacklist, socket,
     * queue, evaluation and status callbacks have no effect here.
     */
    @Override
    public void changeTitleToInputting() {
        //正在输入中
    }

    @Override
    public void recallMessage(long id, String data) {
        //撤回消息
    }

    @Override
    public void blackAdd() {
        //拉进黑名单
    }

    @Override
    public void blackDel() {
        //解除黑名单
    }

    @Override
    public void socketOpen() {
        //socket 已连接的回调

    }

    @Override
    public void setNewConversationId(String newConversationId) {
        //设置新会话 ID
    }

    @Override
    public void queueingInitConv() {
//        初始化或排队中的 UI 设置
    }

    @Override
    public void addDirectAgentMessageTip(String message) {
//        将小报文展示到界面上
    }

    @Override
    public void removeQueue() {
//        去除排队状态
    }

    @Override
    public void inviteEvaluation() {
//        邀请用户评价
    }

    @Override
    public void updateAgentOnlineOfflineStatus() {
//        更新技能组在线状态
    }
}
