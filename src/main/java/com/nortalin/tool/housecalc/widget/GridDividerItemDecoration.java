/*
 * Draws one-pixel grid lines for a RecyclerView by leaving an empty strip on the right and bottom
 * of every item and then painting those strips with one drawable. getItemOffsets reserves
 * dividerSize pixels beside and below each item. onDraw then runs drawVertical, which paints a
 * strip under each visible child, and drawHorizontal, which paints one along its right edge. The
 * drawable and size are fixed at construction and shared by every draw. The span-count and edge
 * helpers sort positions into columns and rows for grid layout managers.
 */
package com.nortalin.tool.housecalc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 用于GridView的分隔线
 *
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds a single attribute, so index 0 of the styled attributes is the theme's list divider.
     */
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    private Drawable divider;
    // 分割线尺寸
    private int dividerSize;

    /**
     * Uses the current theme's list divider drawable, and recycles the TypedArray as soon as the
     * drawable has been read.
     */
    public GridDividerItemDecoration(Context context) {
        // The strip is 1 pixel in every constructor, whatever the drawable's own size.
        this.dividerSize = 1;
        TypedArray a1 = context.obtainStyledAttributes(ATTRS);
        this.divider = a1.getDrawable(0);
        a1.recycle();
    }

    public GridDividerItemDecoration(int color) {
        this.dividerSize = 1;
        divider = new ColorDrawable(color);
    }

    public GridDividerItemDecoration() {
        this(Color.parseColor("#e4e0e0"));
    }

    /**
     * Both passes repaint every attached child on each frame, beneath the item views.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

    /**
     * 获取列数
     */
    private int getSpanCount(RecyclerView parent) {
        // -1 is returned for a layout manager that is neither a GridLayoutManager nor a
        // StaggeredGridLayoutManager, such as a LinearLayoutManager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Paints a horizontal strip directly below each child, across its width plus margins. The
     * right end reaches dividerSize further so it also fills the corner where the right-hand strip
     * stops. A child spanning 0 to 100 across, with bottom 80 and no margins, gets bounds (0, 80,
     * 101, 81).
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + dividerSize;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Paints a vertical strip just right of each child, spanning its height including margins. A
     * child with right 100 and height 0 to 80 gets bounds (100, 0, 101, 80), and the corner below
     * it is left to drawVertical.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
    /**
     * 判断是否为最后一列
     *
     * @param parent 其父控件
     * @param pos 当前itemView的位置
     * @param spanCount 列数
     * @param childCount 子View数量
     * @return 是最后一列返回true否则返回false
     */
    private boolean isRightEdge(RecyclerView parent, int pos,
                                int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent
                .getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The last column holds positions whose 1-based index is a multiple of spanCount, e.g.
            // positions 2, 5 and 8 with 3 columns.
            if (((pos + 1) % spanCount == 0)) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // For horizontal orientation, positions at or after the last full group of
                // spanCount count as the edge. With 10 items and span 3 the cut is 10 - 1 = 9, so
                // only position 9 qualifies.
                if (pos >= childCount - childCount % spanCount) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 判断是否为最后一行
     *
     * @param parent 其父控件
     * @param pos 当前itemView的位置
     * @param spanCount 列数
     * @param childCount 子View数量
     * @return 是最后一行返回true否则返回false
     */
    private boolean isBottomEdge(RecyclerView parent, int pos,
                                 int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent
                .getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Positions in the trailing partial row count as the bottom. With 10 items and 3
            // columns the cut is 9, so position 9 is the last row.
            if (pos >= childCount - childCount % spanCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - childCount % spanCount) {
                    return true;
                }
            } else {
                // For horizontal orientation the bottom test is the vertical column test, e.g.
                // positions 2, 5 and 8 for span 3.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Every item, edge items included, gets the same right and bottom offset, and that gap is what
     * the two draw passes fill.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        state.getItemCount();
        // 获取itemView的params
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.getViewLayoutPosition();
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        // 每个item的右侧和底部都留出分割线的位置
        outRect.set(0, 0, dividerSize, dividerSize);
    }
}
