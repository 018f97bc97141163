/*
 * Wraps an auto-resizing text view in a sticker and forwards text, font, colour, underline, shadow
 * and texture settings to it. The inner view is built lazily by getMainView. Size, shadow,
 * alignment and typeface are also kept in fields so their getters can report them. Before the view
 * exists, most setters do nothing and most getters return 0, null or false.
 */
package com.dalladex.beforeafterframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class StickerTextView extends StickerView{
	public StickerTextView(Context context) {
		super(context);
	}
	/**
	 * Created by getMainView. setFontFace, setFont, Shade, Shadow and removeUnderline use it
	 * without a null check, so getMainView must have run first.
	 */
	private AutoResizeTextView tv_main;
	public int alignment=0;
	public int lastShadowColor;
	public int shadowColor;
	public int shadowWidth;
	/**
	 * Last size passed to setTextSize, in sp, and returned by getTextSize; getTextSizePx reads the
	 * view's actual pixel size instead.
	 */
	public float textSize=80.0f;

	/**
	 * Divides by scaledDensity, which includes the user's font scale; 160 px at a scaledDensity of
	 * 2.0 gives 80 sp.
	 */
	public static float pixelsToSp(Context context, float px) {

		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return px/scaledDensity;
	}

	public StickerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public StickerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * Toggles underline and tints the given button with the selected colour when underline turns
	 * on, and with the default colour when it turns off.
	 */
	public void setUnderline(ImageButton img_is_under){
		if(tv_main!=null){
		// Tests and flips only the underline bit, so anti-aliasing and the other flags stay.
		if((tv_main.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0){
			tv_main.setPaintFlags(tv_main.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			img_is_under.setColorFilter(getResources().getColor(R.color.defalut_color));
		}else{
			tv_main.setPaintFlags(tv_main.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			img_is_under.setColorFilter(getResources().getColor(R.color.selected_color));
		}
		}
	}

	public void removeUnderline(){
		// XOR flips the underline bit, so the result depends on whether underline was on before
		// the call.
		tv_main.setPaintFlags( tv_main.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
	}

	public boolean isBold(){
		boolean value = false;
		if(tv_main!=null){
			value =tv_main.getTypeface() != null && tv_main.getTypeface().isBold();
		}
		return value;

	}

	public Typeface getFontType(){
		Typeface value = null;
		if(tv_main!=null){
			value =tv_main.getTypeface();;
		}
		return value;

	}

	public Paint getUnderline(){
		if(tv_main!=null){
			int value =tv_main.getPaintFlags();
		}
		return null;

	}

	/**
	 * Returns 0 when the underline flag is set, and 1 otherwise. It also returns 0 before the view
	 * exists.
	 */
	public int getUnderlineFind(){
		int value= 0;
		if(tv_main!=null){
			if((tv_main.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0){
				return 0;
			}else{
				return 1;
			}
		}
		return value;

	}

	public int getAllignmentIntValue(){
		return alignment;
	}

	public void setAllignmentIntValue(int a){
		alignment = a;
	}

	public Typeface typeface;
	public Typeface getTypefaceFonts(){

		return typeface;
	}

	/**
	 * Only this method stores the typeface for getTypefaceFonts; setFont changes the view without
	 * updating the field.
	 */
	public void setFontFace(Typeface typeface,int f){
		tv_main.setTypeface(typeface,f);
		this.typeface=typeface;
	}
	public void setFont(Typeface type){
		tv_main.setTypeface(type);
	}
	public String getText(){

		if(tv_main!=null){
			return tv_main.getText().toString();

		}
		return null;

	}
	public void setText(String txt) {
		if(tv_main!=null){
			tv_main.setText(txt);
		}
	}

	public void setText_Allignment(int value) {
		if(tv_main!=null){
			tv_main.setGravity(value);
		}
	}


	@Override
	public View getMainView() {
		// Later calls return the same view, so the defaults below are applied only once.
		if(tv_main!=null){
			return tv_main;
		}else{
			tv_main=new AutoResizeTextView(getContext());
			tv_main.setTextColor(Color.WHITE);
			tv_main.setGravity(Gravity.CENTER_HORIZONTAL);
			// Starts at 80 sp, the textSize field's first value.
			tv_main.setTextSize(80);
			// A transparent shadow with radius 10 shows nothing until setShadowColor supplies a
			// colour.
			tv_main.setShadowLayer(10,0,0, Color.TRANSPARENT);
			tv_main.setMaxLines(10);
			FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			lp.gravity= Gravity.CENTER;
			tv_main.setLayoutParams(lp);
			return tv_main;
		}
	}
	public void setTextColor(int value) {
		if(tv_main!=null){
			tv_main.setTextColor(value);
		}
	}
	public void setTextSize(float value) {
		if(tv_main!=null){
			// The field is updated only when the view exists, so a call made before getMainView
			// leaves textSize at 80.
			this.textSize=value;
			tv_main.setTextSize(value);
		}
	}

	public float getTextSizePx() {
		float value=0.0f;
		if(tv_main!=null){
			value=tv_main.getTextSize();
		}
		return value;
	}
	public int getLastShadowColor() {
		return this.lastShadowColor;
	}
	public void setShadowColor(int color,int width) {
		if(tv_main!=null){
			this.shadowColor=color;
			this.shadowWidth=width;
			// The shadow offset is fixed at 0,0, so width acts as a blur radius around the glyphs;
			// the colour is saved in both shadowColor and lastShadowColor.
			tv_main.setShadowLayer(width,0,0,color);
			this.lastShadowColor= color;
		}

	}
	public int getShadowColor() {
		int value=0;
		if(tv_main!=null){

			value=this.shadowColor;
		}
		return value;
	}
	public int getShadowWidth() {
		int value=0;
		if(tv_main!=null){
			value=this.shadowWidth;
		}
		return value;
	}
	@Override
	public StickerTextView getCurrentTextView(){
		return this;
	}

	public void highlight(){

	}

	public float getTextSize() {
		if(tv_main!=null){
			return this.textSize;
		}
		return 0f;
	}

	public void RemoveShade(){
		if(tv_main!=null){
			// Puts the view back to no layer after Shade forced a software one, and drops the
			// texture shader.
			tv_main.setLayerType(View.LAYER_TYPE_NONE, null);
			tv_main.getPaint().setShader(null);
		}
	}


	public void Shade(Bitmap value){
			// REPEAT tiles the bitmap in both directions across the text, so a small texture fills
			// glyphs of any size; the view is drawn in a software layer while the shader is set.
			Shader shader = new BitmapShader(value,
					Shader.TileMode.REPEAT,
					Shader.TileMode.REPEAT);

			tv_main.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			tv_main.getPaint().setShader(shader);
	}


	public void Shadow(float radius,float dx,float dy,int color){
		// Sets the view's shadow directly, without updating shadowColor, shadowWidth or
		// lastShadowColor, so their getters do not reflect this call.
		tv_main.setShadowLayer(radius,dx,dy,color);
	}
	
}
