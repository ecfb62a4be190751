/*
 * Lists the specification groups of a shop item as a column of keys, each with a nested vertical
 * RecyclerView of its values driven by SpecAdapter, and records one chosen value per group.
 * setData has to run before the list is shown, because getItemCount reads the list it stores.
 * setData also preselects index 0 in every group that has values. itemMap, valMap and keyMap hold
 * the chosen index, value and key per row position. The listener is only told that a choice
 * changed, so callers read getValMap and getKeyMap for the details.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlalio.common.model.Data_WaiMai_ShopDetail;
import com.dorlalio.takeaways.R;
import com.meiqia.meiqiasdk.util.Yr;

import java.util.ArrayList;
import java.util.List;

public class GuiGeDialogENAdapter extends RecyclerView.Adapter<GuiGeDialogENAdapter.MyViewHolder> {
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> specification;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private OnSelectListener selectListener;
    SparseArray<Integer> itemMap = new SparseArray<>();
    SparseArray<String> valMap = new SparseArray<>();
    SparseArray<String> keyMap = new SparseArray<>();

    public GuiGeDialogENAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.adapter_guige_dialog_en, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvAttr.setText(specification.get(position).key);
        if (specification.get(position).val != null && specification.get(position).val.length > 0) {
            // Rows with no values get no list; their recycled holder's list from an earlier row is
            // cleared.
            initRecycler(position, holder.tflAttr, specification.get(position).val);
        } else {
            holder.tflAttr.setAdapter(null);
        }

    }

    private void initRecycler(int position, RecyclerView rlSpecies, String[] var) {
        // Each bind gives the nested list a fresh layout manager and adapter, so nothing from the
        // row a recycled holder showed before carries over.
        rlSpecies.setLayoutManager(new LinearLayoutManager(mContext));
        SpecAdapter specAdapter = new SpecAdapter();
        List<String> lb = new ArrayList<>();
        for (String data : var) {
            lb.add(data);
        }
        specAdapter.setNewData(lb);
        rlSpecies.setAdapter(specAdapter);
        if (specification.get(position).val != null && specification.get(position).val.length > 0) {
            // Restores the stored choice for this row, or index 0 when none is stored, so
            // scrolling away and back keeps the selection.
            Integer selectItem = itemMap.get(position) == null ? 0 : itemMap.get(position);
            specAdapter.setSelectedList(selectItem);
            selectTag(position, selectItem);
        }
        specAdapter.setOnItemClickListener((adapter, view, pos) -> {
            // itemMap already has an entry for this row, stored just above when the row was bound,
            // so this unboxing does not meet null.
            int beforeItmePos = itemMap.get(position);
            // Marks only the tapped value as selected in the nested list, then stores it as the
            // row's choice before the listener is told.
            specAdapter.setSelectedList(pos);
            selectTag(position,pos);
            if (selectListener != null) {
                Yr.d("setOnTagClickListener--->position=" + position);
                selectListener.onSelected();
            }
        });

    }

    private void selectTag(int position, int pos) {
        itemMap.put(position, pos);
        // pos indexes val, so it must lie within this row's value array.
        valMap.put(position, specification.get(position).val[pos]);
        keyMap.put(position, specification.get(position).key);
        Yr.d(valMap,keyMap);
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
        RecyclerView tflAttr;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> data) {
        specification = data;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).val != null && data.get(i).val.length > 0) {
                // Rows with null or empty val are left out of all three maps.
                selectTag(i, 0);
            }
        }
        notifyDataSetChanged();

    }

    public interface OnSelectListener {
        void onSelected();
    }

}
