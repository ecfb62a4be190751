/*
 * Presents a list of IMChatMenu entries in a bottom-aligned, full-width dialog and lets the user
 * pick some of them to join a chat. build fills the dialog's own list before the first show,
 * onCreate hands that list to IMJoinChatAdapter, and the confirm button collects the adapter's
 * selection. Each selected entry's obj is expected to be an IMUser. Those users and the raw
 * selection go to the callback together, after which the dialog closes and the adapter's selection
 * is cleared.
 */
package com.dorlalio.im.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.adapter.IMJoinChatAdapter;
import com.dorlalio.im.helper.IMChatThemeHelper;
import com.dorlalio.im.interfaces.IIMMenuListOnClickCallBack;
import com.dorlalio.im.utils.IMChatUtils;

import java.util.ArrayList;
import java.util.List;

public class IMJoinChatDialog extends Dialog {
    private RecyclerView mRecyclerView;

    private TextView mTvConfirm;

    // 用户列表
    private List<IMChatMenu> mJoinChatUserList = new ArrayList<>();

    private IMJoinChatAdapter mIMJoinChatAdapter;

    private IIMMenuListOnClickCallBack mIIMMenuListOnClickCallBack;

    public static IMJoinChatDialog build(Context context, List<IMChatMenu> users) {
        // Only build applies the bottom dialog style; the public constructors use the default
        // theme.
        IMJoinChatDialog dialog = new IMJoinChatDialog(context, R.style.im_bottom_dialog);
        dialog.init(users);
        return dialog;
    }

    public IMJoinChatDialog(@NonNull Context context) {
        super(context);
    }

    public IMJoinChatDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected IMJoinChatDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Appends rather than replaces, so calling it twice shows both lists; null or empty input
     * leaves the list as it was.
     */
    public void init(List<IMChatMenu> users) {
        if (users != null && users.size() > 0) {
            this.mJoinChatUserList.addAll(users);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.im_dialog_join_chat);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        mRecyclerView = findViewById(R.id.imJoinChatRecycler);
        mTvConfirm = findViewById(R.id.imJoinChatConfirm);
        initRecyclerView();
        mTvConfirm.setBackgroundResource(IMChatThemeHelper.getBtnBgAnd8Radius());
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postClick();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mIMJoinChatAdapter = new IMJoinChatAdapter(mJoinChatUserList);
        mRecyclerView.setAdapter(mIMJoinChatAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Computed once when the decoration is created, from the dialog's context density.
            int space = IMChatUtils.dp2px(getContext(), 8);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                outRect.top = 0;
                outRect.bottom = 0;
                // Only the list ends get padding: with three items, position 0 gets 8dp above,
                // position 2 gets 8dp below and position 1 gets none; a single item gets both.
                if (position == 0) {
                    outRect.top = space;
                }
                if (position == (mIMJoinChatAdapter.getItemCount() - 1)) {
                    outRect.bottom = space;
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    private void postClick() {
        // Nothing reaches the callback when no item is selected or no callback is set, but the
        // dialog still closes.
        List<IMChatMenu> chatMenuList = mIMJoinChatAdapter.getSelectItems();
        if (chatMenuList != null && chatMenuList.size() > 0) {
            if (mIIMMenuListOnClickCallBack != null) {
                List<IMUser> imUsers = new ArrayList<>();
                for (int i=0; i<chatMenuList.size(); i++) {
                    // The cast throws ClassCastException if an entry's obj holds another type;
                    // entries with a null obj are dropped from imUsers but stay in chatMenuList,
                    // so the two lists can differ in length.
                    IMUser imUser = (IMUser) chatMenuList.get(i).obj;
                    if (imUser != null) {
                        imUsers.add(imUser);
                    }
                }
                mIIMMenuListOnClickCallBack.onClick(chatMenuList, imUsers);
            }
        }
        dismiss();
        // Cleared after dismiss so a reopened dialog starts with nothing selected.
        mIMJoinChatAdapter.resetSelectItems();
    }

    public void setIIMMenuOnClickCallBack(IIMMenuListOnClickCallBack listener) {
        this.mIIMMenuListOnClickCallBack = listener;
    }
}
