package com.miterix.artglitter.scanning.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.R;

/**
 * 扫一扫: shows the camera preview and decodes QR codes from its frames; the first code read is
 * shown in tv_result and decoding stops. Needs the CAMERA permission.
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView previewView;
    private TextView tv_result;
    private Camera camera;
    private boolean decoded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipca_capture);
        initView();
        initData();
        bindListener();
    }

    @Override
    protected void initView() {
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        tv_result = (TextView) findViewById(R.id.tv_result);
    }

    @Override
    protected void initData() {
        // The camera is opened when the preview surface exists and released when it goes away.
        previewView.getHolder().addCallback(this);
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (!decoded) {
                camera.setOneShotPreviewCallback(this);
            }
        } catch (Exception e) {
            closeCamera();
            tv_result.setText("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (camera == null || decoded) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            decoded = true;
            tv_result.setText(text);
        } else {
            // One frame at a time: ask for the next frame only after this one is done.
            cam.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Decodes one preview frame (NV21/YUV, luminance plane first) of the given size.
     *
     * @return the text of the QR code in the frame, or null when none is found
     */
    public static String decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return new QRCodeReader().decode(bitmap).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
