/*
 * Declares the two sides of the template edit page. The presenter takes per-element text and face
 * edits and regenerates, and the view shows the template, the loading state, toasts and the
 * generated file.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.template.model.Template;

import java.io.File;
import java.util.List;

/**
 * 图片模板的编辑页：设置模板中的文字和脸，生成图片
 */
public class TemplateEditPageContract {
    public interface Presenter extends IPresenter<View> {
        // 设置第 index 个元素的文字
        void setText(int index, String text);

        // 设置第 index 个元素的脸
        void setImage(int index, File image);

        // 用当前的文字和脸生成图片
        void generate();
    }

    public interface View extends IView<Presenter>, ILoadingView, IShowToastView {
        // 模板和示意图，texts 为各元素当前的文字（脸的元素为 null）
        void showTemplate(Template template, String sketch, List<String> texts);

        /**
         * Receives the file produced by a generation run; the presenter calls it after each
         * successful run, following hideLoading.
         */
        void showResult(BuguaFile file);
    }
}
