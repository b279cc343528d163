package com.torbelor.model.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.squareup.sqlbrite.SqlBrite;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.template.db.TemplateDBHelper;
import com.torbelor.model.template.db.TemplateDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** T12: the face history lists the saved faces, picks one, and deletes the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class LocalFaceHistoryPresenterTest {
    static class HistoryView implements LocalFaceHistoryContract.View {
        List<? extends IBuguaListItem> items = new ArrayList<>();
        File picked;
        boolean loading;

        @Override public void showItems(List<? extends IBuguaListItem> items) { this.items = items; }
        @Override public void showFile(File outputFile) { picked = outputFile; }
        @Override public void cancel() { }
        @Override public void showLoading(boolean cancelable) { loading = true; }
        @Override public void hideLoading() { loading = false; }
        @Override public void showToast(String text) { }
        @Override public void showError(Throwable throwable) { throw new AssertionError(throwable); }
    }

    @Test
    public void listsPicksAndDeletesFaces() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TemplateDBManager db = new TemplateDBManager(new TemplateDBHelper(app), SqlBrite.create());
        File older = new File(app.getFilesDir(), "older.png");
        File newer = new File(app.getFilesDir(), "newer.png");
        assertTrue(older.createNewFile() && newer.createNewFile());
        db.insertLocalFaceImage(older);
        Thread.sleep(5);
        db.insertLocalFaceImage(newer);

        LocalFaceHistoryPresenter presenter = new LocalFaceHistoryPresenter(db, app);
        LocalFaceHistoryPresenterModule module = new LocalFaceHistoryPresenterModule();
        presenter.setEditButton(new LocalFaceHistoryBtnEditViewModel(module.provideNoDataClickListener(presenter)));
        presenter.setCancelButton(new LocalFaceHistoryBtnCancelViewModel(presenter));
        presenter.setDeleteButton(new LocalFaceHistoryBtnDeleteViewModel(presenter));
        final HistoryView view = new HistoryView();
        presenter.attachView(view);
        presenter.start();
        TemplateTests.await(() -> view.items.size() == 2);

        // Newest first; tapping a face outside edit mode picks it.
        LocalFaceHistoryItemViewModel first = (LocalFaceHistoryItemViewModel) view.items.get(0);
        first.onClick(null);
        assertEquals(newer, view.picked);

        // Edit mode: check the first face and delete it.
        presenter.onButtonClick(LocalFaceHistoryBtnEditViewModel.editButtonId);
        first.onClick(null);
        assertTrue(first.isChecked());
        presenter.onButtonClick(LocalFaceHistoryBtnDeleteViewModel.deleteButtonId);
        TemplateTests.await(() -> view.items.size() == 1 && !view.loading);
        assertFalse(newer.exists());
        assertEquals(older, ((LocalFaceHistoryItemViewModel) view.items.get(0)).getImage().getFile());
        assertEquals(1, db.queryLocalFaceImages().toBlocking().first().size());
    }
}
