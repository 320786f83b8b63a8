/*
 * A variant of the privacy dialog that loads a bundled HTML page into a WebView instead of showing
 * plain text, under a bold title and above a white bottom bar with an OK label. creatMainDlg calls
 * init to rebuild the views into static fields, shows the non-cancellable dialog, then pins it
 * near the top of the screen at 1800 × 1000 px. Tapping the bar dismisses the stored dialog and
 * sets click and click2 on both ToolDlg and ToolDlg2 to 0. setLinkText has an empty body.
 */
package zp.go;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PrivDlg2 {

	public static View bgView;
	static RelativeLayout bottomView;
	static AlertDialog alertDlg;
	/**
	 * Here msgTitle holds the WebView that displays the page, not a TextView.
	 */
	static WebView 
			msgTitle;
	static TextView btnOK;
	
	
	
	/**
	 * Rebuilds the tree on every call; the dialog itself is made in creatMainDlg.
	 */
	public static void init(Context cs){
		// 整块背景
		LinearLayout mylinearLayout1 = new LinearLayout(cs);
		LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mylinearLayout1.setOrientation(LinearLayout.VERTICAL);
		mylinearLayout1.setLayoutParams(localLayoutParams1);

		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout localLinearLayout2 = new RelativeLayout(cs);
		localLinearLayout2.setLayoutParams(localLayoutParams2);

		//标题
		LinearLayout tvlyout = new LinearLayout(cs);
		LinearLayout.LayoutParams tvlyoutpm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tvlyout.setOrientation(LinearLayout.VERTICAL);
		tvlyout.setGravity(Gravity.CENTER);
		tvlyout.setLayoutParams(localLayoutParams1);
		
		tvlyoutpm.bottomMargin = 15;
				TextView tv = new TextView(cs);
				
				tv.setText("隐私政策");
				tv.setTextSize(16);
				tv.setTextColor(Color.parseColor("#282828"));
				tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				tvlyout.addView(tv); 
				LinearLayout.LayoutParams tvpm = (LinearLayout.LayoutParams)tv.getLayoutParams();
				tvpm.gravity = Gravity.CENTER;
				// The title is shifted 500 px from the left, sized for the wider 1800 px window.
				tvpm.setMargins(500, 40, 0, 10);
				
					
					WebView sv = new WebView(cs); 
					FrameLayout.LayoutParams pm1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					pm1.leftMargin = 30;
					pm1.rightMargin = 20;
					
			    			msgTitle = sv;
			    			// The android_asset scheme loads yys.html from the app's assets
			    			// folder.
			    			msgTitle.loadUrl("file:///android_asset/yys.html");
			    			// Returning true consumes the long press, so it goes no further into
			    			// the WebView's own handling, such as text selection.
			    			msgTitle.setOnLongClickListener(new View.OnLongClickListener() {
			    				
			    				@Override
			    				public boolean onLongClick(View v) {
			    					return true;
			    				}
			    			});
			    			msgTitle.setLongClickable(false);
			    		
		    		tvlyout.addView(sv);
		   
			
		//分隔线
		TextView tv2 = new TextView(cs);
		// The divider here is 8 px tall and sits at the top of the bar.
		RelativeLayout.LayoutParams tv2pm = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 8);
		tv2.setLayoutParams(tv2pm);
		tv2.setBackgroundColor(Color.parseColor("#E7E7E7"));

		bottomView = new RelativeLayout(cs);
		// The bar is 180 px tall and pinned to the bottom, drawn above the WebView because it is
		// added after it.
		RelativeLayout.LayoutParams bottomparam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 180);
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
		// The label is pushed 800 px right and 40 px down within the bar; taps on it, being
		// unhandled, reach the bar's listener.
		RelativeLayout.LayoutParams okpm = (RelativeLayout.LayoutParams) btnOK
				.getLayoutParams();
		okpm.leftMargin = 800;
		okpm.topMargin = 40;
		okpm.bottomMargin = 20;

		// 布局

		localLinearLayout2.addView(tvlyout);
		localLinearLayout2.addView(bottomView);

		mylinearLayout1.addView(localLinearLayout2);

		bgView = mylinearLayout1;

		// Closing resets shared fields in two classes, ToolDlg and ToolDlg2, after dismissing the
		// dialog held in alertDlg.
		bottomView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDlg.dismiss();
				ToolDlg.click = 0;
				ToolDlg.click2 = 0;
				
				
				ToolDlg2.click = 0;
				ToolDlg2.click2 = 0;
				
			}
		});
		

	}

	/**
	 * Same flow as the other dialogs: init, build with the light alert theme, disable cancelling,
	 * show, then adjust the window.
	 */
	public static AlertDialog creatMainDlg(Context cs) {
		init(cs);

		Builder builder = new Builder(cs,
				android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

		builder.setView(bgView);
		builder.setCancelable(false);

		alertDlg = builder.create();
		alertDlg.show();

		// 必须设在show之后
		alertDlg.getWindow().getAttributes().y = -10;
		// Gravity.TOP together with y = -10 places the window at the top edge, raised 10 px. These
		// writes only change the attributes object, and the setLayout call below applies that
		// object to the window.
		alertDlg.getWindow().getAttributes().gravity = Gravity.TOP;
		alertDlg.getWindow().setLayout(1800, 1000);
		// alpha 0.8 leaves the dialog 80% opaque.
		alertDlg.getWindow().getAttributes().alpha = 0.8f;

		return alertDlg;
	}

	/**
	 * Has no body, so calling it changes nothing; the WebView content gets no spans.
	 */
	public static void setLinkText(final Context cs, String content)
	{
		
	}
}
