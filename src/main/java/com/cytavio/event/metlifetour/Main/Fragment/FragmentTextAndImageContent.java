/*
 * Shows a header with either a stored image or a background color, plus an optional title, then
 * renders the text argument as HTML split at image tags. splitHtml walks the text recursively and
 * appends views in order to one container. Each stretch of text becomes a TextView with clickable
 * links, and each image URL becomes a zoomable PhotoView loaded by Glide. The context field set in
 * onAttach feeds Glide, the new views and the font lookup.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

public class FragmentTextAndImageContent extends Fragment {
    private Context context;
    /**
     * The container that splitHtml appends to; it must be found before splitHtml is first called.
     */
    private LinearLayout textImageContentLinear;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_and_image_content , container , false);
        SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(getContext());
        ImageView headerImgView = view.findViewById(R.id.headerImgView);
        // A non-empty header image URL is loaded center-cropped; otherwise the header shows the
        // stored background color.
        if(sharedPreferenceUtil.getHeaderImg() != null && !"".equals(sharedPreferenceUtil.getHeaderImg())){
            Glide.with(context).load(sharedPreferenceUtil.getHeaderImg()).apply(RequestOptions.centerCropTransform()).into(headerImgView);
        }else{
            headerImgView.setBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
        }
        TextView headerTitleTxtView = view.findViewById(R.id.headerTitleTxtView);
        // The title stays empty when the arguments or the title are missing, and the layout's own
        // title text and color are then kept.
        String title = "";
        if(getArguments()!= null && getArguments().getString("title") != null){
            title = getArguments().getString("title");
        }
        if(title!= null && !"".equals(title)){
            headerTitleTxtView.setText(title);
            if(sharedPreferenceUtil.getBgTextColor() != null && !"".equals(sharedPreferenceUtil.getBgTextColor())){
                headerTitleTxtView.setTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
            }
        }

        textImageContentLinear =  view.findViewById(R.id.textImageContentLinear);
        // Missing or empty text leaves txt empty, and splitHtml then adds a single empty text
        // view.
        String txt = "";
        if(getArguments()!= null && getArguments().getString("text") != null&&!"".equals(getArguments().getString("text"))){
            txt = getArguments().getString("text");
        }
        Log.e("text",""+txt);
        splitHtml(txt);
        return view;
    }

    /**
     * Each <img src="URL" ...> tag becomes an image: the URL runs to its closing quote, and the
     * tag, with any further attributes or a closing slash, to the first ">" after it.
     */
    private void splitHtml(String txt) {
        // Only the exact form <img src=" is split out, with src as the first attribute and double
        // quotes; any other img tag stays in the text passed to Html.fromHtml.
        if(txt.contains("<img src=\"")) {
            // Trace for A<img src="u.png"/>B: originalTxt is A, srcTxt is u.png"/>B and
            // imageUrlTxt is u.png; refinedTxt is B, which the next call turns into the final text
            // view.
            String originalTxt = txt.substring(0, txt.indexOf("<img src=\""));
            String imgTxt = txt.substring(originalTxt.length());
            String srcTxt = imgTxt.replaceFirst("<img src=\"", "");
            String imageUrlTxt = srcTxt.substring(0, srcTxt.indexOf("\""));
            Log.e("imageUrlTxt", "" + imageUrlTxt);
            TextView textView = new TextView(context);
            // The text before the tag gets its own view even when it is empty, so a text view
            // comes before every image.
            textView.setText(Html.fromHtml(originalTxt));
            textView.setTextColor(Color.BLACK);
            textView.setClickable(true);
            textView.setTypeface(ResourcesCompat.getFont(context, R.font.notosans_kr_regular));
            textView.setLinkTextColor(Color.BLUE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textImageContentLinear.addView(textView);

            PhotoView imageView = new PhotoView(context);
            Glide.with(context).load(imageUrlTxt).into(imageView);
            textImageContentLinear.addView(imageView);

            String refinedTxt = srcTxt.substring(srcTxt.indexOf(">") + 1);
            Log.e("refinedTxt", "" + refinedTxt);
            // Each image adds one level of recursion, and the last call takes the else branch with
            // the text after the final image.
            splitHtml(refinedTxt);
        }else{
            Log.e("originalTxt", "" + txt);
            TextView textView = new TextView(context);
            textView.setText(Html.fromHtml(txt));
            textView.setTextColor(Color.BLACK);
            textView.setClickable(true);
            textView.setTypeface(ResourcesCompat.getFont(context, R.font.notosans_kr_regular));
            textView.setLinkTextColor(Color.BLUE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textImageContentLinear.addView(textView);
        }
    }


    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        // Falls back to getContext() if onAttach has not set the field.
        if(context== null){
            context = getContext();
        }
        super.onResume();
    }
}
