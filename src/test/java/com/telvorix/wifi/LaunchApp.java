package com.telvorix.wifi;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telvorix.wifi.screen.main.MainActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the app as Android would (Robolectric creates CleanMasterApp, then the
 * launcher activity), answers the privacy dialog and the permission prompts as a user who agrees,
 * waits for the main screen, prints the activity on top with its texts and any dialog, and writes
 * target/launch.png. Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppStarter.oneGlideThread();
        AppStarter starter = new AppStarter();
        starter.start(AppStarter.launcherIntent());
        Activity top = starter.runUntil(MainActivity.class, 30);
        System.out.println("activities started: ");
        for (android.content.Intent intent : starter.started) {
            System.out.println("  " + intent.getComponent().getShortClassName());
        }
        System.out.println("permission request codes granted: " + starter.permissionCodes);
        System.out.println("on top: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        AppStarter.collectTexts(root, texts);
        System.out.println("texts: " + texts);
        // The latest dialog may be null or already dismissed, so only a showing one is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            AppStarter.collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog " + dialog.getClass().getName() + ": " + dialogTexts);
        }
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out here. At mdpi one dp is one pixel, so the size follows the w360dp-h640dp qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode on the class is what makes draw put real pixels into the
        // bitmap.
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if target/ does not exist, so run this from the module
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/launch.png " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
