// Stand-in for the push SDK's entry points (the push SDK cannot be had here):
// a = set alias and tags, b = resume push, c = stop push, d / e = a screen resumed / paused.
// They only record the state.
package cn.jpush.android.b;

import android.content.Context;

import java.util.Set;

public class f {
	public static String alias;
	public static Set<String> tags;
	public static boolean stopped;
	public static boolean resumed;

	public static void a(Context context, String alias, Set<String> tags) {
		f.alias = alias;
		f.tags = tags;
	}

	public static void b(Context context) {
		stopped = false;
	}

	public static void c(Context context) {
		stopped = true;
	}

	public static void d(Context context) {
		resumed = true;
	}

	public static void e(Context context) {
		resumed = false;
	}
}
