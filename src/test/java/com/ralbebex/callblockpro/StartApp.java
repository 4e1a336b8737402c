/*
 * Runs the app as a launch would, without the shared test base: it makes the data folder, starts
 * the splash screen, polls until the splash hands over to the home screen, builds that screen from
 * the handed-over intent and prints the visible view tree to standard output.
 */
package com.ralbebex.callblockpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralbebex.callblockpro.database_handling.DataBaseIdentifiers;

import java.io.File;

import org.jraf.android.backport.switchwidget.Switch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The README's start command: the launcher activity the manifest names, through the splash to the
 * home screen, which is then printed.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Android creates the data folder at install; the splash screen copies the database into it.
		new File(DataBaseIdentifiers.DATABASE_NAME).getParentFile().mkdirs();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.tvVersion)).getText()
				+ " " + ((TextView) splash.findViewById(R.id.tvCompanyName)).getText());
		Intent next = null;
		// Polls up to 100 times at 100 ms (about 10 s); if no activity was started, `next` is
		// still null when the home screen is built.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, next).setup().get();
		System.out.println("Home screen (" + home.getClass().getSimpleName() + "):");
		print(home.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// A hidden view is skipped together with all its children, since the return comes before
		// the recursion.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// The checks run in this order, so a switch prints its current on or off text and a button
		// prints its label, marked when selected.
		if (view instanceof Switch) {
			Switch toggle = (Switch) view;
			System.out.println(indent + "switch: " + (toggle.isChecked() ? toggle.getTextOn() : toggle.getTextOff()));
		} else if (view instanceof Button) {
			System.out.println(indent + "[" + ((Button) view).getText() + (view.isSelected() ? ", selected" : "") + "]");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view.getClass().getSimpleName().equals("ImageView")) {
			System.out.println(indent + "(image)");
		}
		// Children print at the same indent as their parent, so the output is a flat list in tree
		// order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
