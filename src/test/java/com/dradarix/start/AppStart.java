/*
 * Walks the start screens in their real order, first creating the push service from the intent the
 * Application queued, then the splash, the guide's last page, the first city and MainActivity. At
 * each step, show prints the visible texts and saves a screenshot. The home's dialog is recorded
 * separately, and then the side menu is opened and the notifications are listed. save renders a
 * decor view into an ARGB bitmap and writes it as a numbered PNG, while print walks the view tree
 * depth-first.
 */
package com.dradarix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradarix.Shell;
import com.dradarix.activity.MainActivity;
import com.dradarix.activity.WelcomeActivity;
import com.dradarix.service.PullService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the replacement server, then the app as Android starts it (the manifest's
 * Application and the push-poll service it starts, the launcher WelcomeActivity, the guide, the first city pick, MainActivity with its
 * home). Prints each screen's texts and saves target/screen-N-name.png. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
	/**
	 * The running screenshot number; because it is pre-incremented, the first file is screen-1.
	 */
	private int shot;

	@Test
	public void start() throws Exception {
		System.out.println("replacement server: " + Shell.server());
		// the service CommonApplication started, created as Android would
		Application app = RuntimeEnvironment.getApplication();
		// getNextStartedService takes the service intent the Application queued at start-up, and
		// the service is built from that intent.
		PullService push = Robolectric.buildService(PullService.class, shadowOf(app).getNextStartedService()).create().get();
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.onWindowFocusChanged(true);
		Shell.settle(); // no advert for city 0 on the first start: the splash animation stays
		Shell.idle(1500);
		show(welcome, "splash");
		Activity guide = Shell.next(welcome, 10);
		show(guide, "guide");
		ViewPager pages = guide.findViewById(com.dradarix.R.id.lead_users_pages);
		// Index 5 is the last of six pages, and the tap on the pager's child then moves on to the
		// city pick.
		pages.setCurrentItem(5, false);
		Shell.idle(300);
		show(guide, "guide-last");
		pages.getChildAt(0).performClick();
		Activity city = Shell.next(guide, 5);
		TableLayout table = city.findViewById(com.dradarix.R.id.table_layout_city_list);
		Shell.waitFor(() -> table.getChildCount() > 0, 10);
		show(city, "city");
		// Row 0 is the first city; the tap saves it and starts MainActivity.
		table.getChildAt(0).performClick();
		MainActivity main = (MainActivity) Shell.next(city, 5);
		// Keeps the first dialog the home screen shows, so it can be printed and saved on its own
		// after the screenshot of the home.
		Dialog dialog = Shell.dialog(20);
		Shell.idle(3000);
		show(main, "home");
		System.out.println("dialog:");
		print(dialog.getWindow().getDecorView());
		save(dialog.getWindow().getDecorView(), "home-dialog");
		dialog.dismiss();
		// The dialog is dismissed first, so the side-menu shot shows the menu without it.
		main.toggleMenu();
		Shell.idle(1000);
		show(main, "side-menu");
		NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(notes).getAllNotifications()) {
			System.out.println("notification: " + n.extras.getString(Notification.EXTRA_TITLE) + " / "
					+ n.extras.getString(Notification.EXTRA_TEXT));
		}
		// Stops the service's polling before the test ends.
		push.running = false;
		System.out.println("end");
	}

	private void show(Activity a, String name) throws Exception {
		System.out.println("== " + a.getClass().getSimpleName() + " (" + name + ")");
		View root = a.getWindow().getDecorView();
		print(root);
		save(root, name);
	}

	private void save(View root, String name) throws Exception {
		// The view must already be laid out: createBitmap rejects a width or height of 0.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must exist; the number keeps the files in screen order.
		File file = new File("target", "screen-" + (++shot) + "-" + name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   saved " + file);
	}

	private static void print(View v) {
		// A view that is not visible is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("   " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
