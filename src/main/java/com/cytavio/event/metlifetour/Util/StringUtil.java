/*
 * Prepares plain text for display as HTML in a TextView: web addresses become links, line feeds
 * become breaks, and the result is parsed into a Spanned.
 */
package com.cytavio.event.metlifetour.Util;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Patterns;

import java.util.regex.Matcher;

public class StringUtil {

    public static String changeUrlTextToHyperlink(Context context, String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            String url = matcher.group();
            String href = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
            // quoteReplacement stops any $ or \ in the address from being read as a group
            // reference by appendReplacement.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement("<a href=\"" + href + "\">" + url + "</a>"));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    public static String replaceLineFeedWithHtml(String text) {
        return text.replace("\n", "<br>");
    }

    public static Spanned spannedText(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
