/*
 * Picks a Gson TypeAdapter for the app's model classes. For each requested type it tests the raw
 * class against a fixed list of model types, top to bottom, and returns the first match's own
 * static adapter, built with the same Gson. Gson passes itself in, so adapters for nested fields,
 * such as the Message items inside MessageResponse, are looked up through that same Gson. Types
 * not on the list get null, and Gson then moves on to its other factories and built-in adapters.
 */
package com.torbelor.model.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.torbelor.model.account.User;
import com.torbelor.model.ad.ChatAdResponse;
import com.torbelor.model.ad.MoneyPackageAdResponse;
import com.torbelor.model.login.LoginResponse;
import com.torbelor.model.login.MobileValidateResponse;
import com.torbelor.model.login.ThirdPartLoginResponse;
import com.torbelor.model.login.wx.WxTokenResponse;
import com.torbelor.model.login.wx.WxUserInfoResponse;
import com.torbelor.model.message.CommentMessage;
import com.torbelor.model.message.CommentMessageResponse;
import com.torbelor.model.message.Message;
import com.torbelor.model.message.MessageResponse;
import com.torbelor.model.message.MyComment;
import com.torbelor.model.payment.RewardOrderResponse;
import com.torbelor.model.ps.PBBSContent;
import com.torbelor.model.ps.PBBSResponse;
import com.torbelor.model.ps.facepaste.FacePasteDataResponse;
import com.torbelor.model.ps.facepaste.FacePasteItemListResponse;
import com.torbelor.model.ps.imagepaste.PasteClass;
import com.torbelor.model.ps.imagepaste.PasteClassResponse;
import com.torbelor.model.ps.imagepaste.PasteDataLastUpdateResponse;
import com.torbelor.model.ps.imagepaste.PasteDataResponse;
import com.torbelor.model.ps.imagepaste.PasteItem;
import com.torbelor.model.ps.imagepaste.PasteItemListResponse;
import com.torbelor.model.ps.imagepaste.PasteSection;
import com.torbelor.model.ps.textpaste.HotTextResponse;
import com.torbelor.model.push.NotificationBean;
import com.torbelor.model.template.model.AddCommentResponse;
import com.torbelor.model.template.model.BookmarkTemplateResponse;
import com.torbelor.model.template.model.Comment;
import com.torbelor.model.template.model.Cover;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.template.model.ItemPosition;
import com.torbelor.model.template.model.ItemStyle;
import com.torbelor.model.template.model.Template;
import com.torbelor.model.template.model.TemplateCenterItem;
import com.torbelor.model.template.model.TemplateCommentResponse;
import com.torbelor.model.template.model.TemplateInfoResponse;
import com.torbelor.model.template.model.TemplateItem;
import com.torbelor.model.template.model.TemplateTab;
import com.torbelor.model.template.network.DiscoverTemplateResponse;
import com.torbelor.model.template.network.HotWordsResponse;
import com.torbelor.model.template.network.PasteTemplateResponse;
import com.torbelor.model.template.network.TemplateCenterTemplateResponse;
import com.torbelor.model.template.network.TemplateListResponse;
import com.torbelor.model.template.network.TemplateResponse;
import com.torbelor.model.template.network.TemplateTabResponse;
import com.torbelor.model.template.network.TemplateWithThumb;

/**
 * Gson caches the adapter it gets for each type, so for one Gson instance this chain of checks
 * normally runs once per type rather than once per conversion.
 */
