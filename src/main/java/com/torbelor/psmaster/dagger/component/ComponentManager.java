/*
 * Holds the single root ApplicationComponent and caches the child components built from it, so
 * screens that run in sequence share one child graph and whatever its scoped bindings keep. init
 * builds the root and must run before getInstance. Each obtain method builds its child on the
 * first call and returns the cached one afterwards, ignoring any new arguments. Get methods only
 * read the cache and may return null, while clear methods drop it so the next obtain builds a
 * fresh child. Grandchildren are built from a parent component the caller passes in.
 */
package com.torbelor.psmaster.dagger.component;

import android.app.Application;
import android.support.annotation.Nullable;

import com.torbelor.model.dagger.module.ApplicationModule;
import com.torbelor.model.dagger.module.MainActivityModule;
import com.torbelor.model.dagger.module.PastePicBoardModule;
import com.torbelor.model.dagger.module.ShareModule;
import com.torbelor.model.dagger.module.SmearTargetModule;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.hottext.HotTextModule;
import com.torbelor.model.imagepicker.INextIntent;
import com.torbelor.model.ps.imagepaste.ImagePasteDataSourceModule;
import com.torbelor.model.template.AddTextPresenterModule;
import com.torbelor.model.template.FaceCapturePresenterModule;
import com.torbelor.model.template.LocalFaceHistoryPresenterModule;
import com.torbelor.model.template.LocalFaceTemplatePresenterModule;
import com.torbelor.model.template.SearchTemplateModule;
import com.torbelor.model.template.TemplateCenterDataSourceModule;
import com.torbelor.model.template.TemplateEditPageModule;
import com.torbelor.model.template.model.Template;
import com.torbelor.psmaster.dagger.module.ImageFilterPicBoardPresenterModule;
import com.torbelor.psmaster.dagger.module.ImagePastePicBoardPresenterModule;
import com.torbelor.psmaster.dagger.module.TextPastePicBoardPresenterModule;
import com.torbelor.psmaster.face.AddTextComponent;
import com.torbelor.psmaster.face.FaceCaptureComponent;
import com.torbelor.psmaster.face.LocalFaceHistoryComponent;
import com.torbelor.psmaster.face.LocalFaceTemplateComponent;
import com.torbelor.psmaster.face.TemplateEditPageComponent;
import com.torbelor.psmaster.hottext.HotTextComponent;
import com.torbelor.psmaster.hottext.HotTextViewModel;
import com.torbelor.psmaster.hottext.HotTextViewModule;
import com.torbelor.psmaster.smearphoto.PasteTemplateComponent;
import com.torbelor.psmaster.template.SearchTemplateComponent;

import java.io.File;

/**
 * 管理所有 Component 的生命周期
 */
public class ComponentManager {
    /**
     * Set only by init, and getInstance throws until that has happened.
     */
    private static ComponentManager instance;
    /**
     * Every child made here comes from this graph, except in obtainResultComponent and
     * obtainSplashComponent, which use the component the caller passes.
     */
    private final ApplicationComponent applicationComponent;

    // 以下为所有 Component
    private MainActivityComponent mainActivityComponent;
    private SmearTargetComponent smearTargetComponent;
    /**
     * Built from a SmearTargetComponent. Clearing or replacing that parent leaves this one cached
     * until clearTextPastePicBoardComponent runs.
     */
    private TextPastePicBoardComponent textPastePicBoardComponent;
    private ImagePastePicBoardComponent imagePastePicBoardComponent;
    /**
     * One slot shared by three parents. Whichever of text paste, image paste or paste template
     * builds it first owns it, and all three obtain methods return that instance until
     * clearTextEditComponent.
     */
    private TextEditComponent textEditComponent;
    private ResultComponent resultComponent;
    private SplashComponent splashComponent;
    private ImageFilterPicBoardComponent imageFilterPicBoardComponent;
    private FaceCaptureComponent faceCaptureComponent;
    private LocalFaceTemplateComponent localFaceTemplateComponent;
    private LocalFaceHistoryComponent localFaceHistoryComponent;
    private AddTextComponent addTextComponent;
    private HotTextComponent hotTextComponent;
    private TemplateEditPageComponent templateEditPageComponent;
    private SearchTemplateComponent searchTemplateComponent;

    /**
     * Only ApplicationModule receives an instance here, carrying the Application so the root graph
     * can provide it.
     */
    private ComponentManager(Application application) {
        DaggerApplicationComponent.Builder builder = DaggerApplicationComponent.builder();
        builder.applicationModule(new ApplicationModule(application));
        applicationComponent = builder.build();
    }

