/*
 * Shows a vertical stack of zoomable images whose URLs arrive in the "imageUrlList" argument, with
 * one loading dialog shown while they load. Long-pressing an image asks for confirmation and then
 * downloads it. On Android 6 and later the storage write permission is checked first; if it has to
 * be requested, the permission callback retries with the URL kept in the imageUrl field. The
 * fetched bitmap is JPEG-encoded at full quality into a time-stamped file under DCIM/<event
 * name>/Image/ on external storage and handed to the gallery helper.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.cytavio.event.metlifetour.Main.Dialog.LoadingDialog;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ImageUrlModel;
import com.cytavio.event.metlifetour.Util.ImageUtil;
import com.cytavio.event.metlifetour.Util.PermissionUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentImageContent extends Fragment {
    /**
     * One dialog instance is shared by all images; each load's success or failure dismisses it if
     * it is still showing.
     */
    private LoadingDialog loadingDialog;
    Context context;
    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Overwritten per image in the loop, so it ends as the last image's URL; a confirmed long
     * press resets it to the pressed image so the permission callback downloads that one.
     */
    private String imageUrl;

    public FragmentImageContent() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_image_content, container, false);
        // The screen width is used below as the decode width for every image.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Requires an arguments bundle holding a parcelable list; a missing list leaves the screen
        // empty.
        ArrayList<ImageUrlModel> imageList = getArguments().getParcelableArrayList("imageUrlList");

        if(imageList != null && imageList.size() > 0){
            for (ImageUrlModel imageUrlModel : imageList) {
                Log.e("imageUrlList", ""+imageUrlModel.getUrl());
            }
        }

        loadingDialog = new LoadingDialog(context);
        sharedPreferenceUtil = new SharedPreferenceUtil(context);

        LinearLayout mainLinear = (LinearLayout)rootView.findViewById(R.id.imageContentMainLinear);

        if(imageList != null && imageList.size() > 0) {

            for (final ImageUrlModel imageUrlModel : imageList) {
                // Each URL gets its own PhotoView; full width with wrap_content height and
                // adjustViewBounds lets the height follow the image's aspect ratio.
                final PhotoView photoView = new PhotoView(context);
                photoView.setAdjustViewBounds(true);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mainLinear.addView(photoView);

                // show() runs on every iteration, but on the same dialog instance, so only one
                // dialog is displayed.
                loadingDialog.setTitle("Loading...");
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();

                imageUrl = imageUrlModel.getUrl();

                RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        dismissLoadingDialog();
                        // Returning false lets Glide continue its normal handling of the target
                        // after the dialog is dismissed.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        dismissLoadingDialog();
                        return false;
                    }
                };

                // Sizes the request to the screen width, leaves the height unconstrained, and
                // prefers full 32-bit colour decoding.
                Glide.with(context)
                        .load(imageUrlModel.getUrl())
                        .addListener(requestListener)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .apply(RequestOptions.overrideOf(screenWidth, Target.SIZE_ORIGINAL))
                        .into(photoView);

                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        final TwoBtnDialog dialog = new TwoBtnDialog(context);
                        dialog.setConfirmDialogText(getString(R.string.download_photo));
                        dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                // The URL is re-read from this image's own model, because the
                                // field may hold another image's URL by now.
                                imageUrl = imageUrlModel.getUrl();
                                downloadPhoto(imageUrl);
                            }
                        });
                        dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        });
                        dialog.setConfirmBtnColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                        dialog.setConfirmBtnText(getString(R.string.yes));
                        dialog.setConfirmBtnTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
                        dialog.show();
                        // Returning false leaves the long click unconsumed.
                        return false;
                    }
                });
            }
        }

        return rootView;
    }

    private void downloadPhoto(final String imageUrl) {

        // Runtime permission checks apply only from Android 6; earlier versions get the permission
        // at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission( context, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED) {
                // The result arrives in onRequestPermissionsResult, which retries with the
                // imageUrl field.
                requestPermissions (new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionUtil.FILE_RW_PERMISSION_REQUEST);
            }
            else {
                getBitmap(imageUrl);
            }
        }
        else {
            getBitmap(imageUrl);
        }
    }

    private void getBitmap(final String imageUrl){

        // onLoadCleared is empty because the bitmap is not kept after it is written to the file.
        CustomTarget<Bitmap> customTarget = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                makeBitmapToFile(bitmap);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };

        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(customTarget);

    }

    private void makeBitmapToFile(Bitmap bitmap){

        // For example, event name "Tour" gives <external storage>/DCIM/Tour/Image/.
        String rootPath = Environment.getExternalStorageDirectory() + "/DCIM/" + sharedPreferenceUtil.getEventName() + "/Image/";
        // The name is image_ followed by year, month, day, an underscore, then hours, minutes and
        // seconds.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = f.format(new Date(System.currentTimeMillis()));
        File file = new File(rootPath, "image_" + fileName + ".jpg");
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The whole JPEG at quality 100 is held in memory before it is written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] bytes = outputStream.toByteArray();

        try {
            File rootFile = new File(rootPath);
            // mkdirs also creates any missing parent folders.
            if(!rootFile.exists()){
                rootFile.mkdir();
                rootFile.mkdirs();
            }

            // try-with-resources closes the stream even when the write throws.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bytes);
                fos.flush();
            }

            ImageUtil.galleryAddPic(context,file);
            Toast.makeText(context, getString(R.string.download_complete), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", e.getLocalizedMessage()+"");
            // Any exception while saving shows this failure toast instead of the completion
            // message.
            Toast.makeText(context, getString(R.string.forgot_pw_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Guards against a missing dialog and against dismissing one that is not showing.
     */
    private void dismissLoadingDialog(){
        if(loadingDialog != null){
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        loadingDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        if(context==null){
            context = getContext();
        }
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == PermissionUtil.FILE_RW_PERMISSION_REQUEST){
            // Unlike the map screen, only an explicit GRANTED result counts here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPhoto(imageUrl);
            }
            else {
                Toast.makeText(context, R.string.permission_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
