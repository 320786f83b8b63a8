/*
 * Builds and shows a second notice dialog with the same layout scheme as ToolDlg but a single
 * button and no stored preference. creatMainDlg has init rebuild the static view tree into bgView,
 * wraps it in a non-cancelable AlertDialog, and stores that dialog in the bottom bar's tag, whose
 * click listener dismisses it. setLinkText marks the two bracketed titles in the body red and
 * routes taps to further dialogs or a toast, using tap counters separate from ToolDlg's.
 * creatMainDlgSafe defers creation to the main thread.
 */
package zp.go;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class ToolDlg2{
	/**
	 * Static, so each init replaces them; the bottom bar holds its own dialog in its tag instead
	 * of going through alertDlg.
	 */
	static TextView btnOK;
	static TextView btnCancel;
	static TextView msgTitle;
	static RelativeLayout bottomView;

	/**
	 * Tap counters for the first two links, separate from ToolDlg's; a link acts only while its
	 * counter is 0, and this class never sets them back.
	 */
	static int click=0;
	static int click2=0;

	public static View bgView;
	static AlertDialog alertDlg;

	/**
	 * Same view tree as ToolDlg.init: linear4 holds relLay2 with 30 px side margins, which holds
	 * the title-and-scroll column and a 120 px bottom bar with a 6 px divider. No Context cast
	 * happens here, unlike ToolDlg's btnOK listener.
	 */
	public static void init(Context context){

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
		lparams12.bottomMargin = 15;


		TextView tv1=new TextView(context);
		tv1.setText("用户协议与隐私条例");
		tv1.setTextSize(16);
		tv1.setTextColor(Color.parseColor("#282828"));
		tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		linear1.addView(tv1);
		// The cast works because addView just gave tv1 default LinearLayout params; the title's
		// left margin here is 100 px, against 160 px in ToolDlg.
		LinearLayout.LayoutParams tlp1=(LinearLayout.LayoutParams)tv1.getLayoutParams();
		tlp1.gravity = Gravity.CENTER;
		tlp1.setMargins(100,25,0,0);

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
		
	// This text holds exactly two 《 marks, each opening a six-character title, which is what
	// setLinkText's index arithmetic relies on.
	String  text="\r\r     感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款\n"
			+"\r\r\r   客服邮箱：support@mail.example \n"
			+"\r\r\r\r  如有建议可点右下角悬浮球进行反馈";

		// Needs msgTitle from just above, since setLinkText writes into that static field.
		setLinkText(context,text);

        linear1.addView(sc1);
        // msgTitle's params come from the ScrollView it was added to, so they are FrameLayout
        // params.
        FrameLayout.LayoutParams lparams14=(FrameLayout.LayoutParams)msgTitle.getLayoutParams();
		lparams14.topMargin = 20;

		TextView divider = new TextView(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,6);
		divider.setLayoutParams(lp);
		divider.setBackgroundColor(Color.parseColor("#E7E7E7"));

		bottomView=new RelativeLayout(context);
		RelativeLayout.LayoutParams rparams1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,120);
	
		rparams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  
		bottomView.setLayoutParams(rparams1);
		bottomView.setGravity(Gravity.CENTER);
		bottomView.addView(divider);
		btnOK=new TextView(context);
		btnCancel=new TextView(context);

		btnOK.setText("同意");
		btnOK.setTextColor(Color.parseColor("#282828"));
		btnOK.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		btnOK.setTextSize(18);
		btnOK.setGravity(Gravity.CENTER);

		// Only btnOK goes into the bar; with no position rule, its 280 px left margin is what sets
		// it in from the left edge.
		bottomView.addView(btnOK);

    	RelativeLayout.LayoutParams tlp3=(RelativeLayout.LayoutParams)btnOK.getLayoutParams();
		tlp3.leftMargin = 280;
		tlp3.topMargin = 20;
		tlp3.bottomMargin = 20;

		relLay2.addView(linear1);
		relLay2.addView(bottomView);
	
		linear4.addView(relLay2);
		
		bgView=linear4;

		// btnOK has no listener of its own and a plain TextView is not clickable, so taps on it
		// and on the rest of the bar reach this listener. The tag it reads is set by creatMainDlg;
		// init alone leaves it null.
		bottomView.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					((AlertDialog) v.getTag()).dismiss();
					

				}
			});
		
	}

	/**
	 * Each call overwrites the static alertDlg; the bar keeps its own dialog in its tag, so a tap
	 * closes the dialog that holds it.
	 */
	public static AlertDialog creatMainDlg(Context context) {// 创建窗口               
		// Rebuilds the views on each call, so every dialog gets a fresh bgView and bottomView.
		ToolDlg2.init(context);

		AlertDialog.Builder builder=new AlertDialog.Builder(context,android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
		
		builder.setView(bgView);
        
		builder.setCancelable(false);

		alertDlg = builder.create();
		// Set before show, so the bar's listener can find the dialog that contains it as soon as
		// the dialog appears.
		bottomView.setTag(alertDlg);
		alertDlg.show();
		// Sizes the dialog window to 800 by 800 pixels.
		alertDlg.getWindow().setLayout(800, 800);
		WindowManager.LayoutParams params = alertDlg.getWindow().getAttributes();
		params.alpha=0.4f;
		return alertDlg;
	}
	/**
	 * Posts creation to the main looper after 10 ms; ToolDlg's second floating button calls this
	 * from its click listener.
	 */
	public static void creatMainDlgSafe(final Context context) {
		new Handler(context.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					ToolDlg2.creatMainDlg(context);

				}
			}, 10);
	}

	/**
	 * Same span scheme as ToolDlg.setLinkText: info needs two 《 marks, each opening a
	 * six-character title, because spans are set by index only.
	 */
	public static void setLinkText(final Context context, String info)
	{

        SpannableStringBuilder style=new SpannableStringBuilder();
        
        //设置文字

        style.append(info);

        int a=info.indexOf("《");

        style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // click is separate from ToolDlg.click, so each class can open PrivDlg2 once
                    // until PrivDlg2's bar resets both.
                    if(click++ == 0)PrivDlg2.creatMainDlg(context);
                }
                @Override
                public void updateDrawState(TextPaint ds) {

                    super.updateDrawState(ds);
                    // Overrides the colour and underline that the superclass call applies to
                    // links.
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false);    //去掉下划线

                }
            },a,a+6,0);
		// Starts searching after the first title: the substring begins at "和", so indexOf gives 1
		// and b is a+7.
		int b=a+6+info.substring(a+6).indexOf("《");
        style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
					// click2 is static and reset only by PrivDlg2's bar, so InfDlg opens at most
					// once from this class until then.
					if(click2++ == 0)InfDlg.creatMainDlg(context);	                }
                @Override
                public void updateDrawState(TextPaint ds) {

                    super.updateDrawState(ds);
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false);    //去掉下划线

                }
            },b,b+6,0);
		// With the text from init only two marks exist, so c equals b and this span shares the
		// second title's range.
		int c=info.lastIndexOf("《");
        style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // This link only shows a short toast.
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

        // The movement method set just above is what delivers taps on msgTitle to these spans.
        msgTitle.setText(style, TextView.BufferType.SPANNABLE);

    }
}
