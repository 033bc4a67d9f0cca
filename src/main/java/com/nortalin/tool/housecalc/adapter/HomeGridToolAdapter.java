/*
 * Binds a list of GridTool entries to item_home_tool cells, setting each cell's icon from its
 * image resource and its text from its title. A click listener set on the adapter is looked up at
 * tap time, so it may be attached before or after the list is shown. It receives the holder's
 * current adapter position.
 */
package com.nortalin.tool.housecalc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.bean.GridTool;

import java.util.ArrayList;

/**
 * The home screen's tool cells: an icon over a title; a tap reports the cell's position.
 */
public class HomeGridToolAdapter extends RecyclerView.Adapter<HomeGridToolAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final ArrayList<GridTool> tools;
    private OnItemClickListener itemClickListener;

    public HomeGridToolAdapter(Context context, ArrayList<GridTool> tools) {
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, so changes to it appear only after the caller notifies
        // the adapter.
        this.tools = tools;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.icon.setImageResource(tools.get(position).getToolImg());
        holder.title.setText(tools.get(position).getToolTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition is read at tap time instead of capturing position, so the
                    // index stays right after items move; it can be RecyclerView.NO_POSITION while
                    // a change is pending.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_tool);
            title = (TextView) view.findViewById(R.id.tv_tool);
        }
    }
}
