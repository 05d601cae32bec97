/*
 * Runs the app's launch screen: it starts two background services, then shows either a swipeable
 * guide ending in a license page (when the stored version code is missing or differs from the
 * installed one) or a single splash image that advances by itself after a delay. Both paths end in
 * enterMainActivity, which waits until isReady() passes, handing re-checks to the message handler,
 * and then opens the main tab screen exactly once. On that navigation the installed version code
 * is saved, so the guide appears only once per version.
 */
package com.privetix.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.privetix.android.R;
import com.privetix.android.base.PrivetixApplication;
import com.privetix.android.common.StartupState;
import com.privetix.android.common.config.ConfigCache;
import com.privetix.android.net.HttpHelper;
import com.privetix.android.service.PrivetixSpecialZoneService;
import com.privetix.android.service.AllConfigService;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PrivetixSplashActivity extends SherlockFragmentActivity {
	
	/** The view pager. */
	private ViewPager viewPager;
	
	/** The pager adapter, which provides the pages to the view pager widget. */
	private SplashPagerAdapter pagerAdapter;
	
	private CirclePageIndicator pageIndicator;
	
	/**
	 * Created only on the single-image path, so code that uses it checks for null first.
	 */
	private Handler delayHandler;
	/**
	 * Guards enterMainActivity so the stored version and the new activity happen once, even if
	 * both the timer and a button call it.
	 */
	private boolean navigated = false;
	
	/**
	 * Set only after a successful navigation and cleared again in onDestroy.
	 */
	public static PrivetixSplashActivity instance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, PrivetixSpecialZoneService.class);
		startService(intent);
		setContentView(R.layout.activity_privetix_splash);
		startConfigService();
		
		loadAnimations();
		initTipView();
		
		startTime = System.currentTimeMillis();
		initViewPager();
	}
	
	@Override
	protected void onDestroy() {
		// Drops every pending message and delayed runnable so neither the ready check nor the
		// auto-advance fires on a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		if (delayHandler != null) {
			delayHandler.removeCallbacksAndMessages(null);
		}
		instance = null;
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {

		super.onPause();
		
		MobclickAgent.onPause(this);
		
		com.a.a.a.a.a.b(this);
	}
	boolean restarted = false;
	
	@Override
	protected void onRestart() {
		restarted = true;
		super.onRestart();
	}
	
	@Override
	protected void onResume() {

		super.onResume();
		
		MobclickAgent.onResume(this);
		
		com.a.a.a.a.a.a(this);
		
		// Restarting the clock here lets the splash delay count from the latest time the screen
		// became visible.
		startTime = System.currentTimeMillis();
		
		// Only a return from the stopped state schedules a retry, one second later; a first resume
		// does nothing extra.
		if (restarted) {
			restarted = false;
			handler.sendEmptyMessageDelayed(msgRetry, 1000);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Message codes understood by the handler; enterMainActivity sends msgCheckReady while the
	 * config is still incomplete.
	 */
	final int msgInit = 1, msgPoll = 2, msgCheckReady = 3
			, msgRetry = 4, msgDelay = 100;
	
	final String TAG = "PrivetixSplashActivity";
	
	long startTime;
	
	Handler handler = new SplashHandler(this);
	
	/**
	 * True only when the first list is loaded or non-empty and the second list is non-empty; a
	 * channel id of "24" skips the second condition.
	 */
	final boolean isReady() {
		// 两份配置数据都已就绪（或可跳过）时才能进入主界面
		int size = ConfigCache.getInstance().primaryList.size();
		return (StartupState.loaded || size > 0)
				&& ("24".equals(PrivetixApplication.channelId) || ConfigCache.getInstance().secondaryList.size() > 0);
	}
	
	Animation tipShowAnim, tipDismissAnim;
	
	private void loadAnimations() {
		tipShowAnim = AnimationUtils.loadAnimation(this, R.anim.init_tip_show);
		tipDismissAnim = AnimationUtils.loadAnimation(this, R.anim.init_tip_dismiss);
	}
	
	View tipView = null;
	TextView tipText = null;
	ProgressBar progressBar = null;
	private void initTipView() {
		tipView = findViewById(R.id.tip_view);
		tipText = (TextView) tipView.findViewById(R.id.tv_tip);
		progressBar = (ProgressBar) tipView.findViewById(R.id.pb);
	}
	
	private void startConfigService() {
		Log.e(TAG, "updateLetvSwitch");
		Intent intent = new Intent(this,
				AllConfigService.class);
		
		startService(intent);
	}
	
	// 定时器任务
	private Runnable splashRunnable;
	
	final void initViewPager() {
		
		// 获取 ViewPager 的实例
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		boolean enter = false;
		int currCode = 0;
		SharedPreferences preferences = this.getSharedPreferences(
				this.getPackageName(), 0);
		int oldCode = preferences.getInt("versionCode", 0);
		try {
			currCode = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;
			// A stored value of 0 means no version was ever recorded, so the guide pages are
			// shown.
			if (oldCode == 0 || oldCode != currCode) {
				enter = true;
			}
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		if (enter) {
			List<SplashPage> list = new ArrayList<SplashPage>();
			// 加载引导页面所要显示的图片
			list.add(new SplashPage(R.drawable.big_default_photo));
			list.add(new SplashPage(R.drawable.big_default_photo));
			list.add(new SplashPage(R.drawable.big_default_photo));
			list.add(new SplashLicensePage(R.layout.fragment_splash_license, R.id.imageView1,
					R.drawable.big_default_photo, R.id.button1,
					new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							PrivetixSplashActivity.this.enterMainActivity();
						}
					}));
			// 为 ViewPager 扩充适配器
			pagerAdapter = new SplashPagerAdapter(this,
					getSupportFragmentManager(), list);
			
			viewPager.setAdapter(pagerAdapter);
			pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			pageIndicator.setViewPager(viewPager);
			pageIndicator.setCurrentItem(0);
		} else {
			List<SplashPage> list = new ArrayList<SplashPage>();
			list.add(new SplashPage(R.drawable.splash));
			pagerAdapter = new SplashPagerAdapter(this,
					getSupportFragmentManager(), list);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (splashRunnable != null) {
							splashRunnable = null;
						}
					}
					return true;
				}
			});
			
			splashRunnable = new Runnable() {
				@Override
				public void run() {
					PrivetixSplashActivity.this.enterMainActivity();
				}
			};

			delayHandler = new Handler();
			// Delay keeps the splash up for about three seconds in total, but never less than one
			// second; an elapsed time of 500 ms gives 2500, while 2500 ms gives 500, which is
			// raised to 1000.
			int delay = 3000 - (int) (System.currentTimeMillis() - startTime);
			if (delay < 1000) {
				delay = 1000;
			}
			delayHandler.postDelayed(splashRunnable, delay);
		}
	}
	
	public void enterMainActivity() {
		// While the config is not ready, the check is passed to the handler and navigation is
		// postponed rather than dropped.
		if (!isReady()) {
			handler.sendEmptyMessage(msgCheckReady);
			return;
		}
		// Cancels the pending auto-advance in case navigation came from another path first.
		if (delayHandler != null) {
			delayHandler.removeCallbacks(splashRunnable);
		}
		if (!navigated) {
			navigated = true;
				SharedPreferences preferences = this.getSharedPreferences(this.getPackageName(), 0);
				SharedPreferences.Editor edit = preferences.edit();
				PackageManager pm = this.getPackageManager();
				try {
					PackageInfo info = pm.getPackageInfo(this.getPackageName(), 0);
					edit.putInt("versionCode", info.versionCode);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					// Storing 0 makes the next launch treat the version as unknown and show the
					// guide pages again.
					edit.putInt("versionCode", 0);
				}
				edit.commit();
			
				// The splash finishes itself after starting the main screen, so Back does not
				// return to it.
				startActivity(new Intent(this, MainActivity_RadioTab.class));
				
				finish();
				instance = this;
			}
	}
	
	protected void requestData(int pageNum) {
		HttpHelper.get(ConfigCache.getInstance().getConfigUrl(), null,
				new SplashConfigResponseHandler(this, pageNum));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
		}
		return true;
	}
}
