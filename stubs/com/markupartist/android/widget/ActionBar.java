// Stand-in for the action bar widget the layouts use (the original library is not served
// anywhere): a row with a home button, a title (text, or an image when given a drawable id), a
// progress bar and one button per action. Tapping a button calls the action's performAction with
// that button; the button's description is its drawable's name, its word that name less "icon" and
// "selector", and its background the drawable, so that its pressed and selected states show.
package com.markupartist.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ActionBar extends LinearLayout {

	public interface Action {
		int getDrawable();

		void performAction(View view);
	}

	private final Button homeButton;
	private final TextView titleText;
	private final ImageView titleImage;
	private final ProgressBar progressBar;
	private final LinearLayout actions;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		homeButton = new Button(context);
		homeButton.setVisibility(GONE);
		addView(homeButton);
		titleImage = new ImageView(context);
		titleImage.setVisibility(GONE);
		addView(titleImage);
		titleText = new TextView(context);
		addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		progressBar = new ProgressBar(context);
		progressBar.setVisibility(GONE);
		addView(progressBar);
		actions = new LinearLayout(context);
		addView(actions);
	}

	public void setTitle(CharSequence title) {
		titleText.setText(title);
		titleText.setVisibility(VISIBLE);
		titleImage.setVisibility(GONE);
	}

	/** The id is a drawable's: the title shows that image. */
	public void setTitle(int resId) {
		titleImage.setImageResource(resId);
		titleImage.setVisibility(VISIBLE);
		titleText.setVisibility(GONE);
	}

	public void setHomeAction(Action action) {
		bind(homeButton, action);
		homeButton.setVisibility(VISIBLE);
	}

	public void addAction(Action action) {
		addAction(action, false);
	}

	/** selected is the button's starting selected state. */
	public void addAction(Action action, boolean selected) {
		Button button = new Button(getContext());
		bind(button, action);
		button.setSelected(selected);
		actions.addView(button);
	}

	public void removeAllActions() {
		actions.removeAllViews();
	}

	public void setProgressBarVisibility(int visibility) {
		progressBar.setVisibility(visibility);
	}

	private void bind(Button button, final Action action) {
		String name = getResources().getResourceEntryName(action.getDrawable());
		button.setBackgroundResource(action.getDrawable());
		button.setText(name.replaceAll("icon|selector", "").replace('_', ' ').trim());
		button.setTextColor(Color.WHITE);
		button.setContentDescription(name);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				action.performAction(view);
			}
		});
	}
}
