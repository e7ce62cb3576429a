/*
 * Main menu that puts photo capture and the viewer behind a license. A serial string, kept in
 * shared preferences and in the saved instance state, is turned into a Licencia on a background
 * task. A second background task asks the licensing web service for this device's serial and saves
 * it when it changes. Both tasks write the _serial and _licen fields that the click handler later
 * reads, and both close the shared progress dialog when they finish.
 */
package co.RalreVex.Android.FotosPacientes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import co.RalreVex.Android.Activities.VisorFotos;
import co.RalreVex.Android.Common.Configuracion;
import co.RalreVex.Android.Common.Licencia;
import co.RalreVex.Android.ws.Main;

public class MenuPrincipal extends Activity implements View.OnClickListener {

	/**
	 * Application id sent together with the device key when the web service is asked for a serial.
	 */
	private static final int ID_App = 1;
    private ProgressDialog progress;
    private Licencia _licen = new Licencia();
    /**
     * _dispositivoLlave holds the device ANDROID_ID; _serial counts as usable only when it is
     * longer than 100 characters.
     */
    private String _dispositivoLlave, _serial;
    Main wsLicen;
    
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	// Android calls this after onCreate, so these values replace the ones onCreate already
    	// read from the same bundle.
    	_serial = savedInstanceState.getString("_serial");
    	_licen = savedInstanceState.getParcelable("_licen");
    }
    
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	outState.putString("_serial", _serial);
    	outState.putParcelable("_licen", _licen);
    }
    
    protected void onResume() {
    	super.onResume();
    	// Rebuilds the license when a usable serial exists but no license object does, for example
    	// after restoring a bundle that held none.
    	if (_serial != null && _serial.length() > 100 && _licen == null) new LicenciaAsync().execute();
    }
    
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        
        _dispositivoLlave = Secure.getString(getBaseContext().getContentResolver(), Secure.ANDROID_ID);
        wsLicen = new Main();
        wsLicen.setUrl("http://apps.vendor.example/control/Main.asmx");
        
        if (savedInstanceState != null) { 
        	_serial = savedInstanceState.getString("_serial");
        	_licen = savedInstanceState.getParcelable("_licen");
        }
        
    	SharedPreferences settings = getSharedPreferences(getString(R.string.app_name), 0);
    	// A stored serial takes priority; when nothing is stored, the default is the serial
    	// restored from the bundle.
    	String sSerial = settings.getString("_serial", _serial);
    	if (sSerial != null && sSerial.length() > 100) {
    		_serial = sSerial;
    		// The loading dialog is shown and the license built only when the license is missing
    		// or not yet loaded.
    		if (_licen == null || !_licen.Cargada()) {
    	        progress = ProgressDialog.show(this, getString(R.string.app_name), "Cargando...", true, false);
    			new LicenciaAsync().execute();
    		}
    	}
        
    	// A fresh start always checks with the server; after a restore the check runs only when no
    	// usable serial is known, and the registering dialog appears only in that no-serial case.
    	if (savedInstanceState == null || _serial == null || _serial.length() < 100) {
    		if (_serial == null || _serial.length() < 100) progress = ProgressDialog.show(this, getString(R.string.app_name), "Registrando...", true, false);
            new CheckLicense().execute();
    	}

        TextView txtVersion = this.findViewById(R.id.txtVersion);
        
        ImageButton btnFoto = this.findViewById(R.id.btnMenuFoto);
        ImageButton btnVisor = this.findViewById(R.id.btnMenuVisor);
        ImageButton btnAyuda = this.findViewById(R.id.btnMenuAyuda);
        ImageButton btnLicen = this.findViewById(R.id.btnMenuLicen);
        ImageButton btnCerrar = this.findViewById(R.id.btnCerrar);
        ImageButton btnParam = this.findViewById(R.id.btnParam);

        btnFoto.setOnClickListener(this);
        btnVisor.setOnClickListener(this);
        btnAyuda.setOnClickListener(this);
        btnLicen.setOnClickListener(this);
        btnCerrar.setOnClickListener(this);
        btnParam.setOnClickListener(this);

        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
	    try {
	        pi = pm.getPackageInfo(this.getPackageName(), 0);
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }

		// The server part shows the photo service URL with its scheme and service path stripped
		// off.
		String version = String.format("V.%s.%s - Server: %s", pi.versionName, pi.versionCode, Configuracion.URL_Fotos(getApplicationContext()).replace("https://", "").replace("/base/Fotos.asmx", ""));
		txtVersion.setText(version);
	}

	public void onClick(View v) {
		Intent claseLlamar;
		switch (v.getId()) {
		 case R.id.btnCerrar:
			finish();
			break;
		 case R.id.btnMenuLicen:
			 // Shows the license details once it is loaded, otherwise the message asking the user
			 // to obtain one.
			 if (_licen.Cargada()) {
				msbox(getString(R.string.app_name), _licen.toString());
			 }
			 else {
				 msbox(getString(R.string.app_name), getString(R.string.licen_obtener));
			 }
			break;
		 case R.id.btnMenuFoto:
			// Photo capture needs a license that is both loaded and still valid, and the license
			// is passed to it as an extra.
			if (!_licen.Cargada()) msbox(getString(R.string.app_name), getString(R.string.licen_obtener));
			else if (!_licen.Valida()) msbox(getString(R.string.app_name), getString(R.string.licen_vence));
			else {
				claseLlamar = new Intent("fotospacientes.fotos");
				claseLlamar.putExtra("_licen", _licen);
				startActivity(claseLlamar);
			}
			break;
		 case R.id.btnMenuVisor:
			// The viewer makes the same two checks but is started with a photo type filter instead
			// of the license.
			if (!_licen.Cargada()) msbox(getString(R.string.app_name), getString(R.string.licen_obtener));
			else if (!_licen.Valida()) msbox(getString(R.string.app_name), getString(R.string.licen_vence));
			else {
				claseLlamar = new Intent("co.Ralrevex.Android.Common.visorfoto");
				claseLlamar.putExtra("Filtro", VisorFotos.FotosTipos.SuperTryOn);
				startActivity(claseLlamar);
			}
			break;
		 // Parameters open with no license check; that screen asks for its own password.
		 case R.id.btnParam:
			 claseLlamar = new Intent("fotospacientes.parametros");
			 startActivity(claseLlamar);
			 break;
		 case R.id.btnMenuAyuda:
			//Ir a Website
			Intent oNetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example"));
			startActivity(oNetIntent);
			break;
		}
	}
	
	/**
	 * Cancelable dialog whose OK button does nothing beyond closing it.
	 */
	public void msbox(String Titulo, String Mensaje) {
	    AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
	    dialogo.setTitle(Titulo);
	    dialogo.setMessage(Mensaje);
	    dialogo.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialogo, int id) {
	           }
	    });
	    dialogo.setCancelable(true);
	    dialogo.create().show();

	}
	
	/**
	 * Builds the license from the current serial off the main thread, then closes the progress
	 * dialog; a failure is printed and leaves _licen as it was.
	 */
	class LicenciaAsync extends AsyncTask<String, Void, Void> {
		protected Void doInBackground(String... params) {
			try {
				if (_serial != null && _serial.length() > 100) {
					_licen = new Licencia(_serial, getString(R.string.app_name));
				}
				if (progress != null) progress.dismiss();
			} catch (Exception ex) { ex.printStackTrace(); }
			return null;
		}
	}

	class CheckLicense extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Asks the web service for the serial tied to this device key and application id;
				// a null or short reply leaves the stored serial and the license unchanged.
				String Serial = wsLicen.Licencia(_dispositivoLlave, ID_App);
				if (Serial != null && Serial.length() > 100) {
					// Only a serial that differs from the known one is persisted, and commit
					// writes it synchronously before the field is updated.
					if (_serial == null || !_serial.equals(Serial)) {
				    	SharedPreferences settings = getSharedPreferences(getString(R.string.app_name), 0);
				    	SharedPreferences.Editor editor = settings.edit();
				    	editor.putString("_serial", Serial);
				    	editor.commit();
						_serial = Serial;
					}
					if (_serial != null && _serial.length() > 100) {
						_licen = new Licencia(_serial, getString(R.string.app_name));
					}
				}
				if (progress != null) progress.dismiss();
			} catch (Exception ex) { ex.printStackTrace(); }
			return null;
		}		
	}
}
