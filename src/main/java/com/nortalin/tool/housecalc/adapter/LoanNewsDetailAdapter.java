/*
 * Shows one LoanNewsDetail as a list. Position 0 is the article, laid out with
 * item_loan_news_detail, and each later position is one related entry drawn with LoanNewsAdapter's
 * row holder. getItemViewType picks the layout, and onBindViewHolder tells the two kinds apart by
 * the holder's class.
 */
package com.nortalin.tool.housecalc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.bean.LoanNewsDetail;

/**
 * An article (title, author, post time, view count and text) followed by its related entries.
 */
public class LoanNewsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_RELATED = 1;

    private final LayoutInflater inflater;
    private final LoanNewsDetail detail;

    public LoanNewsDetailAdapter(Context context, LoanNewsDetail detail) {
        this.inflater = LayoutInflater.from(context);
        this.detail = detail;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ARTICLE : TYPE_RELATED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ARTICLE) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // article view; its text views are found at bind time.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loan_news_detail, parent, false)) {
            };
        }
        return new LoanNewsAdapter.ViewHolder(inflater.inflate(R.layout.item_loan_news, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoanNewsAdapter.ViewHolder) {
            // Related entries start at position 1, so position 3 reads related index 2.
            LoanNewsDetail.RelatedBean related = detail.getRelated().get(position - 1);
            ((LoanNewsAdapter.ViewHolder) holder).bind(related.getTitle(), related.getAuther(), related.getViewTimes());
            return;
        }
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_news_title)).setText(detail.getTitle());
        ((TextView) view.findViewById(R.id.tv_news_author)).setText(detail.getAuther() + "  " + detail.getPostTime());
        ((TextView) view.findViewById(R.id.tv_news_view_times)).setText(detail.getViewTimes() + "次阅读");
        ((TextView) view.findViewById(R.id.tv_news_des)).setText(detail.getDes());
    }

    @Override
    public int getItemCount() {
        // One row for the article plus one per related entry; a null related list gives a count of
        // 1, and the related list is then never read.
        return 1 + (detail.getRelated() == null ? 0 : detail.getRelated().size());
    }
}
