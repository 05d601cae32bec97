// Stand-in for an analytics SDK that no registry serves: it logs the calls.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class a_2 {
	public static void a(Context context) {
		Log.i("a_2", "pause");
	}

	public static void b(Context context) {
		Log.i("a_2", "resume");
	}
}
