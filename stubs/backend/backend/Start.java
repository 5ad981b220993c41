package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its host does: Robolectric creates the manifest's Application and launcher; the backend stand-in answers. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Backend backend=new Backend();
        Activity activity=launch().get();
        System.out.println(RuntimeEnvironment.getApplication()+" started "+activity+", then "+next(activity));
        backend.stop();
    }

    public static ActivityController<Activity> launch() throws Exception {
        Intent intent=RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.galdavex.yiciyuan");
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /** The screen that the activity starts next, if any within 10 s. */
    public static String next(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity()!=null);
        Intent next=shadowOf(activity).getNextStartedActivity();
        return next==null ? null : next.getComponent().getShortClassName();
    }

    /** Runs the main looper and its clock until done, 10 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i=0;i<500&&!done.getAsBoolean();i++){
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
