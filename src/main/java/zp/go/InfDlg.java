/*
 * Builds, in code, a dialog with a bold title, a scrolling body text and a white bottom bar with
 * an OK label, then shows it at a fixed pixel size. creatMainDlg first calls init, which rebuilds
 * the whole view tree and publishes its parts through static fields, then wraps bgView in an
 * AlertDialog and stores it in alertDlg so the click listeners can dismiss it. setLinkText works
 * on msgTitle, so it needs init to have run first; it replaces the body with text whose three 《…》
 * ranges show toasts when tapped. All state is static, so each new dialog overwrites the
 * references held for the previous one.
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

public class InfDlg {

	/**
	 * Root of the tree built by init; creatMainDlg hands it to the builder, and every init call
	 * replaces it.
	 */
	public static View bgView;
	static RelativeLayout bottomView;
	/**
	 * Assigned in creatMainDlg after init; the listeners read it at tap time, so they dismiss
	 * whichever dialog was created last.
	 */
	static AlertDialog alertDlg;
	/**
	 * msgTitle is the body text view that setLinkText rewrites; btnOK is the OK label inside the
	 * bottom bar.
	 */
	static TextView msgTitle, btnOK;
	
	
	
	/**
	 * Creates fresh views on every call and only stores them; it shows nothing, so call it through
	 * creatMainDlg unless bgView is attached some other way.
	 */
	public static void init(Context cs){
		
		LinearLayout mainLayout = new LinearLayout(cs);
		LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setLayoutParams(mainParams);
		
		// The inner container is a RelativeLayout so the bottom bar can be pinned to its bottom
		// edge above the content.
		RelativeLayout.LayoutParams mainLayoutpm = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout layout = new RelativeLayout(cs);
		layout.setLayoutParams(mainLayoutpm);
		
		
				LinearLayout tvlyout = new LinearLayout(cs);
				LinearLayout.LayoutParams tvlyoutpm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				tvlyout.setOrientation(LinearLayout.VERTICAL);
				tvlyout.setGravity(Gravity.CENTER);
				tvlyout.setLayoutParams(tvlyoutpm);
				
				// tvlyoutpm was already handed to tvlyout, so changing this field on the same
				// object still takes effect at the next layout pass.
				tvlyoutpm.bottomMargin = 15;
						TextView tv = new TextView(cs);
						tv.setText("用户协议");
						tv.setTextSize(16);
						tv.setTextColor(Color.parseColor("#282828"));
						tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						tvlyout.addView(tv); 
						// Read only after addView, because addView gives the child default
						// LinearLayout.LayoutParams; before that getLayoutParams returns null and
						// the cast would fail.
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
							// The body text comes from Adconfig.getContent for the name "2.txt";
							// the returned StringBuilder is passed to setText as a CharSequence.
							StringBuilder content = Adconfig.getContent(cs, "2.txt");
							msgTitle.setText(content);
							msgTitle.setSingleLine(false);
							msgTitle.setTextSize(12);
							msgTitle.setTextColor(Color.parseColor("#282828"));
			    			// Each line's height becomes its natural height times 1.1 plus 6 px;
			    			// for example, 20 px lines become 28 px.
			    			msgTitle.setLineSpacing(6, 1.1f);
			    			
			    			sv.addView(msgTitle);
			    		tvlyout.addView(sv);
			    		// ScrollView is a FrameLayout, so addView gave msgTitle
			    		// FrameLayout.LayoutParams and this cast holds; the 30 px top margin moves
			    		// the text down from the title.
			    		FrameLayout.LayoutParams ts = (FrameLayout.LayoutParams)msgTitle.getLayoutParams();
			    		ts.topMargin = 30;
			    		
				
				//分隔线
				TextView tv2 = new TextView(cs);
				// A 6 px strip with no placement rules sits at the top-left of the bar and spans
				// its width, forming a grey line along its upper edge.
				RelativeLayout.LayoutParams tv2pm = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 6);
				tv2.setLayoutParams(tv2pm);
				tv2.setBackgroundColor(Color.parseColor("#E7E7E7"));
				
				bottomView = new RelativeLayout(cs);
				RelativeLayout.LayoutParams bottomparam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 120);
				// tvlyout also fills the parent, so the bar overlaps the bottom of the content; it
				// is added after tvlyout and therefore drawn on top, and its white background
				// hides the text beneath it.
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
				// Same add-then-read pattern: after addView the label holds
				// RelativeLayout.LayoutParams, which are shifted 300 px right and 20 px down
				// within the bar.
				RelativeLayout.LayoutParams okpm = (RelativeLayout.LayoutParams)btnOK.getLayoutParams();
				okpm.leftMargin = 300;
				okpm.topMargin = 20;
				okpm.bottomMargin = 20;
	
		//布局

		layout.addView(tvlyout);
		layout.addView(bottomView);
		
		mainLayout.addView(layout);
		
		bgView = mainLayout;
		
		// A tap anywhere on the bar closes the dialog. Because creatMainDlg turns off cancelling,
		// this listener and btnOK's are the only ways shown here to close it.
		bottomView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDlg.dismiss();
			}
		});
		
		// Giving btnOK its own listener makes it clickable, so taps on the label are handled here
		// instead of reaching bottomView; both listeners do the same thing.
		btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDlg.dismiss();
			}
		});
}
	
	 /**
	  * Rebuilds the views, then creates and shows the dialog with the device-default light alert
	  * theme; the shown dialog is returned and also kept in alertDlg for the listeners.
	  */
	 public static AlertDialog creatMainDlg(Context cs){
		 
		 	init(cs);

	    	Builder builder = new Builder(cs,
	    			android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
	    			);

	    	builder.setView(bgView);
	    	// The back key and taps outside the dialog no longer dismiss it.
	    	builder.setCancelable(false);

			alertDlg = builder.create();
			alertDlg.show();

	    	// 必须设在show之后
	    	alertDlg.getWindow().setLayout(800, 1000);
	    	// The window was just set to 800 by 1000 pixels whatever the screen size; alpha 0.8
	    	// then makes the whole window 80% opaque.
	    	alertDlg.getWindow().getAttributes().alpha = 0.8f;

	        return alertDlg;
	    }
	 /**
	  * Each link is taken to be six chars: the opening 《, four chars and the closing 》. For
	  * "x《AAAA》y《BBBB》z《CCCC》" the spans come out as 1–7, 8–14 and 15–21 (end exclusive). msgTitle
	  * must already exist from init.
	  */
	 public static void setLinkText(final Context cs, String str){
		 SpannableStringBuilder style = new SpannableStringBuilder();
		 style.append(str);
		 int start = str.indexOf("《");
			 // updateDrawState first applies the default link styling, then overrides it with red
			 // text and no underline.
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
			 // indexOf on the substring returns an offset relative to start+6, so start+6 is added
			 // back; in the example, substring(7) finds 《 at 1, giving start2 = 8.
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
			 // start is reused for the last 《; if str contains only two, this finds the second one
			 // again, so two spans cover the same range.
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
			 
			 // Without LinkMovementMethod the spans would still be drawn in red, but taps would
			 // never reach their onClick.
			 msgTitle.setMovementMethod(LinkMovementMethod.getInstance());
			 // SPANNABLE stores the text as a Spannable so the spans are kept.
			 msgTitle.setText(style, TextView.BufferType.SPANNABLE);
		 
	 }
}
