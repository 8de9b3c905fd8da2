package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import miAd.AdManager;
import miAd.splashad.SplashHorActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity and the launcher: it is the activity the ads run on, and opens the splash ad.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.activity = this;
        startActivity(new Intent(this, SplashHorActivity.class));
    }

    public static void umEvent(String eventId, String value) {
        MobclickAgent.onEvent(AdManager.activity, eventId, value);
    }
}
