package com.renlafen.insure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.InsureServer;

/**
 * The host's part, as a phone would do it, for the start runner and the tests: turns the SDK
 * sandbox flag off, starts the stand-in server and points the JVM's HTTP proxy at it, launches the
 * manifest's launcher activity and follows steps (click:ID, type:ID=TEXT, item:ID=N, set:ID=VALUE,
 * back), building each activity that gets started, handing results back when one finishes and
 * running each AsyncTask to its end.
 */
public class Driver {

	private static class Entry {
		ActivityController<? extends Activity> controller;
		Activity activity;
		Activity starter;
		int requestCode;
	}

	public final InsureServer server;
	private final Deque<Entry> stack = new ArrayDeque<Entry>();
	/** Intents no activity of the app answers (map, dialer, share, install), in order. */
	public final List<Intent> externalIntents = new ArrayList<Intent>();
	private String stepToast;
	private NetworkInfo network;
	/** The activity, or embedded child, whose view the last step used: it starts what follows. */
	private Activity actor;

	public Driver() throws IOException {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = InsureServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** Launches the activity the manifest names MAIN/LAUNCHER. */
	public Driver start() {
		Context app = RuntimeEnvironment.getApplication();
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
		settle(before);
		return this;
	}

	/** Builds the activity the intent names (as if the user had just reached it) and settles. */
	public Driver open(Intent intent) {
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		launch(intent, foreground(), -1);
		settle(before);
		return this;
	}

	/** Takes the phone's network away (false) or gives it back (true). */
	public void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!on && cm.getActiveNetworkInfo() != null) {
			network = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(on ? network : null);
	}

	public void stop() {
		server.stop();
	}

	public Activity foreground() {
		return stack.isEmpty() ? null : stack.peek().activity;
	}

	public Driver steps(String... steps) {
		for (String step : steps) {
			step(step);
		}
		return this;
	}

