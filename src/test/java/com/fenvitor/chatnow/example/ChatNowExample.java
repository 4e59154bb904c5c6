/*
 * Starts a chat server and opens the example host on it, then polls the main looper up to 500
 * times, 10 ms apart, until the list has items. It then measures and lays out the window at
 * exactly 480 by 800 and draws it into a bitmap of the same size, saved as a PNG under target.
 * NATIVE graphics mode lets drawing produce real pixels under Robolectric.
 */
package com.fenvitor.chatnow.example;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitor.chatnow.android.R;
import com.fenvitor.chatnow.backend.ChatServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example host against the chat server stand-in and saves its first screen, the first
 * topic's sub-topics, to target/chatnow-example.png:
 *   mvn -q test -Dtest=ChatNowExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatNowExample {

    @Test
    public void run() throws Exception {
        ChatServer server = new ChatServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatNowExampleActivity.class)
                .putExtra(ChatNowExampleActivity.EXTRA_SERVER, server.start());
        ChatNowExampleActivity activity = Robolectric.buildActivity(ChatNowExampleActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = root.findViewById(R.id.list);
            // If nothing loads within the loop, the run still goes on and saves whatever is shown.
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) break;
            Thread.sleep(10);
        }
        // Exact measure specs give the view tree the bitmap's size, whatever size the simulated
        // screen has.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/chatnow-example.png");
        // try-with-resources closes the file; the quality value has no effect on PNG, which is
        // lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
        System.out.println("ChatNow example screenshot: " + file.getAbsolutePath());
    }
}
