/*
 * Shows a quest web page for one session: it reads "sessionId" from the fragment arguments, builds
 * the quest URL with the user event token and that session id as query parameters, and loads it
 * with JavaScript enabled. The fragment must be created with an arguments bundle, or
 * getArguments() returns null and the read throws.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

public class FragmentQuest extends Fragment {
    WebView questWebView;
    SharedPreferenceUtil prefUtil;
    String sessionId = "";
    String questUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quest, container, false);

        prefUtil = new SharedPreferenceUtil(getActivity());

        sessionId = getArguments().getString("sessionId");

        questWebView = view.findViewById(R.id.questWebView);

        String userToken = "";

        // Unlike FragmentQR there is no fallback to the event token, so an empty user token gives
        // "token=" with no value.
        if(!"".equals(prefUtil.getUserEventToken())) userToken = prefUtil.getUserEventToken();

        // Values are joined in as they are, so token "abc" and session "5" give
        // "...quest2?token=abc&sessionId=5".
        questUrl = "https://custom.eventhost.example/quest2?token=" + userToken + "&sessionId=" + sessionId;

        WebChromeClient webChromeClient = new WebChromeClient();
        questWebView.setWebChromeClient(webChromeClient);
        questWebView.getSettings().setJavaScriptEnabled(true);
        questWebView.loadUrl(questUrl);

        return view;
    }
}
