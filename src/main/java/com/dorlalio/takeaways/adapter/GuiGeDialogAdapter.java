/*
 * Lists the specification groups of a shop item, each as a key label over a flow layout of its
 * values shown as checkable tags, and records one chosen value per group. setData must run before
 * the list is shown, because getItemCount reads the list it stores. setData also preselects index
 * 0 in every group that has values. The chosen index, value and key live in itemMap, valMap and
 * keyMap, all keyed by row position, and callers read the last two through getValMap and
 * getKeyMap. The haveSuper flag only swaps the tag layout.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlalio.common.model.Data_WaiMai_ShopDetail;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.takeaways.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;

public class GuiGeDialogAdapter extends RecyclerView.Adapter<GuiGeDialogAdapter.MyViewHolder> {
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> specification;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private TagAdapter<String> mAdapter;
    private OnSelectListener selectListener;
    /**
     * Maps a row position to 1 once a tag of that row has been built, and later to the size of the
     * row's selection set. The whole map is passed to the listener.
     */
    SparseArray<Integer> map = new SparseArray<>();
    /**
     * Maps a row position to the index of its chosen value, which is read back on rebind so a
     * recycled row keeps its choice.
     */
    SparseArray<Integer> itemMap = new SparseArray<>();
    SparseArray<String> valMap = new SparseArray<>();
    SparseArray<String> keyMap = new SparseArray<>();
    private boolean haveSuper = false;

    public GuiGeDialogAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public GuiGeDialogAdapter(Context context, Boolean havesuper) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        haveSuper = havesuper;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.adapter_guige_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvAttr.setText(specification.get(position).key);
        if (specification.get(position).val != null && specification.get(position).val.length > 0) {
            // A new TagAdapter is built on each bind and kept in mAdapter, and the selection step
            // below relies on that.
            holder.tflAttr.setAdapter(mAdapter = new TagAdapter<String>(specification.get(position).val) {
                @Override
                public View getView(FlowLayout parent, int pos, String s) {
                    int id = haveSuper ? R.layout.adapter_guige_super_dialog_item : R.layout.adapter_guige_dialog_item;
                    TextView tv = (TextView) layoutInflater.inflate(id/* 布局文件*/,
                            holder.tflAttr, false);

                    map.put(position, 1);
                    tv.setText(s);
                    return tv;
                }
            });
        }
        if (specification.get(position).val != null && specification.get(position).val.length > 0) {
            // A row with no stored choice falls back to its first value.
            Integer selectItem = itemMap.get(position) == null ? 0 : itemMap.get(position);
            // mAdapter here is the adapter just built for this row, because both blocks test the
            // same condition.
            mAdapter.setSelectedList(selectItem);
            selectTag(position, selectItem);
        }
        holder.tflAttr.setOnTagClickListener((view, pos, parent) -> {
            // Unboxes the stored choice; a row with no values never had one stored, so a click
            // there is ignored.
            Integer storedItem = itemMap.get(position);
            if (storedItem == null) {
                return true;
            }
            int beforeItmePos = storedItem;
            // Tapping the tag that is already chosen sets it checked again, so a group is never
            // left with nothing chosen. Otherwise the old tag is unchecked before the new one is
            // recorded.
            if (pos == beforeItmePos) {
                TagView tag = (TagView) view;
                tag.setChecked(true);
            } else {
                holder.tflAttr.setChildUnChecked(beforeItmePos, (TagView) holder.tflAttr.getChildAt(beforeItmePos));
            }
            selectTag(position, pos);
            // The listener is told only when at least one row has an entry in map.
            if (selectListener != null && map.size() > 0) {
                ELog.i("setOnTagClickListener--->position=" + position);
                selectListener.onSelected(map);
            }
            return true;
        });
        holder.tflAttr.setOnSelectListener(selectPosSet -> map.put(position, selectPosSet.size()));
    }

    private void selectTag(int position, int pos) {
        itemMap.put(position, pos);
        // pos indexes val, so it must lie within this row's value array.
        valMap.put(position, specification.get(position).val[pos]);
        keyMap.put(position, specification.get(position).key);

    }

    public SparseArray<String> getValMap() {
        return valMap;
    }

    public SparseArray<String> getKeyMap() {
        return keyMap;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public int getItemCount() {
        return specification.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.tfl_attr)
        TagFlowLayout tflAttr;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> data) {
        specification = data;
        // Rows with null or empty val get no entries, so getValMap and getKeyMap have nothing at
        // those positions.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).val != null && data.get(i).val.length > 0) {
                selectTag(i, 0);
            }
        }
        notifyDataSetChanged();

    }

    public interface OnSelectListener {
        void onSelected(SparseArray<Integer> map);
    }

}
