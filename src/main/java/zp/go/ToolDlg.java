/*
 * Builds and shows a non-cancelable consent dialog whose choice is stored as the boolean
 * "LoginFirst" in the private "apps" preferences, and attaches floating buttons to an activity's
 * window. creatMainDlg reads the flag and has init build the view tree into the static bgView and
 * wire both buttons. It then wraps bgView in an AlertDialog kept in the static alertDlg, which
 * btnOK's listener later dismisses. setLinkText turns the bracketed titles in the body text into
 * red tap targets that open further dialogs or a toast. getFloatLayout inflates a layout into the
 * decor view, finds floating buttons through getButtons, and gives them images, tints and
 * listeners.
 */
package zp.go;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.InputStream;

import zp.MainActivity;

public class ToolDlg{
	/**
	 * These widgets are static, so each init call replaces them, and setLinkText writes into
	 * whichever msgTitle the latest init created.
	 */
	static TextView btnOK;
	static TextView btnCancel;
	static TextView msgTitle;
	static RelativeLayout bottomView;

	/**
	 * Tap counters for the first two links in setLinkText; a link opens its dialog only while its
	 * counter is still 0 at tap time, and nothing in this class sets them back.
	 */
	static int click=0;
	static int click2=0;

	/**
	 * Instance fields, unlike the rest, so each ToolDlg object used for getFloatLayout keeps its
	 * own pair of buttons.
	 */
	FloatingActionButton fbBtn1;
	FloatingActionButton fbBtn2;
	public static int num=0;

	/**
	 * Root of the consent layout; init sets it and creatMainDlg hands it to the dialog builder, so
	 * another init call before building would replace it.
	 */
	public static View bgView;
	/**
	 * Assigned by creatMainDlg right after init returns; btnOK's listener reads it only at tap
	 * time, by which point it is set.
	 */
	static AlertDialog alertDlg;

	/**
	 * Builds the dialog content in code: linear4 holds relLay2 with 30 px side margins, which
	 * stacks the title-and-scroll column linear1 and the 120 px bottom bar. context must be a
	 * MainActivity because btnOK's listener casts it to call showHealth. Margins and sizes are raw
	 * pixels; text sizes are sp.
	 */
	public static void init(final Context context){

		LinearLayout linear4=new LinearLayout(context);
		LinearLayout.LayoutParams lparams1=new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		linear4.setOrientation(LinearLayout.VERTICAL);
		linear4.setLayoutParams(lparams1);

		RelativeLayout.LayoutParams lparams2=new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout relLay2=new RelativeLayout(context);
		lparams2.leftMargin = 30;
		lparams2.rightMargin = 30;
		relLay2.setLayoutParams(lparams2);

		LinearLayout linear1 = new LinearLayout(context);
		LinearLayout.LayoutParams lparams12=new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		linear1.setOrientation(LinearLayout.VERTICAL);
		linear1.setGravity(Gravity.CENTER);
		linear1.setLayoutParams(lparams12);
		// lparams12 is already attached to linear1, so changing the same object afterwards still
		// takes effect at the first layout.
		lparams12.bottomMargin = 15;


		TextView tv1=new TextView(context);
		tv1.setText("用户协议与隐私条例");
		tv1.setTextSize(16);
		tv1.setTextColor(Color.parseColor("#282828"));
		tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		linear1.addView(tv1);
		// getLayoutParams is non-null here only because addView just gave tv1 LinearLayout's
		// default params; before addView it would return null.
		LinearLayout.LayoutParams tlp1=(LinearLayout.LayoutParams)tv1.getLayoutParams();
		tlp1.gravity = Gravity.CENTER;
		tlp1.setMargins(160,25,0,0);

		ScrollView sc1=new ScrollView(context);
		FrameLayout.LayoutParams lparams13=new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		lparams13.leftMargin = 5;
		lparams13.rightMargin = 5;
		sc1.setLayoutParams(lparams13);
		sc1.setFadingEdgeLength(50);
		sc1.setHorizontalFadingEdgeEnabled(true);

		msgTitle=new TextView(context);
		msgTitle.setSingleLine(false);
		msgTitle.setTextSize(12);
		msgTitle.setTextColor(Color.parseColor("#282828"));
		msgTitle.setLineSpacing(6,1.1f);

		sc1.addView(msgTitle);

		String text = "\r\r     为提供本产品的基本服务，我们需要联网以及调用如下权限,部分权限会收集个人信息:\n"
			+ ".获取设备识别码: 用于用户安卓的统计、区分用户来源。\n"
			+ ".读写存储权限: 用于图片下载到本地、分享功能。\n"
			+" 如果您不同意调用以上必要权限，或不同意我们收集并使用以上信息,将导致无法正常使用我们的产品,您可以选择退出本产品/前往\"设置\">\"权限管理\"关闭授权以终止本产品的授权。\n"
			+"请务必审慎阅读《隐私政策》和《用户协议》内的所有条款";

		// Must run after msgTitle is created above, since setLinkText writes the styled text into
		// that static field.
		setLinkText(context,text);

        linear1.addView(sc1);
        // msgTitle was added to a ScrollView, which is a FrameLayout, so addView gave it
        // FrameLayout params; the cast depends on that.
        FrameLayout.LayoutParams lparams14=(FrameLayout.LayoutParams)msgTitle.getLayoutParams();
		lparams14.topMargin = 20;

		TextView divider = new TextView(context);
		// A 6 px tall strip that serves as the line above the buttons; added to bottomView before
		// the buttons.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,6);
		divider.setLayoutParams(lp);
		divider.setBackgroundColor(Color.parseColor("#E7E7E7"));

		bottomView=new RelativeLayout(context);
		RelativeLayout.LayoutParams rparams1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,120);
	
