/*
 * Full-screen camera scanner. The camera is opened in onResume and released in onPause. The
 * preview starts once both the camera and the surface exist, whichever comes second, and each
 * preview frame goes to ZXing until one decodes. The first decoded text is returned under
 * SCAN_RESULT_DATA with RESULT_OK, and the screen closes; leaving earlier sets no result data.
 */
package com.prironor.main.core.util.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 相机扫码: decodes the camera's preview frames with ZXing until one holds a barcode, then returns
 * its text as SCAN_RESULT_DATA with RESULT_OK.
 */
public class ScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private SurfaceView mSurfaceView;
    private Camera mCamera;
    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume can start the preview when the
     * surface was ready first.
     */
    private boolean mHasSurface;
    /**
     * One reader is reused for every frame.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫描");
        mSurfaceView = new SurfaceView(this);
        setContentView(mSurfaceView);
        mSurfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            // Returning leaves mCamera null, so surfaceCreated and onPause do nothing with it.
            return;
        }
        mCamera = Camera.open();
        // Every preview frame now reaches onPreviewFrame on this activity.
        mCamera.setPreviewCallback(this);
        if (mHasSurface) startPreview(mSurfaceView.getHolder());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without the camera there is nothing to scan. When granted, onResume opens it.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // The callback is removed before release so that no frame is delivered for a released
            // camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // Nulling lets surfaceCreated and the next onPause see that no camera is open.
            mCamera = null;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        // Covers the order where the camera opened before the surface existed.
        if (mCamera != null) startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    /**
     * The preview frame is NV21: its first width x height bytes are the luminance ZXing reads.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Reads the preview size for each frame to build a luminance source over the whole frame,
        // with no crop and no mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            // No barcode in this frame: wait for the next one.
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT_DATA", result.getText());
        // Only a decoded frame reaches here, so the caller always gets non-empty scan text with
        // RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }
}
