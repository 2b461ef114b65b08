/*
 * Runs the nested Robolectric test from a plain main through JUnitCore, printing each failure's
 * trace and exiting with 1 on failure, 0 otherwise. The test starts from the manifest's launch
 * intent and, for each screen, builds it, idles 1500 ms so delayed launches such as the splash's
 * fire, prints every text in its view tree, then follows the next recorded launch until a screen
 * starts nothing.
 */
package com.cyvibex.sewamobil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric as Android does: launches the manifest's launcher activity, lets
 * the splash delay pass, and prints each screen that opens with the texts on it.
 */
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Robolectric leaves non-daemon threads behind
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {

		@Test
		public void start() throws Exception {
			Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			while (intent != null) {
				Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent()
						.getClassName()).asSubclass(Activity.class), intent).setup().get();
				ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
				System.out.println("== " + screen.getLocalClassName());
				print(screen.getWindow().getDecorView());
				// Only the first recorded launch of each screen is followed; on the home screen
				// that is the popup, which starts nothing and so ends the walk.
				intent = shadowOf(screen).getNextStartedActivity();
			}
		}

		private static void print(View view) {
			// Depth-first: TextViews, buttons included, print their text, and only ViewGroups are
			// searched further.
			if (view instanceof TextView) {
				System.out.println("   " + ((TextView) view).getText());
			} else if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					print(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
