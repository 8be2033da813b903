/*
 * Spaces and draws one drawable divider between neighbouring rows or columns of a RecyclerView
 * that uses a LinearLayoutManager. getItemOffsets opens a gap the size of the divider before every
 * item except the first. onDrawOver paints the divider into that gap after the children are drawn,
 * so it sits on top of them. Both methods read the orientation through getOrientation, which
 * throws for any other layout manager. Both add nothing beyond the default behaviour when the
 * drawable is null.
 */
package com.rennetor.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennetor.shoptv.R;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Its intrinsic height or width sets both the size of the gap and the drawn thickness, and its
     * bounds are reset for each child drawn.
     */
    private Drawable divider;

    public DividerItemDecoration(Context context) {
        // Use custom list divider image
        // Can be used for horizontal and vertical view
        divider = ContextCompat.getDrawable(context, R.drawable.rennetor_common_list_divider);
    }

    /**
     * Only leading space is added, so n items get n minus 1 gaps. Example: in a vertical list with
     * a divider 2 high, adapter position 3 gets outRect.top 2. Position 0 and a view with no
     * adapter position (-1) keep the zero offsets from super.
     */
    @Override
    public final void getItemOffsets(final Rect outRect, final View view,
                               final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A null drawable adds no space, which matches onDrawOver drawing nothing.
        if (divider == null) {
            return;
        }
        if (parent.getChildAdapterPosition(view) > 0) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                outRect.top = divider.getIntrinsicHeight();
            } else {
                outRect.left = divider.getIntrinsicWidth();
            }
        }
    }

    @Override
    public final void onDrawOver(final Canvas c, final RecyclerView parent,
                                 final RecyclerView.State state) {
        if (divider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // The divider spans the parent's padded width, not the child's width.
            int dividerLeft = parent.getPaddingLeft();
            int dividerRight = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            // The loop starts at child 1, so nothing is drawn above the first attached child.
            // The divider fills the gap getItemOffsets leaves above the child's margin. Example:
            // child top 120, top margin 8 and height 2 give bounds from 110 to 112 across the
            // padded width.
            for (int i = 1; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int dividerHeight = divider.getIntrinsicHeight();
                int dividerTop = child.getTop() - params.topMargin - dividerHeight;
                int dividerBottom = dividerTop + dividerHeight;

                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                divider.draw(c);
            }
        } else {
            // Mirrors the vertical case, with the divider spanning the parent's padded height.
            int dividerTop = parent.getPaddingTop();
            int dividerBottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            // Same rule for horizontal lists: left 300 and left margin 4 with width 2 give bounds
            // from 294 to 296.
            for (int i = 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int dividerWidth = divider.getIntrinsicWidth();
                int dividerLeft = child.getLeft() - params.leftMargin - dividerWidth;
                int dividerRight = dividerLeft + dividerWidth;
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                divider.draw(c);
            }
        }
    }

    /**
     * A missing layout manager also fails the instanceof test and throws, while subclasses of
     * LinearLayoutManager pass.
     */
    private static int getOrientation(final RecyclerView parent) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        return layoutManager.getOrientation();
    }
}
