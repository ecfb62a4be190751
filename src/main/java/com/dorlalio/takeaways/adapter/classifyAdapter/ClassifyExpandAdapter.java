/*
 * Binds a two-level list of SortModel entries into an expandable list. Each top-level entry is a
 * group row, and its childrens list supplies that group's child rows. Rows are inflated once and
 * then reused through holder objects kept in each view's tag. Highlighting depends on two indexes,
 * one for the group and one for the child. Each setter stores its index and calls
 * notifyDataSetChanged so the visible rows rebind with the new colours.
 */
package com.dorlalio.takeaways.adapter.classifyAdapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalio.common.model.SortModel;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;

import java.util.List;

public class ClassifyExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so the caller must call notifyDataSetChanged (or a setter)
     * after changing the list.
     */
    private List<SortModel> mData;

    /**
     * Starts at 0, so the first group is highlighted before setGroupPosition is ever called; an
     * index with no matching group highlights none.
     */
    private int selectPosition;
    /**
     * Compared only with the child index and not paired with a group, so child position 1 is
     * marked in every expanded group that has a second child.
     */
    private int selectChildPosition;

    public void setGroupPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public void setSelectChildPosition(int position) {
        selectChildPosition = position;
        notifyDataSetChanged();
    }

    public ClassifyExpandAdapter(Context context, List<SortModel> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group's childrens list must be non-null, or counting and binding its children
        // throws.
        return mData.get(i).childrens.size();
    }

    @Override
    public Object getGroup(int i) {
        return mData.get(i);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object getChild(int i, int i1) {
        return mData.get(i).childrens.get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        final GroupHold groupHold;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.expand_group_classify, null);
            groupHold = new GroupHold();
            groupHold.tvGroupName =  view.findViewById(R.id.tv_name);
            groupHold.ivGroup = view.findViewById(R.id.ivLeft);
            groupHold.ivRight = view.findViewById(R.id.ivRight);
            // The holder is stored in the tag so that a recycled view skips the findViewById
            // lookups.
            view.setTag(groupHold);
        } else {
            groupHold = (GroupHold) view.getTag();
        }
        SortModel groupModel = mData.get(i);
        groupHold.tvGroupName.setText(groupModel.title);
        // The icon is reloaded on every bind, because a recycled view may still show another
        // group's icon.
        Utils.LoadStrPicture(context, groupModel.icon, groupHold.ivGroup);
        // Both colour branches are needed because a recycled row may have kept the highlight
        // colour from its previous position.
        if (selectPosition == i) {
            groupHold.tvGroupName.setTextColor(Color.parseColor("#FF8638"));
        } else {
            groupHold.tvGroupName.setTextColor(Color.parseColor("#ff333333"));
        }
        return view;
    }

    /**
     * Animates the view's rotation from 'from' to 'to' degrees over 500 ms, slowing near the end;
     * below Honeycomb it does nothing and the rotation is left unchanged.
     */
    private void rotationExpandIcon(final View expand, float from, float to) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    expand.setRotation(value);
                }
            });
            valueAnimator.start();
        }
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        final ChildHold childHold;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.expand_child_classify, null);
            childHold = new ChildHold();
            childHold.tvChildName = (TextView) view.findViewById(R.id.tv_name);
            childHold.ivSelect = (ImageView) view.findViewById(R.id.ivSelected);
            view.setTag(childHold);
        } else {
            childHold = (ChildHold) view.getTag();
        }
        // The child model is looked up fresh on each bind; the holder only caches views, never
        // data.
        SortModel childDriver = mData.get(i).childrens.get(i1);
        childHold.tvChildName.setText(childDriver.title);

        // Visibility and colour are both reset in each branch so that reused rows do not keep a
        // stale check mark.
        if (selectChildPosition == i1) {
            childHold.ivSelect.setVisibility(View.VISIBLE);
            childHold.tvChildName.setTextColor(Color.parseColor("#FF8638"));
        } else {
            childHold.ivSelect.setVisibility(View.GONE);
            childHold.tvChildName.setTextColor(Color.parseColor("#ff333333"));
        }
        return view;
    }

    class GroupHold {
        TextView tvGroupName;
        ImageView ivGroup;
        ImageView ivRight;
    }

    class ChildHold {
        TextView tvChildName;
        ImageView ivChild;
        ImageView ivSelect;
    }

}
