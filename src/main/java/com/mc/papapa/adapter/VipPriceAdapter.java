/*
 * Shows VIP price plans in a RecyclerView: icon, title, description, a struck-through original
 * price, the current price, and a highlighted background on the selected row. Selection is kept as
 * an index: callers set it with setSelectedPosition and read it back through getSelectedPrice.
 * Setting it does not refresh any rows, so the highlight only changes once rows are bound again.
 * Clicks are wired only when a listener exists at bind time, and they reach it through
 * VipItemClickListener.
 */
package com.mc.papapa.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mc.papapa.R;
import com.mc.papapa.model.vip.VipPriceModel;

import java.util.ArrayList;
import java.util.List;

public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.VipPriceViewHolder> {
    List<VipPriceModel> prices = new ArrayList<>();
    Context context;
    OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * -1 means nothing is selected; any other value has to be a valid index into prices, or
     * getSelectedPrice throws.
     */
    private int selectedPosition = -1;

    public VipPriceAdapter(List<VipPriceModel> prices, Context context) {
        // The caller's list is kept by reference, and setPrices clears and refills it in place, so
        // this list must be mutable and the caller sees those changes.
        this.prices = prices;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public VipPriceModel getSelectedPrice() {
        return selectedPosition != -1 ? prices.get(selectedPosition) : null;
    }

    @Override
    public VipPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipPriceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_price, parent, false));
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    @Override
    public void onBindViewHolder(VipPriceViewHolder holder, int position) {
        VipPriceModel price = prices.get(position);
        Glide.with(context).load(price.getIcon()).into(holder.icon);
        holder.title.setText(price.getTitle());
        holder.desc.setText(price.getDesc());
        holder.oldPrice.setText(price.getInitPrice() + "元");
        // setFlags replaces the paint's flags with strike-through plus anti-alias, and it runs on
        // every bind so recycled rows keep the strike.
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.nowPrice.setText(price.getPrice() + "元");
        // The old price is hidden when getInitPrice() equals getPresented(), so only the current
        // price shows.
        if (price.getInitPrice() == price.getPresented()) {
            holder.oldPrice.setVisibility(View.GONE);
        } else {
            holder.oldPrice.setVisibility(View.VISIBLE);
        }

        // Both branches set the background so a recycled row drops an earlier highlight.
        if (selectedPosition == position) {
            holder.container.setBackgroundResource(R.drawable.vip_item_selected_bg);
        } else {
            holder.container.setBackgroundResource(R.drawable.vip_item_bg);
        }

        // A listener set after rows were bound only takes effect once those rows bind again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new VipItemClickListener(this, holder, position));
        }
    }

    /**
     * Clears first, so this replaces rather than appends; selectedPosition is kept, so afterwards
     * it may point at a different plan or past the end of the list.
     */
    public void setPrices(List<VipPriceModel> prices) {
        this.prices.clear();
        this.prices.addAll(prices);
        notifyDataSetChanged();
    }

    /**
     * Looks up the six child views once per inflated row; it is package-visible so
     * VipItemClickListener can reference its itemView.
     */
    class VipPriceViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView desc;
        TextView oldPrice;
        TextView nowPrice;
        RelativeLayout container;

        public VipPriceViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.vip_icon);
            title = (TextView) itemView.findViewById(R.id.vip_price_title);
            desc = (TextView) itemView.findViewById(R.id.vip_price_mouth);
            oldPrice = (TextView) itemView.findViewById(R.id.tv_old_price);
            nowPrice = (TextView) itemView.findViewById(R.id.tv_now_price);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_vip_item);
        }
    }
}
