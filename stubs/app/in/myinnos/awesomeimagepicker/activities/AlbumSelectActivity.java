/* Stand-in for in.myinnos:awesome-image-picker (not served): only the members the app calls. */
package in.myinnos.awesomeimagepicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import in.myinnos.awesomeimagepicker.models.Image;

import java.util.ArrayList;

/**
 * Lists the device's images (MediaStore) for a multiple choice of at most the extra "limit"; "Done"
 * returns the chosen ones in the extra "images".
 */
public class AlbumSelectActivity extends Activity {

    private final ArrayList<Image> images = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int limit = getIntent().getIntExtra("limit", 10);
        ArrayList<String> names = new ArrayList<>();
        // Every device image goes into one plain list of display names, with no thumbnails,
        // whereas the library's AlbumSelectActivity first shows a grid of albums and picks images
        // on a second screen.
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(new Image(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
                names.add(cursor.getString(1));
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > limit) list.setItemChecked(position, false);
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setBackgroundColor(Color.rgb(21, 101, 192));
        done.setTextColor(Color.WHITE);
        done.setOnClickListener(v -> {
            ArrayList<Image> chosen = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                if (list.isItemChecked(i)) chosen.add(images.get(i));
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("images", chosen));
            finish();
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }
}
