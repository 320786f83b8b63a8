/*
 * Main game activity that passes script-side requests to the Adp ad helper, to MiGame and to the
 * privacy dialog. Most methods post their Adp work through a new Handler on the main looper, so
 * that work runs on the main thread and the method returns before it runs. addVideo also stores
 * the caller's object, method and message in static fields and in actions. The back key shows an
 * exit screen and then hands off to MiGame.exit.
 */
package zp;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Set;

import org.cocos2dx.javascript.AppActivity;

import zp.go.Adp;
import zp.go.ToolDlg2;

public class GameUnity extends AppActivity {

    /**
     * Maps each object name given to addVideo to "method_message"; a repeated name overwrites its
     * entry, and getAllGameObjectNames returns a live view of the keys.
     */
    public static HashMap<String, String> actions = new HashMap<String, String>();
    public static AppActivity m_instance;

    static boolean isVideoShowTime = false;
    static boolean isFirstVideo = true;
    /**
     * Stops init from calling Adp.init more than once; onCreate calls Adp.init without checking or
     * setting this flag.
     */
    static boolean isInit = false;
    /**
     * Written only by the Runnable that isVideoShow posts, so each call returns the value from the
     * previous call's check.
     */
    static int adShowState = 0;
    public static String objName, methodName, msgContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_instance = this;
        Adp.init(this);
    }

    @Override
    public void init() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isInit) {
                    Adp.init(GameUnity.this);
                    isInit = true;
                }
            }

        });
    }

    public String test(final String cs) {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GameUnity.this, cs, Toast.LENGTH_LONG).show();
            }

        });
        return "Test";
    }

    // allName is "objectName@methodName@message"
    public void addVideo(String allName) {

        new Handler(getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    Adp.addVideo();
                }
            });

        // For "player@onReward@done", actions maps player to onReward_done; input with fewer than
        // three parts throws ArrayIndexOutOfBoundsException, after the ad request has already been
        // posted.
        String [] names = allName.split("@");
        actions.put(names[0], names[1] + "_" + names[2]);
        objName = names[0];
        methodName = names[1];
        msgContent = names[2];

    }

    public Set<String> getAllGameObjectNames() {
        return actions.keySet();
    }

    public String isVideoShow(String cs) {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Adp.isShowAd)
                    adShowState = 1;
                else
                    adShowState = 0;
            }

        });

        return "" +adShowState;
    }

    public void addScreen(final String objName, final String methodName) {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Adp.addScreen(objName, methodName);
            }
        });
    }

    public void addPrivacy() {
        ToolDlg2.creatMainDlgSafe(this);
    }

    /**
     * Posts the same Adp.addScreenExit call as addScreenExit.
     */
    public void addScreen() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Adp.addScreenExit();
            }
        });
    }

    public void addScreenExit() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Adp.addScreenExit();
            }
        });
    }

    public void addBanner(final String objName, final String methodName) {
        // Posted with a 10 ms delay instead of right away.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Adp.addBanner(objName, methodName);
            }
        }, 10);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the back key, so the activity doesn't finish by default;
        // Adp.addScreeenExit runs before MiGame.exit.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Adp.addScreeenExit(this);
            MiGame.exit(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
