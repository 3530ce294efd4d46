// Stand-in for Umeng analytics' MobclickAgent: every call does nothing, no event is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
