/*
 * Turns a GridView into a grid whose cells can be rearranged by dragging. startEditMode snapshots
 * a cell into hoverCell and hides the cell. onTouchEvent then offsets that picture by the finger's
 * travel since ACTION_DOWN, and switchCell reorders the BaseGridAdapter whenever the picture's
 * centre enters another cell, sliding the shifted cells from their old screen spots.
 * layoutChildren keeps the cell at mobilePosition hidden across rebinds. On ACTION_UP or
 * ACTION_CANCEL, drop animates the picture's bounds into the item's final cell through
 * setHoverBounds.
 */
package com.movie.videomixereditor.Videomakerofsong.dynamicgrid;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.RectEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import app.main.media.adapter.BaseGridAdapter;
import app.view.animation.HardwareLayerResetListener;
import app.view.animation.ReorderAnimatorListener;

import java.util.HashMap;

/**
 * A GridView whose cells can be dragged to another position. startEditMode(position) (on a long
 * press) lifts that cell: a picture of it follows the finger, and whenever its centre is over
 * another cell the adapter's items are moved so the dragged one takes that place; the cells in
 * between slide over by one. Lifting the finger drops it, ends edit mode and tells the drop
 * listener.
 */
public class DynamicGridView extends GridView {
    /**
     * Milliseconds, used both for the neighbour slides and for the final glide.
     */
    public static final int MOVE_DURATION = 300;

    /** Told each time the dragged item takes another position in the adapter. */
    public interface OnDragListener {
        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    /** Told when the dragged cell is let go; the grid has left edit mode by then. */
    public interface OnDropListener {
        default void onActionDrop() {
        }
    }

    /**
     * refreshEnabledState turns this into the view's enabled state.
     */
    public boolean animating;
    public boolean editMode;
    /**
     * While true, moves steer the picture and the up event drops it; it is set in startEditMode
     * and cleared in drop.
     */
    public boolean dragging;
    public OnDragListener onDragListener;
    public OnDropListener onDropListener;
    // The lifted cell's picture, drawn over the grid; null when nothing is lifted or settling.
    public BitmapDrawable hoverCell;
    /**
     * Where the cell sat when it was lifted; each move is applied as an offset from here, so
     * rounding never accumulates.
     */
    public Rect hoverStartBounds;
    public Rect hoverBounds;
    // Adapter position of the dragged item, which its hidden cell keeps.
    public int mobilePosition = INVALID_POSITION;
    /**
     * Set on ACTION_DOWN. For example, a cell lifted at left 100, top 200 with the finger down at
     * (150, 250) and moved to (190, 230) is offset by (40, -20), so its picture sits at (140,
     * 180).
     */
    public float downX;
    public float downY;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The adapter says how many columns the grid has.
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Only a BaseGridAdapter is accepted; any other adapter fails this cast.
        setNumColumns(((BaseGridAdapter) adapter).columnCount);
    }

    public void setOnDragListener(OnDragListener listener) {
        this.onDragListener = listener;
    }

