/*
 * Prints the launched main screen as text. After startApp, the decor view is measured and laid out
 * at a fixed 1080x1920 size, and then print walks the view tree depth first.
 */
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnorex.zbr.AppTest;
import com.melnorex.zbr.ui.AppManagerActivity;

import org.junit.Test;

/**
 * The start: launches AppManagerActivity under Robolectric, lets its tasks finish and prints
 * what its screen shows. Run it with: mvn -q test -Dtest=Launch
 */
public class Launch extends AppTest {

    @Test
    public void launch() {
        AppManagerActivity activity = startApp();
        View decor = activity.getWindow().getDecorView();
        // Layout is what makes a RecyclerView create its rows, so without it the app list would
        // print nothing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        System.out.println("Title: " + activity.getTitle());
        print(decor, 0);
    }

    private static void print(View view, int depth) {
        // A hidden view's whole subtree is skipped. Text at depth 3 gets six spaces of indent.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  ".repeat(depth) + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), depth + 1);
            }
        }
    }
}
