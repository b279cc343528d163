/*
 * Immutable record tying an animal name to two Android resource ids: one image and one raw points
 * file.
 */
package com.torbelor.model.ps.facemorph;

/**
 * 变脸用的动物：名字、图片和脸部特征点文件
 */
public class FaceMorphAnimal {
    private final String name;
    private final int imageRes;
    private final int pointsRes;

    /**
     * Both ids are stored without checks, so a bad id only fails when the resource is loaded.
     */
    public FaceMorphAnimal(String name, int imageRes, int pointsRes) {
        this.name = name;
        this.imageRes = imageRes;
        this.pointsRes = pointsRes;
    }

    public String getName() {
        return name;
    }

    public int getImageRes() {
        return imageRes;
    }

    /**
     * raw 资源，每行一个点，x 和 y 以空白分隔
     */
    public int getPointsRes() {
        return pointsRes;
    }
}
