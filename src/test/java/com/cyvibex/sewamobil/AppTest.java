/*
 * Robolectric tests of start-up: the splash screen's timed move to home, the no-network dialog's
 * retry and quit buttons, the home screen's launches, the popup, and HelperClass.isOnline. Each
 * test sets the network through network() before it builds an activity, or relies on Robolectric's
 * default network, which the first test expects to count as online. Delayed work runs only when a
 * test idles the main looper itself.
 */
package com.cyvibex.sewamobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Start, the no-network dialog, the home screen, the popup and the network check. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * A null state clears the active network; any other builds a WIFI NetworkInfo whose detailed
	 * state has the same name, e.g. CONNECTING gives DetailedState.CONNECTING, so only names
	 * DetailedState also has can be passed.
	 */
	private static void network(NetworkInfo.State state) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(state == null ? null : ShadowNetworkInfo.newInstance(
				DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so successive calls step through
	 * launches in order; a call with none left throws a NullPointerException.
	 */
	static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashOpensHomeAfterItsDelayWhenOnline() {
		Jv_splash splash = Robolectric.buildActivity(Jv_splash.class).setup().get();
		// Idling 1400 ms and then 100 more pins the splash delay between the two: not finishing at
		// 1400 ms, home started and splash finishing by 1500 ms.
		ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
		assertFalse(splash.isFinishing());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(Jv_main.class.getName(), next(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void offlineSplashRetriesUntilOnline() {
		network(null);
		Jv_splash splash = Robolectric.buildActivity(Jv_splash.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Tidak ada koneksi internet", shadowOf(dialog).getMessage());

		// The negative button retries; while still offline a new dialog must replace the one
		// clicked.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(again != dialog && again.isShowing());

		network(NetworkInfo.State.CONNECTED);
		// Now online, the retry passes and the home screen opens once the splash delay has run.
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals(Jv_main.class.getName(), next(splash));
	}

	@Test
	public void offlineSplashQuits() {
		network(null);
		Jv_splash splash = Robolectric.buildActivity(Jv_splash.class).setup().get();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeOpensPopupAndLocationsAndExits() {
		Jv_main home = Robolectric.buildActivity(Jv_main.class).setup().get();
		// The popup is started on creation, before any click, so it is the first launch recorded.
		assertEquals(Jv_popup.class.getName(), next(home));
		home.findViewById(R.id.b_sewa_mobil).performClick();
		assertEquals(Jv_location.class.getName(), next(home));
		home.findViewById(R.id.b_back).performClick();
		assertTrue(home.isFinishing());

		Jv_main other = Robolectric.buildActivity(Jv_main.class).setup().get();
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}

	@Test
	public void popupShowsHowToBookAndCloses() {
		Jv_popup popup = Robolectric.buildActivity(Jv_popup.class).setup().get();
		// The popup text is read as the first sibling of the close control, so this depends on
		// that layout order.
		TextView text = (TextView) ((ViewGroup) popup.findViewById(R.id.b_close).getParent()).getChildAt(0);
		assertEquals(app().getString(R.string.popup_text), text.getText().toString());
		popup.findViewById(R.id.b_close).performClick();
		assertTrue(popup.isFinishing());
	}

	@Test
	public void isOnlineWhenConnectedOrConnecting() {
		network(NetworkInfo.State.CONNECTED);
		assertTrue(HelperClass.isOnline(app()));
		network(NetworkInfo.State.CONNECTING);
		assertTrue(HelperClass.isOnline(app()));
		network(NetworkInfo.State.DISCONNECTED);
		assertFalse(HelperClass.isOnline(app()));
		network(null);
		assertFalse(HelperClass.isOnline(app()));
	}
}
