/*
 * Binds the item_recycler_message_center layout, whose root is a MessageCenterItemView. The
 * binding keeps only that root and looks up no child views.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.message.view.MessageCenterItemView;

/**
 * 消息中心
 */
public final class ItemRecyclerMessageCenterBinding implements ViewBinding {
    @NonNull
    private final MessageCenterItemView rootView;

    private ItemRecyclerMessageCenterBinding(@NonNull MessageCenterItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MessageCenterItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the returned view is the item itself.
        View root = inflater.inflate(R.layout.item_recycler_message_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerMessageCenterBinding bind(@NonNull View rootView) {
        // Fails early with the message rootView instead of at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws a ClassCastException if the root is not a MessageCenterItemView.
        return new ItemRecyclerMessageCenterBinding((MessageCenterItemView) rootView);
    }
}
