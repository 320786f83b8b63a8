/*
 * Reads ad-slot ids and layout settings from the app's manifest meta-data, initializes the
 * mediation ad SDK, and runs banner, full-screen interstitial and rewarded-video ads for a
 * Cocos2d-x game. All state is held in static fields that init fills, so init must run first, and
 * its context must be an Activity because nearly every method casts it. The banner is attached one
 * second after init and reloads itself 50 seconds after each dismissal. Rewarded videos and
 * interstitials are rate-limited by flags that a repeating 40-second timer sets back to true. A
 * granted reward is reported to the game by evaluating videoSuccess() on the GL thread.
 */
package zp.go;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Adp {
    static Context context;
    /**
     * The four ad ids come from meta-data in init: appid from miid, vid from vid (each with its
     * first character dropped), and bid and sid from the two halves of ids.
     */
    private static Object appid;
    private static Object bid;
    static Object vid;
    private static Object sid;
    /**
     * Third dash-separated field of dir; addScreen returns early when this is zero or less, and it
     * is not used as a delay.
     */
    private static int time;
    private static boolean isLandscape;
    /**
     * Fourth dash-separated field of dir; popWidow returns when it is 0, and addScreen returns
     * when it is 0 or less.
     */
    private static int isShowList;
    /**
     * Records whether addBanner placed the banner at the top (dir field 0 is "0") or the bottom
     * ("1").
     */
    static boolean isTop = true;
    static int isShowFull;
    /**
     * Scale strings taken from the scale meta-data "x-y" and parsed to floats in loadBannerAd.
     */
    private static Object sx,sy;
    static FrameLayout bannerLayout;
    static MMBannerAd adBanner;
    public static MMRewardVideoAd rewardVideoAd;
    public static boolean isFirstShow;
    static boolean isLoad;
    static Object name;
    /**
     * Needs the meta-data keys miid, ids ("banner@interstitial"), floatmi, vid, dir (at least four
     * dash-separated fields), scale ("x-y") and appName. For example, ids "b1@s2" gives bid "b1"
     * and sid "s2", and dir "1-2-30-1" gives a bottom-right banner, time 30 and isShowList 1.
     */
    public static void init(Context cs) {
        Adp.context = cs;
        PackageManager packageManager = cs.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // GET_META_DATA is what makes applicationInfo.metaData filled in; without it the reads
            // below would find no bundle.
            packageInfo = packageManager.getPackageInfo(Adp.context.getPackageName(), PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }

        appid = packageInfo.applicationInfo.metaData.get("miid").toString().substring(1);
        String as = packageInfo.applicationInfo.metaData.get("ids").toString();
        // The value is not kept; this call only throws a NullPointerException when the floatmi key
        // is absent.
        packageInfo.applicationInfo.metaData.get("floatmi").toString();
        vid = packageInfo.applicationInfo.metaData.get("vid").toString().substring(1);
        // ids must contain an "@"; with only one part, reading ins[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] ins = as.split("@");
        bid=ins[0];
        sid=ins[1];
        Object dir1 = packageInfo.applicationInfo.metaData.get("dir");
        Object scale1 = packageInfo.applicationInfo.metaData.get("scale");
        dir=dir1.toString();
        // For dir "0-1-20-1" this gives time 20, and the next line gives isShowList 1; the first
        // two fields are read again in addBanner.
        time=Integer.parseInt(dir.split("-")[2]);
        isShowList=Integer.parseInt(dir.split("-")[3]);
        Activity activity = (Activity) Adp.context;
        sx=scale1.toString().split("-")[0];
        sy=scale1.toString().split("-")[1];
        Object appNameO = packageInfo.applicationInfo.metaData.get("appName");
        String appName=appNameO.toString();
        // The SDK is initialized before any of the ad loaders below are created.
        initSDK(Adp.context, appid.toString(),appName);
        // Orientation is read only once, so a later rotation does not change isLandscape or the
        // interstitial orientation.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            isLandscape=true;
        } else {
            isLandscape=false;
        }
        // This single interstitial loader is shared by every createInterstitialAD call.
        mAdWorker2=new MMAdFullScreenInterstitial(activity.getApplication(), sid.toString());
        mAdWorker2.onCreate();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The banner is attached one second later on the main looper, after init has
                // returned.
                new Handler(Adp.context.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addBanner(appid.toString(),bid.toString());
                    }
                }, 1000);
            }
        });
        // Gives an initial reward loader; addVideo replaces it with a new one on every allowed
        // call.
        mAdRewardVideo=new MMAdRewardVideo(activity, vid.toString());
        mAdRewardVideo.onCreate();
    }
    /**
     * Runs with debug and staging off; the failure callback does nothing, so an init failure
     * leaves no trace here.
     */
    public static void initSDK(Context context, String appId, String appName) {
        AdNet.isAdScreenNeedClose();
        MiMoNewSdk.init(context.getApplicationContext(), appId, appName,
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        MLog.d("SdkInit", "mediation config init success");
                    }

                    @Override
                    public void onFailed(int i) {
                    }
                });
    }
    /**
     * Starts at 3000, and each startCheck tick adds 4000; popWidow acts only at exactly 143000,
     * which is reached after (143000 - 3000) / 4000 = 35 additions.
     */
    static int nums=3000;
    static String dir;
    static Timer timer,timer2;
    static MMAdFullScreenInterstitial mAdWorker2;
    static MMFullScreenInterstitialAd adInterstitial;
    /**
     * Banner position comes from the first two dir fields. Field 0 chooses TOP ("0") or BOTTOM
     * ("1"), and field 1 adds CENTER_HORIZONTAL ("1") or RIGHT ("2"). For example, "1-1-..." gives
     * BOTTOM|CENTER_HORIZONTAL.
     */
    public static void addBanner(String appid,String bid)
    {
        Activity activity = (Activity) Adp.context;
        bannerLayout = new FrameLayout(Adp.context);
        FrameLayout.LayoutParams phoneParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, // 设置广告条宽度
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Defaults give top placement with no horizontal bit when dir has fewer than two
        // dash-separated fields.
        String[] dirs ={"0","0"};

        try{

            String[] parts =dir.split("-");
            dirs = new String[]{parts[0], parts[1]};
        }catch (Exception e){}
        phoneParams.gravity = Gravity.TOP;
        if(dirs[0].equals("0")){
            phoneParams.gravity = Gravity.TOP;
            isTop=true;

        }
        if(dirs[0].equals("1")){
            phoneParams.gravity = Gravity.BOTTOM;
            isTop=false;
        }
        // Any other value adds no horizontal gravity, so the banner stays at the container's start
        // edge.
        if(dirs[1].equals("1")){
            phoneParams.gravity = phoneParams.gravity|Gravity.CENTER_HORIZONTAL;
        }else if(dirs[1].equals("2")){
            phoneParams.gravity = phoneParams.gravity|Gravity.RIGHT;
        }
        // The loader setup is guarded, so a failure here still lets the empty container be added
        // below.
        try {
            MMAdBanner mAdBanner = new MMAdBanner(Adp.context, bid);
            mAdBanner.onCreate();
            loadBannerAd(mAdBanner,bannerLayout);
            bannerLayout.requestLayout();

        }catch(Exception e){e.printStackTrace();}
        // The container is added to the activity even if no banner loads, and it stays empty in
        // that case.
        activity.addContentView(bannerLayout, phoneParams);
    }
    public static MMAdRewardVideo mAdRewardVideo;
    static TimerTask task,task2;
    /**
     * Each flag ensures its cooldown timer is created only once, on the first call of
     * addTimerSchedule or addTimerSchedule2.
     */
    static boolean isFirstVideo=true,isFirstVideo2=true;
    static boolean replyFresh;
    static AlertDialog dialog;
    /**
     * Set to false when addVideo is called during its cooldown, and set back to true when a reward
     * video loads.
     */
    public static boolean isShowAd=true;
    /**
     * The same pattern for interstitials: addScreeenExit clears it during cooldown, and a loaded
     * interstitial sets it true.
     */
    public static boolean isShowAd2=true;
    public static boolean isVideoShowTime=true;
    public static boolean isVideoShowTime2=true;
    static boolean isStart;
    static String objName;
    public static void jsVideo(){
    }
