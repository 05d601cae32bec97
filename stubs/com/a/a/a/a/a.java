// Stand-in for an analytics SDK that no registry serves: it logs the calls.
package com.a.a.a.a;

import android.content.Context;
import android.util.Log;

public class a {
	public static void a(Context context) {
		Log.i("a", "resume");
	}

	public static void b(Context context) {
		Log.i("a", "pause");
	}
}
