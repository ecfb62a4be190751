/*
 * Shows one page of a paged grid of home categories. The full list, a page index and a page size
 * pick the slice this adapter exposes, and each local position is offset into the full list. Each
 * cell shows a title and a thumbnail. A click sends the item's link either to the top-up flow,
 * which needs a token and otherwise goes to login, or to general home-link handling. When the item
 * at overall index 3 is a top-up link, binding also requests a guide overlay that frames the icon
 * and picks its images from a stored language setting.
 */
package com.dorlalio.takeaways.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.dorlalio.common.EConstant;
import com.dorlalio.common.model.IndexCate;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.ImageLoaderUtils;
import com.dorlalio.common.utils.ScreenUtils;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {
    /**
     * Zero-based page number; every position below is shifted by mIndex * mPagerSize to reach the
     * full list.
     */
    private int mIndex;
    private int mPagerSize;

    private Context context;
    private List<IndexCate> listData;
    private LayoutInflater inflater;
    private int[] location;
    /**
     * The same object as context, kept as an Activity because NewbieGuide.with is given an
     * Activity.
     */
    private Activity mActivity;

    public MyGridViewAdapter(Activity context, List<IndexCate> listData, int mIndex, int mPagerSize) {
        this.context = context;
        this.listData = listData;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
        inflater = LayoutInflater.from(context);
        this.mActivity = context;
    }

    @Override
    public int getCount() {
        // The last page holds only the remainder: with 10 items and 8 per page, page 0 gives 8 and
        // page 1 gives 10 - 8 = 2; an empty list on page 0 gives 0.
        return listData.size() <= ((mIndex + 1) * mPagerSize) ? listData.size() - mIndex * mPagerSize : mPagerSize;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int position) {
        // Returns the overall index, so ids stay distinct across pages.
        return position + mIndex * mPagerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses the recycled cell and its cached child views; only a new cell is inflated and
        // looked up.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_species_function, parent, false);
            holder = new ViewHolder();
            holder.proName = (TextView) convertView.findViewById(R.id.function_txt);
            holder.imgUrl = (ImageView) convertView.findViewById(R.id.function_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Overall index into listData, e.g. page 1 with 8 per page and position 2 gives 10.
        int pos = position + mIndex * mPagerSize;
        final IndexCate bean = listData.get(pos);
        holder.proName.setText(bean.title);

        // Asks for a 120x120 version of the thumbnail URL before loading it.
        String str = ImageLoaderUtils.INSTANCE.imageUriTransform(bean.thumb, 120, 120);
        Utils.LoadStrPicture(context, str, holder.imgUrl);

        // The listener is reattached on every bind so that a recycled cell acts on the bean it now
        // shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    // ignore rapid repeated clicks
                } else {
                    String link = bean.link;
                    // A link counts as top-up if it contains EConstant.TOP_UP or "topup.html"; the
                    // same test gates the guide below.
                    if (link.contains(EConstant.TOP_UP) || link.contains("topup.html")) {
                        if(!TextUtils.isEmpty(Api.TOKEN)) {
                            // The flag defaults to true and is stored as false after the first
                            // top-up dispatch with a token. Only that first call receives
                            // isNewUser = true.
                            boolean isNewUser = Hawk.get("IS_FIRST_TOP_UP", true);
                            Utils.dealWithHomeTopUp(context, link, isNewUser);
                            Hawk.put("IS_FIRST_TOP_UP", false);
                        } else {
                            // Without a token the user is sent to login, and the link is passed
                            // along with them.
                            Utils.GoLogin(context, link);
                        }
                    } else {
                        Utils.dealWithHomeLink(context, link, null);
                    }
                }
            }
        });
        // The guide is requested each time overall index 3 is bound, not only the first time.
        if (pos == 3) {
            // Any failure while building or showing the guide is caught, so the cell is still
            // returned.
            try {
                if (!TextUtils.isEmpty(bean.link) && (bean.link.contains(EConstant.TOP_UP) || bean.link.contains("topup.html"))) {
                    HighlightOptions options = new HighlightOptions.Builder()
                            .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                                @Override
                                public void onHighlightDrew(Canvas canvas, RectF rectF) {
                                    // White 2px dashed stroke: 10px drawn, 4px gap.
                                    Paint paint = new Paint();
                                    paint.setColor(Color.WHITE);
                                    paint.setStyle(Paint.Style.STROKE);
                                    paint.setStrokeWidth(2f);
                                    paint.setPathEffect(new DashPathEffect(new float[]{10, 4}, 0));
                                    // The float-coordinate drawRoundRect overload needs API 21.
                                    // Older devices get the highlight without the frame. The frame
                                    // sits 14px outside the highlight on each side, with 10px
                                    // corner radii.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        canvas.drawRoundRect(rectF.left - 14, rectF.top - 14, rectF.right + 14, rectF.bottom + 14, 10, 10, paint);
                                    }
                                }
                            })
                            .build();
                    // The overlay has a transparent background and highlights the icon. Tapping
                    // elsewhere does not dismiss it, so the know button in the layout is the way
                    // to close it.
                    NewbieGuide.with(mActivity)
                            .setLabel("guide1")
                            .addGuidePage(GuidePage.newInstance()
                                    .setBackgroundColor(context.getResources().getColor(R.color.trans))
                                    .setLayoutRes(R.layout.view_guide_simple)
                                    .addHighLightWithOptions(holder.imgUrl, options)
                                    .setEverywhereCancelable(false)
                                    .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                        @Override
                                        public void onLayoutInflated(View view, Controller controller) {
                                            ImageView imgHighLight = view.findViewById(R.id.high_light_img);
                                            ImageView img_know = view.findViewById(R.id.know_img);
                                            // Values 0, 1 and 2 each select a matching pair of
                                            // images; a missing value falls back to 0, and any
                                            // other value leaves the layout's own images.
                                            Integer lang = Hawk.get("language", 0);
                                            if (lang == null) {
                                                lang = 0;
                                            }
                                            switch (lang) {
                                                case 0:
                                                    imgHighLight.setImageResource(R.mipmap.cost_ch);
                                                    img_know.setImageResource(R.mipmap.btn_ch);
                                                    break;
                                                case 1:
                                                    imgHighLight.setImageResource(R.mipmap.cost_en);
                                                    img_know.setImageResource(R.mipmap.btn_en);

                                                    break;
                                                case 2:
                                                    imgHighLight.setImageResource(R.mipmap.cost_ca);
                                                    img_know.setImageResource(R.mipmap.btn_ca);
                                                    break;

                                            }


                                            int w1 = (ScreenUtils.getScreenWidth() / 4 - 50) / 2;
                                            // Right margin is a quarter of the screen width minus
                                            // 25px, e.g. 1080px wide gives 270 - 25 = 245. Bottom
                                            // margin is 25dp. The cast assumes the image sits in a
                                            // RelativeLayout.
                                            int w2 = ScreenUtils.getScreenWidth() / 4 - 25;
                                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgHighLight.getLayoutParams();
                                            layoutParams.setMargins(0, 0, w2, Utils.dip2px(context, 25));
                                            imgHighLight.setLayoutParams(layoutParams);
                                            img_know.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Removes the guide overlay.
                                                    controller.remove();
                                                }
                                            });

                                        }
                                    }))

                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    /**
     * Caches the title and icon views found once per inflated cell.
     */
    class ViewHolder {
        private TextView proName;
        private ImageView imgUrl;
    }

    public interface PhoneLocation {
        void getLocationOnScreen(int[] position);
    }

}
