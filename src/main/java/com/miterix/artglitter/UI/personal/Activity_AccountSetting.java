/*
 * Shows the user's profile from getUserInfo and lets them change the photo, open the nickname and
 * province editors, or log out. A photo change runs from the camera or the single-image picker,
 * through CropImageActivity, onto a worker thread. That thread decodes the cropped file and
 * JPEG-encodes it to Base64, then passes it through imageOptHandler to editUserInfo for upload.
 * After a successful upload, the code broadcasts "BROADCAST_LOGIN_SUCCESSED" and reloads the
 * profile. A receiver registered in bindListener reloads the profile on
 * "BROADCAST_UPDATA_MESSAGE", and onDestroy unregisters it.
 */
package com.miterix.artglitter.UI.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.Base64;
import com.miterix.artglitter.HYUtils.SharedPreferencesUtils;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.Utils.ImageUtil;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.UserEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.view.AttachSelectView;
import com.miterix.artglitter.view.CircleImageView;
import com.miterix.artglitter.view.CropImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.utils.FileUtils;

//账户设置

public class Activity_AccountSetting extends BaseActivity implements View.OnClickListener{

    /*变量*/
    private Button back_btn,exitBtn;
    private RelativeLayout addressBtn,headerBtn,nickBtn;
    private CircleImageView headerImage;
    private TextView nickText,addressText;

    /**
     * The action is added in bindListener, just before the receiver is registered with this
     * filter.
     */
    private IntentFilter updataMessage = new IntentFilter();
    /**
     * Holds the last profile parsed by initData. The display code reads the copy passed to
     * initView(UserEntity), not this field.
     */
    private UserEntity entity;

    //相机
    private static final int REQUEST_CAMERA = 100;

    //相册
    private static final int REQUEST_IMAGE = 2;
    /**
     * These three request codes let onActivityResult tell the camera, picker and crop results
     * apart.
     */
    public static final int REQUEST_CROP = 3; // 图片裁剪

    /**
     * Only the camera path sets this field. It is read when the camera result comes back, and the
     * file is deleted if the capture is cancelled.
     */
    private File mTmpFile; //相机拍摄的文件

    private String selectImageFilePath;//选中的图片文件路径

    /**
     * This is the activity's content root, which AttachSelectView receives as its parent.
     */
    private ViewGroup viewGroup;

