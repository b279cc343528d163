package com.torbelor.model.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.template.impl.GifTemplateLocalGenerator_Factory;
import com.torbelor.model.template.impl.JpegTemplateLocalGenerator;
import com.torbelor.model.template.impl.TemplateLocalGeneratorImpl;
import com.torbelor.model.template.model.ItemPosition;
import com.torbelor.model.template.model.ItemStyle;
import com.torbelor.model.template.model.Template;
import com.torbelor.model.template.model.TemplateItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** T10: a caption typed on a generated image is drawn where the template's text item is. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddTextPresenterTest {
    @Test
    public void captionIsDrawnIntoTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileManager fileManager = new FileManager(app);
        BuguaFileDesc.Builder desc = BuguaFileDesc.newBuilder();
        desc.setFileType(FileType.JPEG);
        desc.setFileDir(FileDir.CACHE);
        desc.setFileSource(FileSource.TEMPLATE);
        BuguaFile source = fileManager.createFile(desc.build());
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(source.getFile())) {
            image.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson g, TypeToken<T> type) {
                Class<?> c = type.getRawType();
                return (TypeAdapter<T>) (c == Template.class ? Template.typeAdapter(g)
                        : c == TemplateItem.class ? TemplateItem.typeAdapter(g)
                        : c == ItemPosition.class ? ItemPosition.typeAdapter(g)
                        : c == ItemStyle.class ? ItemStyle.typeAdapter(g) : null);
            }
        }).create();
        Template template = gson.fromJson("{\"id\":9,\"url\":\"u\",\"items\":[{\"type\":2,"
                + "\"positions\":[{\"x\":0,\"y\":0,\"w\":50,\"h\":50,\"start\":0,\"end\":1}]},{\"type\":1,"
                + "\"positions\":[{\"x\":20,\"y\":140,\"w\":160,\"h\":40,\"start\":0,\"end\":1}],"
                + "\"style\":{\"text_color\":\"#FFFFFF\",\"border_color\":\"#000000\",\"text\":\"hi\"}}]}", Template.class);

        AddTextPresenterModule module = new AddTextPresenterModule(source, template);
        TemplateFrameProcessor processor = new TemplateFrameProcessor(new ItemPositionParser(), module.provideItemProcessFilter());
        ITemplateLocalGenerator generator = new TemplateLocalGeneratorImpl(
                GifTemplateLocalGenerator_Factory.create(TemplateTests.of(processor),
                        TemplateTests.of(fileManager), TemplateTests.of(app)).get(),
                new JpegTemplateLocalGenerator(processor, fileManager));
        AddTextPresenter presenter = new AddTextPresenter(module.provideBuguaFile(), module.provideTemplate(), generator);

        final Object[] shown = new Object[4];
        final Bitmap caption = Bitmap.createBitmap(80, 20, Bitmap.Config.ARGB_8888);
        caption.eraseColor(Color.GREEN);
        presenter.attachView(new AddTextContract.View() {
            @Override
            public void showTextLayout(BuguaSize imageSize, BuguaSize textSize, BuguaPoint textPosition, String content,
                                       int textColor, int bgColor, float textRotate, boolean isFocus) {
                shown[0] = textSize;
                shown[1] = content;
                shown[2] = bgColor;
            }
            @Override public Bitmap getBitmap() { return caption; }
            @Override public void showResultFile(BuguaFile file) { shown[3] = file; }
            @Override public void showImageFile(File imageFile) { }
            @Override public void showLoading(boolean cancelable) { }
            @Override public void hideLoading() { }
            @Override public void showToast(String text) { }
            @Override public void showError(Throwable throwable) { throw new AssertionError(throwable); }
        });

        // Shown at half size: the text box is scaled with the image and styled from the template.
        BuguaSize shownSize = presenter.adjustSize(new BuguaSize(100, 100), true);
        assertEquals(100, shownSize.getWidth());
        assertEquals(80, ((BuguaSize) shown[0]).getWidth());
        assertEquals("hi", shown[1]);
        assertEquals(Color.BLACK, shown[2]);
        assertTrue(presenter.isInPosition(0));

        presenter.save();
        TemplateTests.await(() -> shown[3] != null);
        Bitmap result = BitmapFactory.decodeFile(((BuguaFile) shown[3]).getFile().getAbsolutePath());
        int inText = result.getPixel(100, 160);
        assertTrue(Color.green(inText) > 200 && Color.blue(inText) < 60);
        int outside = result.getPixel(100, 60);
        assertTrue(Color.blue(outside) > 200 && Color.green(outside) < 60);
    }
}
