/*
 * Splash screen that fades in an image, waits about two seconds on a background thread, then opens
 * MenuActivity and passes on the is_jpush flag it was started with. When the chat helper reports a
 * logged-in user, it first loads conversations and groups and requests a contact fetch, counts
 * that time toward the wait, and skips opening the menu if a video or voice call screen is on top.
 * The startActivity(Class) override forwards the flag to every screen launched this way. A second
 * route registers for the contact-sync callback, which opens the menu one second after it fires.
 */
package com.drametro.itravel.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EasyUtils;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.im3.EMHelper;
import com.drametro.itravel.im3.ui.VideoCallActivity;
import com.drametro.itravel.im3.ui.VoiceCallActivity;
import com.drametro.qppbox.MenuActivity;
import com.drametro.qppbox.R;

public class SkipActivity extends BaseActivity implements EMHelper.DataSyncListener {
	// 闪屏时间
	private static final int sleepTime = 2000;

	private ImageView skipLayout;

	/**
	 * Read from the launching intent in onInit and added to every intent built by
	 * startActivity(Class).
	 */
	private boolean isJPush = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_skipping);
	}

	@Override
	protected void onInit() {
        skipLayout = (ImageView) findViewById(R.id.skip_layout);
		skipLayout.setImageResource(R.drawable.skipping_img);
		// Fades from 10% to full opacity over 3.5 s, longer than the wait, so the next screen can
		// open before the fade ends; fillAfter keeps the final opacity.
		AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
		isJPush = getIntent().getBooleanExtra("is_jpush", false);

		aa.setFillAfter(true);
		aa.setDuration(3500);
		skipLayout.startAnimation(aa);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loading and sleeping run off the main thread so the fade keeps playing; a new thread
		// starts each time onStart runs.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (EMHelper.getInstance().isLoggedIn()) {
					// auto login mode, make sure all group and conversation is loaded before enter the main screen
					long start = System.currentTimeMillis();
					EMClient.getInstance().chatManager().loadAllConversations();
					EMClient.getInstance().groupManager().loadAllGroups();

					EMHelper.getInstance().asyncFetchContactsFromServer(null);
					long costTime = System.currentTimeMillis() - start;
					//wait
					if (sleepTime - costTime > 0) {
						try {
							Thread.sleep(sleepTime - costTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					String topActivityName = EasyUtils.getTopActivityName(EMClient.getInstance().getContext());
					// A null name or any screen other than the two call activities opens the menu;
					// the splash finishes in every case, so it does not stay under a call screen.
					if (topActivityName == null
							|| !(topActivityName.equals(VideoCallActivity.class.getName()) || topActivityName.equals(VoiceCallActivity.class.getName()))) {
                        startActivity(MenuActivity.class);
					}

					SkipActivity.this.finish();
				} else {
					// Without a login the full two seconds are waited; an interruption is ignored
					// and the menu still opens.
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
					}
                    startActivity(MenuActivity.class);
					finish();
				}
			}
		}).start();
	}

    @Override
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("is_jpush", isJPush);
        startActivity(intent);
    }

	/**
	 * Registers this activity for the sync callback before requesting the fetch, so onSyncComplete
	 * can open the menu once contacts arrive.
	 */
	private void refreshHxConfigs() {
		EMHelper.getInstance().addSyncContactListener(this);
		EMHelper.getInstance().asyncFetchContactsFromServer(null);
	}

	@Override
	public void onSyncComplete(final boolean success) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startMenuAcitivity();
			}
		});
	}

	public void startLoginAcitivity(){
		// new Handler() binds to the calling thread's looper, so these delayed starts must be
		// called from the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(LoginActivity.class);
			}
		},1000);
	}

	public void startMenuAcitivity(){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
                startActivity(MenuActivity.class);
			}
		},1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the listener stops EMHelper from calling back into this activity after it is
		// destroyed.
		EMHelper.getInstance().removeSyncContactListener(this);
	}

}
