/*
 * Tests ShowViewActivity, which receives a NewsContact as the "data" extra and shows its text,
 * loads its image and plays its voice clip. A local HTTP server serves a real PNG so the image
 * load can be awaited, while the voice clip needs no server because ShadowMediaPlayer is given
 * media info for its URL. Other tests cover a failed voice load and its retry, leaving while the
 * clip buffers, the "NA" item that hides the voice button, and pinch zoom on TouchImageView driven
 * by built multi-touch events.
 */
package com.belterio.main;

import static com.belterio.TestUtil.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belterio.adapter.NewsContact;
import com.belterio.utils.TouchImageView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ShowViewActivityTest {

	/**
	 * setup() runs create, start and resume; tests that later pause or resume keep the controller
	 * rather than the activity.
	 */
	private static ActivityController<ShowViewActivity> controller(NewsContact item) {
		return Robolectric.buildActivity(ShowViewActivity.class, new Intent().putExtra("data", item)).setup();
	}

	private static ShowViewActivity open(NewsContact item) {
		return controller(item).get();
	}

	@Test
	public void showsTextImageAndPlaysThenPausesTheVoice() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/news.png", exchange -> {
			// The path is relative to the working directory, so the test must run from the module
			// root.
			byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_home.png"));
			exchange.sendResponseHeaders(200, png.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(png);
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		String voiceUrl = base + "/news.mp3";
		// Registering a 5000 ms duration with no preparation delay for this URL lets the shadow
		// player prepare it without any server.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), new ShadowMediaPlayer.MediaInfo(5000, 0));
		try {
			final ShowViewActivity activity = open(new NewsContact("1", "Water cut on Monday", "2026-12-01",
					base + "/news.png", voiceUrl));
			assertEquals("Water cut on Monday", ((TextView) activity.findViewById(R.id.news)).getText().toString());
			final TouchImageView image = (TouchImageView) activity.findViewById(R.id.thumbnail);
			final Drawable.ConstantState placeholder = activity.getDrawable(R.drawable.empty_img).getConstantState();
			// The placeholder's constant state is taken first, so the wait ends only when a
			// different bitmap, the downloaded one, is shown.
			until(() -> image.getDrawable() instanceof BitmapDrawable && image.getDrawable().getConstantState() != placeholder);

			View voice = activity.findViewById(R.id.post_voice);
			assertEquals(View.VISIBLE, voice.getVisibility());
			// The activity's mediaPlayer field is read by reflection so the state of its shadow
			// can be polled.
			final MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
			final ShadowMediaPlayer shadow = Shadow.extract(player);
			voice.performClick();
			until(() -> shadow.getState() == ShadowMediaPlayer.State.STARTED);
			assertEquals(DataSource.toDataSource(voiceUrl), shadow.getDataSource());
			// The second click on the same button pauses at once, with no wait.
			voice.performClick();
			assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Re-reads the field on every call, so if the activity puts in a new player, that one is
	 * checked.
	 */
	private static ShadowMediaPlayer player(ShowViewActivity activity) {
		return Shadow.extract(ReflectionHelpers.getField(activity, "mediaPlayer"));
	}

	@Test
	public void voiceRetriesAFailedLoadAndPlaysAgainAfterComingBack() throws Exception {
		// Nothing is registered for this URL yet, so the first click fails; the wait ends when the
		// latest dialog closes.
		String voiceUrl = "http://127.0.0.1:9/later.mp3";
		ActivityController<ShowViewActivity> controller = controller(new NewsContact("4", "Ward meeting", "2026-12-04", "NA", voiceUrl));
		ShowViewActivity activity = controller.get();
		View voice = activity.findViewById(R.id.post_voice);
		voice.performClick();
		until(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Registering the info only now makes the second click the retry that succeeds.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), new ShadowMediaPlayer.MediaInfo(5000, 0));
		voice.performClick();
		until(() -> player(activity).getState() == ShadowMediaPlayer.State.STARTED);

		// After a pause and resume, another click must start playback again.
		controller.pause().resume();
		voice.performClick();
		until(() -> player(activity).getState() == ShadowMediaPlayer.State.STARTED);
	}

	@Test
	public void leavingWhileTheVoiceBuffersStartsNothing() throws Exception {
		String voiceUrl = "http://127.0.0.1:9/left.mp3";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), new ShadowMediaPlayer.MediaInfo(5000, 0));
		ActivityController<ShowViewActivity> controller = controller(new NewsContact("5", "Ward meeting", "2026-12-05", "NA", voiceUrl));
		ShadowMediaPlayer first = player(controller.get());
		controller.get().findViewById(R.id.post_voice).performClick();
		// Polls up to 500 × 10 ms, five seconds, for the first player to reach PREPARED; the loop
		// moves on without failing if it never does.
		for (int i = 0; i < 500 && first.getState() != ShadowMediaPlayer.State.PREPARED; i++) {
			Thread.sleep(10);
		}
		// Pausing while the clip is prepared and then idling runs any posted work; after resume
		// the player must still be IDLE, so nothing started.
		controller.pause();
		shadowOf(Looper.getMainLooper()).idle();
		controller.resume();
		assertEquals(ShadowMediaPlayer.State.IDLE, player(controller.get()).getState());
	}

	@Test
	public void naVoiceHidesTheButtonAndHomeOrBackFinishes() {
		// "NA" for both the image and the voice URL is what hides the voice button here.
		NewsContact item = new NewsContact("2", "Tax camp", "2026-12-02", "NA", "NA");
		ShowViewActivity activity = open(item);
		assertEquals(View.GONE, activity.findViewById(R.id.post_voice).getVisibility());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// A fresh activity is opened because the first one is already finishing.
		activity = open(item);
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Builds a MotionEvent with one pointer per x, y pair in xy; pointer ids are 0, 1 and so on,
	 * both precisions are 1 and the other fields are 0.
	 */
	private static MotionEvent touch(int action, float... xy) {
		// An odd trailing value is dropped by the integer division.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void pinchZoomsTheImageUpToThreeTimesAndReportsEachMove() {
		ShowViewActivity activity = open(new NewsContact("3", "Road work", "2026-12-03", "NA", "NA"));
		TouchImageView image = (TouchImageView) activity.findViewById(R.id.thumbnail);
		image.setImageResource(R.drawable.ic_home);
		// Fixes the view at 400 × 400 so the zoom works on a known size.
		image.layout(0, 0, 400, 400);
		final int[] moves = {0};
		image.setOnTouchImageViewListener(() -> moves[0]++);

		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 200));
		// The pointer index sits in the action's index bits, so this is a second finger going down
		// at index 1.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 200, 250, 200));
		// Each step moves the fingers 40 px further apart, from 100 px to 100 + 40 × 30 = 1300 px,
		// a 13× spread, far past the cap.
		for (int step = 1; step <= 30; step++) {
			image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150 - 20 * step, 200, 250 + 20 * step, 200));
		}
		assertTrue(moves[0] > 0);
		assertTrue(image.isZoomed());
		// Even with a 13× spread the zoom stops at 3.
		assertEquals(3f, image.getCurrentZoom(), 0.001f);
		// At 3× only a third of the image is in view, so the zoomed rect, measured as a fraction
		// of the image, is 1/3 wide.
		assertEquals(1f / 3, image.getZoomedRect().width(), 0.01f);
	}
}