/**
 * On its first call, creates a timer that sets isVideoShowTime2 true every 40 s, starting 40 s
 * later; this reopens addScreeenExit.
 */
public static  void addTimerSchedule2(){
    if(isFirstVideo2){
        isFirstVideo2=false;
        timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Adp.context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                isVideoShowTime2=true;
            }
        }, 40000,40000);
    }
}
    /**
     * On its first call, creates a timer that sets isVideoShowTime true every 40 s, starting 40 s
     * later; this reopens addVideo.
     */
    public static void addTimerSchedule(){
                if(isFirstVideo){
                    isFirstVideo=false;
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            new Handler(Adp.context.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            isVideoShowTime=true;
                        }
                    }, 40000,40000);
        }
    }
    /**
     * Posts addVideo to the main looper so that callers on other threads, such as the game thread,
     * can request a video.
     */
    public static void addVideoSafe()    {
        new Handler(Adp.context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                addVideo();
            }
        });
    }


    /**
     * Loads a reward video and shows it as soon as it loads. The timer ticks at a fixed rate from
     * the first call, not from each show. For example, with a first call at t=0 and another
     * allowed call at t=50 s, the next tick at 80 s reopens it, so the wait is 30 s.
     */
    public static void addVideo(){
        // During cooldown the call clears isShowAd, shows an empty toast and loads nothing.
        if(!isVideoShowTime){
            isShowAd=false;
            Toast.makeText(context,"",Toast.LENGTH_LONG).show();
            return;
        }
        // The flag is cleared before loading, so a failed load still uses up the slot until the
        // next timer tick.
        isVideoShowTime=false;
        final Activity activity = (Activity) Adp.context;
        // A new loader is created and onCreate is called for each video, instead of reusing the
        // one made in init.
        mAdRewardVideo=new MMAdRewardVideo(activity, vid.toString());
        mAdRewardVideo.onCreate();
        MMAdConfig adConfig = new MMAdConfig();

        adConfig.supportDeeplink=true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardName="";
        adConfig.userId="test1234";
        adConfig.setRewardVideoActivity(activity);
        if(isLandscape){
            mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    if (mmRewardVideoAd != null) {
                        isShowAd=true;
                        rewardVideoAd = mmRewardVideoAd;
                        rewardVideoAd.showAd(activity);
                        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                            @Override
                            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {

                            }
                            @Override
                            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

                            }
                            @Override
                            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                            }
                            @Override
                            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

                            }
                            @Override
                            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {

                            }
                            @Override
                            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            }
                            @Override
                            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                                Toast.makeText(activity,"", Toast.LENGTH_LONG).show();
                                // videoSuccess() is a JavaScript function in the game, run through
                                // the Cocos2d-x bridge on the GL thread where the script engine
                                // runs.
                                Cocos2dxHelper.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("videoSuccess()");
                                    }
                                });
                            }
                        });
                    }
                }
                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                }
            });
        }else{
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    if (mmRewardVideoAd != null) {
                        isShowAd=true;
                        rewardVideoAd = mmRewardVideoAd;
                        rewardVideoAd.showAd(activity);
                        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                            @Override
                            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {

                            }
                            @Override
                            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

                            }
                            @Override
                            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                            }
                            @Override
                            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

                            }
                            @Override
                            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {

                            }
                            @Override
                            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            }
                            @Override
                            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                                Toast.makeText(activity,"", Toast.LENGTH_LONG).show();
                                Cocos2dxHelper.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("videoSuccess()");
                                    }
                                });
                            }
                        });
                    }
                }
                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                }
            });
        }
        // Only the first call starts the timer; later calls find isFirstVideo false and do nothing
        // here.
        addTimerSchedule();
    }
    /**
     * The container is scaled by the sx and sy meta-data values; for example, scale "0.8-1"
     * shrinks the banner to 80% width. removeAllViews clears the previous banner before the new
     * one is loaded into the same container.
     */
    public static void loadBannerAd(MMAdBanner mAdBanner, ViewGroup mContainer) {
        mContainer.setScaleX(Float.parseFloat(sx.toString()));
        mContainer.setScaleY(Float.parseFloat(sy.toString()));
        mContainer.requestLayout();
        mContainer.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink=true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;

        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity((Activity) Adp.context);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list != null && list.size() > 0) {
                    // Only the first banner in the loaded list is kept and shown.
                    adBanner = list.get(0);

                adBanner.show(new MMBannerAd.AdBannerActionListener() {
                    @Override
                    public void onAdShow() {
                        // Sets AdExt.isAdReady when the banner actually appears.
                        AdExt.isAdReady = true;
                    }
                    @Override
                    public void onAdDismissed() {
                        // 50 s after a dismissal, a new loader reloads into the shared
                        // bannerLayout; each later dismissal starts this cycle again.
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                MMAdBanner mAdBanner = new MMAdBanner(Adp.context, bid.toString());
                                mAdBanner.onCreate();
                                loadBannerAd(mAdBanner,bannerLayout);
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
     * Loads through mAdWorker2, created in init with the sid from meta-data, and shows the
     * interstitial as soon as its load callback runs. The return value is whatever adInterstitial
     * holds when load returns, since the callback is the only place that replaces it.
     */
    public static MMFullScreenInterstitialAd createInterstitialAD(final Activity activity,String sid) {
        try{
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink=true;
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.viewWidth = 1080;
                adConfig.viewHeight = 1920;
            // Orientation follows isLandscape, which is read once in init.
            adConfig.interstitialOrientation = isLandscape? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL
                    : MMAdConfig.Orientation.ORIENTATION_VERTICAL;


            adConfig.setInsertActivity(activity);
            mAdWorker2.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    if (mmFullScreenInterstitialAd != null) {
                        adInterstitial=mmFullScreenInterstitialAd;
                        isShowAd2=true;
                        adInterstitial.showAd(activity);
                        adInterstitial.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                            @Override
                            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                            }
                            @Override
                            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                            }
                            @Override
                            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            }
                            @Override
                            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
// 广告被点击
                            }
                            @Override
                            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
// 广告被关闭
                            }
                            @Override
                            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String  s) {
                            }
                        });
                    }
                }
                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                }
            });
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return  adInterstitial;
    }
    static MMFullScreenInterstitialAd iad;
    /**
     * Requests a single interstitial with no cooldown, skipped while AdNet.isClose is true.
     */
    public static void addScreenExit() {
        final Activity activity = (Activity) Adp.context;
        if(!AdNet.isClose){
            iad=createInterstitialAD(activity,sid.toString());}

    }
    /**
     * Shows the dialog only when isShowList is nonzero and nums equals exactly 143000. The dialog
     * cannot be cancelled with the back key, and its negative button dismisses it.
     */
    public static void popWidow(){

        if(isShowList==0){
            return;
        }
        if(nums==143000){
            final Activity activity = (Activity) Adp.context;
            dialog = new AlertDialog.Builder(activity)
                    .setTitle("")
                    .setMessage("")
                    .setNegativeButton("\ufffd\ufffd\ufffd\ufffd", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("\ufffd\ufffd", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }
    /**
     * Interstitial request with the same cooldown pattern as addVideo: a call during cooldown
     * clears isShowAd2 and returns, and an allowed call clears isVideoShowTime2, loads, and makes
     * sure the 40 s timer is running.
     */
    public static void addScreeenExit(Context cs){
        final Activity activity = (Activity) cs;
        if(!isVideoShowTime2){
            isShowAd2=false;
            return;
        }
        isVideoShowTime2=false;
        iad=createInterstitialAD(activity,sid.toString());
        addTimerSchedule2();
    }
    public static void addScreeenExit2() {
        addScreeenExit(context);
    }
    /**
     * A timer fires every 4 s starting at 0, and each tick posts an increment of nums that runs 3
     * s later on the main thread. The 35th increment, from the tick at 136 s, runs at about 139 s
     * and makes nums 143000. As long as nothing else writes nums, the dialog can appear only then.
     */
    public static void startCheck(){
        final Activity activity = (Activity)Adp.context;
        Timer timer = new Timer();
        TimerTask task2;
        task2 = new TimerTask() {
            @Override
            public void run() {
                new Handler(activity.getMainLooper()).postDelayed(new Runnable(){
                    public void run() {
                        nums+=4000;
                        popWidow();
                    }
                }, 3000);
            }
        };
        timer.schedule(task2, 0, 4000);
    }
    /**
     * Schedules three interstitial attempts: about 10 s after the call, then 100 s later, then
     * another 100 s later, so at roughly 10, 110 and 210 s. Each attempt checks AdNet.isClose when
     * it fires. The threads only post to the main looper, so every load runs on the main thread.
     */
    public static void addScreen (final String appid, final String sid) {
        final Activity activity = (Activity) Adp.context;
        if(isShowList<=0){
            return;
        }
        if(time<=0){
            return;
        }
        final Thread ths = new Thread() {
            @Override
            public void run() {
                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        if(!AdNet.isClose){
                            iad=createInterstitialAD(activity,sid);}
                        final Thread ths = new Thread() {
                            @Override
                            public void run() {
                                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                                    public void run() {
                                        if(!AdNet.isClose){
                                            iad=createInterstitialAD(activity,sid);}
                                        final Thread ths = new Thread() {
                                            @Override
                                            public void run() {
                                                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                                                    public void run() {
                                                        if(!AdNet.isClose){
                                                            iad=createInterstitialAD(activity,sid);}
                                                    }
                                                },100000);
                                            }
                                        };
                                        ths.start();
                                    }
                                },100000);
                            }
                        };
                        ths.start();
                    }
                }, 10000);
            }
        };
        ths.start();
    }
    public static void showBannerLayout(FrameLayout.LayoutParams params) {
    }
}
