/*
 * Settings screen for the service URLs, the Centro visual number and the photo quality. The
 * current values are loaded into the fields on creation, but the settings panel is shown only
 * after the typed password matches the value PassDay derives from today's date, and a wrong
 * password closes the screen. Saving writes all four values to the urlWS preferences and closes.
 */
package co.RalreVex.Android.FotosPacientes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import co.RalreVex.Android.Common.Configuracion;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Param1 extends Activity implements View.OnClickListener {
	ScrollView lConfig;
	LinearLayout lPassword;
	EditText txtPassword;
	EditText urlFotos;
	EditText urlPacientes;
	EditText CV;
	EditText fotosCalidad;
	
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        setContentView(R.layout.param1_layout);

        urlFotos = findViewById(R.id.txtFotos);
        urlPacientes = findViewById(R.id.txtPacientes);
        CV = findViewById(R.id.txtCV);
        fotosCalidad = findViewById(R.id.txtFotosCalidad);
        txtPassword = findViewById(R.id.txtPass);
        
        urlFotos.setText(Configuracion.URL_Fotos(getApplicationContext()));
        urlPacientes.setText(Configuracion.URL_Pacientes(getApplicationContext()));
        // The two integers are turned into text by appending an empty string.
        CV.setText(Configuracion.CentroVisual(getApplicationContext()) + "");
        fotosCalidad.setText(Configuracion.FotosCalidad(getApplicationContext()) + "");
        
        Button btnGuardar = this.findViewById(R.id.btnGuardarParam);
        Button btnCerrar = this.findViewById(R.id.btnCerrarParam);
        Button btnPass = this.findViewById(R.id.btnPass);
        btnGuardar.setOnClickListener(this);
        btnCerrar.setOnClickListener(this);
        btnPass.setOnClickListener(this);
        
        lPassword = this.findViewById(R.id.lPass);
        lConfig = this.findViewById(R.id.lConfig);
	}

	/**
	 * Adds the month (1-12), the day of the month and the years since 2000 from the device's
	 * current local date, triples the sum and puts cfg in front, so the expected value changes
	 * from day to day.
	 */
	private String PassDay() {
		Date fecha = new Date();
		String P = "";
		GregorianCalendar c = (GregorianCalendar) GregorianCalendar.getInstance();
		c.setTime(fecha);
		
		int dia = (c.get(Calendar.MONTH) + 1) + c.get(Calendar.DATE) + (c.get(Calendar.YEAR)  - 2000);
		P = String.format("cfg%s", dia * 3);
		
		return P;
	}

	@Override
	public void onClick(View v) {
		String Pass = "";
		SharedPreferences.Editor editor;
		String newfotos;
		String newpacie;
		String CentroVisual;
		String Calidad;
		switch (v.getId()) {
		 case R.id.btnGuardarParam:
			 newfotos = urlFotos.getText().toString();
			 newpacie = urlPacientes.getText().toString();
			 CentroVisual = CV.getText().toString();
			 Calidad = fotosCalidad.getText().toString();
			 
			 try {
				 // The puts go to an editor that is not yet committed; commit runs only after both
				 // integers parse, so a parse failure also discards the string puts.
				 SharedPreferences settings = getSharedPreferences("urlWS", Context.MODE_PRIVATE);
				 editor = settings.edit();
				 editor.putString("urlFotos", newfotos);
				 editor.putString("urlPacie", newpacie);
				 editor.putInt("CV", Integer.parseInt(CentroVisual));			
				 editor.putInt("fotosCalidad", Integer.parseInt(Calidad));			
				 editor.commit();
				 finish();
			 } catch (NumberFormatException ex) {
				 // Centro visual o calidad sin numero: no se guarda nada y la pantalla sigue abierta
			 }
			break;
		 case R.id.btnCerrarParam:
			 finish();
			 break;
		 case R.id.btnPass:
			Pass = txtPassword.getText().toString();
			
			// A match reveals the settings; any other entry closes the activity, so another
			// attempt means reopening the screen.
			if (Pass.equals(PassDay())) {
				lPassword.setVisibility(View.INVISIBLE);
				// INVISIBLE alone keeps the panel's space, so its height is set to 0 and a new
				// layout is requested to collapse it.
				lPassword.getLayoutParams().height = 0;
				lPassword.requestLayout();
				lConfig.setVisibility(View.VISIBLE);
				urlPacientes.requestFocus();
			}
			else finish();
			break;			 
		}
	}
}
