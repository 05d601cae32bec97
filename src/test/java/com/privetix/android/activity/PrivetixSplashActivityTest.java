/*
 * Robolectric test of the splash flow against a local HTTP server whose status the test switches.
 * It moves to the fourth guide page, taps button1, and expects the tip to appear and then show the
 * failure text under 404. After switching to 200 it runs each started service and expects finish,
 * both lists filled and MainActivity_RadioTab started. A second splash with channelId "24" must
 * then finish on its own after about three seconds.
 */
package com.privetix.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.*;
import android.support.v4.view.ViewPager;

import com.privetix.android.R;
import com.privetix.android.base.PrivetixApplication;
import com.privetix.android.common.config.ConfigCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PrivetixSplashActivityTest {

	/**
	 * Read on the server thread for each request, so changing it affects later requests.
	 */
	int status = 404;

	/**
	 * Tries up to 100 rounds. Each round sleeps 20 ms so network threads can progress, then
	 * advances the paused main looper by 100 ms to run posted and delayed messages. The test fails
	 * if done is still false at the end.
	 */
	static void idleUntil(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void guideWaitsRetriesAndEntersThenTheSplashEnters() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A length of 0 selects chunked encoding, so the body can be written after the
			// headers.
			exchange.sendResponseHeaders(status, 0);
			exchange.getResponseBody().write("{\"primary\":[\"p1\"],\"secondary\":[\"s1\"]}".getBytes());
			exchange.close();
		});
		server.start();
		ConfigCache cache = ConfigCache.getInstance();
		cache.configUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		ActivityController<PrivetixSplashActivity> controller = Robolectric.buildActivity(PrivetixSplashActivity.class).setup();
		PrivetixSplashActivity activity = controller.get();
		((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(3);
		activity.findViewById(R.id.button1).performClick();
		idleUntil(() -> activity.tipView.isShown());
		controller.pause().stop().restart().resume();
		idleUntil(() -> !activity.progressBar.isShown());
		assertEquals(activity.getText(R.string.tip_load_failed), activity.tipText.getText());

		status = 200;
		// Robolectric only records startService calls, so each queued intent is turned into a real
		// service and created here, which sends its request.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedService()) != null; ) {
			Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Service.class), intent).create().startCommand(0, 1);
		}
		idleUntil(activity::isFinishing);
		// Each list holds the one server value, showing that both services parsed the 200
		// response.
		assertEquals("[p1] [s1]", cache.primaryList + " " + cache.secondaryList);
		assertEquals(MainActivity_RadioTab.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		cache.secondaryList.clear();
		PrivetixApplication.channelId = "24";
		PrivetixSplashActivity next = Robolectric.setupActivity(PrivetixSplashActivity.class);
		long start = SystemClock.uptimeMillis();
		idleUntil(next::isFinishing);
		// Measured on Robolectric's simulated clock, which idleUntil advances in 100 ms steps;
		// that is why the tolerance is 100.
		assertEquals(3000, SystemClock.uptimeMillis() - start, 100);
	}
}
