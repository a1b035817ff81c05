/*
 * Stand-in for the cocos2d-x engine's activity, which is not in this tree: no GL view and no
 * native library. runOnGLThread queues the task on the main thread, where the GL thread would
 * run it later.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