		// Pins the 120 px bar to the bottom of relLay2.
		rparams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  
		bottomView.setLayoutParams(rparams1);
		bottomView.setGravity(Gravity.CENTER);
		bottomView.addView(divider);
		btnOK=new TextView(context);
		btnCancel=new TextView(context);

		btnOK.setText("同意");
		btnCancel.setText("拒绝");
		btnOK.setTextColor(Color.parseColor("#282828"));
		btnOK.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		btnOK.setTextSize(18);
		btnOK.setGravity(Gravity.CENTER);
		btnCancel.setTextColor(Color.parseColor("#282828"));
		btnCancel.setTextSize(16.5f);
		btnCancel.setGravity(Gravity.CENTER);

		bottomView.addView(btnCancel);
		bottomView.addView(btnOK);

    	// Neither button has a position rule in the RelativeLayout, so these left margins (120 px
    	// for btnOK, 540 px for btnCancel) are what set them apart horizontally.
    	RelativeLayout.LayoutParams tlp3=(RelativeLayout.LayoutParams)btnOK.getLayoutParams();
		tlp3.leftMargin = 120;
		tlp3.topMargin = 20;
		tlp3.bottomMargin = 20;

		RelativeLayout.LayoutParams tlp4=(RelativeLayout.LayoutParams)btnCancel.getLayoutParams();
		tlp4.leftMargin = 540;
		tlp4.topMargin = 25;
		tlp4.bottomMargin = 20;

		relLay2.addView(linear1);
		relLay2.addView(bottomView);
	
		linear4.addView(relLay2);
		
