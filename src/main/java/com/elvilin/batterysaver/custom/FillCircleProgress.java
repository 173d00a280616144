/*
 * Image view that draws a filled circle, then paints the top part of a bundled drawable into it,
 * clipped to the circle's pixels. Progress, radius and fill colour come from XML attributes, which
 * both constructors read through readAttributes, or from the public fields. Nothing is drawn until
 * renderCircleImage is called. That method renders into a new square bitmap and sets it as the
 * image.
 */
package com.elvilin.batterysaver.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elvilin.batterysaver.R;

public class FillCircleProgress extends ImageView {

	public float progress = 0.5f;
	public float radius = -1;
	public int fillColor = 0xff424242;

	public FillCircleProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context, attrs);
	}

	/**
	 * Only attributes actually present in the layout are visited, so a field without one keeps its
	 * initializer value. The TypedArray is recycled at the end and must not be read afterwards.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray circleAttributes = context.obtainStyledAttributes(attrs, R.styleable.FillCircleProgress);
		for (int index = 0; index < circleAttributes.getIndexCount(); index++) {
			switch (circleAttributes.getIndex(index)) {
			case R.styleable.FillCircleProgress_active_progress:
				progress = circleAttributes.getFloat(index, 0.5f);
				break;
			case R.styleable.FillCircleProgress_radius:
				radius = circleAttributes.getFloat(index, 100);
				break;
			case R.styleable.FillCircleProgress_fill_color:
				fillColor = circleAttributes.getInt(index, 0xff424242);
				break;
			}
		}
		circleAttributes.recycle();
	}

	public FillCircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);

		readAttributes(context, attrs);
	}

	public final void renderCircleImage() {
		Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.mail_broken);
		Bitmap squareImage = null;
		if (src.getWidth() > src.getHeight()) {
			squareImage = Bitmap.createBitmap(src.getHeight(), src.getHeight(), Bitmap.Config.ARGB_8888);
		} else {
			squareImage = Bitmap.createBitmap(src.getWidth(), src.getWidth(), Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(squareImage);
		final Paint paint = new Paint();

		// A radius of -1 marks it as unset. The computed value is written back to the field, so
		// later calls reuse it. Integer division rounds down: a 101-pixel side gives 50.
		if (radius == -1) {
			// Default radius to be half of the width/height of the source image
			if (src.getWidth() > src.getHeight()) {
				radius = src.getHeight() / 2;
			} else {
				radius = src.getWidth() / 2;
			}
		}
		// The height shrinks as progress grows. Radius 50 and progress 0.25 give a 100 by 75 rect
		// from the top-left corner, and progress 1 gives zero height.
		Rect half = new Rect(0, 0, (int) (radius * 2), (int) ((radius * 2) * (1 - progress)));
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(fillColor);
		canvas.drawCircle(radius, radius, radius, paint);

		// SRC_IN keeps the source only where the circle already put pixels, so the image shows
		// inside the circle and the cleared corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, half, half, paint);
		setImageBitmap(squareImage);
	}
}
