/*
 * Robolectric tests of the main menu activity. Each test builds MenuPrincipal through iniciar,
 * which keeps running the main looper until the startup dialog stops showing. The tests then check
 * the version text, the stored serial, the alert each button shows and the intents the buttons
 * start. The helper actividad maps an action string to the activity the manifest registers for it,
 * so routing is checked without launching anything.
 */
package co.RalreVex.Android.FotosPacientes;

import static co.RalreVex.Android.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import co.RalreVex.Android.Activities.VisorFotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuPrincipalTest {

	private MenuPrincipal iniciar() {
		// setupActivity takes the activity through create, start and resume. esperar then fails
		// the test if the dialog is still showing after 20 seconds.
		MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
		// El servicio de licencias no se alcanza: el registro termina sin serial
		esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
		return menu;
	}

	private static String actividad(String accion) {
		// resolveActivity returns null for an action no activity declares, so this line then
		// throws NullPointerException instead of returning a name.
		return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(new Intent(accion), 0).activityInfo.name;
	}

	/** El arranque: la pantalla del menu; la licencia pedida al servicio es rechazada y no se guarda serial. */
	@Test
	public void arranque() {
		MenuPrincipal menu = iniciar();
		// Only prints the visible texts to the test output for inspection; nothing is asserted on
		// it.
		System.out.println(pantalla(menu.getWindow().getDecorView()));

		assertEquals("V.1.0.1 - Server: servicios.vendor.example", ((TextView) menu.findViewById(R.id.txtVersion)).getText().toString());
		// The finished progress dialog is still the latest dialog, since iniciar only waited for
		// it to stop showing.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertNull(menu.getSharedPreferences(texto(R.string.app_name), 0).getString("_serial", null));
	}

	/** Sin licencia valida (un serial guardado que no es de licencia) Fotos, Visor y Licencia piden obtenerla. */
	@Test
	public void sinLicencia() {
		// new char[120] is all '\0', so the replace gives 120 'A' characters.
		String falso = new String(new char[120]).replace('\0', 'A');
		// commit writes synchronously, so the serial is stored before iniciar starts the activity.
		RuntimeEnvironment.getApplication().getSharedPreferences("FotosPacientes", 0).edit().putString("_serial", falso).commit();
		MenuPrincipal menu = iniciar();

		for (int boton : new int[] { R.id.btnMenuFoto, R.id.btnMenuVisor, R.id.btnMenuLicen }) {
			menu.findViewById(boton).performClick();
			assertEquals(texto(R.string.licen_obtener), mensaje());
		}
		// None of the three clicks started an activity.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(Act1.class.getName(), actividad("fotospacientes.fotos"));
		assertEquals(VisorFotos.class.getName(), actividad("co.Ralrevex.Android.Common.visorfoto"));
	}

	@Test
	public void parametrosAyudaCerrar() {
		MenuPrincipal menu = iniciar();

		menu.findViewById(R.id.btnParam).performClick();
		// getNextStartedActivity removes the intent it returns, so the call after the Ayuda click
		// sees only that intent.
		assertEquals(Param1.class.getName(), actividad(shadowOf(menu).getNextStartedActivity().getAction()));

		menu.findViewById(R.id.btnMenuAyuda).performClick();
		Intent ayuda = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, ayuda.getAction());
		assertEquals(Uri.parse("https://vendor.example"), ayuda.getData());

		menu.findViewById(R.id.btnCerrar).performClick();
		assertTrue(menu.isFinishing());
	}
}
