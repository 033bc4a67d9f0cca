/*
 * Feeds news rows into a RecyclerView from a list of LoanNews.DataListBean, each row filled
 * through ViewHolder.bind with its title, author and view count. Taps go to an optional listener
 * with the holder's current adapter position. The ViewHolder is package-visible so that
 * LoanNewsDetailAdapter can reuse the same row layout and binding for related articles.
 */
package com.nortalin.tool.housecalc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.bean.LoanNews;
import com.nortalin.tool.housecalc.ui.activity.DetailActivity;

import java.util.List;

/**
 * The news list: each row shows an article's title, author and view count; a tap reports its
 * position.
 */
public class LoanNewsAdapter extends RecyclerView.Adapter<LoanNewsAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<LoanNews.DataListBean> articles;
    private OnItemClickListener itemClickListener;

    /**
     * Uses the DetailActivity only for its inflater; the list may be null, which getItemCount
     * reports as zero rows, so nothing is bound.
     */
    public LoanNewsAdapter(DetailActivity activity, List<LoanNews.DataListBean> articles) {
        this.inflater = LayoutInflater.from(activity);
        this.articles = articles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_loan_news, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        LoanNews.DataListBean article = articles.get(position);
        holder.bind(article.getTitle(), article.getAuther(), article.getViewTimes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Read at tap time, so a listener set after binding still gets clicks.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * One row of item_loan_news; the detail list uses it for its related entries too.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView author;
        private final TextView viewTimes;

        /**
         * The three text views are found once per holder, so binding a recycled row needs no
         * further lookups.
         */
        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_news_title);
            author = (TextView) view.findViewById(R.id.tv_news_author);
            viewTimes = (TextView) view.findViewById(R.id.tv_news_view_times);
        }

        /**
         * viewTimes is joined as text, so a count of 120 shows as "120次阅读" whatever type the bean
         * holds it in.
         */
        void bind(String title, String author, Object viewTimes) {
            this.title.setText(title);
            this.author.setText(author);
            this.viewTimes.setText(viewTimes + "次阅读");
        }
    }
}
