/*
 * Fills recycled rows from the MineModel items in SimpleRecAdapter's data. Each bind rewrites all
 * four views, so a reused row keeps nothing of its earlier item.
 */
package com.teldaria.ddes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.teldaria.ddes.R;
import com.teldaria.ddes.model.MineModel;
import com.teldaria.ddes.utils.GlideLoadUtils;

/**
 * Row of the wanted / bought lists: first picture, description, price and date.
 */
public class MineAdapter extends SimpleRecAdapter<MineModel.DataBean, MineAdapter.ViewHolder> {

    public MineAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mine;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes directly into data, so the count must match that list.
        MineModel.DataBean bean = data.get(position);
        holder.tvDesc.setText(bean.desc);
        holder.tvPrice.setText(bean.price);
        // Shown exactly as received, without the relative formatting HomeAdapter applies.
        holder.tvTime.setText(bean.create_time);
        // Only the first picture is used; a null or empty imglist yields null instead of an index
        // error.
        String picture = bean.imglist != null && !bean.imglist.isEmpty() ? bean.imglist.get(0) : null;
        GlideLoadUtils.getInstance().glideLoad(context, picture, holder.imgGoods, 0);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGoods;
        TextView tvDesc;
        TextView tvPrice;
        TextView tvTime;

        /**
         * Views are found once per inflated row and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imgGoods = (ImageView) itemView.findViewById(R.id.imgGoods);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }
}
