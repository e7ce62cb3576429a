/*
 * Shows a camera preview, takes one still photo, saves it as a timestamped JPEG in a subfolder of
 * the public Pictures directory and returns that file's absolute path to the calling activity.
 * onCreate opens the camera with getCameraInstance and sets it up with CameraConfig. onPause
 * releases the camera, and onResume reopens it when needed and puts a fresh CamGuia, built from
 * the GuiaTipo extra, into the camera_preview frame. Capture swaps the framing controls for the
 * review controls, and mPicture writes the bytes and sets _foto. Continuar then reports the file
 * with RESULT_OK, Cancelar restarts the preview for another shot, and Salir returns
 * RESULT_CANCELED.
 */
package co.RalreVex.Android.Activities;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import co.RalreVex.Android.Common.CamGuia;
import co.RalreVex.Android.Common.R;
import co.RalreVex.Android.Common.Utilidades;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *
 * @Descripcion Activity para tomar fotos con guia
 */
public class TomarFoto extends Activity implements View.OnClickListener {
    /**
     * Log tag used by the picture callback and by getOutputMediaFile when saving fails.
     */
    protected static final String TAG = "AcmeVisionFotos";
    /**
     * Type codes for getOutputMediaFile: 1 names an IMG_ .jpg file, 2 a VID_ .mp4 file, and any
     * other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    ImageButton btnSalir;
    ImageButton btnCaptura;
    ImageButton btnContinuar;
    ImageButton btnCancelar;
    /**
     * rlFoto holds the controls shown while framing and rlImagen the ones shown while reviewing;
     * EstadoControles keeps them in opposite states.
     */
    RelativeLayout rlFoto;
    RelativeLayout rlImagen;

    /**
     * Saved photo; null until mPicture has fully written the JPEG, and reset before each capture
     * so Continuar cannot return an earlier shot.
     */
    File _foto;
    Intent returnIntent;

