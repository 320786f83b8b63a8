/*
 * Adds a second banner, always at top center, using the banner id taken from the same ids
 * meta-data as Adp, and lets callers hide or show it. init must get an Activity, and the banner is
 * attached one second later on the main thread. Unlike Adp's banner, this one uses a fixed scale
 * and does not reload after being dismissed.
 */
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
    static Context context;
    static FrameLayout bannerLayout;
    public static void init(Context cs) {
        Adp2.context = cs;
        PackageManager packageManager = cs.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(Adp2.context.getPackageName(), PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }

        // Reads miid the same way Adp does, dropping its first character.
        final String appid = packageInfo.applicationInfo.metaData.get("miid").toString().substring(1);
        String as2 = packageInfo.applicationInfo.metaData.get("ids").toString();
        // The value is not kept; this call only throws when the floatmi key is absent.
        packageInfo.applicationInfo.metaData.get("floatmi").toString();

        // Takes the part before the first "@"; an ids value with no "@" is used whole.
        final String bid=as2.split("@")[0];
        Activity activity = (Activity) Adp2.context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler(Adp2.context.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addBanner2(appid,bid);
                    }
                }, 1000);
            }
        });
    }
    /**
     * The container is added to the activity even if creating or loading the banner throws, and it
     * stays empty in that case.
     */
    public static void addBanner2(String appid,String bid2)
    {
        Activity activity = (Activity) Adp2.context;
        bannerLayout = new FrameLayout(Adp2.context);
        FrameLayout.LayoutParams phoneParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, // 设置广告条宽度
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        phoneParams.gravity = Gravity.TOP;
        phoneParams.gravity |=Gravity.CENTER_HORIZONTAL;
        try {
            MMAdBanner mAdBanner = new MMAdBanner(Adp2.context, bid2);
            mAdBanner.onCreate();
            loadBannerAd2(mAdBanner,bannerLayout);
            bannerLayout.requestLayout();

        }catch(Exception e){e.printStackTrace();}
        activity.addContentView(bannerLayout, phoneParams);
    }
    /**
     * GONE also frees the banner's layout space; the null check covers calls made before the
     * delayed addBanner2 has run.
     */
    public static void hidderBanner(){
        if (bannerLayout != null){
            bannerLayout.setVisibility(View.GONE);
        }
    }
    public static void showBanner(){
        if (bannerLayout != null){
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Halves the banner's width while keeping full height, around the view's default center pivot;
     * removeAllViews clears any earlier banner first.
     */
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
        adConfig.setBannerActivity((Activity)Adp2.context);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list != null && list.size() > 0) {
                    // Only the first banner in the loaded list is kept and shown.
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
    /**
     * Holds the last banner shown by loadBannerAd2, separate from Adp.adBanner.
     */
    static MMBannerAd adBanner;

}