    public void setOnDropListener(OnDropListener listener) {
        this.onDropListener = listener;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    /**
     * Enters edit mode and lifts the cell at position; the finger that made the long press now
     * drags it.
     */
    public void startEditMode(int position) {
        this.editMode = true;
        // The child index is the position minus the first visible one, so the position must be on
        // screen.
        View cell = getChildAt(position - getFirstVisiblePosition());
        this.mobilePosition = position;
        this.hoverStartBounds = new Rect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
        Bitmap bitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        this.hoverCell = new BitmapDrawable(getResources(), bitmap);
        // Passed a copy so later offsets never change hoverStartBounds.
        setHoverBounds(new Rect(this.hoverStartBounds));
        // Hidden so that only the picture shows the item while it moves.
        cell.setVisibility(INVISIBLE);
        this.dragging = true;
        // Keeps a scrolling parent from taking over the moves that drag the picture.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    public void stopEditMode() {
        this.editMode = false;
    }

    // No touches while the dropped cell settles.
    public void refreshEnabledState() {
        setEnabled(!this.animating);
    }

    /** Shows the dropped cell again in place of its picture. */
    public void resetView(View view) {
        view.setVisibility(VISIBLE);
        this.hoverCell = null;
        this.mobilePosition = INVALID_POSITION;
        invalidate();
    }

    // Public for the drop animation, which sets it by name.
    public void setHoverBounds(Rect bounds) {
        this.hoverBounds = bounds;
        this.hoverCell.setBounds(bounds);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.dragging) {
                    Rect bounds = new Rect(this.hoverStartBounds);
                    // The float offsets are truncated to whole pixels.
                    bounds.offset((int) (event.getX() - this.downX), (int) (event.getY() - this.downY));
                    setHoverBounds(bounds);
                    switchCell();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.dragging) {
                    drop();
                    return true;
                }
                break;
        }
        // Events outside a drag get normal GridView handling.
        return super.onTouchEvent(event);
    }

    /**
     * Moves the dragged item to the cell under the picture's centre, if that is another one,
     * and slides every cell from where it was shown to its new place.
     */
    public void switchCell() {
        int target = slotAt(this.hoverBounds.centerX(), this.hoverBounds.centerY());
        // Over a gap, outside the grid, or over its own cell, nothing changes.
        if (target == INVALID_POSITION || target == this.mobilePosition) {
            return;
        }
        BaseGridAdapter adapter = (BaseGridAdapter) getAdapter();
        int first = getFirstVisiblePosition();
        // Records each visible item's current position by item id before the reorder, so every
        // item can slide from where it was drawn.
        HashMap<Long, float[]> shown = new HashMap<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            shown.put(adapter.getItemId(first + i), new float[]{child.getX(), child.getY()});
        }
        int old = this.mobilePosition;
        // The adapter moves the item first; mobilePosition and the listener then follow the new
        // index.
        adapter.reorderItems(old, target);
        this.mobilePosition = target;
        if (this.onDragListener != null) {
            this.onDragListener.onDragPositionsChanged(old, target);
        }
        // Rebinds the views to the new order now, so the slides start from the new layout; the
        // override hides the item's new cell.
        layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float[] from = shown.get(adapter.getItemId(first + i));
            // The dragged item's cell is hidden, and items that were not visible before have no
            // start point, so neither slides.
            if (first + i == target || from == null) {
                continue;
            }
            child.setLayerType(LAYER_TYPE_HARDWARE, null);
            ObjectAnimator slide = ObjectAnimator.ofPropertyValuesHolder(child,
                    PropertyValuesHolder.ofFloat(TRANSLATION_X, from[0] - child.getLeft(), 0),
                    PropertyValuesHolder.ofFloat(TRANSLATION_Y, from[1] - child.getTop(), 0));
            // A recycled view may still be sliding for the item it showed before.
            slide.setAutoCancel(true);
            slide.setDuration(MOVE_DURATION);
            slide.addListener(new HardwareLayerResetListener(this, child));
            slide.start();
        }
    }

    // The position whose laid-out cell holds the point; sliding cells count at their new place.
    public int slotAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return getFirstVisiblePosition() + i;
            }
        }
        // Points in gaps between cells, or outside every child, match no slot.
        return INVALID_POSITION;
    }

    /** Ends the drag and edit mode; the picture then glides into the dragged item's cell. */
    public void drop() {
        // Cleared first so that later moves no longer steer the picture.
        this.dragging = false;
        stopEditMode();
        if (this.onDropListener != null) {
            // The listener runs before the glide starts, with edit mode already off.
            this.onDropListener.onActionDrop();
        }
        // The item's final cell, after any reorders; it must be among the visible children.
        View cell = getChildAt(this.mobilePosition - getFirstVisiblePosition());
        // ObjectAnimator finds setHoverBounds by the property name, and RectEvaluator interpolates
        // from a copy of the current bounds to the cell's rectangle.
        ObjectAnimator settle = ObjectAnimator.ofObject(this, "hoverBounds", new RectEvaluator(),
                new Rect(this.hoverBounds), new Rect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom()));
        settle.setDuration(MOVE_DURATION);
        settle.addListener(new ReorderAnimatorListener(this, cell));
        settle.start();
    }

    // Views are bound by position, so after every layout only the dragged item's cell is hidden.
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            // Once hoverCell is null, nothing is lifted or settling and every cell shows.
            boolean lifted = this.hoverCell != null && getFirstVisiblePosition() + i == this.mobilePosition;
            getChildAt(i).setVisibility(lifted ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the picture stays on top of the cells.
        super.dispatchDraw(canvas);
        if (this.hoverCell != null) {
            this.hoverCell.draw(canvas);
        }
    }
}
