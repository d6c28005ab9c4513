/*
 * Fills recycled rows of the user's listings from SimpleRecAdapter's data. It maps the numeric
 * status to a label and formats the message count through a string resource, and rewrites every
 * view on each bind.
 */
package com.teldaria.ddes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.teldaria.ddes.R;
import com.teldaria.ddes.model.MineReleaseModel;
import com.teldaria.ddes.utils.GlideLoadUtils;

/**
 * Row of my listings: picture, title, price, date, status (0 on sale, 1 sold) and message count.
 */
public class ReleaseAdapter extends SimpleRecAdapter<MineReleaseModel.DataBean, ReleaseAdapter.ViewHolder> {

    public ReleaseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_release;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MineReleaseModel.DataBean bean = data.get(position);
        // Uses the single img field, not an imglist as the other adapters do.
        GlideLoadUtils.getInstance().glideLoad(context, bean.img, holder.imgGoods, 0);
        holder.tvGoodsTitle.setText(bean.title);
        holder.tvPrice.setText(bean.price);
        holder.tvTime.setText(bean.create_time);
        // Any status other than 0 or 1 clears the text, so a reused row does not keep the previous
        // item's label.
        if (bean.status == 0) {
            holder.tvStatus.setText(R.string.goods_on_sale);
        } else if (bean.status == 1) {
            holder.tvStatus.setText(R.string.goods_sold);
        } else {
            holder.tvStatus.setText("");
        }
        // getString formats msgcount into the release_msg_count resource.
        holder.tvMsgCount.setText(context.getString(R.string.release_msg_count, bean.msgcount));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGoods;
        TextView tvGoodsTitle;
        TextView tvPrice;
        TextView tvTime;
        TextView tvStatus;
        TextView tvMsgCount;

        /**
         * Views are found once per inflated row and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imgGoods = (ImageView) itemView.findViewById(R.id.imgGoods);
            tvGoodsTitle = (TextView) itemView.findViewById(R.id.tvGoodsTitle);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvMsgCount = (TextView) itemView.findViewById(R.id.tvMsgCount);
        }
    }
}
