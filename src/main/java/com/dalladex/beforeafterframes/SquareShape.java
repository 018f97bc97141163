/*
 * Lays out children as a RelativeLayout but clips their drawing to a path around the view's full
 * bounds. After each draw it publishes that path as a Region in a static field shared by every
 * instance, so the instance drawn last sets it.
 */
package com.dalladex.beforeafterframes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareShape extends RelativeLayout {
	
	public Path path;

    public SquareShape(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Do the common intialization
        init(context, attrs, defStyle);
    }

    public SquareShape(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SquareShape(Context context) {
        super(context);
        init(context, null, 0);
    }

	private void init(Context context, AttributeSet attrs, int defStyle){
    	context.getResources().getDisplayMetrics();	
    	
    	// Draws this view in a software layer, where the canvas path clipping in dispatchDraw is
    	// applied.
    	setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }
    
    private Path shape(){
    	path = new Path();
    	// Width minus width is always 0, so the path starts at the top-left corner; for a 300×200
    	// view it runs (0,0)→(300,0)→(300,200)→(0,200)→(0,0).
    	float start_point_x = getWidth()-getWidth();
		float start_point_y = getHeight()- getHeight();
		float end_point_x = getWidth();
		float end_point_y = getHeight();
		
		path.moveTo(start_point_x, start_point_y);
		path.lineTo(end_point_x, start_point_y);
		path.lineTo(end_point_x, end_point_y);
		path.lineTo(start_point_x, end_point_y);
		path.lineTo(start_point_x, start_point_y);
    	
		return path;
    	
    }
    
    public static Region clipRegion;
	
//This section clip all the children
	
	@Override
	public final void dispatchDraw(Canvas canvas) {
		// Saving before clipping and restoring after the children draw keeps the clip from
		// affecting later drawing on the same canvas.
		canvas.save();
		path = shape();
		canvas.clipPath( path, Region.Op.INTERSECT);

		canvas.clipPath(path);

		super.dispatchDraw(canvas);    
		canvas.restore(); 

		//code for the clipped Region
		RectF r = new RectF();
		// The region is the path intersected with its bounding rectangle, truncated to ints; for a
		// 300×200 view that is the rectangle 0,0,300,200.
		path.computeBounds(r, true);
		clipRegion=null;
		clipRegion = new Region();
		clipRegion.setPath(path, new Region((int)r.left,(int)r.top,(int)r.right,(int)r.bottom));
	}
	
}
