package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.cpp.AdmobAds.AdmobAds;
import org.cocos2dx.cpp.Cloud.Cloud;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. Creating it joins both bridges to the engine, so that every jnicall_
 * reaches its instance.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AdmobAds(this);
        new Cloud(this);
    }
}
