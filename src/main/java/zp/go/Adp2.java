package zp.go;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.io.InputStream;
import java.util.List;

public class Adp2 {
    static Context c;
    static FrameLayout l;
    public static void init(Context cs) {
        Adp2.c = cs;
        PackageManager packageManager = cs.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(Adp2.c.getPackageName(), PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }

        Object appid2 = packageInfo.applicationInfo.metaData.get("miid").toString().substring(1);
        String as2 = packageInfo.applicationInfo.metaData.get("ids").toString();
        packageInfo.applicationInfo.metaData.get("floatmi").toString();

        final String appid=appid2.toString();
        final String bid=as2.split("@")[0];
        Activity aa = (Activity) Adp2.c;
        aa.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler(Adp2.c.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addBanner2(appid.toString(),bid.toString());
                    }
                }, 1000);
            }
        });
    }
    public static void addBanner2(String appid,String bid2)
    {
        Activity aa = (Activity) Adp2.c;
        Point size = new Point(); aa.getWindowManager().getDefaultDisplay().getSize(size);
        l = new FrameLayout(Adp2.c);
        LinearLayout layout = new LinearLayout(aa);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams phoneParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, // 设置广告条宽度
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        phoneParams.gravity = Gravity.TOP;
        phoneParams.gravity |=Gravity.CENTER_HORIZONTAL;
        try {
            InputStream ioStream = aa.getAssets().open("a.png");
            Bitmap bm = BitmapFactory.decodeStream(ioStream);
            BitmapDrawable backg = new BitmapDrawable(bm);
            backg.setAlpha(20);
            ioStream.close();
        }catch(Exception e){}
        try {
            MMAdBanner mAdBanner = new MMAdBanner(Adp2.c, bid2);
            mAdBanner.onCreate();
            loadBannerAd2(mAdBanner,l);
            l.requestLayout();

        }catch(Exception e){e.printStackTrace();}
        aa.addContentView(l, phoneParams);
    }
    public static void hidderBanner(){
        if (l != null){
            l.setVisibility(View.GONE);
        }
    }
    public static void showBanner(){
        if (l != null){
            l.setVisibility(View.VISIBLE);
        }
    }
    public static void loadBannerAd2(MMAdBanner mAdBanner, ViewGroup mContainer) {
        mContainer.setScaleX(Float.parseFloat("0.5"));
        mContainer.setScaleY(Float.parseFloat("1"));
        mContainer.requestLayout();
        mContainer.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink=true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity((Activity)Adp2.c);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list != null && list.size() > 0) {
                    adBanner = list.get(0);
                adBanner.show(new MMBannerAd.AdBannerActionListener() {
                    @Override
                    public void onAdShow() {                    }
                    @Override
                    public void onAdDismissed() {
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                            }
                        }, 50000);
                        // 广告被关闭
                    }
                    @Override
                    public void onAdClicked() {
                        // 广告被点击
                    }

                    @Override
                    public void onAdRenderFail(int code, String message) {

                    }
                });
                }
            }
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
            }
        });
    }
    static MMBannerAd adBanner;

}
