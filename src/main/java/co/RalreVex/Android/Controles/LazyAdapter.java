/*
 * Grid adapter that shows one image per row, loaded by ImageLoader from the data array, under a
 * caption built from the matching entry of the files array. getView reuses recycled rows, reads a
 * tick count out of the file name and formats it in UTC, so the two arrays must line up by
 * position.
 */
package co.RalreVex.Android.Controles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.RalreVex.Android.Common.R;
import co.RalreVex.Android.Common.Utilidades;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LazyAdapter extends BaseAdapter {
    
    private Activity activity;
    private String[] data;
    private String[] files;
    
    private LayoutInflater inflater=null;
    
    public ImageLoader imageLoader;
 
    /**
     * data and files are parallel arrays; getCount follows data, so files needs at least as many
     * entries.
     */
    public LazyAdapter(Activity a, String[] d, String[] f) {
        activity = a;
        data = d;
        files = f;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }
 
    public int getCount() {
        return data.length;
    }
 
    public Object getItem(int position) {
        return position;
    }
    
    public long getItemId(int position) {
        return position;
    }
   
    @SuppressLint("SimpleDateFormat")
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.row_grid, null);
 
        TextView text=vi.findViewById(R.id.text);
        ImageView image=vi.findViewById(R.id.image);

        String filename = files[position];
        // Part 1 must be a numeric tick count or parsing throws; part 2 is appended only when
        // there are at least four parts, so a_ticks_x.jpg shows just the date while
        // a_ticks_note_x.jpg adds " note".
        String[] arr = filename.split("_");
        
		SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC")); // los ticks se muestran en UTC, sin cambiar la zona del proceso
		Date fecha = Utilidades.TicksToDate(Long.parseLong(arr[1]));
        String sfecha = String.format("%s%s", sdf.format(fecha),(arr.length>3? " " + arr[2]: "")); 
        text.setText(sfecha);

        imageLoader.DisplayImage(data[position], image);
        return vi;
    }
}