    /**
     * Opened in onCreate, released and set to null in onPause, reopened in onResume only when
     * null.
     */
    private Camera mCamera;
    private CamGuia mPreview;
    /**
     * Passed by name to CamGuia.GuiaTipos.valueOf when the preview view is built.
     */
    private String _GuiaTipo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tomarfoto);

        // Parametros
        Bundle extras = getIntent().getExtras();
        if (extras != null) _GuiaTipo = extras.getString("GuiaTipo");

        // Inicializar Objetos Activity
        mCamera = getCameraInstance();

        // With no camera, CameraConfig shows a toast and finishes the activity, but the rest of
        // onCreate still runs.
        CameraConfig(mCamera);

        rlFoto = findViewById(R.id.rlFotoF);
        rlImagen = findViewById(R.id.rlImagenF);
        btnCaptura = findViewById(R.id.btnCapturaF);
        btnContinuar = findViewById(R.id.btnContinuarF);
        btnCancelar = findViewById(R.id.btnCancelarF);
        btnSalir = findViewById(R.id.btnSalirF);

        btnCaptura.setOnClickListener(this);
        btnContinuar.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);
        btnSalir.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Detaches the preview view from its surface holder before the camera it draws from is
            // stopped and released.
            mPreview.getHolder().removeCallback(mPreview);
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            // Releasing frees the camera for other apps, and clearing the field makes onResume
            // open a new instance.
            mCamera.release();
            mCamera = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume starts in the framing state: capture controls visible, review controls
        // hidden.
        EstadoControles(View.VISIBLE);

        // On first start onCreate has already opened the camera, so a new one is opened only after
        // onPause released it.
        if (mCamera == null) {
            mCamera = getCameraInstance();

            CameraConfig(mCamera);
        }

        // Create our Preview view and set it as the content of our activity.
        mPreview = new CamGuia(this, mCamera, CamGuia.GuiaTipos.valueOf(_GuiaTipo));
        FrameLayout preview = findViewById(R.id.camera_preview);
        // Drops the CamGuia from the previous resume, so the frame holds only one preview.
        preview.removeAllViews();
        preview.addView(mPreview);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnCapturaF) {
            EstadoControles(View.INVISIBLE);
            _foto = null;
            // Shutter and raw callbacks are null, so only the JPEG reaches mPicture; the preview
            // stops after the shot until Cancelar restarts it.
            mCamera.takePicture(null, null, mPicture);
        } else if (id == R.id.btnContinuarF && _foto != null) {
            // Reached only once a photo has been saved; tapping Continuar earlier matches no
            // branch and does nothing.
            returnIntent = new Intent();
            returnIntent.putExtra("result", _foto.getAbsolutePath());
            setResult(RESULT_OK, returnIntent);
            finish();
        } else if (id == R.id.btnCancelarF) {
            // Back to framing: the review controls hide and the live preview restarts for a new
            // shot.
            EstadoControles(View.VISIBLE);
            mCamera.startPreview();
        } else if (id == R.id.btnSalirF) {
            returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    /**
     * VISIBLE shows rlFoto and hides rlImagen, INVISIBLE does the reverse; any other value, such
     * as GONE, goes to rlFoto while rlImagen becomes INVISIBLE.
     */
    private void EstadoControles(int pestado) {
        rlFoto.setVisibility(pestado);
        rlImagen.setVisibility(pestado == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Called by the camera with the JPEG bytes after takePicture, and writes them to a new file.
     */
    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            File pictureFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);
            // Null means the folder could not be created; _foto then stays null and Continuar
            // stays inert.
            if (pictureFile == null) {
                Log.d(TAG, "Error creating media file, check storage permissions: ");
                return;
            }
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                try {
                    fos.write(data);
                } finally {
                    // Closing in finally releases the stream even when write throws.
                    fos.close();
                }

                // Set only after the write and close both succeed.
                _foto = pictureFile;

            } catch (FileNotFoundException e) {
                // Write failures are only logged, leaving _foto null.
                Log.d(TAG, "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d(TAG, "Error accessing file: " + e.getMessage());
            }
        }
    };

    /**
     * Create a File for saving an image or video
     */
    private static File getOutputMediaFile(int type) {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        File rootFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AcmeVision");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.
        if (!rootFiles.exists()) {
            // Returns null when the folder cannot be created, which the picture callback checks
            // for.
            if (!rootFiles.mkdirs()) {
                Log.d(TAG, "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            // The timestamp has one-second resolution, so two captures in the same second get the
            // same name and FileOutputStream replaces the first file.
            mediaFile = new File(rootFiles.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(rootFiles.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else return null;

        // The file is only named here; it is created when the picture callback opens a stream on
        // it.
        return mediaFile;
    }

    /**
     * Conseguir una Instancia de la camara
     */
    public static Camera getCameraInstance() {
        Camera c = null;
        try {
            // Camera.open() with no argument opens the first back-facing camera, or returns null
            // if the device has none.
            c = Camera.open(); // attempt to get a Camera instance
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        // Any exception from open, such as the camera being in use, also leaves null.
        return c; // returns null if camera is unavailable
    }

    /**
     * Configuracion de la camara; sin camara la pantalla se cierra
     */
    private void CameraConfig(Camera pcamara) {
        if (pcamara == null) {
            Toast.makeText(this, "Camara no disponible", Toast.LENGTH_LONG).show();
            // finish only schedules closing; the return skips reading parameters from a null
            // camera.
            finish();
            return;
        }

        // Set the camera parameters
        Camera.Parameters parameters = pcamara.getParameters();

        // Conseguir tamaño maximo de camara
        List<Camera.Size> sizesPhotos = parameters.getSupportedPictureSizes();
        List<Camera.Size> sizesPreview = parameters.getSupportedPreviewSizes();

        // Picture and preview sizes are each set to the entry Utilidades.MaxSize picks from the
        // camera's supported list.
        Camera.Size sizeMaxPhotos = Utilidades.MaxSize(sizesPhotos);
        Camera.Size sizeMaxPreview = Utilidades.MaxSize(sizesPreview);

        // Configurar tamaño de fotos
        parameters.setPictureSize(sizeMaxPhotos.width, sizeMaxPhotos.height);

        // Configurar tamaño de preview
        parameters.setPreviewSize(sizeMaxPreview.width, sizeMaxPreview.height);

        // Configurar modo de focus del auto fototipo
        List<String> focusModes = parameters.getSupportedFocusModes();

        // Prefers continuous-picture focus, falls back to continuous-video, and otherwise keeps
        // the camera's default mode after warning the user.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else {
            Toast.makeText(this, "No soporta AutoFocus", Toast.LENGTH_LONG).show();
        }

        // Parameter changes take effect only once written back to the camera.
        pcamara.setParameters(parameters);
    }

}
