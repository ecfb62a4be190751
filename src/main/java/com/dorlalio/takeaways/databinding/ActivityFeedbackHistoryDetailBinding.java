/*
 * Gives typed access to the fourteen named child views of the activity_feedback_history_detail
 * layout, so callers do not have to look each one up themselves. Either inflate overload builds
 * the view tree and hands its root to bind. bind finds every required child by ID and passes them
 * all to the private constructor, and getRoot returns the root LinearLayout. Every field is final
 * and set once, so a binding stays tied to the tree it was built from and must be rebuilt if that
 * tree is replaced.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.picture.PictureLayout;

public final class ActivityFeedbackHistoryDetailBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed only through getRoot, which returns it
     * typed as a LinearLayout rather than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llReply;

    @NonNull
    public final PictureLayout pictureLayout;

    /**
     * Declared as a NestedScrollView, so the view carrying this ID must be that class or a
     * subclass, or the lookup in bind fails with a cast error.
     */
    @NonNull
    public final NestedScrollView refreshLayout;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFeedbackType;

    @NonNull
    public final TextView tvFeedbackTypeTitle;

    @NonNull
    public final TextView tvNonePicture;

    @NonNull
    public final TextView tvOrder;

    @NonNull
    public final TextView tvOrderTitle;

    @NonNull
    public final TextView tvReplyContent;

    @NonNull
    public final TextView tvReplyTime;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitlePicture;

    /**
     * Private, so instances come only from bind, which supplies a non-null view for every
     * argument, each one found under rootView.
     */
    private ActivityFeedbackHistoryDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llReply, @NonNull PictureLayout pictureLayout,
            @NonNull NestedScrollView refreshLayout, @NonNull TextView tvContent,
            @NonNull TextView tvFeedbackType, @NonNull TextView tvFeedbackTypeTitle,
            @NonNull TextView tvNonePicture, @NonNull TextView tvOrder,
            @NonNull TextView tvOrderTitle, @NonNull TextView tvReplyContent,
            @NonNull TextView tvReplyTime, @NonNull TextView tvTime, @NonNull TextView tvTitle,
            @NonNull TextView tvTitlePicture) {
        this.rootView = rootView;
        this.llReply = llReply;
        this.pictureLayout = pictureLayout;
        this.refreshLayout = refreshLayout;
        this.tvContent = tvContent;
        this.tvFeedbackType = tvFeedbackType;
        this.tvFeedbackTypeTitle = tvFeedbackTypeTitle;
        this.tvNonePicture = tvNonePicture;
        this.tvOrder = tvOrder;
        this.tvOrderTitle = tvOrderTitle;
        this.tvReplyContent = tvReplyContent;
        this.tvReplyTime = tvReplyTime;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTitlePicture = tvTitlePicture;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout's own root layout_ attributes have no parent to be
     * resolved against, and the caller must attach getRoot() itself.
     */
    @NonNull
    public static ActivityFeedbackHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only so the root's layout parameters are built for it. attachToRoot
     * is always false here and the attach is done afterwards by addView, so bind always receives
     * the layout's own root and never parent.
     */
    @NonNull
    public static ActivityFeedbackHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback_history_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order inside the labeled block. The first lookup
     * that returns null breaks out with id still holding that child's ID, so only the first
     * missing view is reported and the later ones are not checked. A view that is found but has
     * the wrong class fails with ClassCastException at its assignment instead.
     */
    @NonNull
    public static ActivityFeedbackHistoryDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it naming the view that was not
            // found.
            id = R.id.llReply;
            LinearLayout llReply = rootView.findViewById(id);
            if (llReply == null) {
                break missingId;
            }

            id = R.id.pictureLayout;
            PictureLayout pictureLayout = rootView.findViewById(id);
            if (pictureLayout == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            NestedScrollView refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvFeedbackType;
            TextView tvFeedbackType = rootView.findViewById(id);
            if (tvFeedbackType == null) {
                break missingId;
            }

            id = R.id.tvFeedbackTypeTitle;
            TextView tvFeedbackTypeTitle = rootView.findViewById(id);
            if (tvFeedbackTypeTitle == null) {
                break missingId;
            }

            id = R.id.tvNonePicture;
            TextView tvNonePicture = rootView.findViewById(id);
            if (tvNonePicture == null) {
                break missingId;
            }

            id = R.id.tvOrder;
            TextView tvOrder = rootView.findViewById(id);
            if (tvOrder == null) {
                break missingId;
            }

            id = R.id.tvOrderTitle;
            TextView tvOrderTitle = rootView.findViewById(id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            id = R.id.tvReplyContent;
            TextView tvReplyContent = rootView.findViewById(id);
            if (tvReplyContent == null) {
                break missingId;
            }

            id = R.id.tvReplyTime;
            TextView tvReplyTime = rootView.findViewById(id);
            if (tvReplyTime == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitlePicture;
            TextView tvTitlePicture = rootView.findViewById(id);
            if (tvTitlePicture == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The cast requires the layout's
            // root to be a LinearLayout.
            return new ActivityFeedbackHistoryDetailBinding((LinearLayout) rootView, llReply,
                    pictureLayout, refreshLayout, tvContent, tvFeedbackType, tvFeedbackTypeTitle,
                    tvNonePicture, tvOrder, tvOrderTitle, tvReplyContent, tvReplyTime, tvTime,
                    tvTitle, tvTitlePicture);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/name form, so a missing tvTitle is reported by name rather than as an
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means no partially filled binding is ever returned to the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
