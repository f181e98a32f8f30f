/* Stand-in for the game's native library: logs the login it gets and Device's answers, and vibrates. */
#include <jni.h>
#include <stdio.h>

static void logValue(JNIEnv *env, const char *name, jstring value) {
    const char *text = value ? (*env)->GetStringUTFChars(env, value, NULL) : "null";
    char line[512];
    snprintf(line, sizeof line, "%s=%s", name, text);
    if (value)
        (*env)->ReleaseStringUTFChars(env, value, text);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_rendara_net_ScoreInterface_onLogined(JNIEnv *env, jclass scoreInterface,
        jstring loginUserId, jstring userName, jstring score, jstring userGrade, jstring vipGrade, jstring gameHallId,
        jstring gameRank, jstring userIcon, jstring local, jstring localId, jstring userSex) {
    const char *names[] = {"loginUserId", "userName", "score", "userGrade", "vipGrade", "gameHallId", "gameRank",
        "userIcon", "local", "localId", "userSex", "GetJxmLoginUserId", "GetChannel", "GetDeviceGuid", "GetDeviceName"};
    jstring values[] = {loginUserId, userName, score, userGrade, vipGrade, gameHallId, gameRank, userIcon, local,
        localId, userSex};
    jclass device = (*env)->FindClass(env, "org/cocos2dx/cpp/Device");
    for (int i = 0; i < 15; i++) {
        logValue(env, names[i], i < 11 ? values[i] : (*env)->CallStaticObjectMethod(env, device,
            (*env)->GetStaticMethodID(env, device, names[i], "()Ljava/lang/String;")));
    }
    (*env)->CallStaticVoidMethod(env, device, (*env)->GetStaticMethodID(env, device, "Shake", "(I)V"), 300);
}
