/*
 * Resolves the package's launch intent, builds FirstActivity with it and prints that screen. If
 * that screen started another activity, the test builds the started activity from the same intent
 * and prints it too. print walks the visible view tree depth-first, indenting two spaces per
 * level.
 */
package com.cydador.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: starts the backend stand-in, then the launcher as Android starts it, under
 * Robolectric (the app's host here), and prints what its first screen shows and the screen it opens.
 */
public class AppStart extends ServerTestBase {

	@Test
	public void start() throws Exception {
		Intent launch = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
		Activity first = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
		print(first);
		// A null result means nothing was started, so only the first screen is printed.
		Intent opened = next(first);
		if (opened != null) {
			print(Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
					.setup().get());
		}
	}

	private static android.app.Application application() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + " (backend " + server.url + ")");
		print(activity.getWindow().getDecorView(), "");
		System.out.println("   opens: " + shadowOf(activity).peekNextStartedActivity());
	}

	private static void print(View view, String indent) {
		// Hidden or gone views are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids in the app's 0x7f package range are resolved to entry names; other views print
		// without an id.
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (!id.isEmpty() || view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
					+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
