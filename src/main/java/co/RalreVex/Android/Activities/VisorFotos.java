/*
 * Looks up a patient by document number through the Pacientes web service, then fetches that
 * patient's photo thumbnail names through Fotos and shows them in a grid backed by LazyAdapter.
 * onCreate points both services at URLs from Configuracion, wires the search button and grid taps,
 * asks for storage write permission and prefills the document from the `_documento` extra. A
 * search chains two background threads, and each hands its result back to the UI with
 * runOnUiThread. The thumbnail names and their derived URLs live in _thumbs and _urls; they are
 * saved and restored with the instance state and reused by onResume to rebuild the grid. Tapping a
 * cell opens a derived image URL in an external viewer.
 */
package co.RalreVex.Android.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import co.RalreVex.Android.Common.Configuracion;
import co.RalreVex.Android.Common.R;
import co.RalreVex.Android.Common.Utilidades;
import co.RalreVex.Android.Controles.LazyAdapter;
import co.RalreVex.Android.ws.Fotos;
import co.RalreVex.Android.ws.Pacientes;
import co.RalreVex.Android.ws.VectorString;

/**
 *
 * @Descripcion Visor de Fotos desde el servidor web
 */
public class VisorFotos extends Activity implements View.OnClickListener {
    GridView gridView;
    ImageView imageView;
    /**
     * Shown while the patient lookup runs; dismissed from the first thread's UI step.
     */
    private ProgressDialog progress;

    private TextView txtDocumento;
    private TextView txtNombre;

    // Web Services
    Pacientes wsPaciente;
    Fotos wsFotos;

    // Control de Lazy Thumbs
    LazyAdapter gvAdapt;
    /**
     * _thumbs and _urls are parallel arrays of equal length, with _urls[i] built from _thumbs[i].
     */
    String[] _thumbs;
    String[] _urls;

    // Extras
    FotosTipos _filtro;

    /**
     * @Descripcion Constructor
     */
    public VisorFotos() {
    }

