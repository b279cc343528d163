/*
 * Shows a list of area beans as item_station rows in a RecyclerView. Each row takes one of two
 * forms. A bean with a title shows the title and its logo and makes l1 visible. A bean without a
 * title shows only its logo, loaded into ivAd with a center crop and rounded corners, and hides
 * l1. Row clicks go to the listener registered through setOnItemAdapterClick. remove() edits the
 * same list the adapter reads from and then redraws every row.
 */
package com.torbelor.psmaster.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.result.bean.PersonalInfo.ResultBean.PersonalFreeVosBean.PersonalAreaVosBean;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;

public class StationAdAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list is kept by reference, so getItemCount follows its size and remove()
     * changes the caller's list too.
     */
    private List<PersonalAreaVosBean> areaVosBeans;
    /**
     * Stays null until setOnItemAdapterClick is called. The row click handler calls it without a
     * null check, so it must be set before any row can be clicked.
     */
    private itemAdapterClick clicks;

    public StationAdAdapter(Context context, List<PersonalAreaVosBean> areaVosBeans) {
        this.context = context;
        this.areaVosBeans = areaVosBeans;
    }


    @Override
    public int getItemCount() {
        return areaVosBeans.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {

            // Built on every bind but applied only in the untitled branch. GlideRoundTransform
            // turns the 2 dp radius into pixels.
            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .transform(new GlideRoundTransform(context, 2));

            // A non-empty title selects the text form. The title goes to tvName, the logo loads
            // unstyled into ivImage and l1 is shown. A null or empty title selects the ad-image
            // form.
            if (!TextUtils.isEmpty(areaVosBeans.get(position).getTitle())) {
                ((MyViewHolder) viewHolder).tvName.setText(areaVosBeans.get(position).getTitle());
                Glide.with(context).load(areaVosBeans.get(position).getLogo()).into(
                        ((MyViewHolder) viewHolder).ivImage);
                ((MyViewHolder) viewHolder).l1.setVisibility(View.VISIBLE);
            } else {
                // Untitled beans load their logo into ivAd with the crop and rounding options, and
                // l1 is hidden.
                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(areaVosBeans.get(position).getLogo());
                requestBuilder.apply(requestOptions);

                requestBuilder.into(((MyViewHolder) viewHolder).ivAd);
                ((MyViewHolder) viewHolder).l1.setVisibility(View.GONE);

            }

            ((MyViewHolder) viewHolder).llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time. Because remove() calls
                    // notifyDataSetChanged, every row is rebound and gets its new position.
                    clicks.onItemClick(position, ((MyViewHolder) viewHolder).llItem);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // One layout serves every bean, so the view type i is not read.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_station, null);
        RecyclerView.ViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }

    /**
     * Removes the first bean equal to the argument from the shared list, then redraws all rows. If
     * no bean matches, the list is left unchanged but the rows still redraw.
     */
    public void remove(PersonalAreaVosBean areaVosBean) {
        areaVosBeans.remove(areaVosBean);
        notifyDataSetChanged();
    }

    /**
     * Caches the item_station child views by id so binding doesn't search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private LinearLayout llItem, l1;
        private ImageView ivImage, ivAd;
        private TextView tvName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ivImage = (ImageView) itemView.findViewById(R.id.iv_desc);
            ivAd = (ImageView) itemView.findViewById(R.id.ivAd);
            view = itemView.findViewById(R.id.view);

            tvName = (TextView) itemView.findViewById(R.id.tv_desc);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            l1 = (LinearLayout) itemView.findViewById(R.id.l1);
        }
    }

    public interface itemAdapterClick {
        void onItemClick(int pos, View view);
    }

    public void setOnItemAdapterClick(itemAdapterClick click) {
        this.clicks = click;
    }

    /**
     * Glide transformation that redraws the source bitmap into a same-size ARGB_8888 bitmap with
     * rounded corners.
     */
    public class GlideRoundTransform extends BitmapTransformation {

        private float radius = 0f;

        public GlideRoundTransform(Context context) {
            this(context, 4);
        }

        /**
         * The pixel radius is the system display density times dp. For example, density 3.0 and dp
         * 2 give 6.0 px, and the 4 dp default gives 12.0 px at that density.
         */
        public GlideRoundTransform(Context context, int dp) {
            super(context);
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

            // outWidth and outHeight are not used, so the result keeps the source's size.
            return roundCrop(pool, toTransform);
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null)
                return null;

            // Reuses a pooled bitmap of the source's size when the pool returns one, and otherwise
            // allocates a new bitmap.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The CLAMP shader paints source pixels at their own coordinates. Drawing a round rect
            // over the full bounds therefore copies only the pixels inside the rounded outline and
            // leaves the corners unpainted.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The key combines the class name with the radius, so a radius of 6.0 appends 6.0.
            // Cached results made with different radii then get different keys.
            messageDigest.update((getClass().getName() + radius).getBytes(Charset.forName("UTF-8")));
        }
    }
}
