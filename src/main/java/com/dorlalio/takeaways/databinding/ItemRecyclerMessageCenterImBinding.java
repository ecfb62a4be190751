/*
 * Binds the item_recycler_message_center_im layout to its LinearLayout root and one
 * IMMessageItemView found inside it. inflate creates the layout and forwards the root to bind.
 * bind looks up that single child and throws a NullPointerException naming its id if it is
 * missing. Both references are final and are set once in the private constructor.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.im.view.IMMessageItemView;

/**
 * Built only through bind, since the constructor is private.
 */
public final class ItemRecyclerMessageCenterImBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Child found under messageCenterImItem. bind ensures it is non-null before construction.
     */
    public final IMMessageItemView messageCenterImItem;

    private ItemRecyclerMessageCenterImBinding(@NonNull LinearLayout rootView,
            @NonNull IMMessageItemView messageCenterImItem) {
        this.rootView = rootView;
        this.messageCenterImItem = messageCenterImItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerMessageCenterImBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerMessageCenterImBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the item root rather than the parent.
        View root = inflater.inflate(R.layout.item_recycler_message_center_im, parent, false);
        if (attachToParent) {
            // A true flag needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerMessageCenterImBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.messageCenterImItem;
            IMMessageItemView messageCenterImItem = (IMMessageItemView) rootView.findViewById(id);
            if (messageCenterImItem == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws a ClassCastException.
            return new ItemRecyclerMessageCenterImBinding((LinearLayout) rootView, messageCenterImItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