public final class AutoValueGson_GsonAdapterFactory extends GsonAdapterFactory {
  /**
   * The casts are unchecked because each static method returns an adapter for one fixed class,
   * while T is only known at run time.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // getRawType drops type arguments, so a request for List<Message> yields List and matches no
    // branch, while Gson's collection adapter later asks for Message on its own.
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom is true for the listed class and for any subclass of it, so a request for a
    // concrete subclass lands on its parent's branch; the first matching branch wins.
    if (ChatAdResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChatAdResponse.typeAdapter(gson);
    }
    if (MoneyPackageAdResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MoneyPackageAdResponse.typeAdapter(gson);
    }
    if (RewardOrderResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RewardOrderResponse.typeAdapter(gson);
    }
    // For example, a request for AutoValue_BuguaResponse matches here, since it extends
    // $AutoValue_BuguaResponse, which extends BuguaResponse.
    if (BuguaResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BuguaResponse.typeAdapter(gson);
    }
    // If one listed class extended another listed class, whichever is checked first would take the
    // request, so reordering branches can change which adapter is used.
    if (TemplateResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TemplateResponse.typeAdapter(gson);
    }
    if (TemplateWithThumb.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TemplateWithThumb.typeAdapter(gson);
    }
    if (HotWordsResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HotWordsResponse.typeAdapter(gson);
    }
    if (PasteTemplateResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PasteTemplateResponse.typeAdapter(gson);
    }
    if (TemplateListResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TemplateListResponse.typeAdapter(gson);
    }
    if (TemplateTabResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TemplateTabResponse.typeAdapter(gson);
    }
    if (TemplateCenterTemplateResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TemplateCenterTemplateResponse.typeAdapter(gson);
    }
    if (DiscoverTemplateResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DiscoverTemplateResponse.typeAdapter(gson);
    }
    if (Cover.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Cover.typeAdapter(gson);
    }
    if (TemplateTab.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TemplateTab.typeAdapter(gson);
    }
    if (TemplateItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TemplateItem.typeAdapter(gson);
    }
    if (TemplateInfoResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TemplateInfoResponse.typeAdapter(gson);
    }
    if (AddCommentResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AddCommentResponse.typeAdapter(gson);
    }
    if (DiscoverTemplate.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DiscoverTemplate.typeAdapter(gson);
    }
    if (TemplateCenterItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TemplateCenterItem.typeAdapter(gson);
    }
    if (ItemStyle.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ItemStyle.typeAdapter(gson);
    }
    if (Comment.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Comment.typeAdapter(gson);
    }
    if (BookmarkTemplateResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BookmarkTemplateResponse.typeAdapter(gson);
    }
    if (Template.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Template.typeAdapter(gson);
    }
    if (ItemPosition.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ItemPosition.typeAdapter(gson);
    }
    if (TemplateCommentResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TemplateCommentResponse.typeAdapter(gson);
    }
    // Reached, for instance, when the List<Message> adapter built in AutoValue_MessageResponse
    // needs an adapter for its elements: Gson's collection adapter asks the same Gson for Message,
    // and that request comes back here.
    if (Message.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Message.typeAdapter(gson);
    }
    if (CommentMessageResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CommentMessageResponse.typeAdapter(gson);
    }
    if (MyComment.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MyComment.typeAdapter(gson);
    }
    if (MessageResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageResponse.typeAdapter(gson);
    }
    if (CommentMessage.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CommentMessage.typeAdapter(gson);
    }
    if (NotificationBean.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NotificationBean.typeAdapter(gson);
    }
    if (PBBSResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PBBSResponse.typeAdapter(gson);
    }
    if (FacePasteItemListResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FacePasteItemListResponse.typeAdapter(gson);
    }
    if (FacePasteDataResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FacePasteDataResponse.typeAdapter(gson);
    }
    // This branch and the LoginResponse one call a static method with a different name than the
    // rest; both still take the Gson instance.
    if (PBBSContent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PBBSContent.createGsonAdapter(gson);
    }
    if (HotTextResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HotTextResponse.typeAdapter(gson);
    }
    if (PasteClassResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PasteClassResponse.typeAdapter(gson);
    }
    if (PasteDataResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PasteDataResponse.typeAdapter(gson);
    }
    if (PasteSection.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PasteSection.typeAdapter(gson);
    }
    if (PasteDataLastUpdateResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PasteDataLastUpdateResponse.typeAdapter(gson);
    }
    if (PasteItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PasteItem.typeAdapter(gson);
    }
    if (PasteItemListResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PasteItemListResponse.typeAdapter(gson);
    }
    if (PasteClass.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PasteClass.typeAdapter(gson);
    }
    if (User.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) User.typeAdapter(gson);
    }
    if (MobileValidateResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MobileValidateResponse.typeAdapter(gson);
    }
    if (WxTokenResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WxTokenResponse.typeAdapter(gson);
    }
    if (WxUserInfoResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WxUserInfoResponse.typeAdapter(gson);
    }
    if (ThirdPartLoginResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ThirdPartLoginResponse.typeAdapter(gson);
    }
    if (LoginResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LoginResponse.createTypeAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type, so the lookup goes on to
    // the next factory. The String, Long, Boolean and List requests made by the field adapters in
    // this package end here.
    return null;
  }
}