	public Driver step(String step) {
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		int toasts = ShadowToast.shownToastCount();
		int colon = step.indexOf(':');
		String verb = colon < 0 ? step : step.substring(0, colon);
		String arg = colon < 0 ? "" : step.substring(colon + 1);
		int eq = arg.indexOf('=');
		String id = eq < 0 ? arg : arg.substring(0, eq);
		String value = eq < 0 ? "" : arg.substring(eq + 1);
		actor = foreground();
		if (verb.equals("back")) {
			Activity top = foreground();
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else {
			View view = find(id);
			if (view == null) {
				throw new IllegalStateException("no view " + id + " on " + foreground().getClass().getName());
			}
			actor = activityOf(view.getContext());
			if (verb.equals("click")) {
				view.performClick();
			} else if (verb.equals("type")) {
				((TextView) view).setText(value);
			} else if (verb.equals("item")) {
				int n = Integer.parseInt(value);
				if (view instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) view;
					int position = n + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
					list.performItemClick(list.getAdapter().getView(position, null, list), position,
							list.getAdapter().getItemId(position));
				} else {
					((ViewGroup) view).getChildAt(n).performClick();
				}
			} else if (verb.equals("set")) {
				if (view instanceof RatingBar) {
					((RatingBar) view).setRating(Float.parseFloat(value));
				} else {
					NumberPicker picker = (NumberPicker) view;
					picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(value));
				}
			} else {
				throw new IllegalArgumentException("unknown step " + step);
			}
		}
		settle(before);
		stepToast = ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
		return this;
	}

	/** The latest toast, or null. */
	public String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Visible texts of the foreground activity, in layout order. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		collect(foreground().getWindow().getDecorView(), texts);
		return texts;
	}

	/** Texts of each dialog or popup on screen. */
	public List<String> dialogTexts() {
		List<String> texts = new ArrayList<String>();
		for (View root : windows()) {
			collect(root, texts);
		}
		return texts;
	}

	/** What the screen shows: the foreground class, its texts, a dialog's or popup's, the toast. */
	public String screen() {
		StringBuilder sb = new StringBuilder("[" + foreground().getClass().getName() + "]\n  " + texts());
		if (!dialogTexts().isEmpty()) {
			sb.append("\n  dialog: ").append(dialogTexts());
		}
		if (stepToast != null) {
			sb.append("\n  toast: ").append(stepToast);
		}
		for (Intent intent : externalIntents) {
			sb.append("\n  sent out: ").append(intent);
		}
		externalIntents.clear();
		return sb.toString();
	}

	/** The view on screen with that id (the app's, else Android's), in a dialog or popup first. */
	public View find(String name) {
		Context app = RuntimeEnvironment.getApplication();
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		if (id == 0) {
			id = app.getResources().getIdentifier(name, "id", "android");
		}
		List<View> roots = windows();
		roots.add(foreground().getWindow().getDecorView());
		for (View root : roots) {
			View view = search(root, id);
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	/** Like findViewById, but also inside the decor views of embedded activities. */
	private static View search(View view, int id) {
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = search(group.getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Dialog and popup windows on screen, the newest first. */
	private List<View> windows() {
		Set<View> decors = new HashSet<View>();
		for (Entry entry : stack) {
			decors.add(entry.activity.getWindow().getDecorView());
		}
		List<View> roots = new ArrayList<View>(
				ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
		List<View> windows = new ArrayList<View>();
		for (int i = roots.size() - 1; i >= 0; i--) {
			if (!decors.contains(roots.get(i)) && roots.get(i).isShown()) {
				windows.add(roots.get(i));
			}
		}
		return windows;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (!text.isEmpty()) {
				texts.add(text);
			}
		} else if (view instanceof NumberPicker && ((NumberPicker) view).getDisplayedValues() != null) {
			NumberPicker picker = (NumberPicker) view;
			texts.add(picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()]);
		} else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			int first = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
			int last = list.getAdapter().getCount() - (list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0);
			for (int i = first; i < last; i++) {
				collect(list.getAdapter().getView(i, null, list), texts);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	private void launch(Intent intent, Activity starter, int requestCode) {
		Class<? extends Activity> cls;
		try {
			cls = intent.getComponent() == null ? null
					: Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			cls = null;
		}
		if (cls == null) {
			externalIntents.add(intent);
			return;
		}
		if (!stack.isEmpty()) {
			stack.peek().controller.pause();
		}
		Entry entry = new Entry();
		entry.starter = starter;
		entry.requestCode = requestCode;
		entry.controller = Robolectric.buildActivity(cls, intent);
		entry.activity = entry.controller.get();
		stack.push(entry);
		entry.controller.setup();
	}

	private void finishTop() {
		Entry entry = stack.pop();
		entry.controller.pause();
		ShadowActivity finished = shadowOf(entry.activity);
		if (entry.requestCode >= 0 && entry.starter != null) {
			Activity parent = entry.starter.getParent();
			if (parent != null) {
				shadowOf(parent).internalCallDispatchActivityResult(
						ReflectionHelpers.<String>getField(entry.starter, "mEmbeddedID"), entry.requestCode,
						finished.getResultCode(), finished.getResultIntent());
			} else {
				shadowOf(entry.starter).internalCallDispatchActivityResult(null, entry.requestCode,
						finished.getResultCode(), finished.getResultIntent());
			}
		}
		if (!stack.isEmpty()) {
			stack.peek().controller.resume();
		}
		entry.controller.stop().destroy();
	}

	/**
	 * Runs the main looper, starts what was started and finishes what finished, until nothing more
	 * happens and the threads the step started (a download) have ended.
	 */
	private void settle(Set<Thread> before) {
		long deadline = System.nanoTime() + 20_000_000_000L;
		while (System.nanoTime() < deadline) {
			// checked before idling, so what a worker posted just before it ended is still run
			boolean alive = workersAlive(before);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			boolean changed = false;
			ShadowActivity.IntentForResult next;
			while ((next = shadowOf(foreground()).getNextStartedActivityForResult()) != null) {
				launch(next.intent, actor != null && !actor.isFinishing() ? actor : foreground(), next.requestCode);
				changed = true;
			}
			if (foreground().isFinishing() && stack.size() > 1) {
				finishTop();
				changed = true;
			}
			if (!changed) {
				if (!alive) {
					break;
				}
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	private static boolean workersAlive(Set<Thread> before) {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.isAlive() && thread.getName().startsWith("Thread-")) {
				return true;
			}
		}
		return false;
	}

	/** Whether each pool thread (a banner's timer) started since before ends within a second. */
	public static boolean timersEnded(Set<Thread> before) throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
				thread.join(1000);
				if (thread.isAlive()) {
					return false;
				}
			}
		}
		return true;
	}

	static Activity activityOf(Context context) {
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return (Activity) context;
	}
}
