package co.RalreVex.Android.FotosPacientes;

import static co.RalreVex.Android.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuPrincipalTest {

	/** El arranque: la pantalla del menu; el servicio de licencias no responde y el registro se cierra sin licencia. */
	@Test
	public void arranque() {
		MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
		esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
		System.out.println(pantalla(menu.getWindow().getDecorView()));

		assertEquals("V.1.0.1 - Server: servicios.vendor.example", ((TextView) menu.findViewById(R.id.txtVersion)).getText().toString());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertNull(menu.getSharedPreferences(texto(R.string.app_name), 0).getString("_serial", null));
	}
}
