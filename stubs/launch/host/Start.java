// The Android host's part for a run of the app, with Robolectric as the device: starts the stand-in
// server, launches the manifest's launcher activity, follows each activity that is started or
// finished, and for each screen prints the texts it shows (and the latest toast) and writes a PNG
// under target/screens. -Dinput="tap C; tap close; back" plays a user's input, steps split by ';':
// "tap X" touches the shown view whose text or id name is X, "type X" types X into the shown text
// field, "back" presses back.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private int screens, toasts;
    private Activity shown;
    private String launcher;

    @Test
    public void run() throws Exception {
        StubServer.start();
        // Robolectric's native graphics look up their JNI class references on first use; doing that
        // here, on the main thread, keeps an image decode on another thread from doing it, which
        // once aborted the JVM ("Class not found: java/nio/FloatBuffer").
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        File dir = new File("target/screens");
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launcher = launch.getComponent().getClassName();
        open(launch);
        settle();
        for (String step : System.getProperty("input", "").split(";")) {
            step = step.trim();
            if (step.isEmpty() || stack.isEmpty()) continue;
            System.out.println("> " + step);
            Activity activity = stack.peek().get();
            View root = activity.getWindow().getDecorView();
            if (step.equals("back")) {
                activity.onBackPressed();
            } else if (step.startsWith("type")) {
                ((EditText) find(root, null)).setText(step.substring(4).trim());
            } else if (step.startsWith("tap ")) {
                tap(root, find(root, step.substring(4)));
            }
            settle();
        }
    }

    /** Runs the main looper until nothing has changed for 3 s (12 s while the launcher shows). */
    private void settle() throws Exception {
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < (stack.peek().get().getClass().getName().equals(launcher) ? 12000 : 3000)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (shown != stack.peek().get()) print();
                open(next);
            } else if (stack.peek().get().isFinishing()) {
                if (shown != stack.peek().get()) print();
                stack.pop().pause().stop().destroy();
                if (stack.isEmpty()) return;
                stack.peek().restart().resume();
            } else {
                continue;
            }
            quiet = System.currentTimeMillis();
        }
        print();
    }

    private void open(Intent intent) throws Exception {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private void print() throws Exception {
        Activity activity = shown = stack.peek().get();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        File png = new File("target/screens/" + String.format("%02d-", ++screens) + activity.getClass().getSimpleName() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + png);
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The first shown view whose text or id name is name; with name null, the first text field. */
    private static View find(View view, String name) {
        if (!view.isShown()) return null;
        if (name == null ? view instanceof EditText : view instanceof TextView && name.equals(((TextView) view).getText().toString())
                || view.getId() >>> 24 == 0x7f && name.equals(view.getResources().getResourceEntryName(view.getId()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(View root, View view) {
        if (view == null) {
            System.out.println("   nothing to tap there");
            return;
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
