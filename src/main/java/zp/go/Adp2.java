package zp.go;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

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

        final String appid = packageInfo.applicationInfo.metaData.get("miid").toString().substring(1);
        String as2 = packageInfo.applicationInfo.metaData.get("ids").toString();
        packageInfo.applicationInfo.metaData.get("floatmi").toString();

        final String bid=as2.split("@")[0];
        Activity aa = (Activity) Adp2.c;
        aa.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler(Adp2.c.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addBanner2(appid,bid);
                    }
                }, 1000);
            }
        });
    }
    public static void addBanner2(String appid,String bid2)
    {
        Activity aa = (Activity) Adp2.c;
        l = new FrameLayout(Adp2.c);
        FrameLayout.LayoutParams phoneParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, // 设置广告条宽度
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        phoneParams.gravity = Gravity.TOP;
        phoneParams.gravity |=Gravity.CENTER_HORIZONTAL;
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
        mContainer.setScaleX(0.5f);
        mContainer.setScaleY(1f);
        mContainer.requestLayout();
        mContainer.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink=true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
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
