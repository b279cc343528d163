/*
 * Builds the app's dependency graph with Dagger. A root component is built once from an
 * ApplicationModule and holds the providers shared across the app. It also hands out many child
 * components, each serving one screen or editing tool. The root `initialize` creates the providers
 * in dependency order. Those wrapped in DoubleCheck are cached, so, for example, one ApiService,
 * one LoginManager and one download manager serve every screen of a given root component. Each
 * child is an inner class, so it reads the root's provider fields directly and adds objects that
 * live only as long as that child; SmearTargetComponentImpl and PasteTemplateComponentImpl nest
 * further children that share their target or paste board. A screen gets its dependencies by
 * calling the matching `inject` method, which passes it to a MembersInjector that fills its fields
 * from these providers.
 */
package com.torbelor.psmaster.dagger.component;

import android.app.Application;

import com.torbelor.buguabase.fragmework.INoDataViewOnClickListener;
import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.buguabase.util.SharedPrefsWrapperFactory_Factory;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFileDBHelper;
import com.torbelor.buguabase.webfile.WebFileModule;
import com.torbelor.buguabase.webfile.WebFileModule_ProvideDownloadManagerFactory;
import com.torbelor.buguabase.webfile.WebFileModule_ProvideWebFileDbHelperFactory;
import com.torbelor.model.AppConfig_Factory;
import com.torbelor.model.AppInfo;
import com.torbelor.model.AppInfo_Factory;
import com.torbelor.model.ad.MoneyPackageManager;
import com.torbelor.model.ad.MoneyPackageManager_Factory;
import com.torbelor.model.ad.MoneyPackageManager_MembersInjector;
import com.torbelor.model.dagger.module.ApplicationModule;
import com.torbelor.model.dagger.module.ApplicationModule_ProvideApiServiceFactory;
import com.torbelor.model.dagger.module.ApplicationModule_ProvideContextFactory;
import com.torbelor.model.dagger.module.ApplicationModule_ProvideIWAPIFactory;
import com.torbelor.model.dagger.module.ApplicationModule_ProvideKeyboardHeightCacheFactory;
import com.torbelor.model.dagger.module.ApplicationModule_ProvideLoginManagerFactory;
import com.torbelor.model.dagger.module.ApplicationModule_ProvideTencentFactory;
import com.torbelor.model.dagger.module.MainActivityModule;
import com.torbelor.model.dagger.module.PastePicBoardModule;
import com.torbelor.model.dagger.module.PastePicBoardModule_ProvidePastePicFactoryFactory;
import com.torbelor.model.dagger.module.PastePicBoardModule_ProvideTextBoardFactory;
import com.torbelor.model.dagger.module.ShareModule;
import com.torbelor.model.dagger.module.ShareModule_ProvideShareFactory;
import com.torbelor.model.dagger.module.SmearTargetModule;
import com.torbelor.model.dagger.module.SmearTargetModule_ProvideSmearPhotoFileFilterFactory;
import com.torbelor.model.dagger.module.SmearTargetModule_ProvideTargetFactory;
import com.torbelor.model.db.SqlBriteModule;
import com.torbelor.model.db.SqlBriteModule_ProvideSqlBriteFactory;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileManager_Factory;
import com.torbelor.model.hottext.HotTextContract;
import com.torbelor.model.hottext.HotTextModule;
import com.torbelor.model.hottext.HotTextModule_ProvidePresenterFactory;
import com.torbelor.model.hottext.HotTextPresenter;
import com.torbelor.model.hottext.HotTextPresenter_Factory;
import com.torbelor.model.image.BitmapBlurRs;
import com.torbelor.model.image.BitmapBlurRs_Factory;
import com.torbelor.model.image.BitmapMosaicJava_Factory;
import com.torbelor.model.image.IBitmapBlur;
import com.torbelor.model.image.IBitmapMosaic;
import com.torbelor.model.image.ImageCropModule;
import com.torbelor.model.image.ImageCropModule_ProvideCropPresenterFactory;
import com.torbelor.model.image.ImageCropModule_ProvideFileFactory;
import com.torbelor.model.image.ImageCropPresenter;
import com.torbelor.model.imagepicker.INextIntent;
import com.torbelor.model.login.LoginManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.payment.RewardContract;
import com.torbelor.model.payment.RewardModule;
import com.torbelor.model.payment.RewardModule_ProvidePresenterFactory;
import com.torbelor.model.payment.RewardModule_ProvideTemplateIdFactory;
import com.torbelor.model.payment.RewardPresenter;
import com.torbelor.model.payment.RewardPresenter_Factory;
import com.torbelor.model.payment.RewardPresenter_MembersInjector;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.PastePicBoard_Factory;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.PastePicFactory_Factory;
import com.torbelor.model.ps.TextPasteCounterBoard;
import com.torbelor.model.ps.TextPasteCounterBoard_Factory;
import com.torbelor.model.ps.facemorph.FaceMorphContract;
import com.torbelor.model.ps.facepaste.FacePasteModule;
import com.torbelor.model.ps.facepaste.FacePasteModule_ProvideBitmapBlueFactory;
import com.torbelor.model.ps.facepaste.FacePasteModule_ProvideFacePasteServiceFactory;
import com.torbelor.model.ps.facepaste.FacePasteModule_ProvidePastePicBoardFactory;
import com.torbelor.model.ps.facepaste.FacePasteModule_ProvideRecentFacePasteFactory;
import com.torbelor.model.ps.facepaste.FacePastePresenter;
import com.torbelor.model.ps.facepaste.FacePastePresenter_Factory;
import com.torbelor.model.ps.facepaste.IFacePasteService;
import com.torbelor.model.ps.facepaste.IRecentFacePaste;
import com.torbelor.model.ps.facepaste.RecentFacePasteSPImpl;
import com.torbelor.model.ps.facepaste.RecentFacePasteSPImpl_Factory;
import com.torbelor.model.ps.imageedit.ImageEditContract;
import com.torbelor.model.ps.imageedit.ImageEditModule;
import com.torbelor.model.ps.imageedit.ImageEditModule_ProvidePresenterFactory;
import com.torbelor.model.ps.imageedit.ImageEditPresenter;
import com.torbelor.model.ps.imageedit.ImageEditPresenter_Factory;
import com.torbelor.model.ps.imagefilter.BitmapFilter_Factory;
import com.torbelor.model.ps.imagefilter.ImageFilterImpl;
import com.torbelor.model.ps.imagefilter.ImageFilterImpl_Factory;
import com.torbelor.model.ps.imagepaste.IImagePasteDataSource;
import com.torbelor.model.ps.imagepaste.ImagePasteDataSourceModule;
import com.torbelor.model.ps.imagepaste.ImagePasteDataSourceModule_ProvideLocalPasteImageDBHelperFactory;
import com.torbelor.model.ps.imagepaste.ImagePasteDataSourceModule_ProvidePasteDataSourceFactory;
import com.torbelor.model.ps.imagepaste.LocalPasteImageDBHelper;
import com.torbelor.model.ps.imagepaste.LocalPasteImageManager;
import com.torbelor.model.ps.imagepaste.LocalPasteImageManager_Factory;
import com.torbelor.model.ps.imagepaste.impl.ImagePasteRandomInitLocation_Factory;
import com.torbelor.model.ps.imagepaste.module.ImagePasteInitLocationModule;
import com.torbelor.model.ps.imagepaste.module.ImagePasteInitLocationModule_ProvideImagePasteInitLocationFactory;
import com.torbelor.model.ps.mosaic.MosaicContract;
import com.torbelor.model.ps.mosaic.MosaicModule;
import com.torbelor.model.ps.mosaic.MosaicModule_ProvideBitmapMosaicFactory;
import com.torbelor.model.ps.mosaic.MosaicModule_ProvidePresenterFactory;
import com.torbelor.model.ps.mosaic.MosaicPresenter;
import com.torbelor.model.ps.mosaic.MosaicPresenter_Factory;
import com.torbelor.model.ps.pen.PenContract;
import com.torbelor.model.ps.pen.PenModule;
import com.torbelor.model.ps.pen.PenModule_ProvidePresenterFactory;
import com.torbelor.model.ps.pen.PenPresenter;
import com.torbelor.model.ps.pen.PenPresenter_Factory;
import com.torbelor.model.ps.photofilter.ISmearPhotoFileFilter;
import com.torbelor.model.ps.photofilter.SmearPhotoFileFilterImpl_Factory;
import com.torbelor.model.setting.AboutUsModule;
import com.torbelor.model.setting.SettingContract;
import com.torbelor.model.setting.SettingModule;
import com.torbelor.model.setting.SettingModule_ProvideSettingPresenterFactory;
import com.torbelor.model.setting.SettingPresenter;
import com.torbelor.model.setting.SettingPresenter_Factory;
import com.torbelor.model.share.IShare;
import com.torbelor.model.template.AddTextContract;
import com.torbelor.model.template.AddTextPresenter;
import com.torbelor.model.template.AddTextPresenterModule;
import com.torbelor.model.template.AddTextPresenterModule_ProvideBuguaFileFactory;
import com.torbelor.model.template.AddTextPresenterModule_ProvideItemProcessFilterFactory;
import com.torbelor.model.template.AddTextPresenterModule_ProvidePresenterFactory;
import com.torbelor.model.template.AddTextPresenterModule_ProvideTemplateFactory;
import com.torbelor.model.template.AddTextPresenter_Factory;
import com.torbelor.model.template.ContourClipOpenCV_Factory;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.model.template.DiscoverTemplateModule;
import com.torbelor.model.template.DiscoverTemplateModule_ProvideNewPresenterFactory;
import com.torbelor.model.template.FaceCapturePresenter;
import com.torbelor.model.template.FaceCapturePresenterModule;
import com.torbelor.model.template.FaceCapturePresenterModule_ProvideNextIntentFactory;
import com.torbelor.model.template.FaceCapturePresenterModule_ProvidePresenterFactory;
import com.torbelor.model.template.ITemplateCenterDataSource;
import com.torbelor.model.template.ITemplateLocalGenerator;
import com.torbelor.model.template.ItemPositionParser_Factory;
import com.torbelor.model.template.LocalFaceHistoryBtnCancelViewModel;
import com.torbelor.model.template.LocalFaceHistoryBtnCancelViewModel_Factory;
import com.torbelor.model.template.LocalFaceHistoryBtnDeleteViewModel;
import com.torbelor.model.template.LocalFaceHistoryBtnDeleteViewModel_Factory;
import com.torbelor.model.template.LocalFaceHistoryBtnEditViewModel;
import com.torbelor.model.template.LocalFaceHistoryBtnEditViewModel_Factory;
import com.torbelor.model.template.LocalFaceHistoryContract;
import com.torbelor.model.template.LocalFaceHistoryPresenter;
import com.torbelor.model.template.LocalFaceHistoryPresenterModule;
import com.torbelor.model.template.LocalFaceHistoryPresenterModule_ProvideNoDataClickListenerFactory;
import com.torbelor.model.template.LocalFaceHistoryPresenterModule_ProvidePresenterFactory;
import com.torbelor.model.template.LocalFaceHistoryPresenter_Factory;
import com.torbelor.model.template.LocalFaceTemplateContract;
import com.torbelor.model.template.LocalFaceTemplatePresenterModule;
import com.torbelor.model.template.LocalFaceTemplatePresenterModule_ProvideItemProcessFilterFactory;
import com.torbelor.model.template.LocalFaceTemplatePresenterModule_ProvidePresenterFactory;
import com.torbelor.model.template.PasteTemplateContract;
import com.torbelor.model.template.PasteTemplateModule;
import com.torbelor.model.template.PasteTemplateModule_ProvidePastePicFactoryFactory;
import com.torbelor.model.template.PasteTemplateModule_ProvidePresenterFactory;
import com.torbelor.model.template.PasteTemplateModule_ProvideTemplateIdFactory;
import com.torbelor.model.template.PasteTemplateModule_ProvideTemplateServiceFactory;
import com.torbelor.model.template.PasteTemplateModule_ProvideTextBoardFactory;
import com.torbelor.model.template.PasteTemplatePresenter;
import com.torbelor.model.template.PasteTemplatePresenter_Factory;
import com.torbelor.model.template.SearchHistoryManager;
import com.torbelor.model.template.SearchHistoryManager_Factory;
import com.torbelor.model.template.SearchTemplateContract;
import com.torbelor.model.template.SearchTemplateModule;
import com.torbelor.model.template.SearchTemplateModule_ProvidePresenterFactory;
import com.torbelor.model.template.TemplateCenterContract;
import com.torbelor.model.template.TemplateCenterDataSourceModule;
import com.torbelor.model.template.TemplateCenterDataSourceModule_ProvideTemplateDataSourceFactory;
import com.torbelor.model.template.TemplateCenterItemContract;
import com.torbelor.model.template.TemplateCenterItemModule;
import com.torbelor.model.template.TemplateCenterItemModule_ProvidePresenterFactory;
import com.torbelor.model.template.TemplateCenterItemModule_ProvideTemplateCenterItemFactory;
import com.torbelor.model.template.TemplateCenterItemPresenter;
import com.torbelor.model.template.TemplateCenterItemPresenter_Factory;
import com.torbelor.model.template.TemplateCenterModule;
import com.torbelor.model.template.TemplateCenterModule_ProvidePresenterFactory;
import com.torbelor.model.template.TemplateCenterModule_ProvideTemplateTagAdapterFactory;
import com.torbelor.model.template.TemplateCenterPresenter;
import com.torbelor.model.template.TemplateCenterPresenter_Factory;
import com.torbelor.model.template.TemplateEditPageContract;
import com.torbelor.model.template.TemplateEditPageModule;
import com.torbelor.model.template.TemplateEditPageModule_ProvidePresenterFactory;
import com.torbelor.model.template.TemplateEditPageModule_ProvideProcessFilterFactory;
import com.torbelor.model.template.TemplateEditPageModule_ProvideTemplateIdFactory;
import com.torbelor.model.template.TemplateEditPagePresenter;
import com.torbelor.model.template.TemplateEditPagePresenter_Factory;
import com.torbelor.model.template.TemplateFrameProcessor;
import com.torbelor.model.template.TemplateFrameProcessor_Factory;
import com.torbelor.model.template.TemplateLocalGeneratorModule;
import com.torbelor.model.template.TemplateLocalGeneratorModule_ProvideTemplateLocalGeneratorFactory;
import com.torbelor.model.template.db.TemplateDBHelper;
import com.torbelor.model.template.db.TemplateDBHelper_Factory;
import com.torbelor.model.template.db.TemplateDBManager;
import com.torbelor.model.template.db.TemplateDBManager_Factory;
import com.torbelor.model.template.impl.GifTemplateLocalGenerator_Factory;
import com.torbelor.model.template.impl.JpegTemplateLocalGenerator_Factory;
import com.torbelor.model.template.impl.TemplateCenterDataSourceImpl;
import com.torbelor.model.template.impl.TemplateCenterDataSourceImpl_Factory;
import com.torbelor.model.template.impl.TemplateLocalGeneratorImpl_Factory;
import com.torbelor.model.template.model.Template;
import com.torbelor.model.template.model.TemplateCenterItem;
import com.torbelor.model.template.model.TemplateTab;
import com.torbelor.model.util.KeyboardHeightCache;
import com.torbelor.psmaster.PSMasterApplication;
import com.torbelor.psmaster.PSMasterApplication_MembersInjector;
import com.torbelor.psmaster.ad.InterstitialAdManager_Factory;
import com.torbelor.psmaster.ad.NativeAdManager;
import com.torbelor.psmaster.ad.NativeAdManager_Factory;
import com.torbelor.psmaster.ad.NativeAdManager_MembersInjector;
import com.torbelor.psmaster.ads.AdsModule;
import com.torbelor.psmaster.ads.AdsModule_ProvideLoadNativeAdFactory;
import com.torbelor.psmaster.dagger.module.ImageFilterPicBoardPresenterModule;
import com.torbelor.psmaster.dagger.module.ImageFilterPicBoardPresenterModule_ProvideImageFilterPresenterFactory;
import com.torbelor.psmaster.dagger.module.ImagePastePicBoardPresenterModule;
import com.torbelor.psmaster.dagger.module.ImagePastePicBoardPresenterModule_ProvideTextItemClickFactory;
import com.torbelor.psmaster.dagger.module.ImagePastePicBoardPresenterModule_ProvideTextPastePresenterFactory;
import com.torbelor.psmaster.dagger.module.PastePicRenderModule;
import com.torbelor.psmaster.dagger.module.PastePicRenderModule_ProvideTextRenderFactory;
import com.torbelor.psmaster.dagger.module.TextPastePicBoardPresenterModule;
import com.torbelor.psmaster.dagger.module.TextPastePicBoardPresenterModule_ProvideTextItemClickFactory;
import com.torbelor.psmaster.dagger.module.TextPastePicBoardPresenterModule_ProvideTextPastePresenterFactory;
import com.torbelor.psmaster.doutu.AnimateTextActivity;
import com.torbelor.psmaster.doutu.AnimateTextActivity_MembersInjector;
import com.torbelor.psmaster.doutu.CombCustomActivity;
import com.torbelor.psmaster.doutu.CombCustomActivity_MembersInjector;
import com.torbelor.psmaster.doutu.CombCustomFragment;
import com.torbelor.psmaster.doutu.CombCustomFragment_MembersInjector;
import com.torbelor.psmaster.doutu.CombGifCustomFragment;
import com.torbelor.psmaster.doutu.CombGifCustomFragment_MembersInjector;
import com.torbelor.psmaster.doutu.CombResultFragment;
import com.torbelor.psmaster.doutu.CombResultFragment_MembersInjector;
import com.torbelor.psmaster.doutu.EmotionPickAnimateTextActivity;
import com.torbelor.psmaster.doutu.EmotionPickAnimateTextActivity_MembersInjector;
import com.torbelor.psmaster.doutu.FightFragment;
import com.torbelor.psmaster.doutu.FightFragment_MembersInjector;
import com.torbelor.psmaster.doutu.SearchTopicFragment;
import com.torbelor.psmaster.doutu.SearchTopicFragment_MembersInjector;
import com.torbelor.psmaster.face.AddTextComponent;
import com.torbelor.psmaster.face.AddTextFragment;
import com.torbelor.psmaster.face.AddTextFragment_MembersInjector;
import com.torbelor.psmaster.face.EditTextActivity;
import com.torbelor.psmaster.face.EditTextActivity_MembersInjector;
import com.torbelor.psmaster.face.FaceCaptureComponent;
import com.torbelor.psmaster.face.FaceCaptureFragment;
import com.torbelor.psmaster.face.FaceCaptureFragment_MembersInjector;
import com.torbelor.psmaster.face.LocalFaceHistoryComponent;
import com.torbelor.psmaster.face.LocalFaceHistoryFragment;
import com.torbelor.psmaster.face.LocalFaceHistoryFragment_MembersInjector;
import com.torbelor.psmaster.face.LocalFaceTemplateComponent;
import com.torbelor.psmaster.face.LocalFaceTemplateFragment;
import com.torbelor.psmaster.face.LocalFaceTemplateFragment_MembersInjector;
import com.torbelor.psmaster.face.TemplateCenterComponent;
import com.torbelor.psmaster.face.TemplateCenterFragment;
import com.torbelor.psmaster.face.TemplateCenterFragment_MembersInjector;
import com.torbelor.psmaster.face.TemplateCenterItemComponent;
import com.torbelor.psmaster.face.TemplateCenterItemFragment;
import com.torbelor.psmaster.face.TemplateCenterItemFragment_MembersInjector;
import com.torbelor.psmaster.face.TemplateEditPageActivity;
import com.torbelor.psmaster.face.TemplateEditPageActivity_MembersInjector;
import com.torbelor.psmaster.face.TemplateEditPageComponent;
import com.torbelor.psmaster.facemorph.FaceMorphComponent;
import com.torbelor.psmaster.facemorph.FaceMorphModule;
import com.torbelor.psmaster.facemorph.FaceMorphModule_ProvideHamProcessingFactory;
import com.torbelor.psmaster.facemorph.FaceMorphModule_ProvidePresenterFactory;
import com.torbelor.psmaster.facemorph.FaceMorphPresenter;
import com.torbelor.psmaster.facemorph.FaceMorphPresenter_Factory;
import com.torbelor.psmaster.facemorph.FaceMorphSecondActivity;
import com.torbelor.psmaster.facemorph.FaceMorphSecondActivity_MembersInjector;
import com.torbelor.psmaster.facemorph.FaceMorphTextActivity;
import com.torbelor.psmaster.facemorph.FaceMorphTextActivity_MembersInjector;
import com.torbelor.psmaster.hottext.HotTextBuguaItemAdapter;
import com.torbelor.psmaster.hottext.HotTextBuguaItemAdapter_Factory;
import com.torbelor.psmaster.hottext.HotTextComponent;
import com.torbelor.psmaster.hottext.HotTextFragment;
import com.torbelor.psmaster.hottext.HotTextFragment_MembersInjector;
import com.torbelor.psmaster.hottext.HotTextViewModel;
import com.torbelor.psmaster.hottext.HotTextViewModule;
import com.torbelor.psmaster.hottext.HotTextViewModule_ProvideHotTextClickListenerFactory;
import com.torbelor.psmaster.hottext.HotTextViewModule_ProvideItemAdapterFactory;
import com.torbelor.psmaster.image.ImageCropActivity;
import com.torbelor.psmaster.image.ImageCropActivity_MembersInjector;
import com.torbelor.psmaster.image.ImageCropComponent;
import com.torbelor.psmaster.main.DiscoverListComponent;
import com.torbelor.psmaster.main.DiscoverListFragment;
import com.torbelor.psmaster.main.DiscoverListFragment_MembersInjector;
import com.torbelor.psmaster.main.DiscoverTemplateActivity;
import com.torbelor.psmaster.main.DiscoverTemplateActivity_MembersInjector;
import com.torbelor.psmaster.main.MainActivity;
import com.torbelor.psmaster.main.MainActivity_MembersInjector;
import com.torbelor.psmaster.main.PBbsFragment;
import com.torbelor.psmaster.main.PBbsFragment_MembersInjector;
import com.torbelor.psmaster.message.CommentMessageFragment;
import com.torbelor.psmaster.message.CommentMessageFragment_MembersInjector;
import com.torbelor.psmaster.message.LikeMessageFragment;
import com.torbelor.psmaster.message.LikeMessageFragment_MembersInjector;
import com.torbelor.psmaster.payment.RewardActivity;
import com.torbelor.psmaster.payment.RewardActivity_MembersInjector;
import com.torbelor.psmaster.payment.RewardComponent;
import com.torbelor.psmaster.pbbs.UploadActivity;
import com.torbelor.psmaster.pbbs.UploadActivity_MembersInjector;
import com.torbelor.psmaster.personal.CropAvatarActivity;
import com.torbelor.psmaster.personal.CropAvatarActivity_MembersInjector;
import com.torbelor.psmaster.personal.EditProfileActivity;
import com.torbelor.psmaster.personal.EditProfileActivity_MembersInjector;
import com.torbelor.psmaster.personal.LoginActivity;
import com.torbelor.psmaster.personal.LoginActivity_MembersInjector;
import com.torbelor.psmaster.result.ResultActivity;
import com.torbelor.psmaster.result.ResultActivity_MembersInjector;
import com.torbelor.psmaster.search.SearchFragment;
import com.torbelor.psmaster.search.SearchFragment_MembersInjector;
import com.torbelor.psmaster.setting.AboutUsActivity;
import com.torbelor.psmaster.setting.AboutUsActivity_MembersInjector;
import com.torbelor.psmaster.setting.AboutUsComponent;
import com.torbelor.psmaster.setting.SettingActivity;
import com.torbelor.psmaster.setting.SettingActivity_MembersInjector;
import com.torbelor.psmaster.setting.SettingComponent;
import com.torbelor.psmaster.share.ShareActivity;
import com.torbelor.psmaster.share.ShareActivity_MembersInjector;
import com.torbelor.psmaster.smearphoto.FacePasteActivity;
import com.torbelor.psmaster.smearphoto.FacePasteActivity_MembersInjector;
import com.torbelor.psmaster.smearphoto.FacePasteComponent;
import com.torbelor.psmaster.smearphoto.FacePasteViewModule;
import com.torbelor.psmaster.smearphoto.FacePasteViewModule_ProvideItemClickFactory;
import com.torbelor.psmaster.smearphoto.FacePasteViewModule_ProvidePastePicRenderFactory;
import com.torbelor.psmaster.smearphoto.ImageEditActivity;
import com.torbelor.psmaster.smearphoto.ImageEditActivity_MembersInjector;
import com.torbelor.psmaster.smearphoto.ImageEditComponent;
import com.torbelor.psmaster.smearphoto.ImageFilterContract;
import com.torbelor.psmaster.smearphoto.ImageFilterFragment;
import com.torbelor.psmaster.smearphoto.ImageFilterFragment_MembersInjector;
import com.torbelor.psmaster.smearphoto.ImagePasteContract;
import com.torbelor.psmaster.smearphoto.ImagePasteFragment;
import com.torbelor.psmaster.smearphoto.ImagePasteFragment_MembersInjector;
import com.torbelor.psmaster.smearphoto.MosaicActivity;
import com.torbelor.psmaster.smearphoto.MosaicActivity_MembersInjector;
import com.torbelor.psmaster.smearphoto.MosaicComponent;
import com.torbelor.psmaster.smearphoto.PasteTemplateActivity;
import com.torbelor.psmaster.smearphoto.PasteTemplateActivity_MembersInjector;
import com.torbelor.psmaster.smearphoto.PasteTemplateComponent;
import com.torbelor.psmaster.smearphoto.PasteTemplateViewModule;
import com.torbelor.psmaster.smearphoto.PasteTemplateViewModule_ProvideItemClickFactory;
import com.torbelor.psmaster.smearphoto.PasteTemplateViewModule_ProvidePastePicRenderFactory;
import com.torbelor.psmaster.smearphoto.PenActivity;
import com.torbelor.psmaster.smearphoto.PenActivity_MembersInjector;
import com.torbelor.psmaster.smearphoto.PenComponent;
import com.torbelor.psmaster.smearphoto.SmearPhotoActivity;
import com.torbelor.psmaster.smearphoto.SmearPhotoActivity_MembersInjector;
import com.torbelor.psmaster.smearphoto.TextEditFragment;
import com.torbelor.psmaster.smearphoto.TextEditFragment_MembersInjector;
import com.torbelor.psmaster.smearphoto.TextPasteContract;
import com.torbelor.psmaster.smearphoto.TextPasteFragment;
import com.torbelor.psmaster.smearphoto.TextPasteFragment_MembersInjector;
import com.torbelor.psmaster.smearphoto.inpaint.InpaintActivity;
import com.torbelor.psmaster.smearphoto.inpaint.InpaintActivity_MembersInjector;
import com.torbelor.psmaster.smearphoto.render.IPastePicRender;
import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;
import com.torbelor.psmaster.smearphoto.render.PasteViewRender;
import com.torbelor.psmaster.smearphoto.render.PasteViewRender_Factory;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.sp.LoginSp_Factory;
import com.torbelor.psmaster.splash.SplashActivity;
import com.torbelor.psmaster.splash.SplashActivity_MembersInjector;
import com.torbelor.psmaster.template.BookmarkTemplateActivity;
import com.torbelor.psmaster.template.BookmarkTemplateActivity_MembersInjector;
import com.torbelor.psmaster.template.CommentActivity;
import com.torbelor.psmaster.template.CommentActivity_MembersInjector;
import com.torbelor.psmaster.template.CommentImagePreviewActivity;
import com.torbelor.psmaster.template.CommentImagePreviewActivity_MembersInjector;
import com.torbelor.psmaster.template.SearchTemplateComponent;
import com.torbelor.psmaster.template.SingleTemplateActivity;
import com.torbelor.psmaster.template.SingleTemplateActivity_MembersInjector;
import com.torbelor.psmaster.template.TemplateFragment;
import com.torbelor.psmaster.template.TemplateFragment_MembersInjector;
import com.torbelor.psmaster.webfile.WebFileService;
import com.torbelor.psmaster.webfile.WebFileService_MembersInjector;
import com.squareup.sqlbrite.SqlBrite;
import com.ster.animal.morph.HamProcessing;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import rx.Observable;

