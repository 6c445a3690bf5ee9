/*
 * Animation that turns a view about the vertical axis with a Camera, interpolating the angle from
 * fromDegrees to toDegrees and pinning it edge-on at plus or minus 90 degrees once it passes plus
 * or minus 76. The Camera is created in initialize, so applyTransformation depends on initialize
 * having been called first.
 */
package com.gallenia.libs.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3dAnimation extends Animation {
	
	private float fromDegrees ;
	private float toDegrees;
	private float pivotX ;
	private float pivotY ;
	private Camera camera;
	
	public Rotate3dAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY)
	{
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	protected final void applyTransformation(float progress, Transformation transformation)
	{
		float fromDegrees = this.fromDegrees;
		float degrees = fromDegrees + (toDegrees - fromDegrees) * progress;
		float centerX = pivotX;
		float centerY = pivotY;
		Matrix matrix = transformation.getMatrix();
		// From 0 to 180 degrees at progress 0.5 the angle is 90, past 76, so the view is drawn
		// edge-on.
		if (degrees <= -76.0F)
		{
			camera.save();
			camera.rotateY(-90.0F);
			camera.getMatrix(matrix);
			camera.restore();
		}
		else if (degrees>=76.0F)
		{
			camera.save();
			camera.rotateY(90.0F);
			camera.getMatrix(matrix);
			camera.restore();
		}
		else
		{
			camera.save();
			camera.translate(0.0F, 0.0F, centerX);
			camera.rotateY(degrees);
			camera.translate(0.0F, 0.0F, -centerX);
			camera.getMatrix(matrix);
			camera.restore();
		}
		// Moving the pivot to the origin before the camera matrix and back after makes the turn
		// happen about (pivotX, pivotY) rather than the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}
	
}
