// Stand-in for stickyheadersrecyclerview's StickyRecyclerHeadersDecoration (0.4.3 is built on android.support.v7, not androidx).
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Leaves room above the first row of each section for its header, draws those headers, and keeps the
 * header of the topmost visible section pinned to the top until the next section's header pushes it up.
 * Works with a vertical LinearLayoutManager.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    private final Map<Long, View> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() && isFirstInSection(position)) {
            // Only the header's measured height is reserved above the row. The library's
            // decoration also adds the header's top and bottom layout margins to this offset, so
            // margins set on a header view leave no extra room in this stub.
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        boolean pinned = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount()) {
                continue;
            }
            if (pinned && !isFirstInSection(position)) {
                continue;
            }
            View header = getHeader(parent, position);
            int top = child.getTop() + (int) child.getTranslationY() - header.getHeight();
            if (!pinned) {
                pinned = true;
                top = Math.max(parent.getPaddingTop(), top);
                int nextTop = nextSectionHeaderTop(parent, i + 1, adapter.getHeaderId(position), state);
                if (nextTop != Integer.MIN_VALUE) {
                    top = Math.min(top, nextTop - header.getHeight());
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /** Top of the header of the first laid-out row (from index from) whose section differs from headerId. */
    private int nextSectionHeaderTop(RecyclerView parent, int from, long headerId, RecyclerView.State state) {
        for (int i = from; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position < state.getItemCount()
                    && adapter.getHeaderId(position) != headerId) {
                return child.getTop() + (int) child.getTranslationY() - getHeader(parent, position).getHeight();
            }
        }
        return Integer.MIN_VALUE;
    }

    private boolean isFirstInSection(int position) {
        // Every header id opens a section here when it differs from the previous row's, negative
        // ids included. In the library a negative header id means the row has no header, so no
        // offset is reserved and no header is drawn for it.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    /** The bound, measured and laid-out header of the row's section (cached per header id once the list has a width). */
    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        View header = headers.get(headerId);
        if (header != null) {
            return header;
        }
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(holder, position);
        header = holder.itemView;
        int width = Math.max(0, parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight());
        ViewGroup.LayoutParams params = header.getLayoutParams();
        int widthSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                0, params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT);
        int heightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                0, params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        if (parent.getWidth() > 0) {
            headers.put(headerId, header);
        }
        return header;
    }
}
