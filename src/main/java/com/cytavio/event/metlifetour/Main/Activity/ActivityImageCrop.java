/*
 * Lets the user crop and rotate an image whose Uri arrives in the "photoFile" extra, then acts on
 * the "from" extra. On confirm, the crop is compressed to JPEG, written under a DCIM folder named
 * after the event and added to the gallery. For "userParticipation" and "chatting" the saved
 * file's Uri goes back to the caller as the result. For "profileEdit" the file is uploaded as the
 * profile image, and the activity finishes once the server answers. A loading dialog is shown when
 * saving starts and is dismissed before each finish and on save or network failure.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.cytavio.event.metlifetour.Main.Dialog.LoadingDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.ImageUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityImageCrop extends AppCompatActivity implements View.OnClickListener {

    TextView rotateTxtView;
    TextView confirmTxtView;
    ImageView backBtnImgView;
    CropImageView cropImageView;
    boolean isProcessing = false;
    /**
     * Each rotate tap adds this many degrees to the current rotation, so four taps return the
     * image to its start.
     */
    int rotateDegrees = 90;
    Uri photoUri = null;
    /**
     * Decides both the crop aspect ratio and what happens after the file is saved.
     */
    String fromScreen = "";
    SharedPreferenceUtil sharedPreferenceUtil;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);

        loadingDialog = new LoadingDialog(this);
        // The title is set once here and reused each time makeBitmapToFile shows the dialog.
        loadingDialog.setTitle("Uploading..");

        photoUri = getIntent().getParcelableExtra("photoFile");
        fromScreen = getIntent().getStringExtra("from");
        sharedPreferenceUtil = new SharedPreferenceUtil(this);

        rotateTxtView = (TextView)findViewById(R.id.imageCropRotateTxtView);
        rotateTxtView.setOnClickListener(this);
        confirmTxtView = (TextView)findViewById(R.id.imageCropConfirmTxtView);
        confirmTxtView.setOnClickListener(this);
        backBtnImgView = (ImageView)findViewById(R.id.backBtnImgView);
        backBtnImgView.setColorFilter(getResources().getColor(R.color.cytavioBlack));
        backBtnImgView.setOnClickListener(this);
        cropImageView = (CropImageView)findViewById(R.id.cropImageView);
        cropImageView.setGuidelines(CropImageView.Guidelines.ON);
        Log.e("from", fromScreen+"");
        if(fromScreen.equals("profileEdit")){
            // Profile images get a fixed square crop frame; other sources keep a free-form frame.
            cropImageView.setAspectRatio(1,1);
        }
        cropImageView.setAutoZoomEnabled(true);
        // Loads the image asynchronously, so the crop view may still be empty for a moment after
        // onCreate.
        cropImageView.setImageUriAsync(photoUri);
    }

    // 크롭한 이미지 비트맵을 파일로 저장하여 URL 전달하기
    private void makeBitmapToFile(){


        // The guard stops the dialog from being shown a second time if confirm is tapped again
        // while it is open.
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }

        // The event name is used twice, e.g. an event named "Tour" gives <external
        // storage>/DCIM/Tour/Tour/.
        String mCurrentPhotoPath = Environment.getExternalStorageDirectory()+"/DCIM/"+sharedPreferenceUtil.getEventName()+"/"+sharedPreferenceUtil.getEventName()+"/";
        // Names have one-second resolution, so two confirms within the same second write the same
        // crop_yyyyMMdd_HHmmss.jpg file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new java.util.Date(System.currentTimeMillis()));
        String path = "crop_"+timeStamp+".jpg";
        // 파일 생성
        File imageFile = new File(mCurrentPhotoPath,path);
        // 비트맵을 바이트로 변환
        ByteArrayOutputStream bytearroutputstream = new ByteArrayOutputStream();
        // The crop is compressed in memory at quality 60 of 100 before any file work, so the whole
        // JPEG is written in one call.
        cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG,60,bytearroutputstream);
        byte[] bytearray = bytearroutputstream.toByteArray();
        //바이트 파일을 이미지 파일로 생성
        FileOutputStream fos = null;

        try{
            File _MkPath = new File(mCurrentPhotoPath);
            // mkdir creates only the last folder level; mkdirs then also creates any missing
            // parent, such as the first event-name folder.
            if(!_MkPath.exists()){
                _MkPath.mkdir();
                _MkPath.mkdirs();
            }
            fos = new FileOutputStream(imageFile);
            fos.write(bytearray);
            fos.flush();
            fos.close();
            // The gallery is told about the file only after it has been fully written and closed.
            ImageUtil.galleryAddPic(ActivityImageCrop.this,imageFile);

        }catch(Exception e){
            e.printStackTrace();
            Log.e("Error",e.getLocalizedMessage()+"");
            // Nothing was saved, so there is no file to hand back or upload.
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            Toast.makeText(this, R.string.timeline_detail_more_save_fail, Toast.LENGTH_SHORT).show();
            return;
        }

        switch (fromScreen){
            case "userParticipation" : // 이벤트 사용자 참여작 등록시
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Log.e("Uri", Uri.fromFile(imageFile).toString()+"");
                Intent intent = new Intent();
                intent.setData(Uri.fromFile(imageFile));
                setResult(RESULT_OK,intent);
                finish();
                break;
            case "profileEdit" : // 유저 프로필 이미지 교체시
                // The dialog stays up here; uploadProfileImg dismisses it when the request
                // completes.
                uploadProfileImg(imageFile);
                break;
            case "chatting" :
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Log.e("Uri", Uri.fromFile(imageFile).toString()+"");
                Intent chattingIntent = new Intent();
                chattingIntent.setData(Uri.fromFile(imageFile));
                setResult(RESULT_OK,chattingIntent);
                finish();
                break;
        }
    }

    // 유저 프로필 이미지 업데이트
    private void uploadProfileImg(File imageFile){

        // The request body is the saved file's content, sent as image/jpeg.
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("image/jpeg"),
                imageFile
        );
        // The server receives the image in the multipart field "profileImg" under the file's own
        // name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("profileImg", imageFile.getName(), requestFile);
        // Authenticated with the user's event token rather than the guest token.
        Call<ResponseBody> changeImageCall = RetrofitUtil.restAPIService.editProfileImage(sharedPreferenceUtil.getUserEventToken(), EtcUtil.getLocale(this), body);
        changeImageCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only an exact 200 counts as success; other codes finish without setResult, so
                // the caller receives RESULT_CANCELED.
                if(response.code() == 200){
                    if(loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if(loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    Log.e("Err", response.code()+"");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // On a network failure the activity stays open, so the user can confirm again and
                // retry the save and upload.
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Log.e("uploadImgErr", t.getMessage()+"");
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.imageCropConfirmTxtView :
                makeBitmapToFile();
                break;
            case R.id.backBtnImgView :
                onBackPressed();
                break;
            case R.id.imageCropRotateTxtView :
                // The rotation adds to whatever rotation the crop view already has, and the crop
                // frame follows it.
                cropImageView.rotateImage(rotateDegrees);
                break;
        }
    }
}