/**
 * Root component, reachable only through Builder because the constructor is private. Every
 * provider and injector field below is assigned exactly once, in `initialize`, during
 * construction. The `inject` methods and the child-component factory methods only read those
 * fields. Two root components built separately share nothing: each has its own cached ApiService,
 * LoginManager, MoneyPackageManager and so on.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Declared first but assigned last in `initialize`. That is harmless because no root-level
   * injector reads it. Only child components read it (template database managers in the edit-page,
   * face-history, face-capture and main-activity children, and the local paste image manager), and
   * they can only be created after construction has finished.
   */
  private Provider<SqlBrite> sqlBriteProvider;

  /**
   * Cached Application taken from ApplicationModule. Almost every other provider is built on top
   * of it, so it has to be the first field assigned in `initialize`.
   */
  private Provider<Application> provideContextProvider;

  /**
   * One ApiService per root component, created on the first `get()` and then returned to every
   * screen and child component. The child data sources, presenters and services reach the network
   * through this same instance.
   */
  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so each `get()` goes back to AppInfo_Factory. LoginActivity reads
   * it, and so do the discover-list and search-template children. AboutUsComponentImpl declares
   * its own field with this name, of a different AppInfo type, which hides this one inside that
   * class.
   */
  private Provider<AppInfo> appInfoProvider;

  /**
   * Not cached here. The login manager, keyboard height cache, face capture presenter, recent face
   * paste store, face paste presenter and image paste data source each get it from this provider.
   */
  private Provider<SharedPrefsWrapperFactory> sharedPrefsWrapperFactoryProvider;

  /**
   * Cached, so PSMasterApplication, LoginActivity, SplashActivity and SettingActivity all receive
   * the same LoginManager instance from one root component.
   */
  private Provider<LoginManager> provideLoginManagerProvider;

  /**
   * Cached helper owned by the download manager below. It must be assigned before that provider,
   * because the download manager factory receives this field's current value.
   */
  private Provider<WebFileDBHelper> provideWebFileDbHelperProvider;

  /**
   * Cached download manager shared by the application, WebFileService, the comment preview, the
   * custom and animate-text screens, the template edit page, the local face template presenter,
   * face paste and image paste.
   */
  private Provider<IBuguaDownloadManager> provideDownloadManagerProvider;

  private MembersInjector<PSMasterApplication> pSMasterApplicationMembersInjector;

  private MembersInjector<WebFileService> webFileServiceMembersInjector;

  /**
   * Not cached. Each injection of EditTextActivity, FaceMorphTextActivity, TemplateFragment,
   * TemplateEditPageActivity or any TextEditFragment asks the module again for a keyboard height
   * cache built from the context and the shared-preferences factory.
   */
  private Provider<KeyboardHeightCache> provideKeyboardHeightCacheProvider;

  private MembersInjector<EditTextActivity> editTextActivityMembersInjector;

  private MembersInjector<DiscoverTemplateActivity> discoverTemplateActivityMembersInjector;

  /**
   * Not cached, and read only by LoginActivity's injector, so each login screen injection asks
   * ApplicationModule for a Tencent object again.
   */
  private Provider<Tencent> provideTencentProvider;

  /**
   * Like the Tencent provider, this is not cached and is read only by LoginActivity's injector.
   */
  private Provider<IWXAPI> provideIWAPIProvider;

  /**
   * Not cached, and the most widely used provider here. Root screens, template generators, share,
   * crop, filter, paste and morph presenters all ask FileManager_Factory on each request.
   */
  private Provider<FileManager> fileManagerProvider;

  /**
   * Cached from the context. Unlike the LoginManager, only LoginActivity reads it.
   */
  private Provider<LoginSp> loginSpProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<EditProfileActivity> editProfileActivityMembersInjector;

  private MembersInjector<FaceMorphTextActivity> faceMorphTextActivityMembersInjector;

  private MembersInjector<CropAvatarActivity> cropAvatarActivityMembersInjector;

  /**
   * Not cached. It is created by NativeAdManager_Factory from the members injector declared just
   * below, which therefore has to exist first. TemplateFragment, TemplateCenterItemFragment and
   * every AdsModule-based native ad loader read it.
   */
  private Provider<NativeAdManager> nativeAdManagerProvider;

  private MembersInjector<NativeAdManager> nativeAdManagerMembersInjector;

  private MembersInjector<TemplateFragment> templateFragmentMembersInjector;

  private MembersInjector<BookmarkTemplateActivity> bookmarkTemplateActivityMembersInjector;

  private MembersInjector<CommentImagePreviewActivity> commentImagePreviewActivityMembersInjector;

  private MembersInjector<LikeMessageFragment> likeMessageFragmentMembersInjector;

  private MembersInjector<CommentMessageFragment> commentMessageFragmentMembersInjector;

  private MembersInjector<SingleTemplateActivity> singleTemplateActivityMembersInjector;

  private MembersInjector<CommentActivity> commentActivityMembersInjector;

  private MembersInjector<UploadActivity> uploadActivityMembersInjector;

  /**
   * Cached. PBbsFragment, FightFragment, TemplateCenterItemFragment and DiscoverListFragment of
   * one root component share a single MoneyPackageManager.
   */
  private Provider<MoneyPackageManager> moneyPackageManagerProvider;

  private MembersInjector<MoneyPackageManager> moneyPackageManagerMembersInjector;

  private MembersInjector<PBbsFragment> pBbsFragmentMembersInjector;

  private MembersInjector<CombCustomActivity> combCustomActivityMembersInjector;

  private MembersInjector<FightFragment> fightFragmentMembersInjector;

  private MembersInjector<SearchTopicFragment> searchTopicFragmentMembersInjector;

  private MembersInjector<CombCustomFragment> combCustomFragmentMembersInjector;

  private MembersInjector<AnimateTextActivity> animateTextActivityMembersInjector;

  private MembersInjector<EmotionPickAnimateTextActivity>
      emotionPickAnimateTextActivityMembersInjector;

  private MembersInjector<CombGifCustomFragment> combGifCustomFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, after it has filled in default WebFileModule and
   * SqlBriteModule objects and checked that an ApplicationModule is set. So `initialize` can read
   * all three module fields without null checks.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on each call. Components built from different builders share no cached
   * instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment may only use fields assigned above it. A factory call captures the provider
   * object passed at that moment, so it keeps whatever value the field held then. If, say,
   * `provideApiServiceProvider` were moved below `provideLoginManagerProvider`, the login manager
   * factory would capture null and fail on first use. DoubleCheck.provider wraps a provider so
   * that the first `get()` builds the instance and every later `get()` returns that same one.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Cached so that every consumer of Application receives the identical object returned by
    // ApplicationModule.
    this.provideContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    // Builds the ApiService from the context and an AppConfig factory created inline. That
    // AppConfig source is not stored in a field, so nothing else shares it.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiServiceFactory.create(
                builder.applicationModule, provideContextProvider, AppConfig_Factory.create()));

    // Depends only on the context, which is why it can be created right after the ApiService and
    // before the login manager that needs it.
    this.appInfoProvider = AppInfo_Factory.create(provideContextProvider);

    // Also needs only the context. It is placed before the login manager and keyboard cache
    // providers, which both take it as an input.
    this.sharedPrefsWrapperFactoryProvider =
        SharedPrefsWrapperFactory_Factory.create(provideContextProvider);

    // The login manager needs four providers: context, ApiService, AppInfo and the
    // shared-preferences factory. All four are assigned above this line, and the result is cached
    // so the module method runs at most once per root component.
    this.provideLoginManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLoginManagerFactory.create(
                builder.applicationModule,
                provideContextProvider,
                provideApiServiceProvider,
                appInfoProvider,
                sharedPrefsWrapperFactoryProvider));

    // Builds the web-file database helper from WebFileModule. That module always comes from
    // Builder.build(), because the Builder offers no setter for it.
    this.provideWebFileDbHelperProvider =
        DoubleCheck.provider(
            WebFileModule_ProvideWebFileDbHelperFactory.create(
                builder.webFileModule, provideContextProvider));

    // Takes the cached helper provider, so the download manager and anything else drawing from
    // that provider see one helper.
    this.provideDownloadManagerProvider =
        DoubleCheck.provider(
            WebFileModule_ProvideDownloadManagerFactory.create(
                builder.webFileModule, provideWebFileDbHelperProvider));

    // The application injector receives the login manager, ApiService and download manager
    // providers. This is why those three must be assigned before this point.
    this.pSMasterApplicationMembersInjector =
        PSMasterApplication_MembersInjector.create(
            provideLoginManagerProvider, provideApiServiceProvider, provideDownloadManagerProvider);

    // WebFileService gets the same cached ApiService and download manager as the application.
    this.webFileServiceMembersInjector =
        WebFileService_MembersInjector.create(
            provideApiServiceProvider, provideDownloadManagerProvider);

    // Not cached, so each text-editing screen's injection gets the module's result for that call
    // rather than one shared cache object.
    this.provideKeyboardHeightCacheProvider =
        ApplicationModule_ProvideKeyboardHeightCacheFactory.create(
            builder.applicationModule, provideContextProvider, sharedPrefsWrapperFactoryProvider);

    // EditTextActivity depends only on the keyboard height cache.
    this.editTextActivityMembersInjector =
        EditTextActivity_MembersInjector.create(provideKeyboardHeightCacheProvider);

    // DiscoverTemplateActivity receives only the shared ApiService.
    this.discoverTemplateActivityMembersInjector =
        DiscoverTemplateActivity_MembersInjector.create(provideApiServiceProvider);

    // Assigned before LoginActivity's injector, which is the only consumer, along with the WeChat
    // API provider below.
    this.provideTencentProvider =
        ApplicationModule_ProvideTencentFactory.create(
            builder.applicationModule, provideContextProvider);

    this.provideIWAPIProvider =
        ApplicationModule_ProvideIWAPIFactory.create(
            builder.applicationModule, provideContextProvider);

    // FileManager needs only the context. It must precede the LoginActivity, CropAvatarActivity,
    // TemplateFragment and CommentImagePreviewActivity injectors that capture it.
    this.fileManagerProvider = FileManager_Factory.create(provideContextProvider);

    // Cached, unlike most context-only helpers here, so repeated LoginActivity injections reuse
    // one LoginSp.
    this.loginSpProvider = DoubleCheck.provider(LoginSp_Factory.create(provideContextProvider));

    // The largest root injector. It needs seven providers, all assigned above. The Tencent and
    // WeChat API providers are not cached, so each LoginActivity injection asks the module for
    // them again.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            provideTencentProvider,
            provideIWAPIProvider,
            provideApiServiceProvider,
            fileManagerProvider,
            provideLoginManagerProvider,
            loginSpProvider,
            appInfoProvider);

    // EditProfileActivity receives only the shared ApiService.
    this.editProfileActivityMembersInjector =
        EditProfileActivity_MembersInjector.create(provideApiServiceProvider);

    // FaceMorphTextActivity shares the uncached keyboard height cache provider with
    // EditTextActivity.
    this.faceMorphTextActivityMembersInjector =
        FaceMorphTextActivity_MembersInjector.create(provideKeyboardHeightCacheProvider);

    // CropAvatarActivity depends only on FileManager.
    this.cropAvatarActivityMembersInjector =
        CropAvatarActivity_MembersInjector.create(fileManagerProvider);

    // Built before the NativeAdManager factory on the next line, which receives it. The factory
    // uses it to give the ads manager its Context when it creates one.
    this.nativeAdManagerMembersInjector =
        NativeAdManager_MembersInjector.create(provideContextProvider);

    // Not wrapped in DoubleCheck. Every consumer's `get()` goes back through the factory and
    // members injector above instead of reusing a cached NativeAdManager.
    this.nativeAdManagerProvider = NativeAdManager_Factory.create(nativeAdManagerMembersInjector);

    // TemplateFragment gets five inputs. The AppConfig here comes from a second
    // `AppConfig_Factory.create()` call, separate from the one given to the ApiService, and
    // neither is cached in this component.
    this.templateFragmentMembersInjector =
        TemplateFragment_MembersInjector.create(
            provideApiServiceProvider,
            AppConfig_Factory.create(),
            provideKeyboardHeightCacheProvider,
            fileManagerProvider,
            nativeAdManagerProvider);

    // BookmarkTemplateActivity depends only on the ApiService.
    this.bookmarkTemplateActivityMembersInjector =
        BookmarkTemplateActivity_MembersInjector.create(provideApiServiceProvider);

    // The comment image preview needs FileManager and the cached download manager, so any
    // downloads it starts go through the same manager as the rest of the app.
    this.commentImagePreviewActivityMembersInjector =
        CommentImagePreviewActivity_MembersInjector.create(
            fileManagerProvider, provideDownloadManagerProvider);

    // Like CommentMessageFragment below, this fragment needs only the ApiService.
    this.likeMessageFragmentMembersInjector =
        LikeMessageFragment_MembersInjector.create(provideApiServiceProvider);

    this.commentMessageFragmentMembersInjector =
        CommentMessageFragment_MembersInjector.create(provideApiServiceProvider);

    // SingleTemplateActivity, CommentActivity and UploadActivity below each need only the
    // ApiService.
    this.singleTemplateActivityMembersInjector =
        SingleTemplateActivity_MembersInjector.create(provideApiServiceProvider);

    this.commentActivityMembersInjector = CommentActivity_MembersInjector.create(provideApiServiceProvider);

    this.uploadActivityMembersInjector = UploadActivity_MembersInjector.create(provideApiServiceProvider);

    // The MoneyPackageManager needs its ApiService filled in after creation. This members injector
    // is built first and then handed to the factory on the next line.
    this.moneyPackageManagerMembersInjector = MoneyPackageManager_MembersInjector.create(provideApiServiceProvider);

    // Cached, so the first screen that asks creates the manager and fills its ApiService field.
    // Later screens get that same object with its state.
    this.moneyPackageManagerProvider = DoubleCheck.provider(MoneyPackageManager_Factory.create(moneyPackageManagerMembersInjector));

    // PBbsFragment receives the ApiService and the shared MoneyPackageManager. FightFragment below
    // receives the same pair.
    this.pBbsFragmentMembersInjector = PBbsFragment_MembersInjector.create(provideApiServiceProvider, moneyPackageManagerProvider);

    this.combCustomActivityMembersInjector = CombCustomActivity_MembersInjector.create(provideApiServiceProvider);

    this.fightFragmentMembersInjector = FightFragment_MembersInjector.create(provideApiServiceProvider, moneyPackageManagerProvider);

    this.searchTopicFragmentMembersInjector = SearchTopicFragment_MembersInjector.create(provideApiServiceProvider);

    // The download manager and ApiService are passed in that order here and for
    // CombGifCustomFragment. The parameter order follows each injector's create signature, not a
    // common convention.
    this.combCustomFragmentMembersInjector = CombCustomFragment_MembersInjector.create(provideDownloadManagerProvider, provideApiServiceProvider);

    // AnimateTextActivity and EmotionPickAnimateTextActivity below depend only on the download
    // manager.
    this.animateTextActivityMembersInjector = AnimateTextActivity_MembersInjector.create(provideDownloadManagerProvider);

    this.emotionPickAnimateTextActivityMembersInjector = EmotionPickAnimateTextActivity_MembersInjector.create(provideDownloadManagerProvider);

    this.combGifCustomFragmentMembersInjector = CombGifCustomFragment_MembersInjector.create(provideDownloadManagerProvider, provideApiServiceProvider);

    // The SqlBrite module comes from Builder.build(), which always supplies a default one. It is
    // cached, so every child database manager shares one SqlBrite instance.
    this.sqlBriteProvider = DoubleCheck.provider(SqlBriteModule_ProvideSqlBriteFactory.create(builder.sqlBriteModule));
  }

  @Override
  public void inject(PSMasterApplication application) {
    // Each `inject` method passes the object to its members injector, which assigns the object's
    // injected fields from the providers built in `initialize`. Injecting the same object twice
    // just assigns them again: cached providers give back the same instances, and uncached ones
    // ask their factory again.
    pSMasterApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(WebFileService service) {
    webFileServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(EditTextActivity activity) {
    editTextActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DiscoverTemplateActivity activity) {
    discoverTemplateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    // LoginActivity's fields include the uncached Tencent and WeChat API objects, so a second
    // injection may replace them with results from new module calls.
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditProfileActivity activity) {
    editProfileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FaceMorphTextActivity activity) {
    faceMorphTextActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CropAvatarActivity activity) {
    cropAvatarActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TemplateFragment fragment) {
    // Also fills the native ad manager field through the uncached provider, so each injected
    // TemplateFragment asks for its own NativeAdManager.
    templateFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BookmarkTemplateActivity activity) {
    bookmarkTemplateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CommentImagePreviewActivity activity) {
    commentImagePreviewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LikeMessageFragment fragment) {
    likeMessageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CommentMessageFragment fragment) {
    commentMessageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SingleTemplateActivity activity) {
    singleTemplateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CommentActivity activity) {
    commentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UploadActivity activity) {
    uploadActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PBbsFragment fragment) {
    // PBbsFragment and FightFragment, injected from the same root component, end up holding the
    // same MoneyPackageManager.
    pBbsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CombCustomActivity activity) {
    combCustomActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FightFragment fragment) {
    fightFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchTopicFragment fragment) {
    searchTopicFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CombCustomFragment fragment) {
    combCustomFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AnimateTextActivity activity) {
    animateTextActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EmotionPickAnimateTextActivity activity) {
    emotionPickAnimateTextActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CombGifCustomFragment fragment) {
    combGifCustomFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public MainActivityComponent createMainActivityComponent(MainActivityModule mainActivityModule) {
    // Each call returns a new child with its own cached template database manager, built around
    // the module passed in. A null module throws NullPointerException from the child's
    // constructor.
    return new MainActivityComponentImpl(mainActivityModule);
  }

  @Override
  public SmearTargetComponent createSmearTargetComponent(SmearTargetModule smearTargetModule) {
    // Each call builds a fresh SmearTargetComponentImpl with its own cached target. All editing
    // children later created from that instance share that one target; they share nothing with
    // other SmearTargetComponentImpl instances.
    return new SmearTargetComponentImpl(smearTargetModule);
  }

  @Override
  public ResultComponent createResultComponent(ShareModule shareModule) {
    // Children created by separate calls hold separate cached IShare objects, even when they are
    // given the same ShareModule.
    return new ResultComponentImpl(shareModule);
  }

  @Override
  public SplashComponent createSplashComponent() {
    // Needs no module because its only dependency is the root's cached LoginManager.
    return new SplashComponentImpl();
  }

  @Override
  public FaceCaptureComponent createFaceCaptureComponent(
      FaceCapturePresenterModule faceCapturePresenterModule) {
    return new FaceCaptureComponentImpl(faceCapturePresenterModule);
  }

  @Override
  public LocalFaceTemplateComponent createLocalFaceTemplateComponent(
      LocalFaceTemplatePresenterModule localFaceTemplatePresenterModule) {
    // The module must be non-null. A new local generator chain is set up on every call.
    return new LocalFaceTemplateComponentImpl(localFaceTemplatePresenterModule);
  }

  @Override
  public LocalFaceHistoryComponent createLocalFaceHistoryComponent(
      LocalFaceHistoryPresenterModule localFaceHistoryPresenterModule) {
    return new LocalFaceHistoryComponentImpl(localFaceHistoryPresenterModule);
  }

  @Override
  public AddTextComponent createAddTextComponent(AddTextPresenterModule addTextPresenterModule) {
    return new AddTextComponentImpl(addTextPresenterModule);
  }

  @Override
  public HotTextComponent createHotTextComponent(
      HotTextModule hotTextModule, HotTextViewModule hotTextViewModule) {
    // Both modules are required, and each one is checked for null in the child constructor before
    // any provider is built.
    return new HotTextComponentImpl(hotTextModule, hotTextViewModule);
  }

  @Override
  public TemplateCenterComponent templateCenterComponent(
      TemplateCenterModule templateCenterModule,
      TemplateCenterDataSourceModule templateCenterDataSourceModule) {
    // Each call gives a child with its own cached data source. Two template-center screens built
    // from separate calls do not share template data, though both go through the root ApiService.
    return new TemplateCenterComponentImpl(templateCenterModule, templateCenterDataSourceModule);
  }

  @Override
  public TemplateCenterItemComponent templateCenterItemComponent(
      TemplateCenterItemModule templateCenterItemModule,
      TemplateCenterDataSourceModule templateCenterDataSourceModule) {
    // Shares the data-source module type with templateCenterComponent, but builds its own cached
    // data source from it.
    return new TemplateCenterItemComponentImpl(
        templateCenterItemModule, templateCenterDataSourceModule);
  }

  @Override
  public TemplateEditPageComponent createTemplateEditPageComponent(
      TemplateEditPageModule templateEditPageModule,
      TemplateCenterDataSourceModule templateCenterDataSourceModule,
      ShareModule shareModule) {
    // Three modules are required. The template local generator module is created inside the child
    // instead of being passed in.
    return new TemplateEditPageComponentImpl(
        templateEditPageModule, templateCenterDataSourceModule, shareModule);
  }

  @Override
  public ImageCropComponent createImageCropComponent(ImageCropModule imageCropModule) {
    return new ImageCropComponentImpl(imageCropModule);
  }

  @Override
  public PasteTemplateComponent createPasteTemplateComponent(
      PasteTemplateModule pasteTemplateModule,
      SmearTargetModule smearTargetModule,
      PasteTemplateViewModule pasteTemplateViewModule) {
    // This child takes its own SmearTargetModule, so its target is separate from any target held
    // by a SmearTargetComponentImpl.
    return new PasteTemplateComponentImpl(
        pasteTemplateModule, smearTargetModule, pasteTemplateViewModule);
  }

  @Override
  public AboutUsComponent plus(AboutUsModule aboutUsModule) {
    // The `plus` methods are overloads told apart only by their module parameter type. Each
    // creates a new child and rejects a null module.
    return new AboutUsComponentImpl(aboutUsModule);
  }

  @Override
  public DiscoverListComponent plus(
      DiscoverTemplateModule discoverTemplateModule) {
    return new DiscoverListComponentImpl(discoverTemplateModule);
  }

  @Override
  public SettingComponent plus(SettingModule settingModule) {
    return new SettingComponentImpl(settingModule);
  }

  @Override
  public FaceMorphComponent plus(FaceMorphModule faceMorphModule) {
    // Creates a child whose cached HamProcessing object lives only as long as the returned
    // component.
    return new FaceMorphComponentImpl(faceMorphModule);
  }

  @Override
  public RewardComponent plus(RewardModule rewardModule) {
    // Each call yields a child whose reward presenter is cached once per child through
    // RewardModule.
    return new RewardComponentImpl(rewardModule);
  }

  @Override
  public SearchTemplateComponent plus(
      SearchTemplateModule searchTemplateModule) {
    return new SearchTemplateComponentImpl(searchTemplateModule);
  }

  /**
   * Graph for TemplateCenterFragment. A cached data source wraps this child's own
   * TemplateCenterDataSourceImpl, which reaches the network through the root ApiService. The
   * presenter combines the data source with the tag adapter, and the module then exposes it under
   * the contract type the fragment receives.
   */
  private final class TemplateCenterComponentImpl implements TemplateCenterComponent {
    private final TemplateCenterModule templateCenterModule;

    private final TemplateCenterDataSourceModule templateCenterDataSourceModule;

    private Provider<TemplateCenterDataSourceImpl> templateCenterDataSourceImplProvider;

    private Provider<ITemplateCenterDataSource> provideTemplateDataSourceProvider;

    private Provider<IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter>>
        provideTemplateTagAdapterProvider;

    private Provider<TemplateCenterPresenter> templateCenterPresenterProvider;

    private Provider<TemplateCenterContract.Presenter> providePresenterProvider;

    private MembersInjector<TemplateCenterFragment> templateCenterFragmentMembersInjector;

    private TemplateCenterComponentImpl(
        TemplateCenterModule templateCenterModuleParam,
        TemplateCenterDataSourceModule templateCenterDataSourceModuleParam) {
      // Both null checks run before any field is set, so a null module fails fast with
      // NullPointerException instead of a later failure inside a factory.
      Preconditions.checkNotNull(templateCenterModuleParam);
      Preconditions.checkNotNull(templateCenterDataSourceModuleParam);
      this.templateCenterModule = templateCenterModuleParam;
      this.templateCenterDataSourceModule = templateCenterDataSourceModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Scoped to this child. Two TemplateCenterComponentImpl instances hold two separate
      // data-source objects, while both use the one root ApiService.
      this.templateCenterDataSourceImplProvider =
          DoubleCheck.provider(
              TemplateCenterDataSourceImpl_Factory.create(provideApiServiceProvider));

      // The module maps the concrete data source to the ITemplateCenterDataSource interface.
      // Because both levels are cached, the presenter always sees one data source per child.
      this.provideTemplateDataSourceProvider =
          DoubleCheck.provider(
              TemplateCenterDataSourceModule_ProvideTemplateDataSourceFactory.create(
                  templateCenterDataSourceModule, templateCenterDataSourceImplProvider));

      this.provideTemplateTagAdapterProvider =
          DoubleCheck.provider(
              TemplateCenterModule_ProvideTemplateTagAdapterFactory.create(templateCenterModule));

      // The no-op members injector means the presenter gets nothing after construction: all its
      // inputs come through the constructor-side providers listed after it.
      this.templateCenterPresenterProvider =
          DoubleCheck.provider(
              TemplateCenterPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  provideTemplateDataSourceProvider,
                  provideTemplateTagAdapterProvider));

      // Cached again at the contract level, so every injection of a TemplateCenterFragment through
      // this child receives the same presenter object.
      this.providePresenterProvider =
          DoubleCheck.provider(
              TemplateCenterModule_ProvidePresenterFactory.create(
                  templateCenterModule, templateCenterPresenterProvider));

      this.templateCenterFragmentMembersInjector =
          TemplateCenterFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(TemplateCenterFragment fragment) {
      templateCenterFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Like TemplateCenterComponentImpl, with an added native-ad loader. Its fragment also receives
   * the root MoneyPackageManager and NativeAdManager providers directly.
   */
  private final class TemplateCenterItemComponentImpl implements TemplateCenterItemComponent {
    private final TemplateCenterItemModule templateCenterItemModule;

    private final TemplateCenterDataSourceModule templateCenterDataSourceModule;

    private final AdsModule adsModule;

    private Provider<TemplateCenterDataSourceImpl> templateCenterDataSourceImplProvider;

    private Provider<ITemplateCenterDataSource> provideTemplateDataSourceProvider;

    private Provider<IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter>>
        provideTemplateCenterItemProvider;

    private Provider<DiscoverTemplateContract.ILoadNativeAd> provideLoadNativeAdProvider;

    private Provider<TemplateCenterItemPresenter> templateCenterItemPresenterProvider;

    private Provider<TemplateCenterItemContract.Presenter> providePresenterProvider;

    private MembersInjector<TemplateCenterItemFragment> templateCenterItemFragmentMembersInjector;

    private TemplateCenterItemComponentImpl(
        TemplateCenterItemModule templateCenterItemModuleParam,
        TemplateCenterDataSourceModule templateCenterDataSourceModuleParam) {
      Preconditions.checkNotNull(templateCenterItemModuleParam);
      Preconditions.checkNotNull(templateCenterDataSourceModuleParam);
      this.templateCenterItemModule = templateCenterItemModuleParam;
      this.templateCenterDataSourceModule = templateCenterDataSourceModuleParam;
      // AdsModule has no parameter on the factory method, so the child creates its own instance
      // before `initialize` runs, where the ad loader provider needs it.
      this.adsModule = new AdsModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Same data-source setup as the template-center child, but a separate cached instance, since
      // each child holds its own fields.
      this.templateCenterDataSourceImplProvider =
          DoubleCheck.provider(
              TemplateCenterDataSourceImpl_Factory.create(provideApiServiceProvider));

      this.provideTemplateDataSourceProvider =
          DoubleCheck.provider(
              TemplateCenterDataSourceModule_ProvideTemplateDataSourceFactory.create(
                  templateCenterDataSourceModule, templateCenterDataSourceImplProvider));

      this.provideTemplateCenterItemProvider =
          DoubleCheck.provider(
              TemplateCenterItemModule_ProvideTemplateCenterItemFactory.create(
                  templateCenterItemModule));

      // Not cached, and it wraps the root's uncached NativeAdManager provider. Each `get()`
      // therefore goes back through AdsModule and the ads manager factory.
      this.provideLoadNativeAdProvider =
          AdsModule_ProvideLoadNativeAdFactory.create(adsModule, nativeAdManagerProvider);

      // The presenter takes the data source, the item adapter and the native-ad loader. It is
      // cached, so the loader is requested once per presenter creation.
      this.templateCenterItemPresenterProvider =
          DoubleCheck.provider(
              TemplateCenterItemPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  provideTemplateDataSourceProvider,
                  provideTemplateCenterItemProvider,
                  provideLoadNativeAdProvider));

      this.providePresenterProvider =
          DoubleCheck.provider(
              TemplateCenterItemModule_ProvidePresenterFactory.create(
                  templateCenterItemModule, templateCenterItemPresenterProvider));

      // The fragment is given the presenter plus two root-level providers. The MoneyPackageManager
      // it receives is the same cached one that PBbsFragment and DiscoverListFragment get.
      this.templateCenterItemFragmentMembersInjector =
          TemplateCenterItemFragment_MembersInjector.create(providePresenterProvider, moneyPackageManagerProvider, nativeAdManagerProvider);
    }

    @Override
    public void inject(TemplateCenterItemFragment fragment) {
      templateCenterItemFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for TemplateEditPageActivity. A template id and a data source feed a presenter that also
   * uses a local generator able to produce GIF or JPEG output. The activity additionally receives
   * a database manager, share helper, interstitial ad manager and several root providers.
   */
  private final class TemplateEditPageComponentImpl implements TemplateEditPageComponent {
    private final TemplateEditPageModule templateEditPageModule;

    private final TemplateCenterDataSourceModule templateCenterDataSourceModule;

    private final ShareModule shareModule;

    private final TemplateLocalGeneratorModule templateLocalGeneratorModule;

    private Provider<Long> provideTemplateIdProvider;

    private Provider<TemplateCenterDataSourceImpl> templateCenterDataSourceImplProvider;

    private Provider<ITemplateCenterDataSource> provideTemplateDataSourceProvider;

    private Provider<TemplateFrameProcessor> templateFrameProcessorProvider;

    private Provider<ITemplateLocalGenerator> provideTemplateLocalGeneratorProvider;

    private Provider<TemplateEditPagePresenter> templateEditPagePresenterProvider;

    private Provider<TemplateEditPageContract.Presenter> providePresenterProvider;

    private Provider<TemplateDBManager> templateDBManagerProvider;

    private Provider<IShare> provideShareProvider;

    private MembersInjector<TemplateEditPageActivity> templateEditPageActivityMembersInjector;

    private TemplateEditPageComponentImpl(
        TemplateEditPageModule templateEditPageModuleParam,
        TemplateCenterDataSourceModule templateCenterDataSourceModuleParam,
        ShareModule shareModuleParam) {
      Preconditions.checkNotNull(templateEditPageModuleParam);
      Preconditions.checkNotNull(templateCenterDataSourceModuleParam);
      Preconditions.checkNotNull(shareModuleParam);
      this.templateEditPageModule = templateEditPageModuleParam;
      this.templateCenterDataSourceModule = templateCenterDataSourceModuleParam;
      this.shareModule = shareModuleParam;
      // The generator module is created here because the factory method does not take one. It must
      // exist before `initialize` builds the generator provider.
      this.templateLocalGeneratorModule = new TemplateLocalGeneratorModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached, so the template id is read from the module once and reused for every presenter
      // created in this child.
      this.provideTemplateIdProvider =
          DoubleCheck.provider(
              TemplateEditPageModule_ProvideTemplateIdFactory.create(templateEditPageModule));

      this.templateCenterDataSourceImplProvider =
          DoubleCheck.provider(
              TemplateCenterDataSourceImpl_Factory.create(provideApiServiceProvider));

      this.provideTemplateDataSourceProvider =
          DoubleCheck.provider(
              TemplateCenterDataSourceModule_ProvideTemplateDataSourceFactory.create(
                  templateCenterDataSourceModule, templateCenterDataSourceImplProvider));

      // The frame processor itself is not cached, but its process filter is wrapped in DoubleCheck
      // once, right here. Every frame processor this child builds therefore shares one filter
      // object from the module.
      this.templateFrameProcessorProvider =
          TemplateFrameProcessor_Factory.create(
              ItemPositionParser_Factory.create(),
              DoubleCheck.provider(
                  TemplateEditPageModule_ProvideProcessFilterFactory.create(templateEditPageModule)));

      // The generator chain has the GIF and JPEG generators built on the same frame processor
      // provider; only the GIF one also takes the context. The whole chain is not cached, so each
      // presenter creation asks for a new generator from the module.
      this.provideTemplateLocalGeneratorProvider =
          TemplateLocalGeneratorModule_ProvideTemplateLocalGeneratorFactory.create(
              templateLocalGeneratorModule,
              TemplateLocalGeneratorImpl_Factory.create(
                  GifTemplateLocalGenerator_Factory.create(
                      templateFrameProcessorProvider, fileManagerProvider, provideContextProvider),
                  JpegTemplateLocalGenerator_Factory.create(
                      templateFrameProcessorProvider, fileManagerProvider)));

      // The presenter provider is not cached, but the only consumer is the cached contract
      // provider below. So `TemplateEditPagePresenter_Factory` is asked once per child.
      this.templateEditPagePresenterProvider =
          TemplateEditPagePresenter_Factory.create(
              MembersInjectors.noOp(),
              provideTemplateIdProvider,
              provideTemplateDataSourceProvider,
              provideTemplateLocalGeneratorProvider,
              provideDownloadManagerProvider,
              fileManagerProvider);

      // This cached provider is the one the activity receives, which keeps repeated injections
      // pointing at one presenter.
      this.providePresenterProvider =
          DoubleCheck.provider(
              TemplateEditPageModule_ProvidePresenterFactory.create(
                  templateEditPageModule, templateEditPagePresenterProvider));

      // The database helper factory is created inline and not stored. It is consulted when the
      // cached manager is first built, along with the root's shared SqlBrite.
      this.templateDBManagerProvider =
          DoubleCheck.provider(
              TemplateDBManager_Factory.create(
                  TemplateDBHelper_Factory.create(MembersInjectors.noOp(), provideContextProvider),
                  sqlBriteProvider));

      // The share helper is cached per child and uses the root FileManager provider.
      this.provideShareProvider =
          DoubleCheck.provider(
              ShareModule_ProvideShareFactory.create(shareModule, fileManagerProvider));

      // The activity gets seven providers. The interstitial ad manager comes from a factory
      // created inline and not cached, so each injection asks it again.
      this.templateEditPageActivityMembersInjector =
          TemplateEditPageActivity_MembersInjector.create(
              providePresenterProvider,
              templateDBManagerProvider,
              provideKeyboardHeightCacheProvider,
              provideApiServiceProvider,
              InterstitialAdManager_Factory.create(),
              fileManagerProvider,
              provideShareProvider);
    }

    @Override
    public void inject(TemplateEditPageActivity activity) {
      templateEditPageActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Graph for ImageCropActivity. A cached target File from the module and a photo file filter feed
   * a presenter that is delivered wrapped in an Observable.
   */
  private final class ImageCropComponentImpl implements ImageCropComponent {
    private final ImageCropModule imageCropModule;

    private Provider<File> provideTargetProvider;

    private Provider<Observable<ImageCropPresenter>> providePresenterProvider;

    private MembersInjector<ImageCropActivity> imageCropActivityMembersInjector;

    private ImageCropComponentImpl(ImageCropModule imageCropModuleParam) {
      Preconditions.checkNotNull(imageCropModuleParam);
      this.imageCropModule = imageCropModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached, so every `get()` in this child refers to the single File the module returned
      // first.
      this.provideTargetProvider =
          DoubleCheck.provider(ImageCropModule_ProvideFileFactory.create(imageCropModule));

      // Cached at the Observable level: every injection through this child receives the same
      // Observable object built from the target, FileManager and a file filter created inline.
      this.providePresenterProvider =
          DoubleCheck.provider(
              ImageCropModule_ProvideCropPresenterFactory.create(
                  imageCropModule,
                  provideTargetProvider,
                  fileManagerProvider,
                  SmearPhotoFileFilterImpl_Factory.create()));

      this.imageCropActivityMembersInjector =
          ImageCropActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(ImageCropActivity activity) {
      imageCropActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Graph for LocalFaceHistoryFragment. A cached presenter, backed by a cached template database
   * manager, also supplies the no-data click listener. The three button view models share that
   * listener.
   */
  private final class LocalFaceHistoryComponentImpl implements LocalFaceHistoryComponent {
    private final LocalFaceHistoryPresenterModule localFaceHistoryPresenterModule;

    private Provider<TemplateDBHelper> templateDBHelperProvider;

    private Provider<TemplateDBManager> templateDBManagerProvider;

    private Provider<LocalFaceHistoryPresenter> localFaceHistoryPresenterProvider;

    private Provider<LocalFaceHistoryContract.Presenter> providePresenterProvider;

    private Provider<INoDataViewOnClickListener> provideNoDataClickListenerProvider;

    private Provider<LocalFaceHistoryBtnEditViewModel> localFaceHistoryBtnEditViewModelProvider;

    private Provider<LocalFaceHistoryBtnCancelViewModel> localFaceHistoryBtnCancelViewModelProvider;

    private Provider<LocalFaceHistoryBtnDeleteViewModel> localFaceHistoryBtnDeleteViewModelProvider;

    private MembersInjector<LocalFaceHistoryFragment> localFaceHistoryFragmentMembersInjector;

    private LocalFaceHistoryComponentImpl(
        LocalFaceHistoryPresenterModule localFaceHistoryPresenterModuleParam) {
      Preconditions.checkNotNull(localFaceHistoryPresenterModuleParam);
      this.localFaceHistoryPresenterModule = localFaceHistoryPresenterModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Not cached, but only the cached database manager below consumes it, so the helper is
      // created when that manager is first built.
      this.templateDBHelperProvider =
          TemplateDBHelper_Factory.create(MembersInjectors.noOp(), provideContextProvider);

      this.templateDBManagerProvider =
          DoubleCheck.provider(
              TemplateDBManager_Factory.create(templateDBHelperProvider, sqlBriteProvider));

      // Cached, so the contract provider and the no-data listener provider below both start from
      // the same presenter object.
      this.localFaceHistoryPresenterProvider =
          DoubleCheck.provider(
              LocalFaceHistoryPresenter_Factory.create(
                  MembersInjectors.noOp(), templateDBManagerProvider, provideContextProvider));

      this.providePresenterProvider =
          DoubleCheck.provider(
              LocalFaceHistoryPresenterModule_ProvidePresenterFactory.create(
                  localFaceHistoryPresenterModule, localFaceHistoryPresenterProvider));

      // Takes the same presenter provider as the contract provider above. Whatever listener the
      // module derives comes from the presenter that the fragment also receives.
      this.provideNoDataClickListenerProvider =
          DoubleCheck.provider(
              LocalFaceHistoryPresenterModule_ProvideNoDataClickListenerFactory.create(
                  localFaceHistoryPresenterModule, localFaceHistoryPresenterProvider));

      // The edit, cancel and delete view models are not cached: each fragment injection builds new
      // ones, and all three receive the one cached click listener.
      this.localFaceHistoryBtnEditViewModelProvider =
          LocalFaceHistoryBtnEditViewModel_Factory.create(
              MembersInjectors.noOp(), provideNoDataClickListenerProvider);

      this.localFaceHistoryBtnCancelViewModelProvider =
          LocalFaceHistoryBtnCancelViewModel_Factory.create(
              MembersInjectors.noOp(), provideNoDataClickListenerProvider);

      this.localFaceHistoryBtnDeleteViewModelProvider =
          LocalFaceHistoryBtnDeleteViewModel_Factory.create(
              MembersInjectors.noOp(), provideNoDataClickListenerProvider);

      // Receives four providers in the order that LocalFaceHistoryFragment_MembersInjector.create
      // declares them: presenter, edit, cancel, delete.
      this.localFaceHistoryFragmentMembersInjector =
          LocalFaceHistoryFragment_MembersInjector.create(
              providePresenterProvider,
              localFaceHistoryBtnEditViewModelProvider,
              localFaceHistoryBtnCancelViewModelProvider,
              localFaceHistoryBtnDeleteViewModelProvider);
    }

    @Override
    public void inject(LocalFaceHistoryFragment fragment) {
      localFaceHistoryFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for AddTextFragment. A cached file and template from the module feed a presenter
   * together with a local generator chain built like the template edit page's, but with this
   * module's item process filter.
   */
  private final class AddTextComponentImpl implements AddTextComponent {
    private final AddTextPresenterModule addTextPresenterModule;

    private final TemplateLocalGeneratorModule templateLocalGeneratorModule;

    private Provider<BuguaFile> provideBuguaFileProvider;

    private Provider<Template> provideTemplateProvider;

    private Provider<TemplateFrameProcessor> templateFrameProcessorProvider;

    private Provider<ITemplateLocalGenerator> provideTemplateLocalGeneratorProvider;

    private Provider<AddTextPresenter> addTextPresenterProvider;

    private Provider<AddTextContract.Presenter> providePresenterProvider;

    private MembersInjector<AddTextFragment> addTextFragmentMembersInjector;

    private AddTextComponentImpl(AddTextPresenterModule addTextPresenterModuleParam) {
      Preconditions.checkNotNull(addTextPresenterModuleParam);
      this.addTextPresenterModule = addTextPresenterModuleParam;
      // Created here because the factory method supplies only the add-text module, and it must be
      // set before `initialize` uses it.
      this.templateLocalGeneratorModule = new TemplateLocalGeneratorModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The BuguaFile and the Template below are each cached. The module methods therefore run
      // once per child, and every presenter built here sees those same two objects.
      this.provideBuguaFileProvider =
          DoubleCheck.provider(
              AddTextPresenterModule_ProvideBuguaFileFactory.create(addTextPresenterModule));

      this.provideTemplateProvider =
          DoubleCheck.provider(
              AddTextPresenterModule_ProvideTemplateFactory.create(addTextPresenterModule));

      // Builds a frame processor whose filter is cached once in this child, taken from the
      // add-text module rather than the template edit module.
      this.templateFrameProcessorProvider =
          TemplateFrameProcessor_Factory.create(
              ItemPositionParser_Factory.create(),
              DoubleCheck.provider(
                  AddTextPresenterModule_ProvideItemProcessFilterFactory.create(
                      addTextPresenterModule)));

      this.provideTemplateLocalGeneratorProvider =
          TemplateLocalGeneratorModule_ProvideTemplateLocalGeneratorFactory.create(
              templateLocalGeneratorModule,
              TemplateLocalGeneratorImpl_Factory.create(
                  GifTemplateLocalGenerator_Factory.create(
                      templateFrameProcessorProvider, fileManagerProvider, provideContextProvider),
                  JpegTemplateLocalGenerator_Factory.create(
                      templateFrameProcessorProvider, fileManagerProvider)));

      // Not cached, but only the cached contract provider below reads it, so one AddTextPresenter
      // is made per child.
      this.addTextPresenterProvider =
          AddTextPresenter_Factory.create(
              MembersInjectors.noOp(),
              provideBuguaFileProvider,
              provideTemplateProvider,
              provideTemplateLocalGeneratorProvider);

      this.providePresenterProvider =
          DoubleCheck.provider(
              AddTextPresenterModule_ProvidePresenterFactory.create(
                  addTextPresenterModule, addTextPresenterProvider));

      this.addTextFragmentMembersInjector =
          AddTextFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(AddTextFragment fragment) {
      addTextFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for the result and share screens. One cached IShare, built from the ShareModule and
   * FileManager, is given to all three screens injected through the same child.
   */
  private final class ResultComponentImpl implements ResultComponent {
    private final ShareModule shareModule;

    private Provider<IShare> provideShareProvider;

    private MembersInjector<ResultActivity> resultActivityMembersInjector;

    private MembersInjector<ShareActivity> shareActivityMembersInjector;

    private MembersInjector<CombResultFragment> combResultFragmentMembersInjector;

    private ResultComponentImpl(ShareModule shareModuleParam) {
      Preconditions.checkNotNull(shareModuleParam);
      this.shareModule = shareModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached, so ResultActivity, ShareActivity and CombResultFragment injected through one
      // ResultComponent hold the same share object.
      this.provideShareProvider =
          DoubleCheck.provider(
              ShareModule_ProvideShareFactory.create(shareModule, fileManagerProvider));

      this.resultActivityMembersInjector =
          ResultActivity_MembersInjector.create(provideShareProvider, fileManagerProvider);

      this.shareActivityMembersInjector =
          ShareActivity_MembersInjector.create(provideShareProvider, fileManagerProvider);

      this.combResultFragmentMembersInjector =
          CombResultFragment_MembersInjector.create(provideShareProvider, fileManagerProvider);
    }

    @Override
    public void inject(ResultActivity activity) {
      resultActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ShareActivity activity) {
      shareActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CombResultFragment fragment) {
      combResultFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for FaceCaptureFragment. The module builds an Observable of the presenter from file,
   * database, context, contour clipping, preferences and file-filter inputs, and it also supplies
   * the next-screen intent.
   */
  private final class FaceCaptureComponentImpl implements FaceCaptureComponent {
    private final FaceCapturePresenterModule faceCapturePresenterModule;

    private Provider<TemplateDBHelper> templateDBHelperProvider;

    private Provider<TemplateDBManager> templateDBManagerProvider;

    private Provider<Observable<FaceCapturePresenter>> providePresenterProvider;

    private Provider<INextIntent> provideNextIntentProvider;

    private MembersInjector<FaceCaptureFragment> faceCaptureFragmentMembersInjector;

    private FaceCaptureComponentImpl(FaceCapturePresenterModule faceCapturePresenterModuleParam) {
      Preconditions.checkNotNull(faceCapturePresenterModuleParam);
      this.faceCapturePresenterModule = faceCapturePresenterModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Built the same way as in the face-history and main-activity children. This child still
      // gets its own helper and manager, not theirs.
      this.templateDBHelperProvider =
          TemplateDBHelper_Factory.create(MembersInjectors.noOp(), provideContextProvider);

      this.templateDBManagerProvider =
          DoubleCheck.provider(
              TemplateDBManager_Factory.create(templateDBHelperProvider, sqlBriteProvider));

      // Cached at the Observable level. The contour clipper and file filter factories are created
      // inline, and the module receives seven arguments in its declared order.
      this.providePresenterProvider =
          DoubleCheck.provider(
              FaceCapturePresenterModule_ProvidePresenterFactory.create(
                  faceCapturePresenterModule,
                  fileManagerProvider,
                  templateDBManagerProvider,
                  provideContextProvider,
                  ContourClipOpenCV_Factory.create(),
                  sharedPrefsWrapperFactoryProvider,
                  SmearPhotoFileFilterImpl_Factory.create()));

      // Cached, so repeated injections see one INextIntent from the module.
      this.provideNextIntentProvider =
          DoubleCheck.provider(
              FaceCapturePresenterModule_ProvideNextIntentFactory.create(faceCapturePresenterModule));

      this.faceCaptureFragmentMembersInjector =
          FaceCaptureFragment_MembersInjector.create(providePresenterProvider, provideNextIntentProvider);
    }

    @Override
    public void inject(FaceCaptureFragment fragment) {
      faceCaptureFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for LocalFaceTemplateFragment. The presenter is built directly by the module from
   * context, a GIF/JPEG generator chain, the ApiService, the download manager and FileManager.
   */
  private final class LocalFaceTemplateComponentImpl implements LocalFaceTemplateComponent {
    private final LocalFaceTemplatePresenterModule localFaceTemplatePresenterModule;

    private final TemplateLocalGeneratorModule templateLocalGeneratorModule;

    private Provider<TemplateFrameProcessor> templateFrameProcessorProvider;

    private Provider<ITemplateLocalGenerator> provideTemplateLocalGeneratorProvider;

    private Provider<LocalFaceTemplateContract.Presenter> providePresenterProvider;

    private MembersInjector<LocalFaceTemplateFragment> localFaceTemplateFragmentMembersInjector;

    private LocalFaceTemplateComponentImpl(
        LocalFaceTemplatePresenterModule localFaceTemplatePresenterModuleParam) {
      Preconditions.checkNotNull(localFaceTemplatePresenterModuleParam);
      this.localFaceTemplatePresenterModule = localFaceTemplatePresenterModuleParam;
      // The generator module is created here, before `initialize`, for the same reason as in the
      // other generator-using children.
      this.templateLocalGeneratorModule = new TemplateLocalGeneratorModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The frame processor's filter comes from this child's module and is cached once here.
      this.templateFrameProcessorProvider =
          TemplateFrameProcessor_Factory.create(
              ItemPositionParser_Factory.create(),
              DoubleCheck.provider(
                  LocalFaceTemplatePresenterModule_ProvideItemProcessFilterFactory.create(
                      localFaceTemplatePresenterModule)));

      this.provideTemplateLocalGeneratorProvider =
          TemplateLocalGeneratorModule_ProvideTemplateLocalGeneratorFactory.create(
              templateLocalGeneratorModule,
              TemplateLocalGeneratorImpl_Factory.create(
                  GifTemplateLocalGenerator_Factory.create(
                      templateFrameProcessorProvider, fileManagerProvider, provideContextProvider),
                  JpegTemplateLocalGenerator_Factory.create(
                      templateFrameProcessorProvider, fileManagerProvider)));

      // Cached, so one presenter serves all injections through this child. The generator provider
      // given to it is not cached, so the module asks it for a generator when it builds the
      // presenter.
      this.providePresenterProvider =
          DoubleCheck.provider(
              LocalFaceTemplatePresenterModule_ProvidePresenterFactory.create(
                  localFaceTemplatePresenterModule,
                  provideContextProvider,
                  provideTemplateLocalGeneratorProvider,
                  provideApiServiceProvider,
                  provideDownloadManagerProvider,
                  fileManagerProvider));

      this.localFaceTemplateFragmentMembersInjector =
          LocalFaceTemplateFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(LocalFaceTemplateFragment fragment) {
      localFaceTemplateFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for HotTextFragment. A chain runs from click listener to item adapter, then interface
   * adapter, then presenter, then contract. Each step is cached, so the fragment's presenter and
   * its adapter are one object each per child.
   */
  private final class HotTextComponentImpl implements HotTextComponent {
    private final HotTextModule hotTextModule;

    private final HotTextViewModule hotTextViewModule;

    private Provider<HotTextViewModel.ITextClickListener> provideHotTextClickListenerProvider;

    private Provider<HotTextBuguaItemAdapter> hotTextBuguaItemAdapterProvider;

    private Provider<IBuguaListItemAdapter<String, HotTextContract.Presenter>>
        provideItemAdapterProvider;

    private Provider<HotTextPresenter> hotTextPresenterProvider;

    private Provider<HotTextContract.Presenter> providePresenterProvider;

    private MembersInjector<HotTextFragment> hotTextFragmentMembersInjector;

    private HotTextComponentImpl(
        HotTextModule hotTextModuleParam, HotTextViewModule hotTextViewModuleParam) {
      Preconditions.checkNotNull(hotTextModuleParam);
      Preconditions.checkNotNull(hotTextViewModuleParam);
      this.hotTextModule = hotTextModuleParam;
      this.hotTextViewModule = hotTextViewModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The click listener comes from the view module and is cached. The adapter below is
      // therefore built around one listener.
      this.provideHotTextClickListenerProvider =
          DoubleCheck.provider(
              HotTextViewModule_ProvideHotTextClickListenerFactory.create(hotTextViewModule));

      // The concrete adapter is cached before the module exposes it as the generic list-item
      // adapter interface on the next step.
      this.hotTextBuguaItemAdapterProvider =
          DoubleCheck.provider(
              HotTextBuguaItemAdapter_Factory.create(provideHotTextClickListenerProvider));

      this.provideItemAdapterProvider =
          DoubleCheck.provider(
              HotTextViewModule_ProvideItemAdapterFactory.create(
                  hotTextViewModule, hotTextBuguaItemAdapterProvider));

      // The presenter takes the root ApiService and the cached adapter. The no-op members injector
      // adds nothing after construction.
      this.hotTextPresenterProvider =
          DoubleCheck.provider(
              HotTextPresenter_Factory.create(
                  MembersInjectors.noOp(), provideApiServiceProvider, provideItemAdapterProvider));

      this.providePresenterProvider =
          DoubleCheck.provider(
              HotTextModule_ProvidePresenterFactory.create(
                  hotTextModule, hotTextPresenterProvider));

      this.hotTextFragmentMembersInjector =
          HotTextFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(HotTextFragment fragment) {
      hotTextFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for PasteTemplateActivity. It holds its own smear target (separate from
   * SmearTargetComponentImpl's), a cached text board, a template data source and a
   * PastePicFactory. The board is shared by the presenter, the view render and every nested
   * TextEditComponentImpl.
   */
  private final class PasteTemplateComponentImpl implements PasteTemplateComponent {
    private final PasteTemplateModule pasteTemplateModule;

    private final SmearTargetModule smearTargetModule;

    private final PasteTemplateViewModule pasteTemplateViewModule;

    private final ImagePasteInitLocationModule imagePasteInitLocationModule;

    private Provider<ISmearPhotoFileFilter> provideSmearPhotoFileFilterProvider;

    private Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> provideTargetProvider;

    private Provider<IPastePicBoard> provideTextBoardProvider;

    private Provider<TemplateCenterDataSourceImpl> templateCenterDataSourceImplProvider;

    private Provider<ITemplateCenterDataSource> provideTemplateServiceProvider;

    private Provider<PastePicFactory> providePastePicFactoryProvider;

    private Provider<Long> provideTemplateIdProvider;

    private Provider<PasteTemplatePresenter> pasteTemplatePresenterProvider;

    private Provider<PasteTemplateContract.Presenter> providePresenterProvider;

    private Provider<PastePicBaseRender.IItemClick> provideItemClickProvider;

    private Provider<PasteViewRender> pasteViewRenderProvider;

    private Provider<IPastePicRender> providePastePicRenderProvider;

    private MembersInjector<PasteTemplateActivity> pasteTemplateActivityMembersInjector;

    private PasteTemplateComponentImpl(
        PasteTemplateModule pasteTemplateModuleParam,
        SmearTargetModule smearTargetModuleParam,
        PasteTemplateViewModule pasteTemplateViewModuleParam) {
      Preconditions.checkNotNull(pasteTemplateModuleParam);
      Preconditions.checkNotNull(smearTargetModuleParam);
      Preconditions.checkNotNull(pasteTemplateViewModuleParam);
      this.pasteTemplateModule = pasteTemplateModuleParam;
      this.smearTargetModule = smearTargetModuleParam;
      this.pasteTemplateViewModule = pasteTemplateViewModuleParam;
      // The init-location module is created here and used only when building the presenter's
      // random initial-location strategy.
      this.imagePasteInitLocationModule = new ImagePasteInitLocationModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The file filter from SmearPhotoFileFilterImpl_Factory passes through the module and is
      // cached, so the target provider below sees a single filter.
      this.provideSmearPhotoFileFilterProvider =
          DoubleCheck.provider(
              SmearTargetModule_ProvideSmearPhotoFileFilterFactory.create(
                  smearTargetModule, SmearPhotoFileFilterImpl_Factory.create()));

      // The raw (Provider) cast drops the generic type, so the call compiles against whatever
      // Provider type the factory declares. The unchecked warning this causes is the reason for
      // the annotation on `initialize`. The result is a cached Observable of the target.
      this.provideTargetProvider =
          DoubleCheck.provider(
              SmearTargetModule_ProvideTargetFactory.create(
                  smearTargetModule,
                  fileManagerProvider,
                  (Provider) provideSmearPhotoFileFilterProvider));

      // Cached. The presenter, the PasteViewRender and the nested TextEditComponentImpl all get
      // this same IPastePicBoard.
      this.provideTextBoardProvider =
          DoubleCheck.provider(
              PasteTemplateModule_ProvideTextBoardFactory.create(pasteTemplateModule));

      this.templateCenterDataSourceImplProvider =
          DoubleCheck.provider(
              TemplateCenterDataSourceImpl_Factory.create(provideApiServiceProvider));

      // The module exposes this child's own cached TemplateCenterDataSourceImpl as the template
      // service.
      this.provideTemplateServiceProvider =
          DoubleCheck.provider(
              PasteTemplateModule_ProvideTemplateServiceFactory.create(
                  pasteTemplateModule, templateCenterDataSourceImplProvider));

      // Cached, and given both to the presenter and to the activity, so the two share one
      // PastePicFactory.
      this.providePastePicFactoryProvider =
          DoubleCheck.provider(
              PasteTemplateModule_ProvidePastePicFactoryFactory.create(
                  pasteTemplateModule, provideContextProvider));

      this.provideTemplateIdProvider =
          DoubleCheck.provider(
              PasteTemplateModule_ProvideTemplateIdFactory.create(pasteTemplateModule));

      // Not cached, with ten inputs in the factory's declared order. The target goes through a raw
      // cast, and the initial-location strategy is built inline from the random-location factory.
      this.pasteTemplatePresenterProvider =
          PasteTemplatePresenter_Factory.create(
              MembersInjectors.noOp(),
              provideContextProvider,
              (Provider) provideTargetProvider,
              provideTextBoardProvider,
              provideTemplateServiceProvider,
              provideDownloadManagerProvider,
              fileManagerProvider,
              providePastePicFactoryProvider,
              provideTemplateIdProvider,
              ImagePasteInitLocationModule_ProvideImagePasteInitLocationFactory.create(
                  imagePasteInitLocationModule, ImagePasteRandomInitLocation_Factory.create()));

      // The module caches the presenter it exposes, so the activity receives one presenter per
      // child even though the provider above is not cached.
      this.providePresenterProvider =
          DoubleCheck.provider(
              PasteTemplateModule_ProvidePresenterFactory.create(
                  pasteTemplateModule, pasteTemplatePresenterProvider));

      // The click handler from the view module is cached, so every render built here reports
      // clicks to one handler.
      this.provideItemClickProvider =
          DoubleCheck.provider(
              PasteTemplateViewModule_ProvideItemClickFactory.create(pasteTemplateViewModule));

      // Not cached, but only the cached render provider below reads it. The render draws from the
      // same board as the presenter.
      this.pasteViewRenderProvider =
          PasteViewRender_Factory.create(
              MembersInjectors.noOp(),
              provideContextProvider,
              provideTextBoardProvider,
              provideItemClickProvider);

      this.providePastePicRenderProvider =
          DoubleCheck.provider(
              PasteTemplateViewModule_ProvidePastePicRenderFactory.create(
                  pasteTemplateViewModule, pasteViewRenderProvider));

      // The activity gets presenter, render and PastePicFactory. All three are cached in this
      // child, so repeated injections hand over the same objects.
      this.pasteTemplateActivityMembersInjector =
          PasteTemplateActivity_MembersInjector.create(
              providePresenterProvider,
              providePastePicRenderProvider,
              providePastePicFactoryProvider);
    }

    @Override
    public void inject(PasteTemplateActivity activity) {
      pasteTemplateActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public TextEditComponent createTextEditComponent() {
      // Each call returns a new text-edit child. Because it is an inner class, it reads this
      // PasteTemplateComponentImpl's providers rather than copying them.
      return new TextEditComponentImpl();
    }

    /**
     * Holds no module. TextEditFragment receives this enclosing child's cached text board, so the
     * fragment edits the same board instance the paste presenter and render use.
     */
    private final class TextEditComponentImpl implements TextEditComponent {
      private MembersInjector<TextEditFragment> textEditFragmentMembersInjector;

      private TextEditComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // The enclosing fields read here are already set, because this object can only be created
        // after the outer constructor has run its `initialize`.
        this.textEditFragmentMembersInjector =
            TextEditFragment_MembersInjector.create(
                provideTextBoardProvider, provideApiServiceProvider, provideKeyboardHeightCacheProvider);
      }

      @Override
      public void inject(TextEditFragment fragment) {
        textEditFragmentMembersInjector.injectMembers(fragment);
      }
    }
  }

  /**
   * Graph for AboutUsActivity, which needs only an AppInfo built from the root context.
   */
  private final class AboutUsComponentImpl implements AboutUsComponent {
    private final AboutUsModule aboutUsModule;

    /**
     * Fully qualified because this AppInfo is a different class from the imported
     * com.torbelor.model.AppInfo used at root level.
     */
    private Provider<com.torbelor.model.setting.AppInfo> appInfoProvider;

    private MembersInjector<AboutUsActivity> aboutUsActivityMembersInjector;

    private AboutUsComponentImpl(AboutUsModule aboutUsModuleParam) {
      Preconditions.checkNotNull(aboutUsModuleParam);
      this.aboutUsModule = aboutUsModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Not cached, so each AboutUsActivity injection asks the settings AppInfo factory again.
      this.appInfoProvider =
          com.torbelor.model.setting.AppInfo_Factory.create(provideContextProvider);

      this.aboutUsActivityMembersInjector =
          AboutUsActivity_MembersInjector.create(appInfoProvider);
    }

    @Override
    public void inject(AboutUsActivity activity) {
      aboutUsActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Editing session graph. One cached Observable target, built from the module, FileManager and a
   * file filter, is injected into SmearPhotoActivity and InpaintActivity. It is also read by all
   * seven nested editors this component creates: pen, face paste, mosaic, image edit, image
   * filter, image paste and text paste.
   */
  private final class SmearTargetComponentImpl implements SmearTargetComponent {
    private final SmearTargetModule smearTargetModule;

    private Provider<ISmearPhotoFileFilter> provideSmearPhotoFileFilterProvider;

    private Provider<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>> provideTargetProvider;

    private MembersInjector<SmearPhotoActivity> smearPhotoActivityMembersInjector;

    private MembersInjector<InpaintActivity> inpaintActivityMembersInjector;

    private SmearTargetComponentImpl(SmearTargetModule smearTargetModuleParam) {
      Preconditions.checkNotNull(smearTargetModuleParam);
      this.smearTargetModule = smearTargetModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Same filter setup as in PasteTemplateComponentImpl, but a separate cached instance
      // belonging to this component.
      this.provideSmearPhotoFileFilterProvider =
          DoubleCheck.provider(
              SmearTargetModule_ProvideSmearPhotoFileFilterFactory.create(
                  smearTargetModule, SmearPhotoFileFilterImpl_Factory.create()));

      // Cached. The nested children read this field directly, so a pen, a mosaic and a filter
      // child created from one SmearTargetComponentImpl all work on the same target Observable.
      this.provideTargetProvider =
          DoubleCheck.provider(
              SmearTargetModule_ProvideTargetFactory.create(
                  smearTargetModule,
                  fileManagerProvider,
                  (Provider) provideSmearPhotoFileFilterProvider));

      // Both activity injectors receive the target through a raw cast, matching the generic type
      // their create methods declare.
      this.smearPhotoActivityMembersInjector =
          SmearPhotoActivity_MembersInjector.create(
              (Provider) provideTargetProvider, fileManagerProvider);

      this.inpaintActivityMembersInjector =
          InpaintActivity_MembersInjector.create((Provider) provideTargetProvider);
    }

    @Override
    public void inject(SmearPhotoActivity activity) {
      smearPhotoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InpaintActivity activity) {
      inpaintActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public TextPastePicBoardComponent createTextPastePicBoardComponent(
        PastePicBoardModule pastePicBoardModule,
        TextPastePicBoardPresenterModule textPastePicBoardPresenterModule) {
      // Each call creates a text paste child whose board and factory are cached inside that child
      // only.
      return new TextPastePicBoardComponentImpl(
          pastePicBoardModule, textPastePicBoardPresenterModule);
    }

    @Override
    public ImagePastePicBoardComponent createImagePastePicBoardComponent(
        PastePicBoardModule pastePicBoardModule,
        ImagePastePicBoardPresenterModule imagePastePicBoardPresenterModule,
        ImagePasteDataSourceModule imagePasteDataSourceModule) {
      // Three modules are required. The init-location and render modules are created inside the
      // child.
      return new ImagePastePicBoardComponentImpl(
          pastePicBoardModule, imagePastePicBoardPresenterModule, imagePasteDataSourceModule);
    }

    @Override
    public ImageFilterPicBoardComponent createImageFilterPicBoardComponent(
        ImageFilterPicBoardPresenterModule imageFilterPicBoardPresenterModule) {
      return new ImageFilterPicBoardComponentImpl(imageFilterPicBoardPresenterModule);
    }

    @Override
    public MosaicComponent plus(MosaicModule mosaicModule) {
      return new MosaicComponentImpl(mosaicModule);
    }

    @Override
    public ImageEditComponent newImageEditComponent(ImageEditModule imageEditModule) {
      return new ImageEditComponentImpl(imageEditModule);
    }

    @Override
    public FacePasteComponent newFacePasteComponent(
        FacePasteModule facePasteModule, FacePasteViewModule facePasteViewModule) {
      return new FacePasteComponentImpl(facePasteModule, facePasteViewModule);
    }

    @Override
    public PenComponent plus(PenModule penModule) {
      return new PenComponentImpl(penModule);
    }

    /**
     * Graph for PenActivity: a presenter over the shared session target, exposed through the pen
     * module.
     */
    private final class PenComponentImpl implements PenComponent {
      private final PenModule penModule;

      private Provider<PenPresenter> penPresenterProvider;

      private Provider<PenContract.Presenter> providePresenterProvider;

      private MembersInjector<PenActivity> penActivityMembersInjector;

      private PenComponentImpl(PenModule penModuleParam) {
        Preconditions.checkNotNull(penModuleParam);
        this.penModule = penModuleParam;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // Not cached and uses the session target without a cast. The cached contract provider
        // below limits it to one creation per child.
        this.penPresenterProvider =
            PenPresenter_Factory.create(MembersInjectors.noOp(), provideTargetProvider);

        this.providePresenterProvider =
            DoubleCheck.provider(
                PenModule_ProvidePresenterFactory.create(penModule, penPresenterProvider));

        this.penActivityMembersInjector =
            PenActivity_MembersInjector.create(providePresenterProvider);
      }

      @Override
      public void inject(PenActivity activity) {
        penActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Graph for FacePasteActivity. A cached paste board, face paste service, blur and recent-faces
     * store feed a presenter built with fourteen inputs. A render built on the same board draws
     * it.
     */
    private final class FacePasteComponentImpl implements FacePasteComponent {
      private final FacePasteModule facePasteModule;

      private final FacePasteViewModule facePasteViewModule;

      private final ImagePasteInitLocationModule imagePasteInitLocationModule;

      private Provider<IPastePicBoard> providePastePicBoardProvider;

      private Provider<IFacePasteService> provideFacePasteServiceProvider;

      private Provider<BitmapBlurRs> bitmapBlurRsProvider;

      private Provider<IBitmapBlur> provideBitmapBlueProvider;

      private Provider<PastePicFactory> pastePicFactoryProvider;

      private Provider<RecentFacePasteSPImpl> recentFacePasteSPImplProvider;

      private Provider<IRecentFacePaste> provideRecentFacePasteProvider;

      private Provider<FacePastePresenter> facePastePresenterProvider;

      private Provider<PastePicBaseRender.IItemClick> provideItemClickProvider;

      private Provider<PasteViewRender> pasteViewRenderProvider;

      private Provider<IPastePicRender> providePastePicRenderProvider;

      private MembersInjector<FacePasteActivity> facePasteActivityMembersInjector;

      private FacePasteComponentImpl(
          FacePasteModule facePasteModuleParam, FacePasteViewModule facePasteViewModuleParam) {
        Preconditions.checkNotNull(facePasteModuleParam);
        Preconditions.checkNotNull(facePasteViewModuleParam);
        this.facePasteModule = facePasteModuleParam;
        this.facePasteViewModule = facePasteViewModuleParam;
        // The init-location module is created here, before `initialize`, for the presenter's
        // random initial-location strategy.
        this.imagePasteInitLocationModule = new ImagePasteInitLocationModule();
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // The module picks the IPastePicBoard from PastePicBoard_Factory and caches it. The
        // presenter and the render share it.
        this.providePastePicBoardProvider =
            DoubleCheck.provider(
                FacePasteModule_ProvidePastePicBoardFactory.create(
                    facePasteModule, PastePicBoard_Factory.create()));

        this.provideFacePasteServiceProvider =
            DoubleCheck.provider(
                FacePasteModule_ProvideFacePasteServiceFactory.create(
                    facePasteModule, provideApiServiceProvider));

        // Not cached, but the module's blur provider below is, so one blur object is used per
        // child.
        this.bitmapBlurRsProvider =
            BitmapBlurRs_Factory.create(provideContextProvider);

        this.provideBitmapBlueProvider =
            DoubleCheck.provider(
                FacePasteModule_ProvideBitmapBlueFactory.create(
                    facePasteModule, bitmapBlurRsProvider));

        // Not cached. The presenter and the activity each get a PastePicFactory from a separate
        // factory call, unlike PasteTemplateComponentImpl, where they share a cached one.
        this.pastePicFactoryProvider =
            PastePicFactory_Factory.create(provideContextProvider);

        // The concrete recent-faces store uses the ApiService and shared preferences. The module
        // caches the interface it exposes on the next step.
        this.recentFacePasteSPImplProvider =
            RecentFacePasteSPImpl_Factory.create(provideApiServiceProvider, sharedPrefsWrapperFactoryProvider);

        this.provideRecentFacePasteProvider =
            DoubleCheck.provider(
                FacePasteModule_ProvideRecentFacePasteFactory.create(
                    facePasteModule, recentFacePasteSPImplProvider));

        // Not cached and not wrapped by a module. FacePasteActivity's injector reads this provider
        // directly, so each injection asks the factory for a presenter again.
        this.facePastePresenterProvider =
            FacePastePresenter_Factory.create(
                MembersInjectors.noOp(),
                provideContextProvider,
                (Provider) provideTargetProvider,
                providePastePicBoardProvider,
                provideApiServiceProvider,
                provideFacePasteServiceProvider,
                provideDownloadManagerProvider,
                sharedPrefsWrapperFactoryProvider,
                fileManagerProvider,
                provideBitmapBlueProvider,
                pastePicFactoryProvider,
                ImagePasteInitLocationModule_ProvideImagePasteInitLocationFactory.create(
                    imagePasteInitLocationModule, ImagePasteRandomInitLocation_Factory.create()),
                provideRecentFacePasteProvider);

        // The click handler is cached, so all renders created here share one handler.
        this.provideItemClickProvider =
            DoubleCheck.provider(
                FacePasteViewModule_ProvideItemClickFactory.create(facePasteViewModule));

        // The render is built on the same cached board as the presenter, so what the presenter
        // places on the board is what this render reads.
        this.pasteViewRenderProvider =
            PasteViewRender_Factory.create(
                MembersInjectors.noOp(),
                provideContextProvider,
                providePastePicBoardProvider,
                provideItemClickProvider);

        this.providePastePicRenderProvider =
            DoubleCheck.provider(
                FacePasteViewModule_ProvidePastePicRenderFactory.create(
                    facePasteViewModule, pasteViewRenderProvider));

        this.facePasteActivityMembersInjector =
            FacePasteActivity_MembersInjector.create(
                facePastePresenterProvider, providePastePicRenderProvider, pastePicFactoryProvider);
      }

      @Override
      public void inject(FacePasteActivity activity) {
        facePasteActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Graph for MosaicActivity. A mosaic implementation chosen by the module and the session
     * target feed a presenter.
     */
    private final class MosaicComponentImpl implements MosaicComponent {
      private final MosaicModule mosaicModule;

      private Provider<IBitmapMosaic> provideBitmapMosaicProvider;

      private Provider<MosaicPresenter> mosaicPresenterProvider;

      private Provider<MosaicContract.Presenter> providePresenterProvider;

      private MembersInjector<MosaicActivity> mosaicActivityMembersInjector;

      private MosaicComponentImpl(MosaicModule mosaicModuleParam) {
        Preconditions.checkNotNull(mosaicModuleParam);
        this.mosaicModule = mosaicModuleParam;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // BitmapMosaicJava is offered to the module as the IBitmapMosaic, and the module's result
        // is cached for this child.
        this.provideBitmapMosaicProvider =
            DoubleCheck.provider(
                MosaicModule_ProvideBitmapMosaicFactory.create(
                    mosaicModule, BitmapMosaicJava_Factory.create()));

        // Not cached, and the target goes through a raw cast. The cached contract provider below
        // makes it effectively one presenter per child.
        this.mosaicPresenterProvider =
            MosaicPresenter_Factory.create(
                MembersInjectors.noOp(),
                (Provider) provideTargetProvider,
                provideBitmapMosaicProvider);

        this.providePresenterProvider =
            DoubleCheck.provider(
                MosaicModule_ProvidePresenterFactory.create(
                    mosaicModule, mosaicPresenterProvider));

        this.mosaicActivityMembersInjector =
            MosaicActivity_MembersInjector.create(providePresenterProvider);
      }

      @Override
      public void inject(MosaicActivity activity) {
        mosaicActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Graph for ImageEditActivity: the session target and FileManager feed a presenter exposed
     * through the module.
     */
    private final class ImageEditComponentImpl implements ImageEditComponent {
      private final ImageEditModule imageEditModule;

      private Provider<ImageEditPresenter> imageEditPresenterProvider;

      private Provider<ImageEditContract.Presenter> providePresenterProvider;

      private MembersInjector<ImageEditActivity> imageEditActivityMembersInjector;

      private ImageEditComponentImpl(ImageEditModule imageEditModuleParam) {
        Preconditions.checkNotNull(imageEditModuleParam);
        this.imageEditModule = imageEditModuleParam;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // The presenter gets the target through a raw cast, plus FileManager. The cached contract
        // provider below keeps one per child.
        this.imageEditPresenterProvider =
            ImageEditPresenter_Factory.create(
                MembersInjectors.noOp(), (Provider) provideTargetProvider, fileManagerProvider);

        this.providePresenterProvider =
            DoubleCheck.provider(
                ImageEditModule_ProvidePresenterFactory.create(
                    imageEditModule, imageEditPresenterProvider));

        this.imageEditActivityMembersInjector =
            ImageEditActivity_MembersInjector.create(providePresenterProvider);
      }

      @Override
      public void inject(ImageEditActivity activity) {
        imageEditActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Graph for ImageFilterFragment. An ImageFilterImpl built from context, a bitmap filter and
     * FileManager is combined with the session target by the module into a cached presenter.
     */
    private final class ImageFilterPicBoardComponentImpl implements ImageFilterPicBoardComponent {
      private final ImageFilterPicBoardPresenterModule imageFilterPresenterModule;

      private Provider<ImageFilterImpl> imageFilterImplProvider;

      private Provider<ImageFilterContract.Presenter> provideImageFilterPresenterProvider;

      private MembersInjector<ImageFilterFragment> imageFilterFragmentMembersInjector;

      private ImageFilterPicBoardComponentImpl(
          ImageFilterPicBoardPresenterModule imageFilterPresenterModuleParam) {
        Preconditions.checkNotNull(imageFilterPresenterModuleParam);
        this.imageFilterPresenterModule = imageFilterPresenterModuleParam;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // Not cached. The BitmapFilter factory is created inline, and the module consults this
        // provider when it first builds the presenter.
        this.imageFilterImplProvider =
            ImageFilterImpl_Factory.create(
                provideContextProvider, BitmapFilter_Factory.create(), fileManagerProvider);

        // Cached presenter built from the session target (raw cast) and the filter implementation.
        // It is the only provider the fragment receives.
        this.provideImageFilterPresenterProvider =
            DoubleCheck.provider(
                ImageFilterPicBoardPresenterModule_ProvideImageFilterPresenterFactory.create(
                    imageFilterPresenterModule,
                    (Provider) provideTargetProvider,
                    imageFilterImplProvider));

        this.imageFilterFragmentMembersInjector =
            ImageFilterFragment_MembersInjector.create(provideImageFilterPresenterProvider);
      }

      @Override
      public void inject(ImageFilterFragment fragment) {
        imageFilterFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * Graph for ImagePasteFragment. One cached paste board backs a counter board, the render and
     * nested text editing. A local database chain feeds the paste data source, and both reach the
     * presenter together with the session target.
     */
    private final class ImagePastePicBoardComponentImpl implements ImagePastePicBoardComponent {
      private final PastePicBoardModule pastePicBoardModule;

      private final ImagePastePicBoardPresenterModule imagePastePicBoardPresenterModule;

      private final ImagePasteDataSourceModule imagePasteDataSourceModule;

      private final ImagePasteInitLocationModule imagePasteInitLocationModule;

      private final PastePicRenderModule pastePicRenderModule;

      private Provider<IPastePicBoard> providePastePicBoardProvider;

      private Provider<TextPasteCounterBoard> textPasteCounterBoardProvider;

      private Provider<PastePicFactory> pastePicFactoryProvider;

      private Provider<LocalPasteImageDBHelper> provideLocalPasteImageDBHelperProvider;

      private Provider<LocalPasteImageManager> localPasteImageManagerProvider;

      private Provider<IImagePasteDataSource> providePasteDataSourceProvider;

      private Provider<ImagePasteContract.Presenter> provideTextPastePresenterProvider;

      private Provider<PastePicBaseRender.IItemClick> provideTextItemClickProvider;

      private Provider<IPastePicRender> provideTextRenderProvider;

      private MembersInjector<ImagePasteFragment> imagePasteFragmentMembersInjector;

      private ImagePastePicBoardComponentImpl(
          PastePicBoardModule pastePicBoardModuleParam,
          ImagePastePicBoardPresenterModule imagePastePicBoardPresenterModuleParam,
          ImagePasteDataSourceModule imagePasteDataSourceModuleParam) {
        Preconditions.checkNotNull(pastePicBoardModuleParam);
        Preconditions.checkNotNull(imagePastePicBoardPresenterModuleParam);
        Preconditions.checkNotNull(imagePasteDataSourceModuleParam);
        this.pastePicBoardModule = pastePicBoardModuleParam;
        this.imagePastePicBoardPresenterModule = imagePastePicBoardPresenterModuleParam;
        this.imagePasteDataSourceModule = imagePasteDataSourceModuleParam;
        // Both helper modules are created here because the factory method does not take them, and
        // `initialize` needs them.
        this.imagePasteInitLocationModule = new ImagePasteInitLocationModule();
        this.pastePicRenderModule = new PastePicRenderModule();
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // Cached board. The counter board, the render and the nested TextEditComponentImpl all
        // read it, so they see one IPastePicBoard.
        this.providePastePicBoardProvider =
            DoubleCheck.provider(
                PastePicBoardModule_ProvideTextBoardFactory.create(pastePicBoardModule));

        // Not cached: each request wraps the same cached board in a new TextPasteCounterBoard from
        // the factory.
        this.textPasteCounterBoardProvider =
            TextPasteCounterBoard_Factory.create(providePastePicBoardProvider);

        // Cached, so the presenter gets one PastePicFactory per child.
        this.pastePicFactoryProvider =
            DoubleCheck.provider(
                PastePicBoardModule_ProvidePastePicFactoryFactory.create(
                    pastePicBoardModule, provideContextProvider));

        // The database helper, manager and data source are assigned in that order because each
        // factory captures the provider created before it.
        this.provideLocalPasteImageDBHelperProvider =
            DoubleCheck.provider(
                ImagePasteDataSourceModule_ProvideLocalPasteImageDBHelperFactory.create(
                    imagePasteDataSourceModule, provideContextProvider));

        // The cached manager combines the helper, FileManager and the root's shared SqlBrite.
        this.localPasteImageManagerProvider =
            DoubleCheck.provider(
                LocalPasteImageManager_Factory.create(
                    provideLocalPasteImageDBHelperProvider,
                    fileManagerProvider,
                    sqlBriteProvider));

        // The data source gets the cached local manager along with the context, ApiService and
        // shared-preferences factory.
        this.providePasteDataSourceProvider =
            DoubleCheck.provider(
                ImagePasteDataSourceModule_ProvidePasteDataSourceFactory.create(
                    imagePasteDataSourceModule,
                    provideContextProvider,
                    provideApiServiceProvider,
                    localPasteImageManagerProvider,
                    sharedPrefsWrapperFactoryProvider));

        // Twelve arguments in the module's declared order. The local paste manager reaches the
        // presenter twice, through the data source and directly through a raw cast, and both paths
        // lead to the same cached manager.
        this.provideTextPastePresenterProvider =
            DoubleCheck.provider(
                ImagePastePicBoardPresenterModule_ProvideTextPastePresenterFactory.create(
                    imagePastePicBoardPresenterModule,
                    provideContextProvider,
                    (Provider) provideTargetProvider,
                    textPasteCounterBoardProvider,
                    pastePicFactoryProvider,
                    providePasteDataSourceProvider,
                    provideDownloadManagerProvider,
                    fileManagerProvider,
                    (Provider) localPasteImageManagerProvider,
                    ImagePasteInitLocationModule_ProvideImagePasteInitLocationFactory.create(
                        imagePasteInitLocationModule,
                        ImagePasteRandomInitLocation_Factory.create())));

        this.provideTextItemClickProvider =
            DoubleCheck.provider(
                ImagePastePicBoardPresenterModule_ProvideTextItemClickFactory.create(
                    imagePastePicBoardPresenterModule));

        // The render module builds the render from the context, the shared board and the cached
        // click handler, and the result is cached.
        this.provideTextRenderProvider =
            DoubleCheck.provider(
                PastePicRenderModule_ProvideTextRenderFactory.create(
                    pastePicRenderModule,
                    provideContextProvider,
                    providePastePicBoardProvider,
                    provideTextItemClickProvider));

        this.imagePasteFragmentMembersInjector =
            ImagePasteFragment_MembersInjector.create(
                provideTextPastePresenterProvider, provideTextRenderProvider);
      }

      @Override
      public void inject(ImagePasteFragment fragment) {
        imagePasteFragmentMembersInjector.injectMembers(fragment);
      }

      @Override
      public TextEditComponent createTextEditComponent() {
        // Each call gives a new text-edit child bound to this image paste child's providers.
        return new TextEditComponentImpl();
      }

      /**
       * TextEditFragment receives this child's cached board, the same board the counter board
       * wraps and the render draws.
       */
      private final class TextEditComponentImpl implements TextEditComponent {
        private MembersInjector<TextEditFragment> textEditFragmentMembersInjector;

        private TextEditComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {

          this.textEditFragmentMembersInjector =
              TextEditFragment_MembersInjector.create(
                  providePastePicBoardProvider, provideApiServiceProvider, provideKeyboardHeightCacheProvider);
        }

        @Override
        public void inject(TextEditFragment fragment) {
          textEditFragmentMembersInjector.injectMembers(fragment);
        }
      }
    }

    /**
     * Graph for TextPasteFragment. Like the image paste child but without a data source or
     * counter: the board and PastePicFactory feed a cached presenter, and the board and click
     * handler feed a cached render.
     */
    private final class TextPastePicBoardComponentImpl implements TextPastePicBoardComponent {
      private final PastePicBoardModule pastePicBoardModule;

      private final TextPastePicBoardPresenterModule textPastePicBoardPresenterModule;

      private final PastePicRenderModule pastePicRenderModule;

      private Provider<IPastePicBoard> providePastePicBoardProvider;

      private Provider<PastePicFactory> pastePicFactoryProvider;

      private Provider<TextPasteContract.Presenter> provideTextPastePresenterProvider;

      private Provider<PastePicBaseRender.IItemClick> provideTextItemClickProvider;

      private Provider<IPastePicRender> provideTextRenderProvider;

      private MembersInjector<TextPasteFragment> textPasteFragmentMembersInjector;

      private TextPastePicBoardComponentImpl(
          PastePicBoardModule pastePicBoardModuleParam,
          TextPastePicBoardPresenterModule textPastePicBoardPresenterModuleParam) {
        Preconditions.checkNotNull(pastePicBoardModuleParam);
        Preconditions.checkNotNull(textPastePicBoardPresenterModuleParam);
        this.pastePicBoardModule = pastePicBoardModuleParam;
        this.textPastePicBoardPresenterModule = textPastePicBoardPresenterModuleParam;
        // The render module is created here before `initialize` needs it.
        this.pastePicRenderModule = new PastePicRenderModule();
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        this.providePastePicBoardProvider =
            DoubleCheck.provider(
                PastePicBoardModule_ProvideTextBoardFactory.create(pastePicBoardModule));

        this.pastePicFactoryProvider =
            DoubleCheck.provider(
                PastePicBoardModule_ProvidePastePicFactoryFactory.create(
                    pastePicBoardModule, provideContextProvider));

        // The presenter gets the session target through a raw cast, plus the cached board and
        // factory.
        this.provideTextPastePresenterProvider =
            DoubleCheck.provider(
                TextPastePicBoardPresenterModule_ProvideTextPastePresenterFactory.create(
                    textPastePicBoardPresenterModule,
                    provideContextProvider,
                    (Provider) provideTargetProvider,
                    providePastePicBoardProvider,
                    pastePicFactoryProvider));

        this.provideTextItemClickProvider =
            DoubleCheck.provider(
                TextPastePicBoardPresenterModule_ProvideTextItemClickFactory.create(
                    textPastePicBoardPresenterModule));

        // The render shares the board with the presenter, so both work on one IPastePicBoard per
        // child.
        this.provideTextRenderProvider =
            DoubleCheck.provider(
                PastePicRenderModule_ProvideTextRenderFactory.create(
                    pastePicRenderModule,
                    provideContextProvider,
                    providePastePicBoardProvider,
                    provideTextItemClickProvider));

        this.textPasteFragmentMembersInjector =
            TextPasteFragment_MembersInjector.create(
                provideTextPastePresenterProvider, provideTextRenderProvider);
      }

      @Override
      public void inject(TextPasteFragment fragment) {
        textPasteFragmentMembersInjector.injectMembers(fragment);
      }

      @Override
      public TextEditComponent createTextEditComponent() {
        // Each call returns a new text-edit child that reads this text paste child's providers.
        return new TextEditComponentImpl();
      }

      private final class TextEditComponentImpl implements TextEditComponent {
        private MembersInjector<TextEditFragment> textEditFragmentMembersInjector;

        private TextEditComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {

          // Same inputs as the other two text-edit children, but the board here is the text paste
          // child's cached one.
          this.textEditFragmentMembersInjector =
              TextEditFragment_MembersInjector.create(
                  providePastePicBoardProvider, provideApiServiceProvider, provideKeyboardHeightCacheProvider);
        }

        @Override
        public void inject(TextEditFragment fragment) {
          textEditFragmentMembersInjector.injectMembers(fragment);
        }
      }
    }
  }

  /**
   * Graph for FaceMorphSecondActivity. A cached HamProcessing and FileManager feed a presenter
   * exposed through the module.
   */
  private final class FaceMorphComponentImpl implements FaceMorphComponent {
    private final FaceMorphModule faceMorphModule;

    private Provider<HamProcessing> provideHamProcessingProvider;

    private Provider<FaceMorphPresenter> faceMorphPresenterProvider;

    private Provider<FaceMorphContract.Presenter> providePresenterProvider;

    private MembersInjector<FaceMorphSecondActivity> faceMorphSecondActivityMembersInjector;

    private FaceMorphComponentImpl(FaceMorphModule faceMorphModuleParam) {
      Preconditions.checkNotNull(faceMorphModuleParam);
      this.faceMorphModule = faceMorphModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached, so one HamProcessing built from the context serves the presenter for the life of
      // this child.
      this.provideHamProcessingProvider =
          DoubleCheck.provider(
              FaceMorphModule_ProvideHamProcessingFactory.create(
                  faceMorphModule, provideContextProvider));

      // This presenter factory takes no members injector, unlike most presenter factories in this
      // graph.
      this.faceMorphPresenterProvider =
          FaceMorphPresenter_Factory.create(provideHamProcessingProvider, fileManagerProvider);

      this.providePresenterProvider =
          DoubleCheck.provider(
              FaceMorphModule_ProvidePresenterFactory.create(
                  faceMorphModule, faceMorphPresenterProvider));

      this.faceMorphSecondActivityMembersInjector =
          FaceMorphSecondActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(FaceMorphSecondActivity activity) {
      faceMorphSecondActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Graph for SplashActivity, which needs only the root's cached LoginManager.
   */
  private final class SplashComponentImpl implements SplashComponent {
    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private SplashComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(provideLoginManagerProvider);
    }

    @Override
    public void inject(SplashActivity activity) {
      splashActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Graph for MainActivity: a cached template database manager, a native-ad loader and the
   * ApiService.
   */
  private final class MainActivityComponentImpl implements MainActivityComponent {
    private final MainActivityModule mainActivityModule;

    private final AdsModule adsModule;

    private Provider<TemplateDBHelper> templateDBHelperProvider;

    private Provider<TemplateDBManager> templateDBManagerProvider;

    private Provider<DiscoverTemplateContract.ILoadNativeAd> provideLoadNativeAdProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MainActivityComponentImpl(MainActivityModule mainActivityModuleParam) {
      Preconditions.checkNotNull(mainActivityModuleParam);
      this.mainActivityModule = mainActivityModuleParam;
      this.adsModule = new AdsModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Built the same way as in the face children, but this child has its own cached manager, not
      // theirs.
      this.templateDBHelperProvider =
          TemplateDBHelper_Factory.create(MembersInjectors.noOp(), provideContextProvider);

      this.templateDBManagerProvider =
          DoubleCheck.provider(
              TemplateDBManager_Factory.create(templateDBHelperProvider, sqlBriteProvider));

      // Not cached, and it wraps the uncached root NativeAdManager provider.
      this.provideLoadNativeAdProvider =
          AdsModule_ProvideLoadNativeAdFactory.create(adsModule, nativeAdManagerProvider);

      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              templateDBManagerProvider,
              provideLoadNativeAdProvider,
              provideApiServiceProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      mainActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Graph for SearchFragment. The module builds a cached presenter from the ApiService, the root
   * AppInfo, a native-ad loader and a search history manager.
   */
  private final class SearchTemplateComponentImpl implements SearchTemplateComponent {
    private final SearchTemplateModule searchTemplateModule;

    private final AdsModule adsModule;

    private Provider<DiscoverTemplateContract.ILoadNativeAd> provideLoadNativeAdProvider;

    private Provider<SearchHistoryManager> searchHistoryManagerProvider;

    private Provider<SearchTemplateContract.Presenter> providePresenterProvider;

    private MembersInjector<SearchFragment> searchFragmentMembersInjector;

    private SearchTemplateComponentImpl(SearchTemplateModule searchTemplateModuleParam) {
      Preconditions.checkNotNull(searchTemplateModuleParam);
      this.searchTemplateModule = searchTemplateModuleParam;
      this.adsModule = new AdsModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideLoadNativeAdProvider =
          AdsModule_ProvideLoadNativeAdFactory.create(adsModule, nativeAdManagerProvider);

      // Not cached, and its only consumer is the cached presenter provider below.
      this.searchHistoryManagerProvider =
          SearchHistoryManager_Factory.create(provideContextProvider);

      // Cached, so one search presenter per child. Its AppInfo comes from the root provider, not
      // the settings one.
      this.providePresenterProvider =
          DoubleCheck.provider(
              SearchTemplateModule_ProvidePresenterFactory.create(
                  searchTemplateModule,
                  provideApiServiceProvider,
                  appInfoProvider,
                  provideLoadNativeAdProvider,
                  searchHistoryManagerProvider));

      this.searchFragmentMembersInjector =
          SearchFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(SearchFragment fragment) {
      searchFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for DiscoverListFragment: a cached presenter from the module, plus the ApiService and
   * the shared MoneyPackageManager.
   */
  private final class DiscoverListComponentImpl implements DiscoverListComponent {

    private final AdsModule adsModule;

    private final DiscoverTemplateModule discoverTemplateModule;

    private Provider<DiscoverTemplateContract.ILoadNativeAd> provideLoadNativeAdProvider;

    private Provider<DiscoverTemplateContract.Presenter> providePresenterProvider;

    private MembersInjector<DiscoverListFragment> discoverListFragmentMembersInjector;

    private DiscoverListComponentImpl(DiscoverTemplateModule discoverTemplateModuleParam) {
      Preconditions.checkNotNull(discoverTemplateModuleParam);
      // AdsModule and the discover module are both set before `initialize`, so the order of these
      // two assignments does not matter.
      this.adsModule = new AdsModule();
      this.discoverTemplateModule = discoverTemplateModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideLoadNativeAdProvider =
          AdsModule_ProvideLoadNativeAdFactory.create(adsModule, nativeAdManagerProvider);

      // Cached presenter built from the ApiService, the root AppInfo and a native-ad loader.
      this.providePresenterProvider =
          DoubleCheck.provider(
              DiscoverTemplateModule_ProvideNewPresenterFactory.create(
                  discoverTemplateModule,
                  provideApiServiceProvider,
                  appInfoProvider,
                  provideLoadNativeAdProvider));

      this.discoverListFragmentMembersInjector =
          DiscoverListFragment_MembersInjector.create(
              providePresenterProvider, provideApiServiceProvider, moneyPackageManagerProvider);
    }

    @Override
    public void inject(DiscoverListFragment fragment) {
      discoverListFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for SettingActivity: a settings presenter exposed through the module, plus the root
   * LoginManager.
   */
  private final class SettingComponentImpl implements SettingComponent {
    private final SettingModule settingModule;

    private Provider<SettingPresenter> settingPresenterProvider;

    private Provider<SettingContract.Presenter> providePresenterProvider;

    private MembersInjector<SettingActivity> settingActivityMembersInjector;

    private SettingComponentImpl(SettingModule settingModuleParam) {
      Preconditions.checkNotNull(settingModuleParam);
      this.settingModule = settingModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Takes the context and ApiService as constructor inputs only; no members injector is
      // involved.
      this.settingPresenterProvider =
          SettingPresenter_Factory.create(provideContextProvider, provideApiServiceProvider);

      this.providePresenterProvider =
          DoubleCheck.provider(
              SettingModule_ProvideSettingPresenterFactory.create(
                  settingModule, settingPresenterProvider));

      this.settingActivityMembersInjector =
          SettingActivity_MembersInjector.create(
              providePresenterProvider, provideLoginManagerProvider);
    }

    @Override
    public void inject(SettingActivity activity) {
      settingActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Graph for RewardActivity. A reward presenter is built from a template id and then has its
   * ApiService and context filled in by a members injector. The module exposes it and caches it.
   */
  private final class RewardComponentImpl implements RewardComponent {
    private final RewardModule rewardModule;

    private Provider<Integer> provideTemplateIdProvider;

    private Provider<RewardPresenter> rewardPresenterProvider;

    private Provider<RewardContract.Presenter> providePresenterProvider;

    private MembersInjector<RewardActivity> rewardActivityMembersInjector;

    private MembersInjector<RewardPresenter> rewardPresenterMembersInjector;

    private RewardComponentImpl(RewardModule rewardModuleParam) {
      Preconditions.checkNotNull(rewardModuleParam);
      this.rewardModule = rewardModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Built first because the presenter factory two steps below receives it and uses it to fill
      // the presenter's fields after construction.
      this.rewardPresenterMembersInjector =
          RewardPresenter_MembersInjector.create(provideApiServiceProvider, provideContextProvider);

      // Not cached, so each presenter creation reads the template id from the module again. The
      // cached contract provider limits that to one creation per child.
      this.provideTemplateIdProvider =
          RewardModule_ProvideTemplateIdFactory.create(rewardModule);

      this.rewardPresenterProvider =
          RewardPresenter_Factory.create(
              rewardPresenterMembersInjector, provideTemplateIdProvider);

      this.providePresenterProvider =
          DoubleCheck.provider(
              RewardModule_ProvidePresenterFactory.create(
                  rewardModule, rewardPresenterProvider));

      this.rewardActivityMembersInjector =
          RewardActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(RewardActivity activity) {
      rewardActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Collects the modules for the root component. Only ApplicationModule can be set from outside;
   * the other two are always filled with defaults.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private WebFileModule webFileModule;

    private SqlBriteModule sqlBriteModule;

    private Builder() {}

    /**
     * Checks and fills modules, then constructs the component. For example, `builder().build()`
     * with no application module throws IllegalStateException with the message
     * "com.torbelor.model.dagger.module.ApplicationModule must be set". Calling build twice on one
     * builder reuses the same module objects but gives two components with separate cached
     * instances.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The Builder has no setter for this module, so on the first build this branch runs and
      // creates a default WebFileModule, as the next check does for SqlBriteModule.
      if (webFileModule == null) {
        this.webFileModule = new WebFileModule();
      }
      if (sqlBriteModule == null) {
        this.sqlBriteModule = new SqlBriteModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Throws NullPointerException on null through checkNotNull and returns this builder for
     * chaining. Calling it again replaces the module held before.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