    /**
     * @Descripcion Metodo sobrecargado de OnResume
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Refresca el Visor
        if (_urls != null && _urls.length > 0 && _thumbs != null && _thumbs.length > 0) {
            // Rebuilds the grid only when both arrays are non-empty, as after a restore; on first
            // start they are null and the grid stays empty.
            gvAdapt = new LazyAdapter(this, _urls, _thumbs);
            gridView.setAdapter(gvAdapt);
            Utilidades.TecladoOcultar(this, txtDocumento.getWindowToken());
        }
    }

    /**
     * @Descripcion Metodo sobrecargado de OnCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visorfotos);

        // Parametros
        Bundle extras = getIntent().getExtras();
        if (extras != null) _filtro = (FotosTipos) extras.getSerializable("Filtro");

        // Inicializar Objetos Activity
        wsPaciente = new Pacientes();
        // Both service clients get their endpoint from Configuracion using the application
        // context.
        wsPaciente.setUrl(Configuracion.URL_Pacientes(getApplicationContext()));
        wsFotos = new Fotos();
        wsFotos.setUrl(Configuracion.URL_Fotos(getApplicationContext()));

        // Campos de Datos
        txtDocumento = findViewById(R.id.txtDocumentoV);
        txtNombre = findViewById(R.id.txtNombreV);

        // Buscar Documento
        Button btnBuscar = findViewById(R.id.btnBuscarV);
        btnBuscar.setOnClickListener(this);

        // Grid Vie para presentar micro fotos (Thumbnails)
        gridView = findViewById(R.id.gridView);
        // Tapping a cell opens that position's URL in any app that handles images.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Removes every "thumb" in the URL, e.g. ".../abc_thumb.jpg" becomes
                // ".../abc_.jpg".
                Uri uri = Uri.parse(_urls[position].replace("thumb", ""));
                intent.setDataAndType(uri, "image/*");
                startActivity(intent);
            }
        });

        // Almacenaje
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Asked only when the permission is missing and no rationale should be shown; request
            // code 1 is the one onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }

        // Parametros Extras
        if (extras == null) return;

        // Prefills the search field when the activity is launched with a `_documento` extra.
        txtDocumento.setText(extras.getString("_documento"));
    }

    /**
     * @Descripcion Metodo sobrecargador para Resultados de permisos
     * @param requestCode Codigo de Permiso
     * @param permissions Permisos requeridos
     * @param grantResults Resultados otorgados
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 1, the one sent from onCreate, is matched; other codes fall through.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                return;
        }
    }

    /**
     * @Descripcion Metodo sobrecargado del OnClick
     * @param view Elemento Origen
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.btnBuscarV) {

            // Documents under 4 characters, e.g. "123", get the invalid-document message and no
            // web call.
            if (txtDocumento.getText().length() < 4) {
                msbox(getString(R.string.app_name_visor), getString(R.string.documento_invalido));
                return;
            }

            // The dialog cannot be cancelled by the user, so it stays until the lookup's UI step
            // dismisses it.
            progress = ProgressDialog.show(this, getString(R.string.app_name_visor), "Consultando Paciente", true, false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The network call runs off the main thread; the center value comes from
                    // Configuracion.CentroVisual.
                    final VectorString _paciente = wsPaciente.Info(txtDocumento.getText().toString(), Configuracion.CentroVisual(getApplicationContext()));

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A found patient replaces the typed document with element 2 and fills
                            // the name from element 3; a null result clears the name but keeps the
                            // typed document, so the photo search still runs with it.
                            if (_paciente != null) {
                                txtDocumento.setText(_paciente.elementAt(2));
                                txtNombre.setText(_paciente.elementAt(3));
                            } else txtNombre.setText("");

                            // Started from the UI step, so it reads the document after any
                            // replacement above.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    VectorString vs = wsFotos.FotosThumb(txtDocumento.getText().toString(), 0);
                                    // A null result becomes an empty array, so the UI step can
                                    // test length without a null check.
                                    _thumbs = vs != null ? vs.toArray(new String[0]) : new String[0];

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // With no thumbs the "no photos" message shows, yet
                                            // the grid is still given an empty adapter, clearing
                                            // earlier results.
                                            if (_thumbs.length < 1)
                                                msbox(getString(R.string.app_name_visor), getString(R.string.documento_nofotos));
                                            else
                                                Utilidades.TecladoOcultar(VisorFotos.this, txtDocumento.getWindowToken());

                                            _urls = new String[_thumbs.length];
                                            // Each full URL is the data base URL followed by the
                                            // thumb name and ".jpg", e.g. base "B" and thumb "x"
                                            // give "Bx.jpg".
                                            for (int i = 0; i < _urls.length; i++)
                                                _urls[i] = String.format("%s%s.jpg", Configuracion.URL_Data(getApplicationContext()), _thumbs[i]);

                                            // Llenar Grid de Fotos
                                            gvAdapt = new LazyAdapter(VisorFotos.this, _urls, _thumbs);
                                            gridView.setAdapter(gvAdapt);
                                        }
                                    });
                                }
                            }).start();

                            // Ocultar Progress
                            progress.dismiss();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * @Descripcion Guardar Estados del Objeto
     * @param pBundle
     */
    @Override
    protected void onSaveInstanceState(Bundle pBundle) {
        super.onSaveInstanceState(pBundle);

        // Stored as null before any search has run, which onResume's checks treat as nothing to
        // show.
        pBundle.putStringArray("_urls", _urls);
        pBundle.putStringArray("_thumbs", _thumbs);
    }

    /**
     * @Descripcion Cargar Estados del Objeto
     * @param pBundle
     */
    @Override
    protected void onRestoreInstanceState(Bundle pBundle) {
        super.onRestoreInstanceState(pBundle);

        // Restore runs after onCreate and before onResume, so onResume can rebuild the grid from
        // these arrays.
        _urls = pBundle.getStringArray("_urls");
        _thumbs = pBundle.getStringArray("_thumbs");
    }

    /**
     * @Descripcion Ventana de Informacion
     * @param ptitulo Titulo de la ventana
     * @param pmensaje Mensaje de la misma
     */
    public void msbox(String ptitulo, String pmensaje) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(ptitulo);
        dialog.setMessage(pmensaje);
        // OK only closes the dialog, and setCancelable lets the back button close it too.
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setCancelable(true);
        dialog.create().show();
    }

    /**
     * Values passed through the Filtro extra and read into _filtro in onCreate.
     */
    public enum FotosTipos {
        Todos,
        PrecisionFIT,
        SuperTryOn
    }
}
