/*
 * Inflates every file in the default and landscape layout folders in a themed AppCompatActivity
 * and gathers each failure with its root cause, so one run lists every broken layout.
 * DataBinderMapperImpl's tag lookup tells the data-binding layouts apart. Those are counted in
 * bound, which must match the mapper's total.
 */
package com.nordelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Every layout the app ships inflates in a themed screen: a data-binding layout through
 * DataBindingUtil, whose binding casts each of its views, any other through LayoutInflater.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /** Layouts only the old trade page names (DealPageFragment, KChartFragment4), kept out of the build (README). */
    private static final List<String> OUT_OF_BUILD = Arrays.asList("fragment_deal_page", "item_deal_kchart4");

    /**
     * Static so that it counts over both folders; it grows only within this one test.
     */
    private static int bound;

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failures = new ArrayList<>();
        inflateAll("layout", failures);
        // Landscape qualifiers are set before the second pass, whose new screen then resolves each
        // id to its layout-land file.
        RuntimeEnvironment.setQualifiers("+land");
        inflateAll("layout-land", failures);
        // Checks that every binding layout was actually bound, not only that nothing threw.
        assertEquals("the 133 + 8 landscape tags DataBinderMapperImpl binds", 141, bound);
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static void inflateAll(String folder, List<String> failures) throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity screen = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(screen);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Read from the source folder relative to the working directory, so the test must run from
        // the module directory.
        String[] files = new File("src/main/res/" + folder).list();
        Arrays.sort(files);
        for (String file : files) {
            String name = file.substring(0, file.length() - ".xml".length());
            if (OUT_OF_BUILD.contains(name)) continue;
            try {
                // A file with no R.layout field throws here and is reported like any other inflate
                // error.
                int id = R.layout.class.getField(name).getInt(null);
                FrameLayout parent = new FrameLayout(screen);
                // A nonzero id for the tag folder/name_0 marks a layout that goes through
                // DataBindingUtil.
                if (mapper.getLayoutId(folder + "/" + name + "_0") != 0) {
                    if (DataBindingUtil.inflate(inflater, id, parent, false) != null) bound++;
                    else failures.add(folder + "/" + name + ": no binding");
                } else {
                    // A merge root can only be inflated into a parent, so attachToRoot is true
                    // just for those layouts.
                    inflater.inflate(id, parent, isMerge(screen.getResources().getLayout(id)));
                }
            } catch (Throwable e) {
                // Follows getCause to the innermost throwable and reports it together with the
                // outer one.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(folder + "/" + name + ": " + e + (cause != e ? " <- " + cause : ""));
            }
        }
    }

    private static boolean isMerge(XmlResourceParser parser) throws Exception {
        // Skips the document start and anything else before the first element.
        while (parser.next() != XmlResourceParser.START_TAG) { }
        return "merge".equals(parser.getName());
    }
}
