/*
 * Robolectric tests of shared rules: age from DateDifference, reading identity-card text in
 * DocumentoPDF417, and the round trip of a patient's Tipo, hobby list, class and state through the
 * local patient service.
 */
package co.RalreVex.Android.Common;

import static org.junit.Assert.*;

import co.RalreVex.Android.Pruebas;
import co.RalreVex.Android.ws.Pacientes;
import co.RalreVex.Android.ws.VectorInt32;
import co.RalreVex.Android.ws.WS_Enums;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servicio.ServicioWeb;

@RunWith(RobolectricTestRunner.class)
public class ReglasTest {

	@Test
	public void edadCumpleElDiaDelNacimiento() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		// The day before the birthday, the year difference of 34 loses one and gives 33; on the
		// birthday itself it stays 34.
		assertEquals("33 años", new DateDifference(f.parse("1990-05-17"), f.parse("2024-05-16")).Edad());
		assertEquals("34 años", new DateDifference(f.parse("1990-05-17"), f.parse("2024-05-17")).Edad());
	}

	/** Un texto que no es cedula (corto, documento no numerico, fecha no valida) no da paciente. */
	@Test
	public void textoQueNoEsCedula() {
		String relleno = new String(new char[200]);
		// The card text is 180 characters long: 48 NUL, the ten-digit document at 48, 93 NUL up to
		// 151, the sex at 151, the birth date at 152-160, then 20 NUL. The NUL fill becomes spaces
		// and is trimmed, and the leading zeros are dropped, so the document reads 12345678.
		String cedula = relleno.substring(0, 48) + "0012345678" + relleno.substring(0, 93) + "M19850320" + relleno.substring(0, 20);
		assertNotNull(DocumentoPDF417.ProcesarCedula(cedula, RuntimeEnvironment.getApplication()));
		// The text is shorter than 160 characters, so the result is null before any field is read.
		assertNull(DocumentoPDF417.ProcesarCedula("PubDSK_1", RuntimeEnvironment.getApplication()));
		assertNull(DocumentoPDF417.ProcesarCedula(cedula.replace("0012345678", "00123X5678"), RuntimeEnvironment.getApplication()));
		// Month 13 fails the non-lenient date parse.
		assertNull(DocumentoPDF417.ProcesarCedula(cedula.replace("19850320", "19851320"), RuntimeEnvironment.getApplication()));
	}

	/** El Tipo del paciente y sus listas vuelven al servicio como llegaron. */
	@Test
	public void pacienteConTipoYListas() throws Exception {
		ServicioWeb servicio = Pruebas.servicio();
		try {
			Paciente p = Pruebas.paciente("5550001", "LUIS", "DIAZ");
			p.clase = WS_Enums.PacienteClases.Particular;
			p.estado = WS_Enums.Estados.Nuevo;
			p.tipo = new PacienteTipo(new SoapObject("", "Tipo").addProperty("id", new SoapPrimitive("3")).addProperty("Nombre", new SoapPrimitive("Convenio")));
			p.idAficion = new VectorInt32();
			p.idAficion.add(4);
			p.idAficion.add(9);
			Pacientes ws = new Pacientes(null, Configuracion.URL_Pacientes(RuntimeEnvironment.getApplication()));
			ws.Guardar(p);

			// Obtener followed by Guardar sends the patient that was read back to the service, so
			// the values checked have crossed the service twice.
			Paciente leido = ws.Guardar(ws.Obtener("5550001"));
			assertEquals(2, leido.tipo.getPropertyCount());
			assertEquals("Convenio", leido.tipo.getProperty(1).toString());
			assertEquals(9, leido.idAficion.get(1));
			assertEquals(WS_Enums.PacienteClases.Particular, leido.clase);
			assertEquals(WS_Enums.Estados.Nuevo, leido.estado);

			// Sin clase, sexo ni estado (constructor vacio) tambien se envia
			Paciente vacio = new Paciente();
			vacio.documento = "5550002";
			assertNull(ws.Guardar(vacio).sexo);
		} finally {
			servicio.detener();
		}
	}
}
