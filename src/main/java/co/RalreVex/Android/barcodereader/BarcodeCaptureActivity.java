/*
 * Reads a PDF417 code from live camera frames and returns it to the caller. onResume opens and
 * configures the camera, registers this activity for preview frames and shows the preview. Each
 * frame is decoded until one holds a code; that code is wrapped in a Barcode and set as the
 * result, and the activity finishes. onPause releases the camera, because onResume opens a new one
 * each time.
 */
package co.RalreVex.Android.barcodereader;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Log;

import co.RalreVex.Android.Activities.TomarFoto;
import co.RalreVex.Android.Common.CamGuia;
import co.RalreVex.Android.Common.Utilidades;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

import java.util.List;

/**
 *
 * @Descripcion Lee el PDF417 de la cedula en la vista previa de la camara; responde con el Barcode leido.
 * El detector de play-services-vision necesita Google Play en el dispositivo: los cuadros se leen con ZXing.
 */
public class BarcodeCaptureActivity extends Activity implements Camera.PreviewCallback {
    protected static final String TAG = "BarcodeCapture";

    private Camera mCamera;
    /**
     * Kept because the preview callback receives raw bytes and needs the configured width and
     * height to read them.
     */
    private Camera.Size mTamaño;
    private PDF417Reader mLector = new PDF417Reader();

    @Override
    protected void onResume() {
        super.onResume();

        mCamera = TomarFoto.getCameraInstance();
        if (mCamera == null) {
            Log.d(TAG, "Camara no disponible");
            finish();
            return;
        }

        Camera.Parameters parameters = mCamera.getParameters();
        mTamaño = Utilidades.MaxSize(parameters.getSupportedPreviewSizes());
        parameters.setPreviewSize(mTamaño.width, mTamaño.height);

        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only when the caller asks for it and the camera supports it;
        // otherwise the default mode stays.
        if (getIntent().getBooleanExtra("AutoFocus", false) && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        List<String> flashModes = parameters.getSupportedFlashModes();
        // Torch mode is set only when asked for and supported; a null flash list means the camera
        // has no flash.
        if (getIntent().getBooleanExtra("UseFlash", false) && flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH))
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

        mCamera.setParameters(parameters);
        // Frames arrive only after CamGuia starts the preview once its surface exists.
        mCamera.setPreviewCallback(this);
        setContentView(new CamGuia(this, mCamera, null));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // The callback is cleared before stopping and releasing, so no frame reaches a
            // released camera. Clearing the field lets the next onResume open a fresh camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames can still arrive after a result has been set; this check prevents a second decode
        // and a second result.
        if (isFinishing()) return;
        try {
            // El plano Y del cuadro NV21 es la imagen en grises
            PlanarYUVLuminanceSource fuente = new PlanarYUVLuminanceSource(data, mTamaño.width, mTamaño.height, 0, 0, mTamaño.width, mTamaño.height, false);
            // decode throws ReaderException when the frame holds no readable PDF417, so only a
            // successful read reaches the result below.
            Result lectura = mLector.decode(new BinaryBitmap(new HybridBinarizer(fuente)));

            Barcode barcode = new Barcode();
            barcode.format = Barcode.PDF417;
            barcode.rawValue = lectura.getText();
            barcode.displayValue = lectura.getText();

            Intent resultado = new Intent();
            resultado.putExtra("Barcode", barcode);
            setResult(CommonStatusCodes.SUCCESS, resultado);
            finish();
        } catch (ReaderException ex) {
            // Sin PDF417 en este cuadro: se sigue leyendo
        }
    }
}
