/*
 * A panel that swaps between a content view and a loading or empty state. The state shows a Lottie
 * animation or an image, plus a title, text and up to two buttons. bindViews must run before any
 * setter or show method, because the child view fields stay null until it finds them.
 * setImi24OtherView registers the content view that showProgress hides and showOtherView restores.
 * displayMode decides whether the image or the animation is shown.
 */
package com.evlerix.imi24.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.evlerix.indiv.hardgees.R;

public class Imi24ProgressPullLoad extends LinearLayoutCompat {
	LottieAnimationView animationView;
	AppCompatImageView imageView;
	TextView titleView,textView,button,button2;
	View otherView;

	DisplayMode displayMode;
	/**
	 * Set by setImi24Image, setAnimImi24LottieAnimationView or setImi24ShowAnimOrImage. It stays
	 * null until one of these runs.
	 */
	enum DisplayMode{SHOW_ANIMATION,SHOW_IMAGE}
	public Imi24ProgressPullLoad(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LottieAnimationView getImi24LottieAnimationView() {
		return animationView;
	}

	public TextView getImi24TitleTV() {
		return titleView;
	}

	public AppCompatImageView getImi24ImageView() {
		return imageView;
	}

	public TextView getImi24TextTV() {
		return textView;
	}

	public TextView getImi24Button() {
		return button;
	}

	public void setImi24OtherView(View otherView) {
		this.otherView = otherView;
	}

	public void setImi24ShowAnimOrImage(DisplayMode displayMode) {
		this.displayMode = displayMode;
	}

	public void bindViews() {
		animationView = findViewById(R.id.lec_lav);
		// A default animation is loaded and set to repeat 0 times, so it plays once.
		animationView.setAnimation("first_data/f0");
		//animation no repeat
		animationView.setRepeatCount(0);
		imageView = findViewById(R.id.lec_ac_iv);
		titleView = findViewById(R.id.lec_tv_title);
		textView = findViewById(R.id.lec_tv_text);
		button = findViewById(R.id.lec_btn);
		button2 = findViewById(R.id.lec_btn2);
	}

	public void showProgress() {
		// Without a registered otherView, showProgress does nothing at all.
		if(otherView!=null) {
			otherView.setVisibility(GONE);
			setVisibility(VISIBLE);
			// In animation mode only the image is hidden, and the animation keeps the visibility
			// set elsewhere. A null displayMode falls into the else branch and behaves as image
			// mode.
			if(displayMode == DisplayMode.SHOW_ANIMATION) {
				imageView.setVisibility(GONE);
			} else{
				imageView.setVisibility(VISIBLE);
				animationView.pauseAnimation();
				animationView.setVisibility(GONE);

			}
		}
	}

	public void showOtherView() {
		// Checking for GONE makes this act only after showProgress has hidden the content.
		// Repeated calls do nothing.
		if(otherView!=null&& otherView.getVisibility() == GONE) {
			otherView.setVisibility(VISIBLE);
			if(displayMode == DisplayMode.SHOW_ANIMATION) {
				animationView.pauseAnimation();
			}
			setVisibility(GONE);
		}
	}

	public void setImi24Title(String title) {
		titleView.setText(title);
	}

	public void setImi24Text(String text) {
		textView.setText(text);
	}

	public void setImi24Image(int resId) {
		displayMode = DisplayMode.SHOW_IMAGE;
		imageView.setImageResource(resId);
	}

	public void setAnimImi24LottieAnimationView(final String animationName) {
		displayMode = DisplayMode.SHOW_ANIMATION;
		// The mode is switched at once, but loading and playing are posted to the view's message
		// queue, so they run later on the UI thread.
		animationView.post(new Runnable() {
			@Override
			public void run() {
				animationView.setAnimation(animationName);
				animationView.playAnimation();
				animationView.setVisibility(VISIBLE);
			}
		});



	}

	public void setButtonOnClick(OnClickListener listener) {
		// Each button becomes visible only once a listener is attached.
		button.setVisibility(VISIBLE);
		button.setOnClickListener(listener);
	}

	public void setButtonOnClick2(OnClickListener listener) {
		button2.setVisibility(VISIBLE);
		button2.setOnClickListener(listener);
	}
}
