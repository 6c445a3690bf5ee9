/*
 * A module screen whose only content is a full-screen text view, flipped by a two-stage 3D turn on
 * each tap. The click starts the first half with this class as listener, onAnimationEnd swaps the
 * background and starts the second half with no listener, so the turn stops there.
 */
package com.gallenia.libs.module.item;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.gallenia.libs.animation.Rotate3dAnimation;

/**
 * A tap turns the content about its vertical axis: out to 90 degrees, then the other face comes
 * in from -90 degrees.
 */
public class RotateItem extends ModuleItem implements View.OnClickListener, Animation.AnimationListener {

	/**
	 * Two background colours indexed by face, which only ever holds 0 or 1.
	 */
	private static final int[] FACES = {Color.rgb(0x33, 0x66, 0xcc), Color.rgb(0xcc, 0x66, 0x33)};

	protected TextView content = null;
	private int face = 0;

	@Override
	public void initLayout() {
		content = new TextView(this);
		content.setGravity(Gravity.CENTER);
		content.setTextColor(Color.WHITE);
		content.setTextSize(48F);
		content.setText("3D");
		content.setBackgroundColor(FACES[face]);
		content.setOnClickListener(this);
		setContentView(content);
	}

	@Override
	public void handleIntent(Intent intent) {
	}

	@Override
	public final void onClick(View v) {
		turn(0F, 90F, this);
	}

	private void turn(float from, float to, Animation.AnimationListener listener) {
		// The pivot is read when the turn starts, so it uses the laid-out width and height, not
		// the zero sizes from before layout.
		Rotate3dAnimation rotation = new Rotate3dAnimation(from, to, content.getWidth() / 2F, content.getHeight() / 2F);
		rotation.setDuration(300);
		rotation.setAnimationListener(listener);
		content.startAnimation(rotation);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// 1 - face flips 0 to 1 and 1 to 0; the colour changes while the view stands edge-on at 90
		// degrees, where the swap cannot be seen.
		face = 1 - face;
		content.setBackgroundColor(FACES[face]);
		// A null listener here keeps the second half from starting another turn when it ends.
		turn(-90F, 0F, null);
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
