/*
 * Shows up to three commodities of one shop as a horizontal strip, each with a picture, a
 * formatted price and a quantity badge. setData supplies the list and refreshes everything.
 * Picture taps are passed to OnPhotoClickListener with the item position.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlalio.common.utils.ImageLoaderUtils;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.db.Commodity;

import java.util.List;

public class ShopCarItemAdapter extends RecyclerView.Adapter<ShopCarItemAdapter.MyViewHolder> {

    private Context context;
    private List<Commodity> data;
    private OnPhotoClickListener listener;
    private View view;

    public ShopCarItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.adapter_shop_car_grid_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        // Concatenating with an empty string turns a null photo into the text "null" instead of
        // passing null on.
        String url = "" + data.get(position).getSpec_photo();

        // Asks for a 160 by 160 version of the image.
        String ImageUrl = ImageLoaderUtils.INSTANCE.imageUriTransform(url, 160, 160);

        Utils.LoadStrPicture(context, ImageUrl, holder.ivCommPic);

        // The price string is parsed as a double, so a non-numeric price throws here.
        holder.tvCommPices.setText(NumberFormatUtils.getInstance().format(Double.parseDouble(
                data.get(position).getPrice()
        )));

        holder.ivCommPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.PhotoClick(view, position);
                }
            }
        });
        int count = data.get(position).getCount();

        // The badge appears only for counts above 1 and is capped in text: 150 shows "99+", 5
        // shows "5", and 1 leaves the badge INVISIBLE, which keeps its space.
        if (count > 1) {
            holder.tvTotalNum.setVisibility(View.VISIBLE);
            holder.tvTotalNum.setText(count > 99 ? "99+" : ("" + count));
        } else {
            holder.tvTotalNum.setVisibility(View.INVISIBLE);
        }


    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Capped at three; ShopCarAdapter shows its "more" layout when the list is longer.
        return data == null ? 0 : Math.min(3, data.size());
    }

    /**
     * Keeps the caller's list reference, not a copy, and redraws every item.
     */
    public void setData(List<Commodity> s) {
        data = s;
        notifyDataSetChanged();
    }

    /**
     * The three fields are filled by ButterKnife.bind through the matching view binder.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comm_total_num)
        TextView tvTotalNum;
        @BindView(R.id.iv_comm_pic)
        ImageView ivCommPic;
        @BindView(R.id.tv_comm_pices)
        TextView tvCommPices;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPhotoClickListener {
        public void PhotoClick(View view, int position);
    }
}
