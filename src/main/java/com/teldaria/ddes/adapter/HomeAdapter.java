/*
 * Fills recycled home-list rows from the items in SimpleRecAdapter's data, reading its data and
 * context fields. Each bind rewrites every view of the row, so nothing from the previous item
 * stays visible.
 */
package com.teldaria.ddes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.teldaria.ddes.R;
import com.teldaria.ddes.model.HomeModel;
import com.teldaria.ddes.utils.DateFormatUtils;
import com.teldaria.ddes.utils.GlideLoadUtils;
import com.teldaria.ddes.widget.CircleImageView;

/**
 * Home list row: seller avatar and name, relative time, description, price and first picture.
 */
public class HomeAdapter extends SimpleRecAdapter<HomeModel.DataBeanX.DataBean, HomeAdapter.ViewHolder> {

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes straight into data, so the adapter's count must match that list.
        HomeModel.DataBeanX.DataBean bean = data.get(position);
        // The mipmap avatar is given for each seller, as in the detail screen's message rows.
        GlideLoadUtils.getInstance().glideLoad(context, bean.avatar, holder.imgAvatar, R.mipmap.common_iv_src_img_avatar);
        holder.tvName.setText(bean.cname);
        // create_time goes through DateFormatUtils.getTimesToNow rather than being shown raw as in
        // MineAdapter.
        holder.tvTime.setText(DateFormatUtils.getTimesToNow(bean.create_time));
        holder.tvDesc.setText(bean.desc);
        holder.tvPrice.setText(bean.price);
        // a null url clears a recycled row's picture
        String picture = bean.imglist != null && !bean.imglist.isEmpty() ? bean.imglist.get(0) : null;
        GlideLoadUtils.getInstance().glideLoad(context, picture, holder.imgGoods, 0);
    }

    /**
     * Looks up the row's views once per inflated row, so binds do not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgAvatar;
        TextView tvName;
        TextView tvTime;
        TextView tvDesc;
        TextView tvPrice;
        ImageView imgGoods;

        public ViewHolder(View itemView) {
            super(itemView);
            // The casts assume item_home's views have these types; a mismatch fails when the
            // holder is created.
            imgAvatar = (CircleImageView) itemView.findViewById(R.id.imgAvatar);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            imgGoods = (ImageView) itemView.findViewById(R.id.imgGoods);
        }
    }
}
