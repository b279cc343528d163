/*
 * Pairs the view and presenter interfaces for the result grid. The presenter converts pictures
 * into Emotion objects and reacts to scrolling. The view receives a cell count, then pictures one
 * at a time, plus requests to preview, open detail or scroll to the top.
 */
package com.torbelor.psmaster.doutu;

import java.io.IOException;

public class LotsPicOneClickResultContract
{
    public interface View extends IView<Presenter>,
            ILoadingView,
            IShowToastView
    {
        boolean isPositionVisible(int position);

        void showEmotion(Emotion emotion);

        void setItemCount(int size);

        void openDetail(LotsPicItemViewModel lotsPicItemViewModel, LotsPicResultPicModel picModel);

        void updatePic(LotsPicResultPicModel picModel);

        void toTop();
    }

    public interface Presenter extends IPresenter
    {
        void onScrolled();

        /**
         * Throws IOException when a picture cannot be converted; callers catch it and either show
         * a message, skip the item or undo a selection.
         */
        Emotion toEmotion(LotsPicResultPicModel picModel) throws IOException;

        void loadOthers();
    }
}
