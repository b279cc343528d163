package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.torbelor.model.AppConfig;
import com.torbelor.model.network.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.ReplacementServer;

/** M11: one sentence gives a grid of images made from random templates of psticker/random. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LotsPicOneClickResultPresenterTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    @Before
    public void makeApiService() {
        new ApiService(new AppConfig());
    }

    static class GridView implements LotsPicOneClickResultContract.View {
        int itemCount;
        final List<LotsPicResultPicModel> pics = new ArrayList<>();
        Throwable error;

        @Override public void setPresenter(LotsPicOneClickResultContract.Presenter presenter) { }
        @Override public boolean isPositionVisible(int position) { return true; }
        @Override public void showEmotion(Emotion emotion) { }
        @Override public void setItemCount(int size) { itemCount = size; pics.clear(); }
        @Override public void openDetail(LotsPicItemViewModel vm, LotsPicResultPicModel picModel) { }
        @Override public void updatePic(LotsPicResultPicModel picModel) { pics.add(picModel); }
        @Override public void toTop() { }
        @Override public void showLoadingDialog(boolean cancelable) { }
        @Override public void dismissLoadingDialog() { }
        @Override public void showProgress() { }
        @Override public void showContent() { }
        @Override public void showToastRes(int toastRes) { }
        @Override public void showMessage(String message) { }
        @Override public void showError(Throwable e) { error = e; }
    }

    @Test
    public void sentenceFillsTheGridWithPngsThatOpenAsLocalEmotions() throws Exception {
        final GridView view = new GridView();
        LotsPicOneClickResultPresenter presenter =
                new LotsPicOneClickResultPresenter(RuntimeEnvironment.getApplication(), view, "今天也要开心");
        presenter.start();
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return view.error != null || view.pics.size() == view.itemCount; }
        });
        assertEquals(null, view.error);
        assertEquals(9, view.itemCount);
        for (LotsPicResultPicModel pic : view.pics) {
            assertTrue(pic.getFile().getName().endsWith(".png"));
            Bitmap bitmap = BitmapFactory.decodeFile(pic.getFile().getPath());
            assertNotNull(bitmap);
            Emotion emotion = presenter.toEmotion(pic);
            assertTrue(emotion.isLocal());
            assertEquals(Uri.fromFile(pic.getFile()), emotion.getUri());
        }
    }
}
