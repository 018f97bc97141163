/*
 * Subclasses supply the content through getMainView. init, run by every constructor, wraps that
 * content with a border and two round handles and makes the sticker its own touch listener.
 * Dragging changes the translation and resizing changes the layout params' width and height; both
 * use raw screen coordinates because the view moves or grows under the finger. The listener hears
 * onEdit and onTop when a touch begins, onClick for a touch that ends unmoved, and onDelete after
 * the sticker has left its parent.
 */
package com.dalladex.beforeafterframes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker frame around the view that getMainView gives. A drag on the sticker moves it, a drag
 * on the corner handle resizes it, and a tap on the delete handle removes it from its parent. The
 * border and the two handles are the controls that setControlItemsHidden hides and shows.
 */
public abstract class StickerView extends FrameLayout implements View.OnTouchListener {

    public interface OperationListener {
        void onDelete();

        void onEdit(View.OnTouchListener src);

        void onClick(MotionEvent e);

        void onTop(View.OnTouchListener src);
    }

    private static final int HANDLE_DP = 24;
    private static final int MIN_SIZE_DP = 60;

    View border;
    ImageView deleteButton;
    ImageView scaleButton;
    private OperationListener operationListener;
    private int handleSize;
    private int touchSlop;
    private float downRawX, downRawY, startX, startY;
    private int startWidth, startHeight;
    private boolean moved;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Called from init during StickerView's own constructor, so a subclass's field initializers
     * and constructor body have not yet run when it is called.
     */
    public abstract View getMainView();

    public abstract View getCurrentTextView();

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        handleSize = (int) (HANDLE_DP * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Insetting the content and border by half a handle puts each handle's centre on a border
        // corner; at density 2 the handles are 48 px and the inset is 24 px.
        int margin = handleSize / 2;

        View main = getMainView();
        // Reuses the view's own FrameLayout params if it has them, so their width and height are
        // kept and only the margins change.
        LayoutParams mainParams = main.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) main.getLayoutParams()
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(margin, margin, margin, margin);
        // Children are added in this order so that the handles draw above the border, the border
        // above the content, and the handles get touches first.
        addView(main, mainParams);

        border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        // One dp wide, but never under one pixel.
        frame.setStroke((int) Math.max(1, density), Color.WHITE);
        border.setBackground(frame);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(margin, margin, margin, margin);
        addView(border, borderParams);

        deleteButton = handle(context, Color.RED, android.view.Gravity.TOP | android.view.Gravity.START);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes itself first and then notifies, so onDelete runs with the sticker
                // already detached.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(StickerView.this);
                }
                if (operationListener != null) {
                    operationListener.onDelete();
                }
            }
        });

        scaleButton = handle(context, Color.BLUE, android.view.Gravity.BOTTOM | android.view.Gravity.END);
        scaleButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams params = getLayoutParams();
                // With no params there is nothing to resize, so the touch is declined.
                if (params == null) {
                    return false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        startWidth = getWidth();
                        startHeight = getHeight();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int min = (int) (MIN_SIZE_DP * getResources().getDisplayMetrics().density);
                        // Example: from 300×200, a drag of +50 and −30 pixels gives 350×170; at
                        // density 2 neither side goes below 120 pixels.
                        params.width = Math.max(min, startWidth + (int) (event.getRawX() - downRawX));
                        params.height = Math.max(min, startHeight + (int) (event.getRawY() - downRawY));
                        // Only width and height change, so the top-left corner stays put and the
                        // sticker grows towards the handle.
                        setLayoutParams(params);
                        break;
                    default:
                        break;
                }
                // Consuming every event keeps the whole drag with the handle.
                return true;
            }
        });

        setOnTouchListener(this);
    }

    private ImageView handle(Context context, int color, int gravity) {
        ImageView view = new ImageView(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        view.setImageDrawable(dot);
        addView(view, new LayoutParams(handleSize, handleSize, gravity));
        return view;
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE keeps the controls' space, so hiding them does not resize or shift the
        // content.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteButton.setVisibility(visibility);
        scaleButton.setVisibility(visibility);
    }

    /**
     * A touch makes this sticker the one being edited and brings it to the top; a drag moves it,
     * and a touch that ends without moving counts as a tap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                moved = false;
                bringToFront();
                if (operationListener != null) {
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // A drag starts only once either axis passes the touch slop; after that moved
                // stays true for the gesture, so coming back within the slop still drags.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    // Translation moves the view without a new layout; startX and startY hold the
                    // translation at ACTION_DOWN, so offsets are measured from there.
                    setTranslationX(startX + dx);
                    setTranslationY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && operationListener != null) {
                    operationListener.onClick(event);
                }
                break;
            default:
                break;
        }
        // Always consumed, so the sticker receives the whole gesture.
        return true;
    }
}
