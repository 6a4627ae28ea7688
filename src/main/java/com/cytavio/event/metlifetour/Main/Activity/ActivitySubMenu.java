/*
 * Turns one event menu into a screen, chosen by the intent's "type" extra. onCreate first tints
 * the status bar when a colour is passed, then copies the title, session, text and list extras
 * into one argument Bundle. The web type shows the layout's own WebView and loads the "webUrl"
 * extra into it. Every other known type builds a fragment that gets that Bundle and is put into
 * the sub-menu container. A missing or unknown type leaves only the bare layout.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cytavio.event.metlifetour.Main.Fragment.FragmentBMMList;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentCouponBox;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentPointShop;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentRank;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentBoard;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentAttachFile;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentGmap;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentGallery;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentImageContent;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentInfoList;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentLuckydraw;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentNotice;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentQR;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentQuest;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentStamp;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentSubMenuList;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentSurvey;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentTextAndImageContent;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentVideo;
import com.cytavio.event.metlifetour.R;

/**
 * Shows one menu of the event: the menu type (compared without case) picks the screen, and the
 * intent's extras go on as its arguments ("body" as "bodyText").
 */
public class ActivitySubMenu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_menu);

        String statusColor = getIntent().getStringExtra("statusColor");
        // A null or empty colour keeps the theme's status bar colour. Any other value must be in a
        // form Color.parseColor accepts, such as "#RRGGBB"; otherwise parseColor throws
        // IllegalArgumentException and onCreate stops there.
        if (statusColor != null && !"".equals(statusColor)) {
            getWindow().setStatusBarColor(Color.parseColor(statusColor));
        }

        // The same Bundle is built for every type, whatever the chosen fragment reads from it. An
        // extra that is absent is stored as a null value under its key, so a fragment sees the key
        // with no value.
        Bundle arguments = new Bundle();
        arguments.putString("title", getIntent().getStringExtra("title"));
        arguments.putString("sessionId", getIntent().getStringExtra("sessionId"));
        arguments.putString("bodyText", getIntent().getStringExtra("body"));
        arguments.putString("text", getIntent().getStringExtra("text"));
        arguments.putParcelableArrayList("imageUrlList", getIntent().getParcelableArrayListExtra("imageUrlList"));
        arguments.putParcelableArrayList("subMenuList", getIntent().getParcelableArrayListExtra("subMenuList"));

        String type = getIntent().getStringExtra("type");
        Fragment fragment = null;
        // A null type becomes "", which matches no case, so fragment stays null and no transaction
        // runs. Lower-casing sends "PointShop", "POINTSHOP" and "pointshop" to the same branch.
        switch (type == null ? "" : type.toLowerCase()) {
            // This branch builds no fragment, so the check below skips the transaction and the
            // WebView in the layout stays as the visible content. Setting a plain WebViewClient
            // makes links open inside this WebView rather than in an outside browser. With
            // JavaScript on, the page's scripts run.
            case "webcontent":
                WebView webView = (WebView) findViewById(R.id.subMenuWebView);
                webView.setVisibility(View.VISIBLE);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl(getIntent().getStringExtra("webUrl"));
                break;
            case "pointshop":
                fragment = new FragmentPointShop();
                break;
            case "couponbox":
                fragment = new FragmentCouponBox();
                break;
            case "rank":
                fragment = new FragmentRank();
                break;
            case "bmm":
                fragment = new FragmentBMMList();
                break;
            case "board":
                fragment = new FragmentBoard();
                break;
            case "stamp":
                fragment = new FragmentStamp();
                break;
            case "survey":
                fragment = new FragmentSurvey();
                break;
            case "luckydraw":
                fragment = new FragmentLuckydraw();
                break;
            case "quest":
                fragment = new FragmentQuest();
                break;
            case "qrcode":
                fragment = new FragmentQR();
                break;
            case "attachmentfile":
                fragment = new FragmentAttachFile();
                break;
            case "infolist":
                fragment = new FragmentInfoList();
                break;
            case "notice":
                fragment = new FragmentNotice();
                break;
            case "textcontent":
                fragment = new FragmentTextAndImageContent();
                break;
            case "imagecontent":
                fragment = new FragmentImageContent();
                break;
            case "video":
                fragment = new FragmentVideo();
                break;
            case "gallery":
                fragment = new FragmentGallery();
                break;
            case "gmap":
                fragment = new FragmentGmap();
                break;
            // "group" maps to the sub-menu list fragment, which gets the same Bundle, including
            // the "subMenuList" extra.
            case "group":
                fragment = new FragmentSubMenuList();
                break;
        }

        // The fragment is added only on first creation. After a recreation such as a rotation, the
        // fragment manager brings back the fragment it already holds, with its saved arguments, so
        // adding it again would stack a second copy. The WebView path is outside this check, so it
        // loads its URL again on each recreation.
        if (fragment != null && savedInstanceState == null) {
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.subMenuContainer, fragment).commit();
        }
    }
}
