// Stand-in for multi_image_selector's MultiImageSelectorActivity (the library is not served): lists
// the image files in the device's public Pictures and DCIM folders, newest first, and returns the
// chosen paths in EXTRA_RESULT. Single mode returns the tapped image; multi mode checks up to the
// maximum count and returns them on OK. The camera entry (extra "show_camera") is not offered.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private final ArrayList<String> images = new ArrayList<>();
    private ListView list;
    private Button done;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean multi = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);

        List<File> files = new ArrayList<>();
        // Images are found only by walking the public Pictures and DCIM folders on disk and are
        // listed as path text, unlike the library, which queries the MediaStore for the device's
        // images and shows them as a thumbnail grid.
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            images.add(file.getAbsolutePath());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (multi) {
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, images));
            ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
            for (int i = 0; defaults != null && i < images.size(); i++) {
                if (defaults.contains(images.get(i)) && list.getCheckedItemCount() < maxCount) {
                    list.setItemChecked(i, true);
                }
            }
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (list.getCheckedItemCount() > maxCount) {
                    list.setItemChecked(position, false);
                }
                updateDone();
            });
            done = new Button(this);
            done.setOnClickListener(v -> finishWith(checkedImages()));
            root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            updateDone();
        } else {
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, images));
            list.setOnItemClickListener((parent, view, position, id) ->
                    finishWith(new ArrayList<>(Collections.singletonList(images.get(position)))));
        }
        setContentView(root);
    }

    private static void collectImages(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collectImages(child, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(child);
            }
        }
    }

    private ArrayList<String> checkedImages() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked.get(i)) {
                result.add(images.get(i));
            }
        }
        return result;
    }

    private void updateDone() {
        int count = list.getCheckedItemCount();
        done.setText(getString(android.R.string.ok) + " (" + count + "/" + maxCount + ")");
        done.setEnabled(count > 0);
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
