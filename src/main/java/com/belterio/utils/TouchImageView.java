/*
 * zoom holds only the user's scale and pan. fitImage rebuilds the shown matrix each time as the
 * fit-to-view mapping followed by zoom, then shifts both by the same amount to close any gap.
 * Every touch goes to the ScaleGestureDetector first, and a one-finger move pans only while zoomed
 * and no pinch is running. currentZoom mirrors the scale held in zoom so each pinch step can be
 * clamped. Setting a drawable or resizing the view fits the image again.
 */
package com.belterio.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView whose image fits the view and can be pinched to zoom (1x to 3x) and dragged while
 * zoomed. Every zoom or drag is reported to the OnTouchImageViewListener.
 */
public class TouchImageView extends ImageView {

	public interface OnTouchImageViewListener {
		void onMove();
	}

	private static final float MAX_ZOOM = 3f;

	private Matrix zoom = new Matrix();
	private float currentZoom = 1f;
	private PointF last = new PointF();
	private ScaleGestureDetector scaleDetector;
	private OnTouchImageViewListener touchImageViewListener;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps each step so the total stays within 1x to 3x. For example, at currentZoom
				// 2.5 a factor of 1.5 becomes 3 / 2.5 = 1.2, which lands exactly on 3x.
				float factor = Math.max(1f / currentZoom, Math.min(MAX_ZOOM / currentZoom, detector.getScaleFactor()));
				currentZoom *= factor;
				zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				moved();
				return true;
			}
		});
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scaleDetector.onTouchEvent(event);
				// Moves with two fingers, or during a pinch, are left to the detector.
				if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
						&& !scaleDetector.isInProgress() && isZoomed()) {
					zoom.postTranslate(event.getX() - last.x, event.getY() - last.y);
					moved();
				}
				// last is updated on every event, including the first down, so the next move's
				// offset starts at the finger's current spot.
				last.set(event.getX(), event.getY());
				return true;
			}
		});
	}

	public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
		touchImageViewListener = listener;
	}

	public float getCurrentZoom() {
		return currentZoom;
	}

	public boolean isZoomed() {
		return currentZoom != 1f;
	}

	/**
	 * The part of the image in view, as fractions (0 to 1) of its width and height.
	 */
	public RectF getZoomedRect() {
		Drawable d = getDrawable();
		RectF rect = new RectF(0, 0, getWidth(), getHeight());
		Matrix inverse = new Matrix();
		// With no drawable or a matrix that cannot be inverted, the whole image is reported.
		if (d == null || !getImageMatrix().invert(inverse)) {
			return new RectF(0, 0, 1, 1);
		}
		// Maps the view's rectangle back into image pixels. It is then clipped to the image, so a
		// centred image smaller than the view still gives 0 to 1.
		inverse.mapRect(rect);
		rect.intersect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		return new RectF(rect.left / d.getIntrinsicWidth(), rect.top / d.getIntrinsicHeight(),
				rect.right / d.getIntrinsicWidth(), rect.bottom / d.getIntrinsicHeight());
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Java initialises fields only after the superclass constructor returns. If that
		// constructor calls this method, zoom is still null and the reset is skipped.
		if (zoom != null) {
			zoom.reset();
			currentZoom = 1f;
			fitImage();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	private void moved() {
		fitImage();
		if (touchImageViewListener != null) {
			touchImageViewListener.onMove();
		}
	}

	/**
	 * Fits the image to the view, applies the zoom, and keeps the zoomed image covering the view
	 * where it is larger than the view, centred where it is smaller.
	 */
	private void fitImage() {
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		Matrix m = new Matrix();
		m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		m.postConcat(zoom);
		RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		m.mapRect(image);
		float dx = keepInView(image.left, image.right, getWidth());
		float dy = keepInView(image.top, image.bottom, getHeight());
		// The shift is also stored in zoom, so the next fit starts from the corrected pan and the
		// correction does not add up.
		zoom.postTranslate(dx, dy);
		m.postTranslate(dx, dy);
		setImageMatrix(m);
	}

	/**
	 * Worked examples in a 300-wide view: an image spanning 0 to 200 gets (300-0-200)/2 = 50 and
	 * is centred. One spanning 20 to 420 gets -20, closing the left gap. One spanning -150 to 250
	 * gets 50, closing the right gap. One spanning -50 to 400 already covers the view and gets 0.
	 */
	private static float keepInView(float start, float end, float size) {
		if (end - start <= size) {
			return (size - start - end) / 2;
		}
		return start > 0 ? -start : end < size ? size - end : 0;
	}
}