		bgView=linear4;
		PackageManager packageManager =context.getPackageManager();
		try {
			packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// The flag is committed before the dialog closes and MainActivity.showHealth runs, the
		// same call creatMainDlg makes directly when the flag is already false.
		btnOK.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){ 
					setLoginPrivState(context,false);
					alertDlg.dismiss();
					((MainActivity)context).showHealth();
				}
			});
		// Stores true, the same as the default, so checkLogin keeps returning true; then
		// System.exit ends the whole process.
		btnCancel.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){ 
					setLoginPrivState(context,true); 
					System.exit(0);
				}
			});
		
	}

	/**
	 * Returns the "LoginFirst" flag, true until the user agrees. Only the agree button clears it,
	 * so the consent dialog appears on every launch until then.
	 */
	public static boolean checkLogin(Context context) {
		SharedPreferences configs = context.getSharedPreferences("apps", Context.MODE_PRIVATE);
		return configs.getBoolean("LoginFirst", true);
	}
	/**
	 * commit writes synchronously, so the value is on disk before btnCancel's listener calls
	 * System.exit or btnOK's listener moves on.
	 */
	public static void setLoginPrivState(Context context, boolean isTrue) {
		SharedPreferences configs = context.getSharedPreferences("apps", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = configs.edit();
		ed.putBoolean("LoginFirst", isTrue);
		ed.commit();
	}
	
	/**
	 * Must run on the main thread, which creatMainDlgSafe takes care of, with a MainActivity
	 * context. The dialog is built even when the flag is false, so the returned AlertDialog is
	 * never null; in that case it is just not shown and showHealth is called at once.
	 */
	public static AlertDialog creatMainDlg(Context context) {
		PackageManager packageManager =context.getPackageManager();
		try {
			packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// This runs before init so the flag is read before any view is built.
		boolean showDialog = checkLogin(context);
		ToolDlg.init(context);

		// Uses the platform's light alert-dialog theme instead of the app theme.
		AlertDialog.Builder builder=new AlertDialog.Builder(context,android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
		
		builder.setView(bgView);
        
		// Non-cancelable: back presses and outside taps do nothing, so btnOK and btnCancel are the
		// only ways out.
		builder.setCancelable(false);

		alertDlg = builder.create();
		
		if (showDialog) {
			alertDlg.show();
		}else
		{((MainActivity)context).showHealth();}
		
		// Sizes the dialog window to 900 by 1000 pixels.
		alertDlg.getWindow().setLayout(900,1000);
		WindowManager.LayoutParams params = alertDlg.getWindow().getAttributes();
		params.alpha=0.4f;
		return alertDlg;
	}
	public static void creatMainDlgSafe(final Context context) {
		// Posts the build to the main looper after 100 ms, so a caller on any thread gets the
		// dialog created on the UI thread; creatMainDlg's return value is dropped.
		new Handler(context.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					ToolDlg.creatMainDlg(context);

				}
			}, 100);
	}

	/**
	 * Spans are placed by index, not by matching titles: info needs two 《 marks, each opening a
	 * six-character title such as 《隐私政策》, or the span ranges fall outside the text.
	 */
	public static void setLinkText(final Context context, String info)
	{

        SpannableStringBuilder style=new SpannableStringBuilder();

        //设置文字

        style.append(info);

        // Index of the first title; its span covers a to a+6, from the opening bracket through the
        // closing one.
        int a=info.indexOf("《");

        style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // click is static and reset only by PrivDlg2's bar, so this link opens
                    // PrivDlg2 only on its first tap until then.
                    if(click++ == 0)PrivDlg2.creatMainDlg(context);
                }
                @Override
				public void updateDrawState(TextPaint ds) {

                    super.updateDrawState(ds);
                    // Overrides the link colour and underline that the superclass call applies,
                    // giving red text with no underline.
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false);    //去掉下划线

                }
            },a,a+6,0);
		// Searches only after the first title so its mark is skipped: with "《隐私政策》和《用户协议》" the
		// substring starts at "和", indexOf returns 1, and b is a+7.
		int b=a+6+info.substring(a+6).indexOf("《");
        style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
					// click2 is static and reset only by PrivDlg2's bar, so InfDlg opens once until then.
					if(click2++ == 0)InfDlg.creatMainDlg(context);	                }
                @Override
				public void updateDrawState(TextPaint ds) {

                    super.updateDrawState(ds);
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false);    //去掉下划线

                }
            },b,b+6,0);
		// lastIndexOf finds the last mark; the text from init holds only two, so c equals b and
		// this span covers the same six characters as the second one.
		int c=info.lastIndexOf("《");
        style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // This link only shows a short toast and opens no dialog.
                    Toast.makeText(context,"《用户反馈》",Toast.LENGTH_SHORT).show();
                }
                @Override
				public void updateDrawState(TextPaint ds) {

                    super.updateDrawState(ds);
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false);    //去掉下划线

                }
            },c,c+6,0);

        //配置给TextView

        msgTitle.setMovementMethod(LinkMovementMethod.getInstance());

        // Set after the movement method, which routes taps on msgTitle to the ClickableSpans;
        // SPANNABLE keeps the spans on the stored text.
        msgTitle.setText(style, TextView.BufferType.SPANNABLE);

    }
	
	/**
	 * Walks the tree depth-first. The first FloatingActionButton found becomes fbBtn1 and every
	 * later one overwrites fbBtn2. getFloatLayout sets num back to 0 before each pass.
	 */
	private void getButtons(ViewGroup vg) 
	{
        if(vg == null) return;
        int count = vg.getChildCount();
        // Children are visited in index order and groups are entered before later siblings, so
        // tree order decides which button counts as first.
        for(int i = 0; i < count; i++) {
            View v = vg.getChildAt(i);
            if(v instanceof FloatingActionButton) {
                if(num++ == 0)this.fbBtn1 = (FloatingActionButton) v;
                else this.fbBtn2 = (FloatingActionButton) v;
            }
            else if(v instanceof ViewGroup) {
                getButtons((ViewGroup)v);
            }
        }
    }
    /**
     * context must be an Activity whose window has a decor view. The layout named "floatbtn" is
     * looked up by name at run time and must exist in this package's resources, and the scanned
     * tree must hold at least two FloatingActionButtons so both fields are filled before the
     * setters below.
     */
    public void getFloatLayout(final Context context) {
			
		Activity ac = (Activity)context;
		
		int act=getResourceId(context,"layout","floatbtn");
		int fb1=getResourceId(context,"id","fb1");
		
		int fb2=getResourceId(context,"id","fb2");
		
		ViewGroup decView = (ViewGroup)ac.getWindow().getDecorView();
		// With a non-null root, inflate attaches the layout to decView and returns decView itself,
		// so root is the whole decor tree and getButtons scans every view in the window, not only
		// the new layout.
		ViewGroup root = (ViewGroup)ac.getLayoutInflater().inflate(act,decView);

        // Zeroed before the scan; a count left over from an earlier call would send every button
        // found to fbBtn2.
        num=0;
        getButtons(root);

		InputStream ins = null;
		InputStream ins2 = null;

		BitmapDrawable ac1=null;
		BitmapDrawable ac2=null;

		// Any failure here, such as a missing asset, is swallowed and leaves the matching drawable
		// null, and setImageDrawable(null) then shows no image.
		try {
			ins = context.getAssets().open("ac.png");
			Bitmap bit=BitmapFactory.decodeStream(ins);
			ac1=new BitmapDrawable(bit);
			ins2 = context.getAssets().open("ac2.png");
			Bitmap bit2=BitmapFactory.decodeStream(ins2);
			ac2=new BitmapDrawable(bit2);
			
		}
		catch (Exception e)
		{}
		finally{
			try{
				if(ins!=null){
					ins.close();
					ins2.close();
				}
			} 
			catch(Exception e){}
		}
		
		fbBtn1.setImageDrawable(ac1);
		fbBtn2.setImageDrawable(ac2);
		 
		// Both buttons get the same opaque background tint.
		fbBtn2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff2d7ad0")));
		fbBtn1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff2d7ad0")));
		fbBtn1.setOnClickListener(new View.OnClickListener(){
					 public void onClick(View v){
						
					}
				});
		// Opens ToolDlg2's dialog through its delayed post on the main looper.
		fbBtn2.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						ToolDlg2.creatMainDlgSafe(context);
					}
				});
    }
	/**
	 * Resolves a resource by name. getIdentifier returns 0 when no such resource exists; -1 comes
	 * back only if an exception is thrown on the way.
	 */
	public int getResourceId(Context context, String type, String key) {
		try {
		PackageManager packageManager =context.getPackageManager();
		try {
			packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
				return context.getResources().getIdentifier(key, type, context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	

}
