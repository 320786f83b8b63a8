/*
 * Shows a non-cancellable dialog with a bold title, a scrolling body read through
 * Adconfig.getContent for "1.txt", and a white bottom bar with an OK label. creatMainDlg runs init
 * to rebuild the views into static fields, then creates, shows and sizes the dialog and keeps it
 * in alertDlg. Tapping the bar dismisses that dialog and sets ToolDlg.click and ToolDlg.click2 to
 * 0. setLinkText then depends on the msgTitle built by init: it turns three 《…》 ranges of a string
 * into red tappable spans that show toasts.
 */
package zp.go;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class PrivDlg {

	/**
	 * The root view, replaced on each init; creatMainDlg passes it to the builder.
	 */
	public static View bgView;
	static RelativeLayout bottomView;
	/**
	 * Holds the last dialog made by creatMainDlg; the bar's listener dismisses whatever is stored
	 * here when the tap happens.
	 */
	static AlertDialog alertDlg;
	/**
	 * msgTitle carries the body text and is what setLinkText overwrites; btnOK is the bar's label.
	 */
	static TextView msgTitle, btnOK;
	
	
	
	/**
	 * Each call discards the previous views and builds a new tree; showing is left to
	 * creatMainDlg.
	 */
	public static void init(Context cs){
		
		LinearLayout mainLayout = new LinearLayout(cs);
		LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setLayoutParams(mainParams);
		
		RelativeLayout.LayoutParams mainLayoutpm = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout layout = new RelativeLayout(cs);
		layout.setLayoutParams(mainLayoutpm);
		
		
				LinearLayout tvlyout = new LinearLayout(cs);
				LinearLayout.LayoutParams tvlyoutpm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				tvlyout.setOrientation(LinearLayout.VERTICAL);
				tvlyout.setGravity(Gravity.CENTER);
				tvlyout.setLayoutParams(tvlyoutpm);
				
				// The same object was set on tvlyout two lines up, so this bottom margin still
				// applies.
				tvlyoutpm.bottomMargin = 15;
						TextView tv = new TextView(cs);
						tv.setText("隐私政策");
						tv.setTextSize(16);
						tv.setTextColor(Color.parseColor("#282828"));
						tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						tvlyout.addView(tv); 
						// addView has just created default LinearLayout.LayoutParams for tv;
						// reading them earlier would give null.
						LinearLayout.LayoutParams tvpm = (LinearLayout.LayoutParams)tv.getLayoutParams();
						tvpm.gravity = Gravity.CENTER;
						tvpm.setMargins(180, 40, 0, 10);
						
						
						ScrollView sv = new ScrollView(cs);
						FrameLayout.LayoutParams pm1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						pm1.leftMargin = 30;
						pm1.rightMargin = 20;
						sv.setLayoutParams(pm1);
						sv.setFadingEdgeLength(50);
						sv.setHorizontalFadingEdgeEnabled(true);
							msgTitle = new TextView(cs);
							// Body text for "1.txt" comes back from Adconfig.getContent as a
							// StringBuilder, which setText takes as a CharSequence.
							StringBuilder content = Adconfig.getContent(cs, "1.txt");
							msgTitle.setText(content);
							msgTitle.setSingleLine(false);
							msgTitle.setTextSize(12);
							msgTitle.setTextColor(Color.parseColor("#282828"));
			    			// Line height equals natural height × 1.1 + 6 px, so 20 px text lines
			    			// become 28 px apart.
			    			msgTitle.setLineSpacing(6, 1.1f);
			    			
			    			sv.addView(msgTitle);
			    		tvlyout.addView(sv);
			    		// addView into the ScrollView (a FrameLayout) gave msgTitle
			    		// FrameLayout.LayoutParams; a 30 px top margin separates it from the
			    		// title.
			    		FrameLayout.LayoutParams ts = (FrameLayout.LayoutParams)msgTitle.getLayoutParams();
			    		ts.topMargin = 30;
			    		
				
				//分隔线
				TextView tv2 = new TextView(cs);
				// With no rules the 6 px grey strip rests at the top of the bar, drawing a line
				// between the content and the button area.
				RelativeLayout.LayoutParams tv2pm = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 6);
				tv2.setLayoutParams(tv2pm);
				tv2.setBackgroundColor(Color.parseColor("#E7E7E7"));
				
				bottomView = new RelativeLayout(cs);
				RelativeLayout.LayoutParams bottomparam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 120);
				// The 120 px bar is pinned to the bottom and added after the full-height content,
				// so it draws over the content's lower part.
				bottomparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				bottomView.setLayoutParams(bottomparam);
				bottomView.setGravity(Gravity.CENTER);
				bottomView.addView(tv2);
				bottomView.setBackgroundColor(Color.WHITE);
				
				btnOK = new TextView(cs);
				btnOK.setText("确定");
				btnOK.setTextColor(Color.parseColor("#282828"));
				btnOK.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				btnOK.setTextSize(16);
				btnOK.setGravity(Gravity.CENTER);
				bottomView.addView(btnOK);
				// Valid only after addView; the label is offset 300 px from the left and 20 px
				// from the top of the bar.
				RelativeLayout.LayoutParams okpm = (RelativeLayout.LayoutParams)btnOK.getLayoutParams();
				okpm.leftMargin = 300;
				okpm.topMargin = 20;
				okpm.bottomMargin = 20;
	
		//布局

		layout.addView(tvlyout);
		layout.addView(bottomView);
		
		mainLayout.addView(layout);
		
		bgView = mainLayout;
		
		// Only the bar has a listener; btnOK is a plain, non-clickable TextView, so a tap on the
		// label falls through to the bar and is handled here.
		bottomView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDlg.dismiss();
				// Sets ToolDlg's static click and click2 fields to 0 once the dialog closes, so
				// code that reads them sees the reset values.
				ToolDlg.click = 0;
				ToolDlg.click2 = 0;
				
				ToolDlg.click = 0;
				ToolDlg.click2 = 0;
				
			}
		});

}
	
	 /**
	  * Calls init, builds the dialog with the light alert theme around bgView, shows it and
	  * returns it after storing it in alertDlg.
	  */
	 public static AlertDialog creatMainDlg(Context cs){
		 
		 	init(cs);

	    	Builder builder = new Builder(cs,
	    			android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
	    			);

	    	builder.setView(bgView);
	    	// Cancelling is disabled, so the bar's listener is the only dismissal path shown here.
	    	builder.setCancelable(false);

			alertDlg = builder.create();
			alertDlg.show();

	    	// 必须设在show之后
	    	alertDlg.getWindow().setLayout(800, 1000);
	    	// The size is fixed at 800 × 1000 px; alpha 0.8 leaves the window slightly
	    	// see-through.
	    	alertDlg.getWindow().getAttributes().alpha = 0.8f;

	        return alertDlg;
	    }
	 /**
	  * Needs msgTitle from init. Assumes six-char 《xxxx》 links; for "x《AAAA》y《BBBB》z《CCCC》" the
	  * spans are [1,7), [8,14) and [15,21).
	  */
	 public static void setLinkText(final Context cs, String str){
		 SpannableStringBuilder style = new SpannableStringBuilder();
		 style.append(str);
		 int start = str.indexOf("《");
			 style.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
				 Toast.makeText(cs, "《隐私政策》", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					   ds.setColor(Color.RED);
			           ds.setUnderlineText(false);
				}
			}, start, start+6, 0);
			 // The search restarts just past the first link, and its relative result is shifted
			 // back by start+6: substring(7).indexOf gives 1, so start2 is 8.
			 int start2 = start+6 + str.substring(start+6).indexOf("《");
			 style.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
					 Toast.makeText(cs, "《用户协议》", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						   ds.setColor(Color.RED);
				           ds.setUnderlineText(false);
					}
				}, start2, start2+6, 0);
			 // lastIndexOf picks the final 《; with only two in str it lands on the second again
			 // and both spans overlap.
			 start = str.lastIndexOf("《");
			 style.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
					 Toast.makeText(cs, "《用户反馈》", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						   ds.setColor(Color.RED);
				           ds.setUnderlineText(false);
					}
				}, start,start+6 , 0);
			 
			 // The movement method routes touches to the ClickableSpans; without it their onClick
			 // never runs.
			 msgTitle.setMovementMethod(LinkMovementMethod.getInstance());
			 msgTitle.setText(style, TextView.BufferType.SPANNABLE);
		 
	 }
}
