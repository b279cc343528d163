/*
 * Root Dagger graph for the app, scoped @Singleton so bindings with that scope get one instance
 * per built component. Its factory methods each build a child subcomponent that inherits these
 * bindings and adds the modules passed in. ComponentManager builds this graph once through the
 * generated DaggerApplicationComponent builder and caches most of the children it hands out. The
 * inject methods fill the @Inject members of screens and services that take their dependencies
 * straight from this root graph instead of from a child.
 */
package com.torbelor.psmaster.dagger.component;

import com.torbelor.model.dagger.module.MainActivityModule;
import com.torbelor.model.dagger.module.ShareModule;
import com.torbelor.model.dagger.module.SmearTargetModule;
import com.torbelor.model.hottext.HotTextModule;
import com.torbelor.model.image.ImageCropModule;
import com.torbelor.model.payment.RewardModule;
import com.torbelor.model.setting.AboutUsModule;
import com.torbelor.model.setting.SettingModule;
import com.torbelor.model.template.AddTextPresenterModule;
import com.torbelor.model.template.DiscoverTemplateModule;
import com.torbelor.model.template.FaceCapturePresenterModule;
import com.torbelor.model.template.LocalFaceHistoryPresenterModule;
import com.torbelor.model.template.LocalFaceTemplatePresenterModule;
import com.torbelor.model.template.PasteTemplateModule;
import com.torbelor.model.template.SearchTemplateModule;
import com.torbelor.model.template.TemplateCenterDataSourceModule;
import com.torbelor.model.template.TemplateCenterItemModule;
import com.torbelor.model.template.TemplateCenterModule;
import com.torbelor.model.template.TemplateEditPageModule;
import com.torbelor.psmaster.PSMasterApplication;
import com.torbelor.psmaster.doutu.AnimateTextActivity;
import com.torbelor.psmaster.doutu.CombCustomActivity;
import com.torbelor.psmaster.doutu.CombCustomFragment;
import com.torbelor.psmaster.doutu.CombGifCustomFragment;
import com.torbelor.psmaster.doutu.EmotionPickAnimateTextActivity;
import com.torbelor.psmaster.doutu.FightFragment;
import com.torbelor.psmaster.doutu.SearchTopicFragment;
import com.torbelor.psmaster.face.AddTextComponent;
import com.torbelor.psmaster.face.EditTextActivity;
import com.torbelor.psmaster.face.FaceCaptureComponent;
import com.torbelor.psmaster.face.LocalFaceHistoryComponent;
import com.torbelor.psmaster.face.LocalFaceTemplateComponent;
import com.torbelor.psmaster.face.TemplateCenterComponent;
import com.torbelor.psmaster.face.TemplateCenterItemComponent;
import com.torbelor.psmaster.face.TemplateEditPageComponent;
import com.torbelor.psmaster.facemorph.FaceMorphComponent;
import com.torbelor.psmaster.facemorph.FaceMorphModule;
import com.torbelor.psmaster.facemorph.FaceMorphTextActivity;
import com.torbelor.psmaster.hottext.HotTextComponent;
import com.torbelor.psmaster.hottext.HotTextViewModule;
import com.torbelor.psmaster.image.ImageCropComponent;
import com.torbelor.psmaster.main.DiscoverListComponent;
import com.torbelor.psmaster.main.DiscoverTemplateActivity;
import com.torbelor.psmaster.main.PBbsFragment;
import com.torbelor.psmaster.message.CommentMessageFragment;
import com.torbelor.psmaster.message.LikeMessageFragment;
import com.torbelor.psmaster.payment.RewardComponent;
import com.torbelor.psmaster.pbbs.UploadActivity;
import com.torbelor.psmaster.personal.CropAvatarActivity;
import com.torbelor.psmaster.personal.EditProfileActivity;
import com.torbelor.psmaster.personal.LoginActivity;
import com.torbelor.psmaster.setting.AboutUsComponent;
import com.torbelor.psmaster.setting.SettingComponent;
import com.torbelor.psmaster.smearphoto.PasteTemplateComponent;
import com.torbelor.psmaster.smearphoto.PasteTemplateViewModule;
import com.torbelor.psmaster.template.BookmarkTemplateActivity;
import com.torbelor.psmaster.template.CommentActivity;
import com.torbelor.psmaster.template.CommentImagePreviewActivity;
import com.torbelor.psmaster.template.SearchTemplateComponent;
import com.torbelor.psmaster.template.SingleTemplateActivity;
import com.torbelor.psmaster.template.TemplateFragment;
import com.torbelor.psmaster.webfile.WebFileService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 依赖注入主 component
 */
