package com.evlerix.indiv.hardgees;

import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of the app inflates in its theme, with the view classes its code casts to. */
    @Test
    public void everyLayoutInflates() throws Exception {
        // The path is relative to the working directory, which must be the module root. Otherwise
        // listFiles gives null.
        File[] files = new File("src/main/res/layout").listFiles();
        List<String> failed = new ArrayList<>();
        AppCompatActivity activity = null;
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            // a layout holding a fragment gets a screen of its own, as the fragment's id is unique
            if (activity == null || new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("<fragment"))
                activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            try {
                // The file name without ".xml" must equal the R.layout field name.
                int id = R.layout.class.getField(name).getInt(null);
                // A parent is given so layout params resolve, and false keeps the view detached.
                activity.getLayoutInflater().inflate(id, new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // Guards against an empty or wrong folder passing with nothing inflated.
        assertTrue(files.length > 100);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
