/*
 * Robolectric tests of the settings activity Param1. A password typed in txtPass and confirmed
 * with btnPass either shows the lConfig panel or closes the activity. Once the panel is open,
 * Guardar checks the fields and writes them to the "urlWS" preferences. A new Param1 and a new
 * MenuPrincipal then read those preferences back.
 */
package co.RalreVex.Android.FotosPacientes;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Param1Test {

	/**
	 * Casting to TextView covers any text field subclass, such as EditText.
	 */
	private static void escribir(Param1 p, int id, String texto) {
		((TextView) p.findViewById(id)).setText(texto);
	}

	/** La clave del dia abre la configuracion; Guardar la deja en "urlWS" y Configuracion la lee de nuevo. */
	@Test
	public void guardarParametros() {
		Param1 p = Robolectric.setupActivity(Param1.class);
		Calendar hoy = Calendar.getInstance();
		// Calendar.MONTH is 0-based, hence the +1. For 15 March 2024 the key is 3 × (3 + 15 + 24)
		// = 126, giving "cfg126".
		escribir(p, R.id.txtPass, "cfg" + 3 * (hoy.get(Calendar.MONTH) + 1 + hoy.get(Calendar.DATE) + hoy.get(Calendar.YEAR) - 2000));
		p.findViewById(R.id.btnPass).performClick();
		assertEquals(View.VISIBLE, p.findViewById(R.id.lConfig).getVisibility());

		escribir(p, R.id.txtFotos, "http://localhost:8080/base/Fotos.asmx");
		escribir(p, R.id.txtPacientes, "http://localhost:8080/base/Pacientes.asmx");
		escribir(p, R.id.txtCV, "12");
		// An empty quality field is the case that must be rejected.
		escribir(p, R.id.txtFotosCalidad, "");
		p.findViewById(R.id.btnGuardarParam).performClick();
		assertFalse(p.isFinishing()); // sin numero no guarda y sigue abierta
		escribir(p, R.id.txtFotosCalidad, "70");
		p.findViewById(R.id.btnGuardarParam).performClick();
		assertTrue(p.isFinishing());

		SharedPreferences urlWS = p.getSharedPreferences("urlWS", 0);
		assertEquals("http://localhost:8080/base/Pacientes.asmx", urlWS.getString("urlPacie", null));
		// The quality is stored as an int, so "70" reads back as 70.
		assertEquals(70, urlWS.getInt("fotosCalidad", 0));

		// A fresh Param1 fills its fields from urlWS when it starts, before any password is
		// entered.
		Param1 otra = Robolectric.setupActivity(Param1.class);
		assertEquals("12", ((TextView) otra.findViewById(R.id.txtCV)).getText().toString());
		assertEquals("70", ((TextView) otra.findViewById(R.id.txtFotosCalidad)).getText().toString());
		MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
		// The server part now shows only the scheme, host and port of the saved URLs, without the
		// "/base/..." path.
		assertEquals("V.1.0.1 - Server: http://localhost:8080", ((TextView) menu.findViewById(R.id.txtVersion)).getText().toString());
	}

	@Test
	public void claveErradaCierra() {
		Param1 p = Robolectric.setupActivity(Param1.class);
		// "cfg0" cannot match: for any year from 2000 on, month + day + year − 2000 is positive,
		// so the key's number is at least 3.
		escribir(p, R.id.txtPass, "cfg0");
		p.findViewById(R.id.btnPass).performClick();
		assertTrue(p.isFinishing());
		// The panel stays INVISIBLE, which is not the same as GONE.
		assertEquals(View.INVISIBLE, p.findViewById(R.id.lConfig).getVisibility());
	}
}
