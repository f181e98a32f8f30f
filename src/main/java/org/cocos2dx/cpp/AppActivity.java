/*
 * Starts the game: loads the native library, prepares the engine helper and Device with this
 * activity, then logs in using the launch intent's extras.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.rendara.net.ScoreInterface;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("cocos2dcpp");
        Cocos2dxHelper.init(this);
        Device.init(this);
        // Runs last, so the helper and Device are ready when the game asks for device details
        // after login.
        ScoreInterface.login(this, getIntent());
    }
}
