package co.RalreVex.Android.Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 *
 * @Descripcion Vista previa de la camara con la guia de la foto dibujada encima
 */
public class CamGuia extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "CamGuia";

	public enum GuiaTipos {
		Foto
	}

	private Camera _camara;
	private GuiaTipos _guia;
	private Paint _pincel = new Paint();

	/**
	 * @param guia Guia a dibujar, null muestra solo la camara
	 */
	public CamGuia(Context context, Camera camara, GuiaTipos guia) {
		super(context);
		_camara = camara;
		_guia = guia;
		getHolder().addCallback(this);
		setWillNotDraw(false);

		_pincel.setStyle(Paint.Style.STROKE);
		_pincel.setStrokeWidth(6);
		_pincel.setColor(Color.GREEN);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			_camara.setPreviewDisplay(holder);
			_camara.startPreview();
		} catch (Exception e) {
			Log.d(TAG, "Error iniciando la camara: " + e.getMessage());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (holder.getSurface() == null) return;
		try {
			_camara.stopPreview();
			_camara.setPreviewDisplay(holder);
			_camara.startPreview();
		} catch (Exception e) {
			Log.d(TAG, "Error reiniciando la camara: " + e.getMessage());
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// La actividad libera la camara
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (_guia == GuiaTipos.Foto) {
			// Ovalo de la cara en el centro: 60% del ancho, un tercio mas alto que ancho
			float ancho = getWidth() * 0.6f;
			float alto = ancho * 4 / 3;
			float x = getWidth() / 2f, y = getHeight() / 2f;
			canvas.drawOval(x - ancho / 2, y - alto / 2, x + ancho / 2, y + alto / 2, _pincel);
		}
	}
}
