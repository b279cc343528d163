/*
 * Immutable pair of a generated picture file and the id of the template it was drawn on.
 */
package com.torbelor.psmaster.doutu;

import java.io.File;

/**
 * 一句话生成的一张图：生成出的文件和所用模板
 */
public class LotsPicResultPicModel {
    private final File file;
    private final long templateId;

    public LotsPicResultPicModel(File file, long templateId) {
        this.file = file;
        this.templateId = templateId;
    }

    public File getFile() {
        return file;
    }

    public long getTemplateId() {
        return templateId;
    }
}
