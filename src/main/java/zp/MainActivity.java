/*
 * Launch activity that shows the ToolDlg dialog on an empty full-screen window, and can later show
 * splash.png from assets before moving on to GameUnity. The splash path begins at showHealth: it
 * builds a black layout with the image and then calls dismiss. dismiss shows the layout and after
 * 2500 ms starts GameUnity, calls MiGame.init with this activity and finishes it.
 */
package zp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;

import java.io.InputStream;

import zp.go.ToolDlg;

public class MainActivity extends Activity {
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or the platform throws.
        this.requestWindowFeature(Window. FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // An empty TextView gives the window content while the dialog is showing.
        TextView a = new TextView(this);
        setContentView(a);

        ToolDlg.creatMainDlgSafe(this);

    }

    public void showHealth() {
        showHealth2();
    }

    public void showHealth2() {
        layout = new LinearLayout(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER_HORIZONTAL;
        layout.setLayoutParams(param);
        layout.setBackgroundColor(0xff000000);

        ImageView mImg = new ImageView(this);

        layout.addView(mImg);
        Bitmap bitMap = null;
        // An exception while opening or decoding the asset is swallowed, and the image view stays
        // empty.
        try {
            AssetManager am = getAssets();
            InputStream in = am.open("splash.png");
            bitMap = BitmapFactory.decodeStream(in);
            in.close();

            mImg.setImageBitmap(bitMap);

        } catch (Exception e) {}

        setContentView(layout);

        // addView gave the image default params, which a LinearLayout creates as
        // LinearLayout.LayoutParams, so this cast holds.
        LinearLayout.LayoutParams LP =
                (LinearLayout.LayoutParams)mImg.getLayoutParams();
        bitMap.getWidth();

        // Moves the image 200 pixels down from the top of the layout.
        LP.topMargin = 200;

        // Hidden here, then made visible again at the start of dismiss.
        layout.setVisibility(View.GONE);
        dismiss();

    }

    public void dismiss() {

        PackageManager pm = getPackageManager();
        try {
            // The result is not kept; a NameNotFoundException is only printed.
            pm.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        layout.setVisibility(View.VISIBLE);

        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);

        // finish comes last, so the activity is still alive when MiGame.init receives it.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent(
                        MainActivity.this,
                        GameUnity.class);

                startActivity(intent);

                MiGame.init(MainActivity.this);
                MainActivity.this.finish();


            }
        }, 2500);
    }

    /**
     * Screen width minus r_width minus 120; for example, width 1080 and r_width 300 give 660.
     */
    public int getMargin_Left(int r_width) {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width - r_width - 120;
    }
}
