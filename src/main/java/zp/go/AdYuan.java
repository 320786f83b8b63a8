/*
 * Loads a template ad through the Xiaomi mediation SDK into a padded FrameLayout laid over the
 * activity content, and renders the first ad returned. init creates the loader and the container
 * and then calls requestAd, whose load callback stores the ad in mAd and calls showAd; destroy
 * releases that ad. All state is static, so init must run before requestAd, and a later init
 * replaces the earlier loader and container.
 */
package zp.go;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class AdYuan {
    
    static MMAdTemplate mAdTemplate;//模板广告加载器Loader。
    private int AD_PADDING_SIZE_BIG = 0;
    private int AD_PADDING_SIZE_MIDDLE = 50;
    private int AD_PADDING_SIZE_SMALL = 100;
    
    /**
     * Pixel padding set on all four sides of the container before each load, so the container is
     * 200 px wider and taller than the rendered ad.
     */
    private static int mSize = 100;
    static FrameLayout adContainer;
    
    public static void init(Context context, String appcode) {
        final Activity activity = (Activity) context;
        // onCreate is called right after construction, before any load is issued.
        mAdTemplate = new MMAdTemplate(context, "YOUR_AD_TAG_ID");
        mAdTemplate.onCreate();
        
        adContainer = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // addContentView layers the container over the views the activity already shows, sized to
        // wrap the ad.
        activity.addContentView(adContainer, layoutParams);
        requestAd(adContainer);
    }
    
    public static void requestAd(ViewGroup mContainer) {
        MMAdConfig adConfig = new MMAdConfig();
        // The requested image size is portrait, 1080 wide by 1920 high.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        mContainer.setPadding(mSize, mSize, mSize, mSize);
        adConfig.setTemplateContainer(mContainer);
        // Only the success callback acts; load errors are ignored, so nothing retries or clears
        // the container.
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> adList) {
                if (adList != null && !adList.isEmpty()) {
                    // Only the first ad is kept; a null or empty list leaves mAd unchanged and
                    // renders nothing.
                    mAd = adList.get(0);//只取第一条返回广告。
                    showAd();//当请求完成，进行自动渲染。
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
            }
        });
    }
    
    static MMTemplateAd mAd;
    /**
     * Renders into the container given to the config in requestAd, and needs mAd to hold a loaded
     * ad, which holds when it is reached from the load callback.
     */
    public static void showAd(){//在成功请求广告数据后，调用此方法渲染。
        mAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdRenderFailed() {
            }

            @Override
            public void onError(MMAdError mmAdError) {
                // Render errors are only logged with their code and message.
                MLog.e("TemplateAdFragment", "code = " + mmAdError.errorCode + "msg = " + mmAdError.errorMessage);
            }
        });
    }

    /**
     * Does nothing if no ad has loaded; mAd keeps its reference after destroy.
     */
    static void destroy() {
        if (mAd != null) {
            mAd.destroy();
        }
    }
}
