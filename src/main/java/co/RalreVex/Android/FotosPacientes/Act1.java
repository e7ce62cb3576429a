/*
 * Drives one Android screen for looking up a patient by identity document, editing contact
 * details, taking up to four photos and uploading them. A document number typed in, or read from a
 * PDF417 barcode through a scanner activity, is sent to the Pacientes web service on a worker
 * thread; the result (or a record built from the barcode) is shown in the info panel and kept in
 * _pDoc. Photos come back through onActivityResult into the parallel arrays _fileFoto and
 * _picFoto, counted by _fotoCount. GuardarDatos then sends every stored file to the Fotos service
 * and, once all are saved, resets the photo state. The saved instance state carries the counter,
 * paths, tab and panel visibility across recreation.
 */
package co.RalreVex.Android.FotosPacientes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import co.RalreVex.Android.Common.CamGuia;
import co.RalreVex.Android.Common.Configuracion;
import co.RalreVex.Android.Common.DateDifference;
import co.RalreVex.Android.Common.DocumentoPDF417;
import co.RalreVex.Android.Common.ImagenesUtil;
import co.RalreVex.Android.Common.Licencia;
import co.RalreVex.Android.Common.Paciente;
import co.RalreVex.Android.Common.Utilidades;
import co.RalreVex.Android.barcodereader.BarcodeCaptureActivity;
import co.RalreVex.Android.ws.Fotos;
import co.RalreVex.Android.ws.Pacientes;
import co.RalreVex.Android.ws.WS_Enums;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import id.zelory.compressor.Compressor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Act1 extends Activity implements View.OnClickListener, TabHost.OnTabChangeListener, TextWatcher
{
    private static final String TAG = "FotosPacientes";
    /**
     * Minimum number of characters a document must have before btnBuscar queries the service, e.g.
     * "12345" (5) is rejected and "123456" (6) is accepted.
     */
    private static final int DOC_LENGHT = 6;
    private static final int THUMB_WIDTH = 300; //Ancho de IMG grande de los Thumbnail
    /**
     * Also the size of _fileFoto and _picFoto, so slots run from 0 to 3.
     */
    private static final int CAMERA_LIMIT = 4; //Maximo número de fotos
    private static final int CAMERA_REQUEST = 1888;
    private static final int CAMERAGUIA_REQUEST = 1001;
    private static final int RC_BARCODE_CAPTURE = 9001;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together whenever write access is missing, so one dialog covers both.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Licencia _licen = new Licencia();
    private Button btnFoto, btnFotoGuia, btnBuscar, btnBarcode;
    private Button btnPacOni, btnPacSave;
    private TextView txtDocumento;
    private EditText txtEmail, txtTel, txtCel;
    private TextView txtCV, txtidPaciente, txtNombre, txtFechaNac, txtEdad, txtSexo, txtHistoria;
    /**
     * Four thumbnails filled in order; slot x always shows the file whose path is in _fileFoto[x].
     */
    private ImageView[] _picFoto;
    /**
     * Paths of taken photos; slots below _fotoCount hold accepted photos, slot _fotoCount may
     * briefly hold the path of a capture in progress, the rest are null.
     */
    private String[] _fileFoto;
    private int _fotoCount = 0;
    private TabHost tabs;
    private int _tabActual = 0;
    private ScrollView lInfo;
    /**
     * Last visibility passed to EstadoControles, saved and re-applied so the info panel keeps its
     * state after recreation.
     */
    private int _estadoinfo;
    private ProgressDialog progress;
    /**
     * _pDoc is the patient currently shown and the one btnPacSave sends; _pBarcode holds data
     * parsed from a scanned barcode until PacienteMostrar shows a patient.
     */
    Paciente _pDoc; Paciente _pBarcode;
    Pacientes wsPaciente;
    /**
     * True while PacienteMostrar writes to txtDocumento, so onTextChanged does not treat that
     * write as a user edit and clear the panel.
     */
    private boolean showing = false;


    @Override
    protected void onResume()
    {
        super.onResume();
        EstadoControles(_estadoinfo);
        tabs.setCurrentTab(_tabActual);

        // Slots are filled in order, so the first null marks the end of the taken photos and the
        // loop stops there.
        for (int x=0; x < _fileFoto.length; x++)
        {
            if (_fileFoto[x] != null)
            {
                File _file = new File(_fileFoto[x]);
                ImagenesUtil.Size _tamaño = ImagenesUtil.ImagenSize(_file);
                // The height keeps the aspect ratio with integer math, e.g. a 4000x3000 photo
                // gives 300 x (3000*300/4000) = 300 x 225.
                Bitmap _bmp = ImagenesUtil.Escalar(_file, new ImagenesUtil.Size(THUMB_WIDTH, _tamaño.Height * THUMB_WIDTH / _tamaño.Width));
                if (_bmp != null ) _picFoto[x].setImageBitmap(_bmp);
            }
            else
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act1);

        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            // A license passed by the launching intent replaces the default empty one; a missing
            // extra keeps the default.
            Licencia lic = extras.getParcelable("_licen");
            if (lic != null) this._licen = lic;
        }

        wsPaciente = new Pacientes();
        wsPaciente.setUrl(Configuracion.URL_Pacientes(getApplicationContext()));

        Resources ObjResource = this.getResources();
        tabs = findViewById(android.R.id.tabhost);
        tabs.setup();
        // Tab 0 holds the patient search and info; tab 1 holds the photos.
        TabHost.TabSpec spec1 = tabs.newTabSpec("mitab1");
        spec1.setContent(R.id.tab1);
        spec1.setIndicator("", ObjResource.getDrawable(R.drawable.foto_frente96));
        tabs.addTab(spec1);
        TabHost.TabSpec spec2 = tabs.newTabSpec("mitab2");
        spec2.setContent(R.id.tab2);
        spec2.setIndicator("", ObjResource.getDrawable(R.drawable.camara));
        tabs.addTab(spec2);
        tabs.setOnTabChangedListener(this);

        progress = new ProgressDialog(this);

        lInfo       = this.findViewById(R.id.lInfo);
        txtDocumento = this.findViewById(R.id.txtDocumento);
        txtidPaciente= this.findViewById(R.id.txtidPaciente);
        txtHistoria = this.findViewById(R.id.txtHistoria);
        txtCV       = this.findViewById(R.id.txtCV);
        txtNombre   = this.findViewById(R.id.txtNombre);
        txtFechaNac = this.findViewById(R.id.txtFechaNac);
        txtEdad     = this.findViewById(R.id.txtEdad);
        txtSexo     = this.findViewById(R.id.txtSexo);
        txtEmail = this.findViewById(R.id.txtEmail);
        txtTel   = this.findViewById(R.id.txtTel);
        txtCel   = this.findViewById(R.id.txtCel);
        _picFoto = new ImageView[]{findViewById(R.id.picPaciente), findViewById(R.id.picPaciente2), findViewById(R.id.picPaciente3), findViewById(R.id.picPaciente4)};
        btnFoto      = this.findViewById(R.id.btnFoto);
        btnFotoGuia  = this.findViewById(R.id.btnFotoGuia);
        btnBuscar    = this.findViewById(R.id.btnBuscar);
        btnBarcode   = this.findViewById(R.id.btnBarcode);
        btnPacSave   = this.findViewById(R.id.btnPacSave);
        btnPacOni    = this.findViewById(R.id.btnPacOni);
        btnFoto.setOnClickListener(this);
        btnFotoGuia.setOnClickListener(this);
        btnBuscar.setOnClickListener(this);
        btnBarcode.setOnClickListener(this);
        btnPacSave.setOnClickListener(this);
        btnPacOni.setOnClickListener(this);
        txtDocumento.addTextChangedListener(this);

        // Starts with the info panel hidden and all photo state cleared; onRestoreInstanceState
        // later overwrites these values when the activity is recreated.
        EstadoControles(View.INVISIBLE);
        LimpiarControles();

        verifyStoragePermissions(this);

        // The camera permission is requested only when it is missing and no rationale is due; its
        // request code 1 equals REQUEST_EXTERNAL_STORAGE, so both results arrive in the same case
        // of onRequestPermissionsResult. While the storage request is pending this one is refused,
        // so it is made again when the storage result arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
    }


    /**
     * Checks only the write permission, but asks for read and write together when it is missing.
     */
    public static void verifyStoragePermissions(Activity activity)
    {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED)
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case REQUEST_EXTERNAL_STORAGE:
                if (permissions.length > 0 && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE))
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                break;
        }
    }


    @Override
    public void onTabChanged(String tabId)
    {
        // Hides the keyboard when moving to the photos tab so it does not cover the thumbnails.
        _tabActual = tabs.getCurrentTab();
        if (_tabActual == 1) Utilidades.TecladoOcultar(Act1.this, txtDocumento.getWindowToken());
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnFotoGuia:
            case R.id.btnFoto:
                // Refuses new captures once all four slots are used, showing the limit message
                // with "###" replaced by 4.
                if (_fotoCount < CAMERA_LIMIT)
                {
                    // Installs a VM policy with no detections, so handing a file Uri to the camera
                    // app is not flagged by StrictMode.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());

                    switch (v.getId())
                    {
                        case R.id.btnFoto:
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Names the file by slot index in the external storage root, e.g. slot
                            // 2 gives Onifotos_2.jpg; a retake into the same slot reuses that
                            // name.
                            _fileFoto[_fotoCount] = String.format("%s/Onifotos_%d.jpg", Environment.getExternalStorageDirectory(), _fotoCount);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(_fileFoto[_fotoCount])));
                            startActivityForResult(cameraIntent, CAMERA_REQUEST);
                            break;
                        case R.id.btnFotoGuia:
                            // The guide camera returns the saved path in the "result" extra
                            // instead of writing to a path given here.
                            Intent guiaIntent = new Intent("co.Ralrevex.Android.Common.tomarfoto");
                            guiaIntent.putExtra("GuiaTipo", CamGuia.GuiaTipos.Foto.toString());
                            startActivityForResult(guiaIntent, CAMERAGUIA_REQUEST);
                            break;
                    }
                }
                else
                    msbox(getString(R.string.app_name), getString(R.string.limite_foto).replaceAll("###", Integer.toString(CAMERA_LIMIT)));
                break;


            case R.id.btnBuscar:
                // A scanned document of at least 6 characters replaces the typed one. That setText
                // fires onTextChanged, which hides the panel through PacienteMostrar(null);
                // _pBarcode survives because only the non-null branch of PacienteMostrar clears
                // it.
                if (_pBarcode != null && _pBarcode.documento.length() >= DOC_LENGHT)
                    txtDocumento.setText( _pBarcode.documento );
                if (txtDocumento.getText().length() >= DOC_LENGHT)
                {
                    Utilidades.TecladoOcultar(Act1.this, txtDocumento.getWindowToken());
                    // The dialog is not cancelable, so the user waits until the worker thread
                    // dismisses it.
                    progress = ProgressDialog.show(this, getString(R.string.app_name), getString(R.string.paciente_consulta), true,false);
                    Thread t = new Thread(new Runnable()
                    {
                        public void run()
                        {
                            // Network call on the worker thread; a null result is taken to mean
                            // the document is not stored.
                            final Paciente _p = wsPaciente.Obtener(txtDocumento.getText().toString());

                            if (_p == null) //Paciente NO existe en BD
                            {
                                // An unknown document is created from the barcode only when the
                                // barcode data has a full document and a first name and first
                                // surname of at least two characters; otherwise the panel is
                                // cleared and the not-found message shown.
                                if (_pBarcode != null && _pBarcode.documento.length() >= DOC_LENGHT && _pBarcode.nombre1.length() > 1 && _pBarcode.apellido1.length() > 1 )
                                {
                                    // Guardar returns the stored patient, or null when saving
                                    // fails, which selects the success or error message below.
                                    final Paciente _pg = wsPaciente.Guardar(_pBarcode);
                                    runOnUiThread(new Runnable()
                                    {
                                        public void run()
                                        {
                                            progress.dismiss();
                                            if (_pg != null)
                                            {
                                                PacienteMostrar(_pg);
                                                msbox(getString(R.string.app_name), getString(R.string.paciente_guardo));
                                            }
                                            else
                                                msbox(getString(R.string.app_name), getString(R.string.paciente_error));
                                        }
                                    });
                                }
                                else
                                {
                                    progress.dismiss();
                                    runOnUiThread(new Runnable()
                                    {
                                        public void run()
                                        {
                                            PacienteMostrar(_p);
                                            msbox(getString(R.string.app_name), getString(R.string.documento_noexiste));
                                        }
                                    });
                                }
                            }
                            else //Paciente SI existe en BD
                            {
                                //Se leyo el barcode && de alguien ya existe el doc identidad
                                if(_pBarcode != null) //Se leyo el barcode
                                {
                                    _p.cV = Configuracion.CentroVisual(getApplicationContext());
                                    _p.tipo = _pBarcode.tipo;
                                    _p.acompananteDocumento = _pBarcode.acompananteDocumento;
                                    _p.nombre1 = _pBarcode.nombre1;
                                    _p.nombre2 = _pBarcode.nombre2;
                                    _p.apellido1 = _pBarcode.apellido1;
                                    _p.apellido2 = _pBarcode.apellido2;
                                    _p.sexo = _pBarcode.sexo;
                                    _p.fechaNacimiento = _pBarcode.fechaNacimiento;
                                    _p.estado =  _pBarcode.estado;
                                    // Info returns a list; its second element is shown as the
                                    // previous history.
                                    _p.historiaAnterior = wsPaciente.Info(_p.documento, Configuracion.CentroVisual(getApplicationContext())).get(1);

                                    final Paciente _pU = wsPaciente.Guardar(_p);

                                    if (_pU != null)
                                    {
                                        runOnUiThread(new Runnable()
                                        {
                                            public void run()
                                            {
                                                PacienteMostrar(_pU);
                                                msbox(getString(R.string.app_name), getString(R.string.paciente_update));
                                            }
                                        });
                                    }
                                    else
                                    {
                                        runOnUiThread(new Runnable()
                                        {
                                            public void run()
                                            {
                                                PacienteMostrar(_p);
                                                msbox(getString(R.string.app_name), getString(R.string.paciente_error));
                                            }
                                        });
                                    }
                                }
                                else
                                {
                                    // Without a barcode the stored record is only shown, with its
                                    // previous history filled in; nothing is saved.
                                    _p.historiaAnterior = wsPaciente.Info(_p.documento, Configuracion.CentroVisual(getApplicationContext())).get(1);
                                    runOnUiThread(new Runnable()
                                    {
                                        public void run()
                                        {
                                            PacienteMostrar(_p);
                                        }
                                    });
                                }
                                // Dismisses here for both found-patient branches, after their UI
                                // updates have been posted.
                                progress.dismiss();
                            }
                        }
                    });
                    t.start();
                }
                else
                    msbox(getString(R.string.app_name), getString(R.string.documento_invalido));
                break;


            case R.id.btnPacOni:
                // Builds the admissions page address from the configured photos service address by
                // swapping its service path, then appends the document when it has more than 4
                // characters.
                String url = Configuracion.URL_Fotos(getApplicationContext()).replace("/base/Fotos.asmx", "/Pacientes/Admisiones");
                if (txtDocumento.getText().length() > 4)
                    url = url + "/" + txtDocumento.getText();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;


            case R.id.btnBarcode:
                Intent barcodeIntent = new Intent(this, BarcodeCaptureActivity.class);
                // Options read by BarcodeCaptureActivity: autofocus on, flash off.
                barcodeIntent.putExtra("AutoFocus", true);
                barcodeIntent.putExtra("UseFlash", false);
                startActivityForResult(barcodeIntent, RC_BARCODE_CAPTURE);
                break;



            case R.id.btnPacSave:
                Utilidades.TecladoOcultar(Act1.this, txtDocumento.getWindowToken());
                progress = ProgressDialog.show(this, getString(R.string.app_name), getString(R.string.paciente_guardar), true,false);
                Thread t = new Thread(new Runnable()
                {
                    public void run()
                    {
                        // Nothing is sent when no patient is shown; the dialog is still dismissed
                        // at the end.
                        if (_pDoc != null)
                        {
                            // Only the three contact fields are taken from the screen; the rest of
                            // _pDoc stays as last loaded.
                            _pDoc.telefono = txtTel.getText().toString();
                            _pDoc.celular = txtCel.getText().toString();
                            _pDoc.email = txtEmail.getText().toString();

                            final Paciente _pU = wsPaciente.Guardar(_pDoc);

                            if (_pU != null)
                                runOnUiThread(new Runnable()
                                {
                                    public void run()
                                    {
                                        PacienteMostrar(_pU);
                                        msbox(getString(R.string.app_name), getString(R.string.paciente_update));
                                    }
                                });
                            else
                                runOnUiThread(new Runnable()
                                {
                                    public void run()
                                    {
                                        msbox(getString(R.string.app_name), getString(R.string.paciente_error));
                                    }
                                });
                        }
                        progress.dismiss();
                    }
                });
                t.start();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        Bitmap _bMap = null;

        // Each result type is checked independently; the photo ones write into slot _fotoCount,
        // which onClick filled before starting the capture.
        if(requestCode==CAMERA_REQUEST)
        {
            if(resultCode==RESULT_OK)
            {
                File _file = new File(_fileFoto[_fotoCount]);
                ImagenesUtil.Size _tamaño = ImagenesUtil.ImagenSize(_file);
                try
                {
                    // Re-encodes the full photo as JPEG at quality 85 and points the slot at the
                    // compressed copy, so that copy is what GuardarDatos uploads.
                    File compressedimage = new Compressor(getApplicationContext())
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setQuality(85)
                            .compressToFile(_file);
                    _fileFoto[_fotoCount] = compressedimage.toURI().getPath();

                    ImagenesUtil.Size compressedSize = ImagenesUtil.ImagenSize(compressedimage);
                    // Thumbnail bounds keep the aspect ratio as in onResume, e.g. 1600x1200 gives
                    // 300x225.
                    ImagenesUtil.Size thumbSize = new ImagenesUtil.Size(THUMB_WIDTH, compressedSize.Height * THUMB_WIDTH / compressedSize.Width);
                    _bMap = new Compressor(getApplicationContext())
                            .setMaxHeight(thumbSize.Height)
                            .setMaxWidth(thumbSize.Width)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setQuality(85)
                            .compressToBitmap(compressedimage);
                } catch (IOException e) { e.printStackTrace(); }


                if (_bMap != null )
                {
                    _picFoto[_fotoCount].setImageBitmap(_bMap);
                    // The slot counts as taken only once its thumbnail is shown.
                    _fotoCount ++;
                }
                else
                    msbox(getString(R.string.app_name), getString(R.string.foto_error));
            }
            else
                _fileFoto[_fotoCount] = null;
        }


        if (requestCode == CAMERAGUIA_REQUEST)
        {
            if (resultCode == RESULT_OK)
            {
                // The guide camera delivers the path of the file it saved; it is scaled directly
                // without the compression step used for the standard camera.
                _fileFoto[_fotoCount] = intent.getStringExtra("result");
                File _file = new File(_fileFoto[_fotoCount]);
                ImagenesUtil.Size _tamaño = ImagenesUtil.ImagenSize(_file);
                Bitmap _bmp = ImagenesUtil.Escalar(_file, new ImagenesUtil.Size(THUMB_WIDTH, _tamaño.Height * THUMB_WIDTH / _tamaño.Width));
                if ( _bmp != null )
                {
                    _picFoto[_fotoCount].setImageBitmap(_bmp);
                    _fotoCount++;
                }
            }
            else
                _fileFoto[_fotoCount] = null;
        }


        //Captura el barcode de la CC
        if(requestCode == RC_BARCODE_CAPTURE)
        {
            if(resultCode == CommonStatusCodes.SUCCESS)
            {
                if(intent != null)
                {
                    Barcode barcode = intent.getParcelableExtra("Barcode");
                    // Each character with code 1 in the raw scan becomes code 0 before the data is
                    // parsed by ProcesarCedula.
                    String data = barcode.rawValue.replace((char)1, (char)0);
                    _pBarcode = DocumentoPDF417.ProcesarCedula(data, getApplicationContext());
                    // Runs the search path at once, so the parsed barcode is looked up and saved
                    // without a second tap.
                    btnBuscar.performClick();
                }
                else
                {
                    // A failed or empty scan drops any earlier barcode data so the next search
                    // uses only the typed document.
                    _pBarcode = null;
                    Log.d(TAG, "No barcode captured, intent data is null");
                }
            }
            else
            {
                _pBarcode = null;
                Log.d(TAG, CommonStatusCodes.getStatusCodeString(resultCode));
            }
        }
    }


    /**
     * Fills the info panel from a patient or clears it for null. The showing flag brackets the
     * work so the txtDocumento write here does not re-enter through onTextChanged and clear what
     * was just shown.
     */
    private void PacienteMostrar(Paciente _p)
    {
        showing = true;

        if(_p != null)
        {
            txtCV.setText( "" + _p.cV);
            txtidPaciente.setText( "" + _p.idPaciente);
            txtDocumento.setText( _p.documento);
            // Missing name parts appear as the text "null" and are removed, e.g. ("Ana", null,
            // "Perez", "Gomez") gives "Ana  Perez Gomez".
            txtNombre.setText( String.format("%s %s %s %s",_p.nombre1, _p.nombre2, _p.apellido1, _p.apellido2).replace("null",""));

            try
            {
                // Expects a timestamp like "1990-05-17T00:00:00", shown as "17/05/1990"; if
                // parsing fails, the date and age views keep their previous text.
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(_p.fechaNacimiento);
                txtFechaNac.setText(new SimpleDateFormat("dd/MM/yyyy").format(date));
                DateDifference dd = new DateDifference(date,null);
                txtEdad.setText(dd.Edad());
            }
            catch (ParseException e) { e.printStackTrace(); }

            // Any value other than Masculino, null included, is shown as "F".
            txtSexo.setText((_p.sexo == WS_Enums.Sexos.Masculino) ? "M" : "F");
            txtHistoria.setText( _p.historiaAnterior);
            txtEmail.setText(_p.email);
            txtTel.setText(_p.telefono);
            txtCel.setText(_p.celular);
            EstadoControles(View.VISIBLE);
            // The shown patient becomes the one btnPacSave sends, and the barcode data is consumed
            // so a later search does not reapply it.
            _pDoc = _p;
            _pBarcode = null;
        }
        else
        {
            txtCV.setText( "" );
            txtidPaciente.setText( "" );
            txtNombre.setText( "" );
            txtFechaNac.setText( "" );
            txtEdad.setText( "" );
            txtSexo.setText( "" );
            txtHistoria.setText( "" );
            txtEmail.setText( "" );
            txtTel.setText( "" );
            txtCel.setText( "" );
            // Clearing also hides the panel and drops _pDoc, so btnPacSave does nothing until a
            // new search succeeds.
            EstadoControles(View.INVISIBLE);
            _pDoc = null;
        }

        showing = false;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The thumbnails are not saved; onResume rebuilds them from these paths.
        outState.putInt("_fotoCount", _fotoCount);
        outState.putStringArray("_fileFoto", _fileFoto);
        outState.putInt("_tabActual", _tabActual);
        outState.putParcelable("_licen", _licen);
        outState.putInt("_estadoinfo", _estadoinfo);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        _fotoCount = savedInstanceState.getInt("_fotoCount");
        // Replaces the array created by LimpiarControles in onCreate with the saved paths.
        _fileFoto = savedInstanceState.getStringArray("_fileFoto");
        _tabActual= savedInstanceState.getInt("_tabActual");
        _licen = savedInstanceState.getParcelable("_licen");
        _estadoinfo= savedInstanceState.getInt("_estadoinfo");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.act1, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_guardar:

                GuardarDatos();
                break;

            case R.id.menu_licen:
                // Shows the license details when loaded, otherwise a message asking to obtain one.
                if (_licen.Cargada())
                    msbox(getString(R.string.app_name), _licen.toString());
                else
                    msbox(getString(R.string.app_name), getString(R.string.licen_obtener));
                break;


            case R.id.menu_salir:
                finish();
                break;
        }
        // Returns the superclass result even for handled items.
        return super.onOptionsItemSelected(item);
    }


    private void GuardarDatos()
    {
        // Checks run in order and stop at the first failure: license loaded, license valid,
        // document of at least 4 characters, at least one photo; the last two also switch to the
        // tab that needs attention.
        if (!_licen.Cargada())
            msbox(getString(R.string.guardar), getString(R.string.licen_obtener));
        else if (!_licen.Valida())
            msbox(getString(R.string.guardar), getString(R.string.licen_vence));
        else if (txtDocumento.getText().length() < 4 )
        {
            msbox(getString(R.string.guardar), getString(R.string.falta_documento));
            tabs.setCurrentTab(0);
        }
        else if(_fotoCount < 1)
        {
            msbox(getString(R.string.guardar), getString(R.string.falta_foto));
            tabs.setCurrentTab(1);
        }
        else
        {
            progress = ProgressDialog.show(this, getString(R.string.app_name),"Guardando", true,false);

            Thread t = new Thread(new Runnable()
            {
                public void run()
                {
                    Fotos WS = new Fotos();
                    WS.setUrl(Configuracion.URL_Fotos(getApplicationContext()));
                    int guardadas = 0;
                    //Guardar foto por foto
                    for (int x = 0; x < CAMERA_LIMIT; x++)
                        if (x < _fotoCount)
                        {
                            try
                            {
                                File file = new File(_fileFoto[x]);
                                // The buffer is sized from the file length and filled with a
                                // single read call.
                                byte[] bytes = new byte[(int) file.length()];
                                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                                try { bis.read(bytes, 0, bytes.length); }
                                finally { bis.close(); }

                                // Guardar returns null when the photo did not reach the service.
                                if (WS.Guardar(txtDocumento.getText().toString(), bytes, "") != null) guardadas++;
                                System.gc();
                            }
                            catch ( OutOfMemoryError e ) { e.printStackTrace(); System.gc(); }
                            catch ( FileNotFoundException e ) { e.printStackTrace(); }
                            catch ( IOException e ) { e.printStackTrace(); }
                        }
                    final boolean completo = guardadas == _fotoCount;

                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    // When a photo was not saved the photos are kept, so the user
                                    // can save them again.
                                    if (!completo)
                                    {
                                        msbox(getString(R.string.guardar), getString(R.string.fotos_error));
                                        progress.dismiss();
                                        return;
                                    }
                                    // Every photo was saved, so the summary reports _fotoCount.
                                    msbox(getString(R.string.app_name), String.format("Cambios Guardados!\r\nPaciente:\t%s\nDocumento:\t%s\nFotos:\t%d", txtNombre.getText(), txtDocumento.getText(), _fotoCount));
                                    // Resets the photo slots and the selected patient, and hides
                                    // the panel that showed it.
                                    LimpiarControles();
                                    EstadoControles(View.INVISIBLE);
                                    tabs.setCurrentTab(0);
                                    progress.dismiss();
                                }
                            });
                }
            });
            t.start();
        }
    }


    /**
     * Resets all photo state to the empty layout: counter 0, a fresh array of four null paths and
     * the placeholder image in each thumbnail; also forgets the shown patient.
     */
    public void LimpiarControles()
    {
        _fotoCount = 0;
        _tabActual = 0;
        _fileFoto =  new String[CAMERA_LIMIT];
        for(ImageView i : _picFoto)
            i.setImageResource(R.drawable.foto_frente);
        _pDoc = null;
    }


    public void EstadoControles(int estado)
    {
        // Recorded so onSaveInstanceState can carry the visibility across recreation.
        _estadoinfo = estado;
        lInfo.setVisibility(estado);
    }


    public void msbox(String titulo, String mensaje)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(titulo);
        dialog.setMessage(mensaje);
        // The OK listener does nothing; pressing it only closes the dialog.
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) { } });
        dialog.setCancelable(true);
        dialog.create().show();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Any edit by the user hides the old patient's data so it can't be mistaken for the new
        // document; edits made by PacienteMostrar itself are skipped through showing.
        if (!showing) PacienteMostrar(null); //Esconder la info del paciente si canbia el documento
    }


    @Override
    public void afterTextChanged(Editable s) { }
}