    /**
     * Any broadcast that matches updataMessage triggers a full profile reload from the server.
     */
    private BroadcastReceiver updataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            initData();
        }
    };

    /**
     * The no-argument Handler binds to the creating thread's Looper, which is the main thread
     * here. This is how the worker thread's Base64 result reaches editUserInfo on that thread.
     */
    Handler imageOptHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // The crop worker sends what == 1 and puts the Base64 string in obj.
                case 1: {

                    String bitmapBase64 = (String) msg.obj;
                    editUserInfo(bitmapBase64);

                }
                    break;

            }
        }
    };

    /*方法*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_account_setting);
        // initView runs before initData because the getUserInfo callback writes into the views
        // found there. bindListener runs once here, so there is exactly one registration for
        // onDestroy to undo.
        initView();
        initData();
        bindListener();
    }

    @Override
    protected void initView() {
        viewGroup  =(ViewGroup)findViewById(android.R.id.content);

        headerImage =(CircleImageView)findViewById(R.id.my_header_image);

        nickText =(TextView)findViewById(R.id.nick_text);

        addressText =(TextView)findViewById(R.id.address_text);

        exitBtn =(Button) findViewById(R.id.exit_btn);
        exitBtn.setOnClickListener(this);

        addressBtn =(RelativeLayout) findViewById(R.id.address_relative);
        addressBtn.setOnClickListener(this);

        nickBtn =(RelativeLayout) findViewById(R.id.nickname_relative);
        nickBtn.setOnClickListener(this);

        headerBtn =(RelativeLayout) findViewById(R.id.head_relative);
        headerBtn.setOnClickListener(this);

        back_btn =(Button)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        showLoading("正在加载数据...");

        // Integer.parseInt throws NumberFormatException before the request if the stored user ID
        // is not a decimal integer.
        ArtGlitterHttpLogic.getInstance().getUserInfo(Integer.parseInt(ArtApplication.userEntity.getUserID()),  new HttpCallback() {
            @Override
            public void  onSuccess (Object object){
                String msg =object.toString();
                // The body is parsed as a single JSON object into UserEntity, then rendered before
                // the loading indicator is hidden.
                entity =JSON.parseObject(msg, UserEntity.class);
                initView(entity);
                hideLoading();
            }
            @Override
            public void onFailed(String errorString) {
                ToastUtil.showLongToast(context,"获取数据失败，请重试...");
                hideLoading();
            }
        });

    }
    /**
     * Renders a profile. Both branches make the photo view visible.
     */
    public void initView(UserEntity entity){

        // A photo value that already starts with "http:" is loaded as given. Any other value is
        // treated as a relative path and appended to a fixed image base address.
        if (entity.getUserPhoto().startsWith("http:")) {
            headerImage.setVisibility(View.VISIBLE);
            ImageUtil.displayWebImage(context, headerImage, entity.getUserPhoto());
        } else {

            headerImage.setVisibility(View.VISIBLE);
            ImageUtil.displayWebImage(context, headerImage, ("http://img.example//"+entity.getUserPhoto()));

        }

        nickText.setText(entity.getNickName());

        // Province and city are joined with two spaces.
        addressText.setText(entity.getUserProv()+"  "+entity.getUserCity());
    }

    @Override
    protected void bindListener() {
        updataMessage.addAction("BROADCAST_UPDATA_MESSAGE");
        context.registerReceiver(updataReceiver, updataMessage);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:{
                finish();
                break;
            }
            case R.id.head_relative:{

                openAction();

                break;
            }
            case R.id.nickname_relative:{
                // The nickname editor gets the name from ArtApplication.userEntity, not from the
                // freshly loaded entity.
                Intent intent =new Intent(context, Activity_UserNick.class);
                intent.putExtra("nickName",ArtApplication.userEntity.getNickName());
                startActivity(intent);
                break;
            }
            case R.id.address_relative:{
                startActivity(new Intent(context, Activity_ModifiedProvince.class));
                break;
            }
            case R.id.exit_btn:{
                showLoading("正在退出...");
                // Logout runs on a new thread. It clears the application's user, removes the
                // stored "account" and "password" preferences, sends "BROADCAST_LOGIN_SUCCESSED"
                // for listeners of that action, then hides loading and closes this screen.
                new Thread() {
                    @Override
                    public void run() {
                        ArtApplication.getInstance().setUser(null);
                        SharedPreferencesUtils.removeSharedPreferences(context, "account");
                        SharedPreferencesUtils.removeSharedPreferences(context, "password");

                        Intent intent = new Intent();
                        intent.setAction("BROADCAST_LOGIN_SUCCESSED");
                        sendBroadcast(intent);
                        hideLoading();
                        finish();
                    }
                }.start();
                break;
            }
            default:
                break;
        }
    }
    public void openAction() {
        // The popup offers two sources: the camera, which leads to REQUEST_CAMERA, and the gallery
        // picker through openImageAction.
        AttachSelectView selectView = new AttachSelectView(context, viewGroup) {
            @Override
            public void cameraAction() {//相机
                // 跳转到系统照相机
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no installed app handles image capture, and in
                // that case only a toast is shown.
                if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
                    // The temp file is created and saved to mTmpFile before launch. EXTRA_OUTPUT
                    // makes the camera write the full image there, and the REQUEST_CAMERA branch
                    // crops that file.
                    File tmpFile = FileUtils.createTmpFile(context);
                    mTmpFile =tmpFile;
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmpFile));
                    startActivityForResult(cameraIntent, REQUEST_CAMERA);

                } else {
                    ToastUtil.showShortToast(context,"打开照相机失败,请重试~");
                }

            }

            @Override
            public void imageAction() {//相册
                openImageAction();
            }

            @Override
            public void didDismiss() {

            }
        };
        selectView.show();

    }
    /**
     * The picker is limited to a single image and hides its own camera tile, since the camera is
     * offered separately.
     */
    public void openImageAction() {
        //打开图片选择器
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        // 最大可选择图片数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        // 选择模式 (单选/多选)MODE_MULTI MODE_SINGLE
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);

        startActivityForResult(intent, REQUEST_IMAGE);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE) { // 相册选

            if (resultCode == RESULT_OK) {
                // Get the result list of select image paths
                List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);

                // Cropping starts only when exactly one path is returned. Any other count ends the
                // flow silently.
                if (path.size() == 1) {
                    String url =path.get(0);

                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("img",url);
                    startActivityForResult(intent,REQUEST_CROP);
                }

            }

        }
        else if (requestCode == REQUEST_CROP) {

            if (resultCode == RESULT_OK) {
                // The crop activity reports its output path under "cropImagePath". Decoding and
                // encoding run on a worker thread to keep the main thread free.
                final String  sdpath= data.getStringExtra("cropImagePath");

                selectImageFilePath =sdpath;

                showLoading("正在上传...");
                new Thread() {
                    @Override
                    public void run() {
                        // decodeFile returns null for an unreadable file. Bitmap2Bytes then
                        // returns "", which is still posted to the handler.
                        Bitmap bitmap =  BitmapFactory.decodeFile(sdpath);
                        String bitmapBase64 = Bitmap2Bytes(bitmap);
                        Message msg = new Message();
                        msg.obj = bitmapBase64;
                        msg.what = 1;
                        imageOptHandler.sendMessage(msg);
                    }
                }.start();
            }
        }else if (requestCode == REQUEST_CAMERA) {
            // A successful capture sends the temp file's path to the cropper. Any other result
            // deletes the temp file if it exists.
            if (resultCode == RESULT_OK) {
                if (mTmpFile != null) {

                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("img",String.valueOf(mTmpFile));
                    startActivityForResult(intent,REQUEST_CROP);
                }
            } else {

                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        }
    }

    /**
     * Returns the bitmap as Base64 of a quality-90 JPEG, or "" when the bitmap is null or encoding
     * throws. Closing the stream a second time in finally has no effect, and toByteArray still
     * works after close because ByteArrayOutputStream ignores close.
     */
    public String Bitmap2Bytes(Bitmap bm) {
        String result = "";
        ByteArrayOutputStream baos = null;
        try {
            if (bm != null) {
                baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                    baos.flush();
                    baos.close();

                    byte[] bitmapByte = baos.toByteArray();
                    result = Base64.encode(bitmapByte);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void editUserInfo(String base64String){

        // The first three arguments are empty strings; only the user ID and the Base64 image carry
        // values.
        ArtGlitterHttpLogic.getInstance().editUserInfo("", "", "",ArtApplication.userEntity.getUserID(), base64String,  new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                // On success, it broadcasts "BROADCAST_LOGIN_SUCCESSED" so listeners of that
                // action can refresh, and calls initData to fetch and show the new photo.
                Intent intent = new Intent();
                intent.setAction("BROADCAST_LOGIN_SUCCESSED");
                sendBroadcast(intent);
                initData();
            }

            @Override
            public void onFailed(String errorString) {
                hideLoading();
                ToastUtil.showLongToast(context, "网络请求出错...");
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the single registration made in bindListener from onCreate.
        unregisterReceiver(updataReceiver);
    }
}
