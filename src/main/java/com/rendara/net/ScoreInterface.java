/*
 * Takes a login passed in an Intent's string extras, keeps the context and user id in static
 * fields for other code to read, and passes the profile values on to the native onLogined.
 */
package com.rendara.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class ScoreInterface {
    public static Context context = null;
    public static String userId = "";

    public static void login(Context loginContext, Intent intent)
    {
        // Everything below reads from the intent, so there is nothing to do without one
        if (intent == null) {
            return;
        }
        context = loginContext;
        // When the user_id extra is absent this stores null, which replaces the empty default.
        userId = intent.getStringExtra("user_id");
        String userName = intent.getStringExtra("user_name");
        String userGrade = intent.getStringExtra("user_grade");
        String score = intent.getStringExtra("score");
        intent.getStringExtra("game_id");
        String vipGrade = intent.getStringExtra("vip_grade");
        String userIcon = intent.getStringExtra("user_icon");
        String local = intent.getStringExtra("loacl");
        String localId = intent.getStringExtra("local_id");
        String userSex = intent.getStringExtra("user_sex");
        String gameHallId = intent.getStringExtra("game_hall_id");
        String gameRank = intent.getStringExtra("game_rank");
        // TextUtils.isEmpty treats null and "" alike, so the native callback runs only when a real
        // user id arrived.
        if (!TextUtils.isEmpty(userId)) {
            onLogined(userId, userName, score, userGrade, vipGrade, gameHallId, gameRank, userIcon, local, localId, userSex);
        }
    }

    /**
     * Implemented in native code, and its parameter order differs from the read order above: score
     * comes before userGrade.
     */
    private static native void onLogined(String loginUserId, String userName, String score, String userGrade, String vipGrade, String gameHallId, String gameRank, String userIcon, String local, String localId, String userSex);
}
