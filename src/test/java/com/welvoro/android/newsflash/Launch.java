/*
 * Starts the local news server, builds the activity named by the "activity" property with extras
 * from the "extras" property, settles pending work, then prints the window's texts and saves a
 * screenshot, rendered natively on a 360 by 640 dp xhdpi screen.
 */
package com.welvoro.android.newsflash;

import android.app.Activity;
import android.content.Intent;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=Launch [-Dactivity=ReadNewsActivity] [-Dextras=key=value,...]`
 * builds the activity with the news servers' replacement running, prints the window's texts and
 * writes target/&lt;activity&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        NewsServer.start();
        String name = System.getProperty("activity", "MainActivity");
        // A name with a dot is used as a full class name; a plain one such as ReadNewsActivity is
        // looked up in the activities package.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                name.contains(".") ? name : "com.welvoro.android.newsflash.activities." + name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        String extras = System.getProperty("extras", "");
        // Each comma-separated entry needs an '='; only the first one splits, so "a=b=c" gives key
        // a and value "b=c", and "id=-42" becomes a long extra while any other value stays a
        // string.
        for (String extra : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String[] pair = extra.split("=", 2);
            if (pair[1].matches("-?\\d+")) intent.putExtra(pair[0], Long.parseLong(pair[1]));
            else intent.putExtra(pair[0], pair[1]);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppHost.settle();
        // Pictures arrive on Picasso's own threads.
        Thread.sleep(1000);
        // Settling a second time runs whatever the image threads posted back to the main thread
        // during the sleep.
        AppHost.settle();
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) System.out.println(text);
        AppHost.screenshot(activity, "target/" + type.getSimpleName() + ".png");
    }
}
