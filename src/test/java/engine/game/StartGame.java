/*
 * Runs the whole app by script instead of checking anything. The results server and the game come
 * up on an 800x480 Polish screen, then each step from the steps property is performed. After each
 * step, a PNG of the screen is saved and the top screen is printed. Robolectric starts no
 * activities by itself, so the class keeps its own back stack of controllers. It builds each
 * in-app activity that the top one starts, and when a child finishes it passes the result back and
 * resumes the screen below. Time passes through settle, which pumps the main looper in 20 ms steps
 * while the game loop runs on its own.
 */
package engine.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import engine.server.ResultsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The start command (see README): the results server stand-in on a free localhost port, and the
 * game on an 800x480 Polish phone, with its real game loop.
 * Performs the steps of -Dsteps in order ("tap:x,y", "hold:x,y,ms", "back", "type:text", "wait:ms",
 * separated by ';'), and after each one saves target/screens/step-NN.png and prints the top activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pl-rPL-w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

	/**
	 * Controllers of the open screens, with the top one at the head; the first, StartActivty, is
	 * never popped.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/**
	 * One entry for each pushed child screen, holding the request that started it; it is popped
	 * together with that screen.
	 */
	private final Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>();
	/**
	 * The last seen toast count and when it changed, so that a screenshot shows a toast only for
	 * 3.5 s after it appeared.
	 */
	private int toasts;
	private long toastShownAt;

	@Test
	public void play() throws Exception {
		ResultsServer.forApp();
		ShadowLog.stream = System.out;
		// Every media source gets a 2000 ms length, so the shadow MediaPlayer can play the game's
		// sounds and music.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		ActivityController<StartActivty> start = Robolectric.buildActivity(StartActivty.class).setup();
		stack.push(start);
		SurfaceHolder holder = start.get().main.getHolder();
		ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(start.get().main).getFakeSurfaceHolder();
		// The surface callbacks are called by hand on a copy of their list, so a callback that
		// adds or removes one does not disturb the loop.
		for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks()))
			callback.surfaceCreated(surface);
		surface.emitSurfaceChanged(PixelFormat.RGBA_8888, 800, 480);
		File dir = new File(System.getProperty("screens", "target/screens"));
		dir.mkdirs();
		// With no steps given, the run just waits one second and saves one screen.
		String[] steps = System.getProperty("steps", "wait:1000").split(";");
		for (int i = 0; i < steps.length; i++) {
			String step = steps[i].trim();
			perform(step);
			// Each step gets 400 ms to take effect before its screen is saved as step-01.png,
			// step-02.png and so on.
			settle(400);
			File png = new File(dir, String.format("step-%02d.png", i + 1));
			screenshot(png);
			System.out.println("STEP " + (i + 1) + " " + step + " -> top: " + top().getClass().getSimpleName()
					+ (topDialog() != null ? " (dialog)" : "") + (top().isFinishing() ? " (finishing)" : "") + ", screen: " + png.getPath());
		}
		// Tells the panel at the end of the run that its surface is gone.
		start.get().main.surfaceDestroyed(holder);
	}

	private Activity top() {
		return stack.peek().get();
	}

	/**
	 * Only the latest dialog, and only while it is showing.
	 */
	private static Dialog topDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Where the top window shows on the screen: a dialog where drawCentered draws it, a screen where it lies. */
	private float[] topWindowAt() {
		// A dialog has no place on the screen here, so its origin is worked out the way
		// drawCentered would draw it.
		if (topDialog() != null)
			return placeCentered(topWindow(), -1);
		int[] at = new int[2];
		topWindow().getLocationOnScreen(at);
		return new float[] {at[0], at[1]};
	}

	private View topWindow() {
		Dialog d = topDialog();
		return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
	}

	private void perform(String step) throws Exception {
		if (step.startsWith("tap:") || step.startsWith("hold:")) {
			String[] xy = step.substring(step.indexOf(':') + 1).split(",");
			float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
			View window = topWindow();
			float[] at = topWindowAt();
			long down = SystemClock.uptimeMillis();
			// Step coordinates are screen pixels made relative to the top window. For example, for
			// a 400x200 dialog at (200, 140), a tap at (300, 200) arrives as (100, 60).
			window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
			// Time passes between down and up, 150 ms for a tap or the given ms for a hold, so the
			// game loop sees the touch held.
			settle(xy.length > 2 ? Long.parseLong(xy[2]) : 150);
			window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - at[0], y - at[1], 0));
		} else if (step.equals("back")) {
			Dialog d = topDialog();
			// Back goes to a showing dialog; otherwise it goes to the top activity as a key press
			// and release.
			if (d != null)
				d.onBackPressed();
			else {
				top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
		} else if (step.startsWith("type:")) {
			// The text after type: is appended to the focused field of the top window.
			View focus = topWindow().findFocus();
			if (focus instanceof EditText)
				((EditText) focus).append(step.substring(5));
			else
				System.out.println("no text field has the focus");
		} else if (step.startsWith("wait:")) {
			settle(Long.parseLong(step.substring(5)));
		} else
			throw new IllegalArgumentException("unknown step: " + step);
	}

	/** Lets time pass: the game loop runs on its own, the UI thread's tasks run, started screens open and finished ones close. */
	private void settle(long ms) throws Exception {
		// The loop runs at least once, so wait:0 still pumps one round.
		long end = System.currentTimeMillis() + ms;
		do {
			// Each round moves the looper's clock by 20 ms and also sleeps for 20 ms, which keeps
			// posted tasks roughly in step with real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			followActivities();
			if (ShadowToast.shownToastCount() != toasts) {
				toasts = ShadowToast.shownToastCount();
				toastShownAt = System.currentTimeMillis();
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	private void followActivities() {
		// Robolectric records starts both with and without a result; a plain start has request
		// code -1.
		ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
		if (started != null) {
			Intent intent = started.intent;
			// Only screens of this app are built and pushed; others, such as a web link, are just
			// printed.
			if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(top().getPackageName())) {
				try {
					Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
					requests.push(started);
					stack.push(Robolectric.buildActivity(type, intent).setup());
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			} else
				System.out.println("opens outside the app: " + intent);
		}
		// The root screen is never popped. The result code and data are read before the child is
		// destroyed.
		if (stack.size() > 1 && top().isFinishing()) {
			ActivityController<? extends Activity> done = stack.pop();
			ShadowActivity.IntentForResult request = requests.pop();
			int code = shadowOf(done.get()).getResultCode();
			Intent data = shadowOf(done.get()).getResultIntent();
			done.pause().stop().destroy();
			// Only a start that asked for a result gets one back, and then the screen below
			// resumes.
			if (request.requestCode >= 0)
				shadowOf(top()).receiveResult(request.intent, code, data);
			stack.peek().resume();
		}
	}

	private void screenshot(File png) throws Exception {
		// A black 800x480 canvas gets the top screen's views and then the game's own drawing,
		// because a SurfaceView's content is not part of view drawing.
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		Activity activity = top();
		activity.getWindow().getDecorView().draw(canvas);
		if (activity instanceof StartActivty) {
			MainGamePanel panel = ((StartActivty) activity).main;
			synchronized (panel.getHolder()) {
				panel.getGameManager().draw(canvas);
			}
		}
		Toast toast = ShadowToast.getLatestToast();
		// A toast is drawn at y 10 for 3.5 s after it showed, unless it was cancelled; a text-only
		// toast gets a drawn text box.
		if (toast != null && !shadowOf(toast).isCancelled() && System.currentTimeMillis() - toastShownAt < 3500)
			drawCentered(canvas, toast.getView() != null ? toast.getView() : toastText(activity, ShadowToast.getTextOfLatestToast()), 10);
		Dialog dialog = topDialog();
		if (dialog != null)
			drawCentered(canvas, dialog.getWindow().getDecorView(), -1);
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** A plain toast's look: its text on a dark box. */
	private static View toastText(Activity activity, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.DKGRAY);
		view.setPadding(16, 8, 16, 8);
		return view;
	}

	/** Draws a window's view centred (top at the given y, or centred vertically when y < 0). */
	private static void drawCentered(Canvas canvas, View view, int y) {
		// save and restore keep the translation from carrying over into later draws on the same
		// canvas.
		float[] at = placeCentered(view, y);
		canvas.save();
		canvas.translate(at[0], at[1]);
		view.draw(canvas);
		canvas.restore();
	}

	/** Where a window's view shows when drawn centred: its top-left corner on the screen. */
	private static float[] placeCentered(View view, int y) {
		// A view that was never laid out has width 0, so it is first measured within 800x480 and
		// laid out at its own size. A 400x200 view then sits at (200, 140) when y is below 0.
		if (view.getWidth() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		return new float[] {(800 - view.getWidth()) / 2f, y >= 0 ? y : (480 - view.getHeight()) / 2f};
	}
}