@Component
@Singleton
public interface ApplicationComponent {
    /**
     * Each call of a subcomponent factory method returns a new child instance, so sharing one
     * child across screens depends on callers caching the result, as ComponentManager does.
     */
    MainActivityComponent createMainActivityComponent(MainActivityModule module);
    ResultComponent createResultComponent(ShareModule shareModule);
    /**
     * The returned child is later used as the parent for the text paste, image paste and image
     * filter picture board components built in ComponentManager.
     */
    SmearTargetComponent createSmearTargetComponent(SmearTargetModule smearTargetModule);
    /**
     * Takes no argument because the splash child needs no module instance supplied at creation.
     */
    SplashComponent createSplashComponent();
    AddTextComponent createAddTextComponent(AddTextPresenterModule addTextPresenterModule);
    FaceCaptureComponent createFaceCaptureComponent(FaceCapturePresenterModule faceCapturePresenterModule);
    LocalFaceHistoryComponent createLocalFaceHistoryComponent(LocalFaceHistoryPresenterModule localFaceHistoryPresenterModule);
    LocalFaceTemplateComponent createLocalFaceTemplateComponent(LocalFaceTemplatePresenterModule localFaceTemplatePresenterModule);
    /**
     * Both template center children take their own TemplateCenterDataSourceModule argument, so
     * each child gets its data-source bindings from the module instance it was given.
     */
    TemplateCenterComponent templateCenterComponent(TemplateCenterModule templateCenterModule, TemplateCenterDataSourceModule templateCenterDataSourceModule);
    TemplateCenterItemComponent templateCenterItemComponent(TemplateCenterItemModule templateCenterItemModule, TemplateCenterDataSourceModule templateCenterDataSourceModule);
    /**
     * ComponentManager passes a fresh TemplateCenterDataSourceModule here together with the
     * caller's ShareModule, the same module type the result child takes.
     */
    TemplateEditPageComponent createTemplateEditPageComponent(
        TemplateEditPageModule templateEditPageModule, TemplateCenterDataSourceModule templateCenterDataSourceModule, ShareModule shareModule);
    /**
     * The plus overloads are told apart only by parameter type, so another plus taking an already
     * used module type would not compile.
     */
    FaceMorphComponent plus(FaceMorphModule faceMorphModule);
    HotTextComponent createHotTextComponent(HotTextModule hotTextModule, HotTextViewModule hotTextViewModule);
    ImageCropComponent createImageCropComponent(ImageCropModule imageCropModule);
    DiscoverListComponent plus(DiscoverTemplateModule discoverTemplateModule);
    RewardComponent plus(RewardModule rewardModule);
    AboutUsComponent plus(AboutUsModule aboutUsModule);
    SettingComponent plus(SettingModule settingModule);
    /**
     * This child also serves as a parent: ComponentManager builds a TextEditComponent from it.
     */
    PasteTemplateComponent createPasteTemplateComponent(PasteTemplateModule pasteTemplateModule, SmearTargetModule smearTargetModule,
                                                        PasteTemplateViewModule pasteTemplateViewModule);
    SearchTemplateComponent plus(SearchTemplateModule searchTemplateModule);

    void inject(PSMasterApplication object);
    void inject(AnimateTextActivity object);
    void inject(CombCustomActivity object);
    void inject(CombCustomFragment object);
    void inject(CombGifCustomFragment object);
    void inject(EmotionPickAnimateTextActivity object);
    void inject(FightFragment object);
    void inject(SearchTopicFragment object);
    void inject(EditTextActivity object);
    void inject(FaceMorphTextActivity object);
    void inject(DiscoverTemplateActivity object);
    void inject(PBbsFragment object);
    void inject(CommentMessageFragment object);
    void inject(LikeMessageFragment object);
    void inject(UploadActivity object);
    void inject(CropAvatarActivity object);
    void inject(EditProfileActivity object);
    void inject(LoginActivity object);
    void inject(BookmarkTemplateActivity object);
    void inject(CommentActivity object);
    void inject(CommentImagePreviewActivity object);
    void inject(SingleTemplateActivity object);
    void inject(TemplateFragment object);
    /**
     * A service is injected from the root graph, so everything it requests must be bound at
     * application level rather than in an activity-scoped child.
     */
    void inject(WebFileService object);
}
