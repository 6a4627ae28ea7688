/*
 * Lets a signed-in user write a board post and send it to the server. A post has a title, a
 * message, an optional subject picked from a list passed in by the caller, and an optional photo.
 * onCreate reads the subject list, session id and screen title from the launching intent and wires
 * the views, and every tap is routed through onClick. A photo comes from the camera or the
 * gallery, passes through ActivityImageCrop, and the cropped file is kept in imageFile until it is
 * uploaded or reset. doUploadBoard sends a plain or a multipart request depending on imageFile,
 * the uploading flag and the button's clickable state keep a second send from starting, and a
 * success returns RESULT_OK and closes the screen.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.LoadingDialog;
import com.cytavio.event.metlifetour.Main.Dialog.PhotoTypeChoiceDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.ProgressRequestBody;
import com.cytavio.event.metlifetour.Util.CustomSpinnerAdapter;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.ImageUtil;
import com.cytavio.event.metlifetour.Util.PermissionUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for clicks on its own views, and is also the progress listener handed to
 * ProgressRequestBody while an image upload streams out.
 */
public class ActivityBoardUpload extends ActivityBase implements View.OnClickListener, ProgressRequestBody.UploadCallbackListener {

    ImageView backBtnImage;
    TextView titleText;
    TextView uploadButtonText;

    EditText titleEdit;
    EditText messageEdit;
    ImageView msgClearIcon;

    ImageView photoUploadButton;
    ImageView boardImage;
    TextView fileInfoText;

    LinearLayout photoLayout;

    /**
     * The picked or captured photo. Null means the post is sent without an image; the reset icon
     * or a cancelled picker sets it back to null.
     */
    File imageFile = null;
    String imageUrl = "";

    String boardTitle = "";
    /**
     * Subject sent with the post. It starts as the first entry of the passed list and is replaced
     * whenever the spinner selection changes, and it stays empty when no usable list was passed.
     */
    String subject = "";

    AppCompatSpinner subjectSpinner;
    SpinnerAdapter subjectAdapter;
    FrameLayout subjectFrame;

    /**
     * Both this and the title come from the launching intent's extras, and either is null when the
     * caller omits it.
     */
    String sessionId = "";

    PhotoTypeChoiceDialog photoTypeDialog;
    ImageView imageResetIcon;

    SharedPreferenceUtil sharedPreferenceUtil;
    LoadingDialog loadingDialog;

