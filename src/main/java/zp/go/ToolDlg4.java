/*
 * Builds a modal agreement dialog entirely in code and records the user's choice in the private
 * "apps" SharedPreferences under "LoginFirst". creatMainDlg, or creatMainDlgSafe, which posts it
 * to the main thread, reads that flag and calls init to rebuild the view tree into static fields.
 * It then either shows the dialog or goes straight to MiGame.init. init fills the body through
 * setLinkText, which turns the bracketed titles into red clickable spans opening PrivDlg, InfDlg
 * or a toast. Agreeing stores false, dismisses the dialog and calls MiGame.init; refusing stores
 * true and ends the process.
 */
package zp.go;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import zp.MiGame;

public class ToolDlg4 {
    /**
     * Static state shared by every call: init replaces each view reference, and the OK listener
     * reads alertDlg, which creatMainDlg assigns right after init returns.
     */
    public static View bgView;
    static AlertDialog alertDlg;
    static TextView msgTitle;
    static RelativeLayout bottomView;

    static TextView btnOK;
    static TextView btnCancel;

    /**
     * Rebuilds the whole layout on each call (title, scrolling body, divider, two buttons) and
     * stores the root in bgView for creatMainDlg to pass to the dialog builder.
     */
    public static void init(final Context cs) {

        LinearLayout rootView = new LinearLayout(cs);
        LinearLayout.LayoutParams rootParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(rootParam);



        // layout = 内容区 & 底部区
        RelativeLayout.LayoutParams layoutParm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout layout = new RelativeLayout(cs);
        layoutParm.leftMargin = 30;
        layoutParm.rightMargin = 30;
        layout.setLayoutParams(layoutParm);

        LinearLayout contentLayout = new LinearLayout(cs);
        LinearLayout.LayoutParams contentParm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        contentLayout.setLayoutParams(contentParm);
        contentParm.bottomMargin = 15;


        TextView tv = new TextView(cs);
        tv.setText("用户协议与隐私条例");
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#282828"));
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        contentLayout.addView(tv);


        // The cast holds because LinearLayout.addView gave tv default LinearLayout params; editing
        // them after adding still takes effect at the first layout pass.
        final LinearLayout.LayoutParams tvParam = (LinearLayout.LayoutParams) tv.getLayoutParams();
        tvParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        tvParam.setMargins(100, 25, 0, 0);



        ScrollView scrollView = new ScrollView(cs);
        FrameLayout.LayoutParams scvParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scvParam.leftMargin = 5;
        scvParam.rightMargin = 5;
        scrollView.setLayoutParams(scvParam);
        // fade off at margins
        scrollView.setFadingEdgeLength(50);
        scrollView.setHorizontalFadingEdgeEnabled(true);






        // msgTitle (body)
        msgTitle = new TextView(cs);
        msgTitle.setSingleLine(false);
        msgTitle.setTextSize(12);
        msgTitle.setTextColor(Color.parseColor("#282828"));
        msgTitle.setLineSpacing(6f, 1.1f);
        scrollView.addView(msgTitle);

        // Must run after msgTitle is created, because setLinkText writes the spanned text straight
        // into msgTitle.
        setLinkText(cs, "\r\r     感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的" +
                "个人权益，在您使用我们的产品前，请务必审慎阅读" +
                "《隐私政策》和《用户协议》内的所有条款\n\r\r\r   客服邮箱：support@mail.example \n\r\r\r\r" +
                "  如有建议可点右下角悬浮球进行反馈");
        contentLayout.addView(scrollView);
        // ScrollView extends FrameLayout, so addView gave msgTitle FrameLayout params, which is
        // why this cast matches.
        final FrameLayout.LayoutParams lpBody = (FrameLayout.LayoutParams) msgTitle.getLayoutParams();

        lpBody.topMargin = 20;



        //*******************************************
        // dividing line
        TextView tvDivide = new TextView(cs);
        RelativeLayout.LayoutParams pLine = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6);
        tvDivide.setLayoutParams(pLine);
        tvDivide.setBackgroundColor(Color.parseColor("#E7E7E7"));

