/*
 * Copies a download-progress event from a WebFile into the matching cached Font, derives its
 * status from the sizes and asks the view to redraw that font entry; events whose id has no entry
 * in the presenter's fontImages map are ignored.
 */
package com.torbelor.psmaster.doutu;

import rx.functions.Action1;

class TextEmotionPresenter$3 implements Action1<WebFile> {
    TextEmotionPresenter presenter;
    @Override
    public void call(WebFile webFile) {
        FontWithImage fontWithImage = presenter.fontImages.get(webFile.getId());

        if (fontWithImage != null) {
            Font font = fontWithImage.getFont();

            Long downloadedSize = webFile.getDownloadedSize();
            Long totalSize = webFile.getTotalSize();

            // A missing size becomes -1, which keeps the status check below from firing.
            long ds = downloadedSize != null ? downloadedSize : -1;
            long ts = totalSize != null ? totalSize : -1;

            font.setDownloadedSize(ds);
            font.setTotalSize(ts);

            // Status changes only when both sizes are positive, e.g. 50 of 100 gives DOWNLOADING
            // and 100 of 100 gives DOWNLOADED; otherwise the old status stays while the sizes are
            // still written.
            if (ds > 0 && ts > 0) {
                if (ds < ts) {
                    font.setStatus(Font.Status.DOWNLOADING);
                } else {
                    font.setStatus(Font.Status.DOWNLOADED);
                }
            }

            // 通知界面更新字体下载信息
            presenter.view.showFont(fontWithImage);
        }
    }
}
