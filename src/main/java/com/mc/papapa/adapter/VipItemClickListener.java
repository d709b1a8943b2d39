/*
 * Relays a click on a VIP price row to VipPriceAdapter's item listener, passing the holder's item
 * view and the position captured when the row was bound.
 */
package com.mc.papapa.adapter;

import android.view.View;

class VipItemClickListener implements View.OnClickListener {
    private final VipPriceAdapter owner;
    private final VipPriceAdapter.VipPriceViewHolder holder;
    private final int position;

    VipItemClickListener(VipPriceAdapter vipPriceAdapter, VipPriceAdapter.VipPriceViewHolder vipPriceViewHolder, int position) {
        owner = vipPriceAdapter;
        holder = vipPriceViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.itemClickListener.onItemClick(holder.itemView, position);
    }
}
