/*
 * Robolectric tests that launch AppActivity with intent extras and read what the native side logs
 * under the "game" tag. Each test resets Device's static caches first, and the launch helper
 * collects the log lines. The tests then check three things: how extras are handed off, that
 * nothing is handed off without a user id, and that the device id and name stay stable across
 * launches.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import java.lang.reflect.Field;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before // Robolectric keeps Device's static caches from test to test
    public void newProcess() throws Exception {
        // Only the static caches are reset; the stored preferences persist, as a real process
        // restart would leave them.
        for (String name : new String[] {"mDeviceGuid", "mDeviceName"}) {
            Field field = Device.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, "");
        }
    }

    // returns what the native side logged
    private String launch(String... extras) {
        // Extras come as key/value pairs, so an odd count throws at extras[i + 1].
        Intent intent = new Intent(app, AppActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // Clearing first keeps earlier launches' lines out of the result.
        ShadowLog.clear();
        // setup() drives the activity through onCreate, where the login runs.
        Robolectric.buildActivity(AppActivity.class, intent).setup();
        String logged = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
            logged += item.msg + "\n";
        }
        return logged;
    }

    @Test
    public void loginReachesGameWhichGetsDeviceAnswers() {
        // The device id, Android id and model are all set here, so the expected id below follows
        // from these inputs.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("10");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "ad");
        ShadowBuild.setModel("Pixel 8");
        // The "loacl" extra is what comes out as local=h, and GetChannel reports unknown because
        // no channel extra is given.
        assertEquals("loginUserId=u42\nuserName=a\nscore=b\nuserGrade=c\nvipGrade=d\ngameHallId=e\ngameRank=f\n"
                + "userIcon=g\nlocal=h\nlocalId=i\nuserSex=j\nGetJxmLoginUserId=u42\nGetChannel=unknown\n"
                + "GetDeviceGuid=fa02c8fe1c7237fba8d1422f856ce3a4\nGetDeviceName=Pixel 8\n",
                launch("user_id", "u42", "user_name", "a", "score", "b", "user_grade", "c", "vip_grade", "d",
                "game_hall_id", "e", "game_rank", "f", "user_icon", "g", "loacl", "h", "local_id", "i", "user_sex", "j"));
        // A successful login also leaves the vibrator running.
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void noHandOffWithoutUserId() {
        // Both a missing and an empty user_id give no log output at all.
        assertEquals("", launch());
        assertEquals("", launch("user_id", ""));
    }

    @Test
    public void newPhoneKeepsFallbackIdAndNameAcrossLaunches() throws Exception {
        // No device id is set here, so Device must use a fallback.
        ShadowBuild.setModel("First");
        String first = launch("user_id", "u1");
        assertTrue(first.matches("(?s).*GetDeviceGuid=[0-9a-f]+\nGetDeviceName=First\n"));
        // Only the caches are reset, so the second launch must read the id and name from
        // preferences and ignore the new model.
        newProcess();
        ShadowBuild.setModel("Second");
        assertEquals(first, launch("user_id", "u1"));
    }
}
