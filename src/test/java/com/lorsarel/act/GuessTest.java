/*
 * Robolectric tests cover GuessActivity, which the older home's tile opens, the AllDeatilActivity
 * item page with its favourite and share, the FenXiangActivity share sheet opened through
 * Fenxiang, and OfferMaxActivity. The item page's controller is kept in a field so the favourite
 * test can pause it while logging in and resume it afterwards, and @After runs out its lifecycle.
 * Favourites are checked in the Store favorites table and in FavorLectureActivity.
 */
package com.lorsarel.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lorsarel.fenxiang.Fenxiang;

import backend.Store;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Guess you like: the list from the older home, an item's page with its favourite and share; the share sheet; the offer picture. */
@RunWith(RobolectricTestRunner.class)
public class GuessTest extends PortalSteps {
    private ActivityController<AllDeatilActivity> detail;

    @After
    public void close() {
        // Only tests that opened an item have a controller; the rest of its lifecycle is run so
        // its activity does not carry into the next test.
        if (detail != null) detail.pause().stop().destroy();
    }

    /** The older home's 猜你喜欢 tile opens the list. */
    private GuessActivity openGuess() {
        MainActivity main = startLauncher(MainActivity.class);
        click(main, R.id.aoji_cainixihuan);
        // 600 ms of main-looper time covers the 500 ms tile delay described in OldShellTest's tile
        // helper before the started activity is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        GuessActivity guess = next(main, GuessActivity.class);
        // The list counts as loaded once the 伦敦大学学院 row appears, which is also the row the share
        // test opens.
        awaitText(guess.getWindow().getDecorView(), "伦敦大学学院(UniversityCollegeLondon)");
        return guess;
    }

    /** Taps a row of the list; the item's page opens (kept running, so the test can leave it and come back). */
    private AllDeatilActivity openItem(GuessActivity guess, String title) {
        clickText(guess.getWindow().getDecorView(), title);
        // The controller is kept, not just the activity, so a test can pause and resume the page.
        detail = Robolectric.buildActivity(AllDeatilActivity.class, shadowOf(guess).getNextStartedActivity()).setup();
        return detail.get();
    }

    @Test
    public void aRowOpensTheItemsPage() {
        GuessActivity guess = openGuess();
        awaitText(guess.getWindow().getDecorView(), "英国名校申请讲座");
        AllDeatilActivity page = openItem(guess, "英国名校申请讲座");
        assertEquals("http://app.studyportal.example/study/lecture/detail?from=share&type=1&id=301",
                shadowOf((WebView) page.findViewById(R.id.hotsport_detail_activity_webview)).getLastLoadedUrl());
    }

    @Test
    public void aFavouriteAsksForTheLoginThenIsListedAndLeavesTheGuesses() {
        GuessActivity guess = openGuess();
        awaitText(guess.getWindow().getDecorView(), "英国名校申请讲座");
        final AllDeatilActivity page = openItem(guess, "英国名校申请讲座");
        click(page, R.id.hotsport_detail_activity_shoucang);
        LoginActivity login = next(page, LoginActivity.class);
        // The login screen gets "panduan" "shoucang".
        assertEquals("shoucang", login.getIntent().getStringExtra("panduan"));
        // The page is paused before the login so that resuming it afterwards runs its resume path,
        // and the 收藏成功 toast comes from that resume.
        detail.pause();
        // The login helper is expected to return null here, and the login screen must finish.
        assertEquals(null, login(login, "liuyang", "123456"));
        assertTrue(login.isFinishing());
        assertEquals("收藏成功", toastAfter(new Runnable() {
            public void run() { detail.resume(); }
        }));
        assertNotNull(Store.get().first("favorites", "object_id", "301"));
        // The favoured lecture must then appear in FavorLectureActivity.
        FavorLectureActivity favs = start(new Intent(RuntimeEnvironment.getApplication(), FavorLectureActivity.class));
        awaitText(favs.getWindow().getDecorView(), "英国名校申请讲座");
        // The logged-in user's guesses leave out what they have favoured (the lecture and the seeded 2016春季留学展).
        final GuessActivity again = openGuess();
        // The guesses are opened anew after the favourite and polled until the lecture has left
        // the list and 英国签证新政解读 is still listed.
        await(new Callable<Boolean>() {
            public Boolean call() { return !texts(again).contains("英国名校申请讲座") && texts(again).contains("英国签证新政解读"); }
        });
    }

    @Test
    public void anItemIsSharedFromItsPage() {
        final AllDeatilActivity page = openItem(openGuess(), "伦敦大学学院(UniversityCollegeLondon)");
        View panel = page.findViewById(R.id.all_deail);
        // Tapping share shows the all_deail panel; sharing to weixin gives 分享成功 and hides the
        // panel again.
        click(page, R.id.hotsport_detail_activity_fenxiang);
        assertTrue(panel.isShown());
        assertEquals("分享成功", toastAfter(new Runnable() {
            public void run() { click(page, R.id.weixin_fenxiang); }
        }));
        assertFalse(panel.isShown());
    }

    @Test
    public void theShareSheetSharesToTheChosenPlatform() {
        MainActivity main = startLauncher(MainActivity.class);
        // The sheet is opened from MainActivity with a title and a news URL, and the started
        // FenXiangActivity is then built.
        new Fenxiang().Tiaozhuan(main, "英国签证新政解读", "http://app.studyportal.example/news/detail?id=501", "");
        final FenXiangActivity sheet = next(main, FenXiangActivity.class);
        assertEquals("分享成功", toastAfter(new Runnable() {
            public void run() { click(sheet, R.id.qq_fenxiang); }
        }));
        // Sharing to QQ also finishes the sheet.
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void theOfferPictureIsShownFullSize() {
        // The "url" extra is a relative upload path; the test waits until the image holds a bitmap
        // and the loading bar is no longer shown.
        OfferMaxActivity offer = start(new Intent(RuntimeEnvironment.getApplication(), OfferMaxActivity.class).putExtra("url", "uploads/offer/1.jpg"));
        final ImageView img = (ImageView) offer.findViewById(R.id.img);
        await(new Callable<Boolean>() {
            public Boolean call() { return img.getDrawable() instanceof BitmapDrawable && !offer_loading(img); }
        });
    }

    /**
     * The bar is found through the image's parent, so it must be a sibling of the image or sit
     * under that same parent.
     */
    private static boolean offer_loading(ImageView img) {
        return ((View) img.getParent()).findViewById(R.id.bar).isShown();
    }
}