        bottomView = new RelativeLayout(cs);
        // A fixed 120-pixel strip pinned to the parent's bottom edge, holding the divider and both
        // buttons.
        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120);
        p2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setLayoutParams(p2);
        bottomView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        bottomView.addView(tvDivide);


        //*******************************************
        // "同意" & "不了"
        btnOK = new TextView(cs); btnCancel = new TextView(cs);

        btnOK.setText("同意");  btnCancel.setText("不了");
        btnOK.setTextColor(Color.parseColor("#282828"));
        btnOK.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        btnOK.setTextSize(18);
        btnOK.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        btnCancel.setTextColor(Color.parseColor("#282828"));
        btnCancel.setTextSize(16);
        btnCancel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        bottomView.addView(btnCancel); bottomView.addView(btnOK);

        // Same cast reasoning: bottomView.addView gave each button RelativeLayout params.
        RelativeLayout.LayoutParams okLp = (RelativeLayout.LayoutParams) btnOK.getLayoutParams();
        okLp.leftMargin = 80;
        okLp.topMargin = 20;
        okLp.bottomMargin = 20;


        RelativeLayout.LayoutParams cancelLp = (RelativeLayout.LayoutParams) btnCancel.getLayoutParams();
        // No position rules are set, so both buttons sit against the left edge and only their left
        // margins keep them apart: OK at 80, Cancel at 480.
        cancelLp.leftMargin = 480;
        cancelLp.topMargin = 25;
        cancelLp.bottomMargin = 20;

         // layout = 内容区 & 底部区

        layout.addView(contentLayout);
        layout.addView(bottomView);
        rootView.addView(layout);

        bgView = rootView;

        // Agreeing stores false, so the next checkLogin returns false and the dialog is skipped.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoginPrivState(cs, false);
                alertDlg.dismiss();
                MiGame.init(cs);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing stores true, so the dialog returns on the next launch;
                // setLoginPrivState uses commit, which writes synchronously, so the flag reaches
                // disk before System.exit ends the process.
                setLoginPrivState(cs, true);
                System.exit(0);
            }
        });
}

    /**
     * Returns true only when the "LoginFirst" flag is unset or true. The agree button stores
     * false, so the dialog shows on each call until the user agrees.
     */
    public static boolean checkLogin(Context cs) {

        SharedPreferences share = cs.getSharedPreferences("apps", Context.MODE_PRIVATE);

        boolean LoginIsFirst = share.getBoolean("LoginFirst", true);

        // Both branches read the same key with the same default, so the result always equals
        // getBoolean("LoginFirst", true).
        if (LoginIsFirst) {

            return true;

        } else {

            return share.getBoolean("LoginFirst", true);

        }
    }

    public static void setLoginPrivState(Context context, boolean state) {
        SharedPreferences share = context.getSharedPreferences("apps", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("LoginFirst", state);
        edit.commit();
    }
    public static AlertDialog creatMainDlg (final Context cs) {

        // The flag is read before init, and init rebuilds every static view each time this runs.
        boolean getIsOk = checkLogin(cs);
        init(cs);

        AlertDialog.Builder builder=new AlertDialog.Builder(cs,android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setView(bgView);
        // With cancel disabled, Back and outside taps do not close the dialog; only the two
        // buttons end it.
        builder.setCancelable(false);
        alertDlg=builder.create();
        // When the flag is false the dialog is still built and returned but never shown, and the
        // game starts at once.
        if (getIsOk)
        alertDlg.show(); else
         MiGame.init(cs);

        // Sizes are raw pixels, 800 by 800, applied after show.
        alertDlg.getWindow().setLayout(800, 800);

        alertDlg.getWindow().getAttributes().alpha = 0.4f;
        return alertDlg;
    }

    public static void creatMainDlgSafe (final Context cs) {

        // The Handler is bound to the main looper, so creatMainDlg runs on the UI thread 100 ms
        // later even when this is called from another thread.
        Handler h = new Handler(cs.getMainLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                creatMainDlg(cs);
            }
        }, 100);
    }

    public static void setLinkText(final Context cs, String sourceText) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(sourceText);
        // Precondition: the text needs a "《" followed by at least six characters, since each span
        // covers the six characters of a title such as 《隐私政策》 including both brackets; otherwise
        // setSpan gets a bad range and throws.
        int start = sourceText.indexOf("《");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivDlg.creatMainDlg(cs);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        };
        // Flag 0 gives the span no special inclusive or exclusive behaviour; the range is start to
        // start+6, exclusive end.
        spannableStringBuilder.setSpan(clickableSpan1, start, start + 6, 0);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                InfDlg.creatMainDlg(cs);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        };
        // indexOf on the substring returns an offset relative to start, so it is added; for
        // example, with the first "《" at k, the rest begins "和《用户协议》", indexOf gives 1, and the
        // second span starts at k+7.
        start += 6;
        start += sourceText.substring(start).indexOf("《");
        spannableStringBuilder.setSpan(clickableSpan2, start, start + 6, 0);

        ClickableSpan clickableSpan3 = new ClickableSpan() {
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
        };
        // The third span is placed on whatever "《" occurs last in the text and again covers six
        // characters.
        start = sourceText.lastIndexOf("《");
        spannableStringBuilder.setSpan(clickableSpan3, start, start + 6, 0);

        // 使TextView可点击
        msgTitle.setMovementMethod(LinkMovementMethod.getInstance());
        msgTitle.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }


}
