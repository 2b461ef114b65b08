/*
 * Runs the booking path end to end against a Python stub backend started once for the class: the
 * location list, the cars of a location, the booking form, then the bank or card payment screen
 * and its email and SMS choosers. Each screen is built by hand from the intent the previous one
 * recorded, so extras, above all the "datas" map, carry over as they would on a device. Lists and
 * photos arrive from background threads that post back to the main thread, so tests poll through
 * await rather than asserting at once.
 */
package com.cyvibex.sewamobil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** From the location list to the email and SMS choosers, against stubs/backend/server.py. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The script path is relative, so the tests must run from the module directory with
		// python3 on the path; readLine blocks until the server's first line, and its stderr goes
		// to the test output.
		server = new ProcessBuilder("python3", "stubs/backend/server.py")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// It prints "ready" once it listens
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	/** Idles the main looper while the app's background work runs, until done holds. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of idling plus a 20 ms sleep, about ten seconds, before the final
		// assert fails; idling runs what the background threads posted, such as a bitmap being set
		// on its view.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Asserts the class of the next launch and hands back its intent so the caller can open that
	 * screen with the same extras.
	 */
	private static Intent started(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@SuppressWarnings("unchecked")
	private static HashMap<String, String> datas(Intent intent) {
		// Unchecked cast of the map the screens pass as a Serializable extra; a missing extra
		// gives null.
		return (HashMap<String, String>) intent.getSerializableExtra("datas");
	}

	private static ListView rows(Activity screen, int count) throws InterruptedException {
		final ListView list = (ListView) screen.findViewById(R.id.list_mobil);
		// Counts child views, the rows laid out, so a list that shows more or fewer rows than
		// count times out.
		await(() -> list.getChildCount() == count);
		return list;
	}

	private static Jv_mobil cars(String idLokasi) {
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("id_lokasi", idLokasi);
		return open(Jv_mobil.class, new Intent().putExtra("datas", datas));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The booking form for the first car of Jakarta, filled in for December fromDay to toDay. */
	private static Jv_tanggal_sewa form(int fromDay, int toDay) throws InterruptedException {
		Jv_mobil cars = cars("1");
		rows(cars, 2).getChildAt(0).performClick();
		Jv_tanggal_sewa form = open(Jv_tanggal_sewa.class, started(cars, Jv_tanggal_sewa.class));
		((EditText) form.findViewById(R.id.txt_nama)).setText("Budi");
		((EditText) form.findViewById(R.id.txt_telepon)).setText("0812345");
		((DatePicker) form.findViewById(R.id.dp_dari_tanggal)).updateDate(2026, 11, fromDay);
		((DatePicker) form.findViewById(R.id.dp_sampai_tanggal)).updateDate(2026, 11, toDay);
		// DatePicker months count from 0, so 11 is December; form(10, 13) thus yields lama_sewa
		// "3".
		return form;
	}

	private static Intent booked(int payment) throws InterruptedException {
		Jv_tanggal_sewa form = form(10, 13);
		((RadioGroup) form.findViewById(R.id.radioGroup1)).check(payment);
		form.findViewById(R.id.btn_submit).performClick();
		// R.id.rb_bank must open Jv_bayar_bank; any other choice is expected to open Jv_bayar_cc.
		return started(form, payment == R.id.rb_bank ? Jv_bayar_bank.class : Jv_bayar_cc.class);
	}

	private static Intent sent(Activity screen, int button) {
		screen.findViewById(button).performClick();
		// The send buttons start a chooser; the SEND intent itself is its EXTRA_INTENT.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void locationsAreListedAndOpenTheirCars() throws Exception {
		Jv_location locations = open(Jv_location.class, new Intent());
		ListView list = rows(locations, 3);
		assertEquals("Bandung", ((TextView) list.getChildAt(1)).getText().toString());
		list.getChildAt(1).performClick();
		// The second row, Bandung, must open the cars of location id "2".
		assertEquals("2", datas(started(locations, Jv_mobil.class)).get("id_lokasi"));
	}

	@Test
	public void carsOfTheLocationAreListedWithPhotos() throws Exception {
		Jv_mobil cars = cars("1");
		ListView list = rows(cars, 2);
		View row = list.getChildAt(1);
		assertEquals("Honda Jazz", text(row, R.id.txt_nama));
		assertEquals(": 5", text(row, R.id.txt_seat));
		assertEquals(": IDR 300,000", text(row, R.id.txt_price));
		final ImageView photo = (ImageView) row.findViewById(R.id.img);
		// The photo arrives after the row is shown, so the test idles until the view holds a
		// decoded bitmap instead of its placeholder.
		await(() -> photo.getDrawable() instanceof BitmapDrawable);

		row.performClick();
		HashMap<String, String> datas = datas(started(cars, Jv_tanggal_sewa.class));
		assertEquals("2", datas.get("id_mobil"));
		assertEquals("IDR 300,000", datas.get("harga_mobil"));
		assertEquals("sewa.jakarta@example.com", datas.get("book_email"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void locationWithoutCarsSaysSo() throws Exception {
		Jv_mobil cars = cars("3");
		// Location 3 has no cars in the stub, so the screen only toasts and keeps an empty list.
		await(() -> "No Cars Available.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ListView) cars.findViewById(R.id.list_mobil)).getCount());
	}

	@Test
	public void bookingFormChecksFieldsAndDays() throws Exception {
		Jv_tanggal_sewa form = form(10, 10);
		form.findViewById(R.id.btn_submit).performClick();
		// The same day in and out means 0 days, which is refused.
		assertEquals("Minimum 1 Day to Rental", ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.txt_telepon)).setText("");
		// This submit has both an empty phone and 0 days, and the empty-field message is what
		// shows, so the field check comes first.
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals("Please Fill all Form.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void bankTransferShowsTotalAndSendsBooking() throws Exception {
		Intent booking = booked(R.id.rb_bank);
		HashMap<String, String> datas = datas(booking);
		assertEquals("10/12/2026", datas.get("date_1"));
		assertEquals("3", datas.get("lama_sewa"));

		Jv_bayar_bank bank = open(Jv_bayar_bank.class, booking);
		View top = bank.getWindow().getDecorView();
		assertEquals(": IDR 350,000", text(top, R.id.txt_harga_hari));
		// Price per day times days: 350,000 × 3 = 1,050,000, shown with comma grouping.
		assertEquals(": IDR 1,050,000", text(top, R.id.txt_total_harga));
		assertEquals(": Bank Mandiri", text(top, R.id.txt_nama_bank));

		Intent email = sent(bank, R.id.btn_submit_email);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] { "sewa.jakarta@example.com" },
				email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		String body = email.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body.contains("Hello my name is : Budi") && body.contains("Toyota Avanza"));

		Intent sms = sent(bank, R.id.btn_submit_sms);
		assertEquals("081200000101", sms.getStringExtra("address"));
		// The SMS carries the same text as the email body.
		assertEquals(body, sms.getStringExtra("sms_body"));
	}

	@Test
	public void cardPaymentHidesBankRows() throws Exception {
		Jv_bayar_cc card = open(Jv_bayar_cc.class, booked(R.id.rb_cc));
		// Only the bank rows are hidden; the total is still worked out by the inherited
		// Jv_bayar_bank code.
		assertEquals(View.GONE, card.findViewById(R.id.bank_rows).getVisibility());
		assertEquals(": IDR 1,050,000", text(card.getWindow().getDecorView(), R.id.txt_total_harga));
		assertArrayEquals(new String[] { "sewa.jakarta@example.com" },
				sent(card, R.id.btn_submit_email).getStringArrayExtra(Intent.EXTRA_EMAIL));
	}
}