    public static ComponentManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must init before use!");
        }

        return instance;
    }

    /**
     * Calling init again replaces the instance with a new root graph, and every component cached
     * by the old manager becomes unreachable through getInstance.
     */
    public static void init(Application application) {
        instance = new ComponentManager(application);
    }

    /**
     * Clearing only drops the reference. Objects already injected from the old component keep what
     * they received.
     */
    public void clearTextPastePicBoardComponent() {
        textPastePicBoardComponent = null;
    }

    /**
     * 提供默认的 {@link MainActivityComponent} 实例
     */
    public MainActivityComponent getMainActivityComponent() {
        // Created lazily inside the getter, unlike most children here, so this getter and
        // getSearchTemplateComponent never return null.
        if (mainActivityComponent == null) {
            mainActivityComponent =
                applicationComponent.createMainActivityComponent(new MainActivityModule());
        }

        return mainActivityComponent;
    }

    /**
     * 提供默认的 {@link SearchTemplateComponent} 实例
     */
    public SearchTemplateComponent getSearchTemplateComponent() {
        if (searchTemplateComponent == null) {
            searchTemplateComponent =
                applicationComponent.plus(new SearchTemplateModule());
        }

        return searchTemplateComponent;
    }

    /**
     * Returns null until obtainAddTextComponent has run, and again after clearAddTextComponent.
     */
    public AddTextComponent getAddTextComponent() {
        return addTextComponent;
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public FaceCaptureComponent getFaceCaptureComponent() {
        return faceCaptureComponent;
    }

    public HotTextComponent getHotTextComponent() {
        return hotTextComponent;
    }

    public ImagePastePicBoardComponent getImagePastePicBoardComponent() {
        return imagePastePicBoardComponent;
    }

    public LocalFaceHistoryComponent getLocalFaceHistoryComponent() {
        return localFaceHistoryComponent;
    }

    public LocalFaceTemplateComponent getLocalFaceTemplateComponent() {
        return localFaceTemplateComponent;
    }

    public SmearTargetComponent getSmearTargetComponent() {
        return smearTargetComponent;
    }

    /**
     * Null until one of the three obtainTextEditComponent methods has run, and again after
     * clearTextEditComponent.
     */
    @Nullable
    public TextEditComponent getTextEditComponent() {
        return textEditComponent;
    }

    public TextPastePicBoardComponent getTextPastePicBoardComponent() {
        return textPastePicBoardComponent;
    }

    public void clearAddTextComponent() {
        addTextComponent = null;
    }

    public void clearFaceCaptureComponent() {
        faceCaptureComponent = null;
    }


    public void clearHotTextComponent() {
        hotTextComponent = null;
    }

    public void clearImageFilterPicBoardComponent() {
        imageFilterPicBoardComponent = null;
    }

    public void clearImagePastePicBoardComponent() {
        imagePastePicBoardComponent = null;
    }

    public void clearLocalFaceHistoryComponent() {
        localFaceHistoryComponent = null;
    }

    public void clearLocalFaceTemplateComponent() {
        localFaceTemplateComponent = null;
    }

    public void clearResultComponent() {
        resultComponent = null;
    }

    public void clearSearchTemplateComponent() {
        searchTemplateComponent = null;
    }

    public void clearSmearTargetComponent() {
        smearTargetComponent = null;
    }

    public void clearSplashComponent() {
        splashComponent = null;
    }

    public void clearTemplateEditPageComponent() {
        this.templateEditPageComponent = null;
    }

    public void clearTextEditComponent() {
        textEditComponent = null;
    }

    /**
     * picturePath is used only on the first call. While a component is cached, a different path is
     * ignored: obtaining with path A and then path B returns the component built for A. Call
     * clearSmearTargetComponent before switching pictures.
     */
    public SmearTargetComponent obtainSmearTargetComponent(String picturePath) {
        if (smearTargetComponent != null) {
            return smearTargetComponent;
        }

        return smearTargetComponent = applicationComponent.createSmearTargetComponent(
            new SmearTargetModule(picturePath)
        );
    }

    /**
     * The child is built from the parent argument, not from the cached smearTargetComponent field,
     * and each new child gets its own PastePicBoardModule.
     */
    public TextPastePicBoardComponent obtainTextPastePicBoardComponent(
        SmearTargetComponent parent, TextPastePicBoardPresenterModule presenterModule) {

        if (textPastePicBoardComponent != null) {
            return textPastePicBoardComponent;
        }

        textPastePicBoardComponent = parent.createTextPastePicBoardComponent(new PastePicBoardModule(),
            presenterModule);
        return textPastePicBoardComponent;
    }

    /**
     * Overwrites the cached parent directly. Children built from the previous parent stay cached
     * until their own clear methods run.
     */
    public void setSmearTargetComponent(SmearTargetComponent smearTargetComponent) {
        this.smearTargetComponent = smearTargetComponent;
    }

    public ImagePastePicBoardComponent obtainImagePastePicBoardComponent(
        SmearTargetComponent parent, ImagePastePicBoardPresenterModule module,
        ImagePasteDataSourceModule dataSourceModule) {

        if (imagePastePicBoardComponent != null) {
            return imagePastePicBoardComponent;
        }

        imagePastePicBoardComponent = parent.createImagePastePicBoardComponent(new PastePicBoardModule(), module,
            dataSourceModule);
        return imagePastePicBoardComponent;
    }

    /**
     * If textEditComponent already exists, the parent argument is ignored even when it differs
     * from the parent that built the cached one.
     */
    public TextEditComponent obtainTextEditComponentFromTextPastePicBoard(
        TextPastePicBoardComponent parent) {

        if (textEditComponent != null) {
            return textEditComponent;
        }
        textEditComponent = parent.createTextEditComponent();
        return textEditComponent;
    }

    public TextEditComponent obtainTextEditComponentFromImagePastePicBoard(
        ImagePastePicBoardComponent parent) {
        if (textEditComponent != null) {
            return textEditComponent;
        }
        textEditComponent = parent.createTextEditComponent();
        return textEditComponent;
    }

    public TextEditComponent obtainTextEditComponentFromPasteTemplate(PasteTemplateComponent parent) {
        if (textEditComponent != null) {
            return textEditComponent;
        }
        textEditComponent = parent.createTextEditComponent();
        return textEditComponent;
    }

    /**
     * Builds from the applicationComponent argument, not the field. shareModule matters only while
     * resultComponent is null.
     */
    public ResultComponent obtainResultComponent(ApplicationComponent applicationComponent,
                                                 ShareModule shareModule) {
        if (resultComponent != null) {
            return resultComponent;
        }
        resultComponent = applicationComponent.createResultComponent(shareModule);

        return resultComponent;
    }

    /**
     * Like obtainResultComponent, this builds from the caller's component, and later arguments
     * have no effect until clearSplashComponent.
     */
    public SplashComponent obtainSplashComponent(ApplicationComponent applicationComponent) {
        if (splashComponent != null) {
            return splashComponent;
        }
        splashComponent = applicationComponent.createSplashComponent();

        return splashComponent;
    }

    /**
     * The parameter shadows the smearTargetComponent field, so the child is built from the
     * argument.
     */
    public ImageFilterPicBoardComponent obtainImageFilterPicBoardComponent(SmearTargetComponent smearTargetComponent) {
        if (imageFilterPicBoardComponent != null) {
            return imageFilterPicBoardComponent;
        }
        imageFilterPicBoardComponent = smearTargetComponent.createImageFilterPicBoardComponent(new ImageFilterPicBoardPresenterModule());

        return imageFilterPicBoardComponent;
    }

    /**
     * Both nullable values go straight into FaceCapturePresenterModule. All four arguments are
     * ignored once a component is cached.
     */
    public FaceCaptureComponent obtainFaceCaptureComponent(@Nullable Integer toastTextResId,
                                                           File originalImageFile,
                                                           INextIntent nextIntent,
                                                           @Nullable Boolean shouldRecordFaceHistory) {
        if (faceCaptureComponent == null) {
            faceCaptureComponent = applicationComponent.createFaceCaptureComponent(
                new FaceCapturePresenterModule(
                    toastTextResId,
                    originalImageFile,
                    nextIntent,
                    shouldRecordFaceHistory)
            );
        }

        return faceCaptureComponent;
    }

    public LocalFaceTemplateComponent obtainLocalFaceTemplateComponent(File clothingFile) {
        if (localFaceTemplateComponent == null) {
            localFaceTemplateComponent = applicationComponent.createLocalFaceTemplateComponent(
                new LocalFaceTemplatePresenterModule(clothingFile)
            );
        }

        return localFaceTemplateComponent;
    }

    public LocalFaceHistoryComponent obtainLocalFaceHistoryComponent() {
        if (localFaceHistoryComponent == null) {
            localFaceHistoryComponent = applicationComponent.createLocalFaceHistoryComponent(
                new LocalFaceHistoryPresenterModule()
            );
        }

        return localFaceHistoryComponent;
    }

    /**
     * originalImage and template are bound only when the component is first created.
     * clearAddTextComponent must run before starting over with another image or template.
     */
    public AddTextComponent obtainAddTextComponent(BuguaFile originalImage, Template template) {
        if (addTextComponent == null) {
            addTextComponent = applicationComponent.createAddTextComponent(
                new AddTextPresenterModule(originalImage, template)
            );
        }

        return addTextComponent;
    }

    /**
     * The listener is captured in HotTextViewModule at creation, so a later caller's listener is
     * ignored while the cached component lives.
     */
    public HotTextComponent obtainHotTextComponent(HotTextViewModel.ITextClickListener textClickListener) {
        if (hotTextComponent == null) {
            hotTextComponent = applicationComponent.createHotTextComponent(
                new HotTextModule(), new HotTextViewModule(textClickListener));
        }

        return hotTextComponent;
    }

    /**
     * A fresh TemplateCenterDataSourceModule is made only when the cache is empty. templateId and
     * shareModule stay fixed until clearTemplateEditPageComponent.
     */
    public TemplateEditPageComponent obtainTemplateEditPageComponent(
        Long templateId, ShareModule shareModule) {
        if (templateEditPageComponent == null) {
            templateEditPageComponent = applicationComponent.createTemplateEditPageComponent(
                new TemplateEditPageModule(templateId), new TemplateCenterDataSourceModule(),
                shareModule
            );
        }

        return templateEditPageComponent;
    }
}
