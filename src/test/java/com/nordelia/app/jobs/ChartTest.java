/*
 * Starts the app to the main screen with native graphics, gives the trade tab's K-line chart a
 * surface by hand, and waits for the history and a streamed spike price. It then draws one frame
 * into a bitmap. The canvas subclass records each path it is asked to draw, so the test can find
 * the chart's private kLinePath among them and compare its bounds with prices converted by
 * priceToY. Private fields are read through reflection in field, so renaming any of them in
 * KChartBaseView breaks this test only at run time.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.view.SurfaceHolder;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.view.lib.chart.KChartBaseView;
import com.view.lib.chart.entity.ICandle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/** The trade tab's chart, as TradePNFragment builds it, draws the history and the streamed quotes it is fed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void tradeTabChartDrawsTheQuotes() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        KChartFrameLayout frame = main.findViewById(R.id.chart_container3);
        KChartBaseView chart = frame.findViewById(R.id.kchart_view);
        // A zero size would make the bitmap below impossible to create.
        assertTrue("the chart is laid out", chart.getWidth() > 0 && chart.getHeight() > 0);
        // The window system creates the chart's surface once it is shown; Robolectric's holder never does.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(chart).getFakeSurfaceHolder();
        // Each registered callback learns of the surface, and then of its size, in the order the
        // window system would send them.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(PixelFormat.TRANSLUCENT, chart.getWidth(), chart.getHeight());

        // More than 100 points means the history has loaded, not just a few live ticks.
        assertTrue("the history fills the chart", app.runUntil(() -> frame.getChartPointCount() > 100, 30000));
        // A distinct close value to look for among the chart's points.
        float spike = 1.09876f;
        // the server's walk moves the price on each second, maybe before the app has it: the spike is streamed until it shows
        assertTrue("the streamed price reaches the chart", app.runUntil(() -> {
            if (closes(chart).contains(spike)) return true;
            AppDriver.server.setPrice("EURUSD", spike);
            return false;
        }, 15000));
        // Lets 1.5 seconds pass after the spike before the frame is drawn.
        app.runUntil(() -> false, 1500);

        List<Path> drawn = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap) {
            @Override
            public void drawPath(Path path, Paint paint) {
                // Records the path and still draws it, so the bitmap holds real pixels for the
                // check at the end.
                drawn.add(path);
                super.drawPath(path, paint);
            }
        };
        chart.onThreadSurfaceDraw(canvas); // what the draw thread does with the surface's canvas
        Path line = (Path) field(chart, "kLinePath");
        // The recorded list must hold the chart's own kLinePath.
        assertTrue("the price line is drawn", drawn.contains(line));
        RectF bounds = new RectF();
        line.computeBounds(bounds, true);
        // Starts at Float.MAX_VALUE so the first close sets it; a smaller y is higher on screen,
        // so the minimum is the y of the highest close.
        float top = Float.MAX_VALUE;
        // Covers only the drawn index range, both ends included.
        for (int i = (int) field(chart, "drawnStartIndex"); i <= (int) field(chart, "drawnEndIndex"); i++) {
            top = Math.min(top, chart.priceToY(((ICandle) chart.getItemAt(i)).getClosePrice()));
        }
        // A 1.5 pixel tolerance allows for the stroke and rounding.
        assertEquals("the line reaches the highest drawn price", top, bounds.top, 1.5f);
        assertEquals("the line ends at the last point", (float) field(chart, "animLastXPosition"), bounds.right, 1.5f);
        // Background sampled at the right edge, one row below mid-height.
        int background = bitmap.getPixel(chart.getWidth() - 1, chart.getHeight() / 2 + 1);
        float lastY = (float) field(chart, "animLastYPosition");
        // The pixel just left of the line's end at the last point's y must differ from the
        // background, proving the line was drawn there.
        assertNotEquals("the last point is on the bitmap", background, bitmap.getPixel((int) bounds.right - 1, Math.round(lastY)));
    }

    private static List<Float> closes(KChartBaseView chart) {
        List<Float> out = new ArrayList<>();
        // A null adapter gives an empty list; the check repeats on each pass.
        for (int i = 0; chart.getAdapter() != null && i < chart.getAdapter().getCount(); i++) {
            out.add(((ICandle) chart.getItemAt(i)).getClosePrice());
        }
        return out;
    }

    private static Object field(KChartBaseView chart, String name) throws Exception {
        // getDeclaredField looks only in KChartBaseView itself, not its superclasses; an unknown
        // name throws NoSuchFieldException.
        Field f = KChartBaseView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(chart);
    }
}