    /**
     * Set in onClick just before doUploadBoard and cleared when an attempt finishes, fails or is
     * refused, so a tap while a request is in flight is ignored.
     */
    private boolean uploading = false;
    /**
     * Holds the subject choices. onCreate replaces it with the intent's list, which is null when
     * the "subjectList" extra is missing.
     */
    ArrayList<String> subjectList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_upload);
        // 2 marks a detail screen (see ActivityBase).
        activity_type = 2;
        sharedPreferenceUtil = new SharedPreferenceUtil(this);


        // The list is read before the adapter is built because the adapter and the selection
        // listener both index into this same list.
        subjectList = getIntent().getStringArrayListExtra("subjectList");

        // Only a non-empty list gives a default subject. For example, ["Q&A", "Free"] makes "Q&A"
        // the subject until the user picks another entry.
        if(subjectList != null && subjectList.size() > 0) {
            subject = subjectList.get(0);
        }

        sessionId = getIntent().getStringExtra("sessionId");
        boardTitle = getIntent().getStringExtra("title");

        loadingDialog = new LoadingDialog(this);

        backBtnImage = findViewById(R.id.backBtnImgView);
        // Tints the back arrow black with SRC_IN, which keeps the icon's shape and replaces its
        // colors.
        backBtnImage.setColorFilter(getResources().getColor(R.color.cytavioBlack), PorterDuff.Mode.SRC_IN);
        backBtnImage.setOnClickListener(this);

        titleText = findViewById(R.id.boardUploadTitleTxtView);
        titleText.setText(boardTitle);
        titleText.setTextColor(getResources().getColor(R.color.cytavioBlack));

        uploadButtonText = findViewById(R.id.doUploadBtnTxtView);
        uploadButtonText.setOnClickListener(this);

        subjectSpinner = findViewById(R.id.boardSubjectSpinner);
        subjectFrame = findViewById(R.id.boardSubjectFrame);

        subjectAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, subjectList);
        subjectSpinner.setAdapter(subjectAdapter);
        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter was given, so the subject matches the
                // entry shown in the spinner.
                subject = subjectList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The picker is hidden when there is nothing to choose: the extra is missing, the list is
        // empty, or its first entry is an empty string. In those cases subject stays empty in the
        // request.
        if (subjectList == null || subject.equals("")){
            subjectSpinner.setVisibility(View.GONE);
            subjectFrame.setVisibility(View.GONE);
        }
        else {
            subjectSpinner.setVisibility(View.VISIBLE);
            subjectFrame.setVisibility(View.VISIBLE);
        }

        titleEdit = findViewById(R.id.uploadTitleEditTxtView);
        messageEdit = findViewById(R.id.uploadMsgEditTxtView);
        msgClearIcon = findViewById(R.id.uploadMsgClearIcon);
        msgClearIcon.setOnClickListener(this);

        photoLayout = findViewById(R.id.uploadPhotoViewLinear);
        // The preview row stays hidden until a cropped image comes back in onActivityResult.
        photoLayout.setVisibility(View.GONE);

        photoUploadButton = findViewById(R.id.boardPhotoUploadBtn);
        photoUploadButton.setOnClickListener(this);

        boardImage = findViewById(R.id.boardUploadImgView);

        fileInfoText = findViewById(R.id.fileInfoTxtView);

        imageResetIcon = findViewById(R.id.uploadImgResetIcon);
        imageResetIcon.setOnClickListener(this);
    }

    /**
     * Validates the title and message, then sends the post. The request used depends on whether an
     * image is attached. The upload button is made unclickable first. It becomes clickable again
     * when an error dialog is dismissed or the input or a guest is refused, because a success
     * closes the screen.
     */
    private void doUploadBoard() {

        uploadButtonText.setClickable(false);

        // With no stored event token, nothing is sent and the user is told to log in.
        if(!"".equals(sharedPreferenceUtil.getUserEventToken())) {

            // The user cannot dismiss this dialog, so it stays until a response, a failure or a
            // validation refusal closes it.
            loadingDialog.setTitle(getString(R.string.participant_uploading));
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            // Validation runs after the loading dialog is already showing. Whitespace-only text
            // counts as filled, because only the exact empty string is rejected.
            if (!"".equals(titleEdit.getText().toString()) && !"".equals(messageEdit.getText().toString())) {

                if(imageFile == null) {
                    // The event token identifies the user, and the locale, subject, title, message
                    // and session id go as separate arguments of the text-only request.
                    RetrofitUtil.restAPIService.uploadBulletin(sharedPreferenceUtil.getUserEventToken(), EtcUtil.getLocale(this), subject, titleEdit.getText().toString(), messageEdit.getText().toString(), sessionId).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            // Only status 200 counts as success. Any other code, such as 201 or
                            // 500, takes the error branch below.
                            if (response.code() == 200) {
                                loadingDialog.dismiss();
                                uploading = false;
                                ConfirmDialog confirmDialog = new ConfirmDialog(ActivityBoardUpload.this);
                                // Color.parseColor turns the stored color strings into ints, so
                                // the dialog follows the event's colors.
                                confirmDialog.setConfirmDialogImgColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                                confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                confirmDialog.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                                confirmDialog.setConfirmDialogText(getString(R.string.upload_timeline_success));
                                // Confirming and dismissing both set RESULT_OK and finish, so the
                                // caller learns that a post was added however the dialog is
                                // closed.
                                confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        confirmDialog.dismiss();
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                                confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        confirmDialog.dismiss();
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                                confirmDialog.show();
                            } else {
                                loadingDialog.dismiss();
                                uploading = false;
                                ConfirmDialog confirmDialog = new ConfirmDialog(ActivityBoardUpload.this);
                                confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                confirmDialog.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                                confirmDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                                confirmDialog.setConfirmDialogImgColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                                confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // The button is re-enabled once the user closes the
                                        // error. It stays disabled while the dialog is visible.
                                        uploadButtonText.setClickable(true);
                                    }
                                });
                                confirmDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // Adding the message to an empty string turns a null message into the
                            // text "null" instead of passing null to the log call.
                            Log.e("Err", "" + t.getMessage());
                            loadingDialog.dismiss();
                            // A transport failure, such as no connection or a timeout, is shown
                            // with the same dialog as a non-200 response.
                            uploading = false;
                            ConfirmDialog confirmDialog = new ConfirmDialog(ActivityBoardUpload.this);
                            confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                            confirmDialog.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                            confirmDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                            confirmDialog.setConfirmDialogImgColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                            confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    uploadButtonText.setClickable(true);
                                }
                            });
                            confirmDialog.show();
                        }
                    });
                } else {
                    // This body reports progress to this activity through onProgressUpdate while
                    // the file is written to the connection.
                    ProgressRequestBody fileBody = new ProgressRequestBody(imageFile, "image", this);
                    // The part uses the form field "image" and keeps the file's own name.
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("image", imageFile.getName(), fileBody);

                    // Sends the same fields as the text-only request plus the file part.
                    RetrofitUtil.restAPIService.uploadBulletinWithImage(sharedPreferenceUtil.getUserEventToken(), EtcUtil.getLocale(this), subject, titleEdit.getText().toString(), messageEdit.getText().toString(), sessionId, filePart).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            // Handled the same way as the text-only request: 200 closes the screen
                            // with RESULT_OK, and anything else shows the error dialog.
                            if (response.code() == 200) {
                                loadingDialog.dismiss();
                                uploading = false;
                                ConfirmDialog confirmDialog = new ConfirmDialog(ActivityBoardUpload.this);
                                confirmDialog.setConfirmDialogImgColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                                confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                confirmDialog.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                                confirmDialog.setConfirmDialogText(getString(R.string.upload_timeline_success));
                                confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        confirmDialog.dismiss();
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                                confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        confirmDialog.dismiss();
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                                confirmDialog.show();
                            } else {
                                loadingDialog.dismiss();
                                uploading = false;
                                ConfirmDialog confirmDialog = new ConfirmDialog(ActivityBoardUpload.this);
                                confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                confirmDialog.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                                confirmDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                                confirmDialog.setConfirmDialogImgColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                                confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        uploadButtonText.setClickable(true);
                                    }
                                });
                                confirmDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.e("Err", "" + t.getMessage());
                            loadingDialog.dismiss();
                            uploading = false;
                            ConfirmDialog confirmDialog = new ConfirmDialog(ActivityBoardUpload.this);
                            confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                            confirmDialog.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                            confirmDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                            confirmDialog.setConfirmDialogImgColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                            confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    uploadButtonText.setClickable(true);
                                }
                            });
                            confirmDialog.show();
                        }
                    });
                }
            }
            else {
                // The loading dialog was already shown before validation, so it is closed here.
                // The flag and the button are also reset so a later tap can try again.
                loadingDialog.dismiss();
                uploading = false;
                uploadButtonText.setClickable(true);
                // When both fields are empty, only the missing title is reported. The message is
                // checked only after a title is filled in.
                if("".equals(titleEdit.getText().toString())){
                    Toast.makeText(this, R.string.no_title, Toast.LENGTH_SHORT).show();
                }
                else if("".equals(messageEdit.getText().toString())){
                    Toast.makeText(this, R.string.no_contents, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // The loading dialog was never shown on this path, so only the flag and the button
            // need resetting.
            uploading = false;
            uploadButtonText.setClickable(true);
            Toast.makeText(this, R.string.required_login, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On Android 6.0 and later, captures into a new file exposed through a FileProvider uri once
     * camera and storage permissions are both granted. Earlier versions launch the camera without
     * an output file, and the photo is read from the returned intent.
     */
    private void goCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissions()) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                try {
                    // If file creation fails, imageFile keeps its earlier value, and the camera is
                    // launched only when that is a file.
                    imageFile = ImageUtil.createImageFileFromDCIM(sharedPreferenceUtil.getEventName(), "Board", "");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (imageFile != null) {
                    // The authority must match a FileProvider declared for this package, otherwise
                    // getUriForFile throws IllegalArgumentException.
                    Uri photoURI = FileProvider.getUriForFile(ActivityBoardUpload.this, getPackageName() + ".fileprovider", imageFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    Log.e("imgUrl", "" + imageUrl);

                    ImageUtil.galleryAddPic(ActivityBoardUpload.this, imageFile);
                    // Request code 601 makes onActivityResult pass imageFile's uri on to the crop
                    // screen.
                    startActivityForResult(intent, 601);
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Camera access is asked for before storage. After a grant,
                    // onRequestPermissionsResult calls goCamera again, which then asks for storage
                    // if it is still missing, so a user missing both is asked twice in turn.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, PermissionUtil.CAMERA_PERMISSION_REQUEST);
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionUtil.CAMERA_PERMISSION_REQUEST);
                }
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 601);
        }
    }
    /**
     * Opens the system image picker with request code 600 once read-storage access is granted.
     * Without that access, the permission request leads back here through
     * onRequestPermissionsResult.
     */
    private void goGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionUtil.FILE_RW_PERMISSION_REQUEST);
            } else {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 600);
            }
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 600);

        }
    }

    /**
     * True only when both camera and write-storage access are granted. The camera check returns
     * early, so storage is checked only after a camera grant.
     */
    private boolean checkPermissions() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int result1 = ContextCompat.checkSelfPermission(this, permissions[0]);
        if (result1 != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        int result2 = ContextCompat.checkSelfPermission(this, permissions[1]);
        return result2 == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onClick(View view) {
        // The photo button builds a fresh chooser on each tap and keeps it in photoTypeDialog,
        // which onActivityResult later closes.
        switch (view.getId()) {
            case R.id.backBtnImgView :
                onBackPressed();
                break;
            case R.id.boardPhotoUploadBtn :
                photoTypeDialog = new PhotoTypeChoiceDialog(this);
                photoTypeDialog.setSetTypeClickListener(new PhotoTypeChoiceDialog.SetTypeClickListener() {
                    @Override
                    public void clickType(String type) {
                        switch (type){
                            // The chooser reports its pick as a string, and any value other than
                            // "camera" or "gallery" does nothing.
                            case "camera" :
                                goCamera();
                                break;
                            case "gallery" :
                                goGallery();
                                break;
                        }

                    }
                });
                photoTypeDialog.show();
                break;
            case R.id.doUploadBtnTxtView :

                // The flag blocks a second tap that arrives before doUploadBoard makes the button
                // unclickable.
                if(!uploading) {
                    uploading = true;
                    doUploadBoard();
                }
                break;
            case R.id.uploadImgResetIcon :
                // Dropping the file reference is enough to make the next upload a text-only post.
                imageFile = null;
                fileInfoText.setText("");
                photoLayout.setVisibility(View.GONE);
                break;
            case R.id.uploadMsgClearIcon :
                // Clears only the message; the title is kept.
                messageEdit.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 600 :
                    // photoTypeDialog is set in onClick before any of these requests start, and
                    // the chooser may still be open when the result arrives.
                    if(photoTypeDialog.isShowing()) {
                        photoTypeDialog.dismiss();
                    }
                    // The picker returns a content uri, which is handed to the crop screen
                    // unchanged.
                    Uri originUri = data.getData();

                    Intent challengeIntent = new Intent(this, ActivityImageCrop.class);
                    challengeIntent.putExtra("photoFile", originUri);
                    challengeIntent.putExtra("from", "userParticipation");
                    startActivityForResult(challengeIntent, 602);
                    break;

                case 601 :
                    if(photoTypeDialog.isShowing()) {
                        photoTypeDialog.dismiss();
                    }

                    // On 6.0 and later the camera wrote into imageFile through EXTRA_OUTPUT, so
                    // that file is cropped. Earlier versions had no output file and use the uri
                    // from the returned intent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent challengeIntent2 = new Intent(this, ActivityImageCrop.class);
                        challengeIntent2.putExtra("photoFile", Uri.fromFile(imageFile));
                        challengeIntent2.putExtra("from", "userParticipation");
                        startActivityForResult(challengeIntent2, 602);
                    } else {
                        Intent challengeIntent2 = new Intent(this, ActivityImageCrop.class);
                        challengeIntent2.putExtra("photoFile", data.getData());
                        challengeIntent2.putExtra("from", "userParticipation");
                        startActivityForResult(challengeIntent2, 602);
                    }
                    break;
                case 602 :
                    if(photoTypeDialog.isShowing()) {
                        photoTypeDialog.dismiss();
                    }

                    if(data.getData() != null) {
                        // Only the path of the returned uri is kept, which names a local file when
                        // the uri has the file scheme.
                        imageFile = new File(data.getData().getPath());

                            // Center-crops the image into the preview and rounds its corners with
                            // a 14-pixel radius.
                            Glide.with(this).load(imageFile).apply(RequestOptions.centerCropTransform().bitmapTransform(new RoundedCorners(14))).into(boardImage);
                    }
                    photoLayout.setVisibility(View.VISIBLE);
                    // The size is shown in whole kilobytes through integer division. For example,
                    // 2,560,000 bytes shows "2500kb" and a 900-byte file shows "0kb".
                    fileInfoText.setText(imageFile.length() / 1024 + "kb");
                    break;
            }
        }
        else {
            // A cancelled camera, picker or crop discards any attached image, not only the one
            // being picked.
            imageFile = null;
            photoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // After a grant, the original action is simply retried.
            case PermissionUtil.CAMERA_PERMISSION_REQUEST :
                // The length check covers a cancelled request, which delivers empty result arrays.
                // Only the first entry is read because each request asks for a single permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goCamera();
                } else {
                    Toast.makeText(this, R.string.permission_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            case PermissionUtil.FILE_RW_PERMISSION_REQUEST :
                // Gallery requests ask only for read storage, so a grant reopens the picker
                // directly.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goGallery();
                } else {
                    Toast.makeText(this, R.string.permission_fail, Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // Progress that arrives after the dialog closes is ignored. While the dialog is showing, a
        // value of 42 makes the title "42% uploaded...", replacing the localized uploading text.
        if(loadingDialog.isShowing()){
            loadingDialog.setTitle(percentage + "% uploaded...");
        }
    }

    @Override
    public void onError() {

    }
}
